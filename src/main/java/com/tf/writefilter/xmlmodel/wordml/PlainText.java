package com.tf.writefilter.xmlmodel.wordml;

/**
 * 런의 본문 글 (w:t). 글은 {@link #setValue(String)} 로 넣는다.
 */
public class PlainText extends TextElement2 {

    public PlainText() {
        super();
    }

    public void setValue(String value) {
        setText(value);
    }
}
