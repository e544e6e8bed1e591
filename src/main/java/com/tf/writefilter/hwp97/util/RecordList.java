package com.tf.writefilter.hwp97.util;

import java.util.Vector;

/**
 * 차례대로 읽은 레코드(문단) 목록. {@link #index} 가 다음에 꺼낼 위치이다.
 */
public class RecordList extends Vector {

    /** 다음에 꺼낼 레코드의 위치. */
    protected int index = 0;

    public RecordList() {
        super();
    }

    /** 목록 끝에 레코드를 붙인다. */
    public void addLast(Object record) {
        add(record);
    }

    /** 처음부터 다시 꺼내도록 위치를 되돌린다. */
    public void rewind() {
        index = 0;
    }

    /** 디버그 트리를 만들기 전에 위치를 처음으로 되돌린다. */
    public void prepareTree() {
        index = 0;
    }
}
