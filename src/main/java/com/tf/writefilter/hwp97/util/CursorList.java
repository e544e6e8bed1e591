package com.tf.writefilter.hwp97.util;

import java.util.Vector;

/**
 * 커서를 가진 목록. 넣은 차례대로 {@link #next()} 로 꺼내 읽는다.
 */
public class CursorList extends Vector {

    /** 다음에 읽을 위치. */
    protected int cursor = 0;

    public CursorList() {
        super();
    }

    /** 커서 위치의 항목을 돌려주고 커서를 옮긴다. 끝이면 null. */
    public Object next() {
        if (cursor >= size())
            return null;
        return get(cursor++);
    }

    /** 커서 위치의 항목을 커서를 옮기지 않고 돌려준다. 끝이면 null. */
    public Object peek() {
        if (cursor >= size())
            return null;
        return get(cursor);
    }

    /** 커서를 처음으로 되돌린다. */
    public void reset() {
        cursor = 0;
    }

    /** 커서를 처음으로 되돌린다. */
    public void rewind() {
        cursor = 0;
    }
}
