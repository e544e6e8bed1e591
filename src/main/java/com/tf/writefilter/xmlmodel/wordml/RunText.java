package com.tf.writefilter.xmlmodel.wordml;

/**
 * 번호나 글머리표처럼 만들어 넣는 런의 글 (w:t).
 */
public class RunText extends TextElement2 {

    public RunText() {
        super();
    }
}
