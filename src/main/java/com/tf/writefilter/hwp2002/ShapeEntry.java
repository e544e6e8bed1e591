package com.tf.writefilter.hwp2002;

/**
 * An entry of a shape list: a shape component and its position.
 */
public class ShapeEntry implements Cloneable {

    public ShapeComponent component;
    public int x;
    public int y;

    public Object clone() {
        ShapeEntry copy = new ShapeEntry();
        copy.component = component;
        copy.x = x;
        copy.y = y;
        return copy;
    }
}
