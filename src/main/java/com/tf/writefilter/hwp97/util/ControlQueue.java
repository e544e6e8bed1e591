package com.tf.writefilter.hwp97.util;

/**
 * 문단 안의 특수 문자(컨트롤) 정보를 나온 차례대로 모아 두는 큐.
 */
public class ControlQueue extends CursorList {

    public ControlQueue() {
        super();
    }
}
