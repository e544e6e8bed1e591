package com.tf.writefilter.xmlmodel.wordml;

/**
 * 참조 등으로 만들어 넣는 런의 글 (w:t).
 */
public class TextContent extends TextElement2 {

    public TextContent() {
        super();
    }
}
