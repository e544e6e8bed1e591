package com.tf.writefilter.hwp97.util;

import java.io.IOException;

/**
 * 암호가 걸린 한글 97 문서를 열려고 할 때 던지는 예외.
 * 읽기 실패의 하나이므로 {@link IOException} 이다 (Extractor.extract 도 이것을 던진다).
 */
public class EncryptedException extends IOException {

    public EncryptedException() {
        super("The Hangul 97 document is encrypted");
    }
}
