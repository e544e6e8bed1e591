/*
 * An x,y pair of doubles, printed as the text "x,y" for a radial gradient's focus position.
 */
package com.tf.writefilter.xmlmodel.vml;

/**
 * 방사형 그라디언트의 focusposition 값 (도형 크기에 대한 비율, 0~1).
 */
public class FocusPosition {

    private double x;
    private double y;

    public FocusPosition(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public String toString() {
        return format(x) + "," + format(y);
    }

    private static String format(double v) {
        // Whole values drop their fraction, e.g. (1.0, 0.5) prints "1,0.5". NaN fails this test
        // and prints as "NaN".
        if (v == (long) v)
            return String.valueOf((long) v);
        return String.valueOf(v);
    }
}
