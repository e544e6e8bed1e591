package com.tf.writefilter.xmlmodel.vml;

/**
 * 그림(바이너리 데이터)을 저장소에 넣을 수 없을 때 던진다.
 */
public class PictureException extends Exception {

    /**
     * With no message, getMessage returns null.
     */
    public PictureException() {
        super();
    }

    public PictureException(String message) {
        super(message);
    }
}
