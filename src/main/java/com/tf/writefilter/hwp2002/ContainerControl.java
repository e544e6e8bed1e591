package com.tf.writefilter.hwp2002;

/**
 * A control that holds paragraph lists of its own (a section's master pages, a header or footer).
 */
public abstract class ContainerControl extends IndexBase {

    /** The paragraph list of the type, null when the control has none. */
    public ShapeNode getMasterPage(int type) {
        return null;
    }

    public boolean prepare(ShapeContext context, ParameterSet params) {
        return isValidFor(context, params);
    }

    public void applyLayout(ShapeContext context, ShapeNode room, HwpParagraph paragraph, long which, boolean first) {
        process(context, room, paragraph, which, first);
    }

    public void release(ShapeContext context) {
    }

    public void reset(ShapeContext context) {
    }
}
