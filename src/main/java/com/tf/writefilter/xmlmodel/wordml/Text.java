package com.tf.writefilter.xmlmodel.wordml;

/**
 * 각주/미주 번호처럼 만들어 넣는 런의 글 (w:t).
 */
public class Text extends TextElement2 {

    public Text() {
        super();
    }
}
