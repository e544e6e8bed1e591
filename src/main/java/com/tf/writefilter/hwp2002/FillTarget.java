package com.tf.writefilter.hwp2002;

/**
 * Something a fill is applied to, with the way it is applied.
 */
public abstract class FillTarget {

    public int fillMode;

    /**
     * Unlike FillHolder and FillOwner, the mode comes in as an argument, apart from the fillMode
     * field.
     */
    public abstract boolean setFill(FillInfo fill, int mode);
}
