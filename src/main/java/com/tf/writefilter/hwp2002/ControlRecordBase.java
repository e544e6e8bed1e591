package com.tf.writefilter.hwp2002;

/**
 * A line segment of an equation.
 */
public interface ControlRecordBase {

    int getStyleBits();

    void setStyleBits(long bits);
}
