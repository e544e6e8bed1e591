package com.tf.writefilter.hwp2002;

/**
 * A point of a drawing object (HWPUNIT).
 */
public class ItemData {

    public int x;
    public int y;

    public ItemData() {
    }

    public ItemData(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Object clone() {
        return new ItemData(x, y);
    }
}
