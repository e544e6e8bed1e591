package com.tf.writefilter.hwp2002;

/**
 * The line of a drawing object: colour, width, style, ends and outline style.
 */
public class LineShapeProps {

    /** The ends of a line. */
    public static class Ends {
        public int endCap;
        public int headStyle;
        public int tailStyle;
        public int headSize;
        public int tailSize;
        public int headFill;
        public int tailFill;
    }

    public long color;
    public int width;
    public int style;
    public int outlineStyle;
    public Ends ends = new Ends();
}
