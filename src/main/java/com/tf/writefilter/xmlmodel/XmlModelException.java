package com.tf.writefilter.xmlmodel;

/**
 * 문서 모델을 WordprocessingML로 출력할 수 없을 때(필수 값이 빠진 경우 등) 던지는 예외
 */
public class XmlModelException extends Exception {

    public XmlModelException() {
        super();
    }

    public XmlModelException(String message) {
        super(message);
    }
}
