package com.tf.writefilter.hwp2002;

/**
 * Something that keeps a fill of its own.
 */
public interface FillOwner {

    /**
     * Same signature as FillHolder.setFill, but a separate type, so neither stands in for the
     * other.
     */
    boolean setFill(FillInfo fill);
}
