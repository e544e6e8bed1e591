package com.tf.writefilter.hwp2002;

/**
 * Something that takes a fill.
 */
public interface FillHolder {

    /**
     * Same signature as FillOwner.setFill, but a separate type, so neither stands in for the
     * other.
     */
    boolean setFill(FillInfo fill);
}
