package com.tf.writefilter.hwp2002;

/**
 * A border: its colour (header), thickness (value) and the attribute fields.
 */
public class BorderInfo {

    /** The attribute fields of the border. */
    public static class Layout {
        public int tab;
        public int indent;
        public int align;
        public int spacing;
        public int margin;
        public int head;
        public int flag;
    }

    public long header;
    public int value;
    public int attr;
    public Layout layout = new Layout();
}
