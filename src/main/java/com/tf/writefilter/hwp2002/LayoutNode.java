/*
 * Base for a layout box tied to an owning control. It stores left, top, width, height, right,
 * bottom and spacing as ints behind long-typed accessors, plus a flag field in flags. reset and
 * setup put the box back to zero position, -1 for the sizes and edges, spacing 65535 and the flag
 * off. Subclasses supply getOwner, which compareTo uses to order nodes.
 */
package com.tf.writefilter.hwp2002;

public abstract class LayoutNode {

    public static final int MODE_ONE = 1;
    
    public static final int MODE_ZERO = 0;

    protected int leftValue;
    protected int heightValue;
    protected int spacingValue;
    protected long flags;
    protected LayoutNode parentNode;
    protected int topValue;
    protected int widthValue;
    protected int rightValue;
    protected int bottomValue;
    
    public LayoutNode() {
        super();
    }

    /**
     * Each setter narrows its long argument with (int), so a value outside int range wraps; for
     * example, 4294967297 is stored as 1.
     */
    public final long getLeft() {
        return (long) leftValue;
    }

    public final void setLeft(long left) {
        leftValue = (int) left;
    }

    public final long getTop() {
        return (long) topValue;
    }

    public final void setTop(long top) {
        topValue = (int) top;
    }

    public final long getWidth() {
        return (long) widthValue;
    }

    public final void setWidth(long width) {
        widthValue = (int) width;
    }

    public final long getHeight() {
        return (long) heightValue;
    }

    public final void setHeight(long height) {
        heightValue = (int) height;
    }

    public final long getRight() {
        return rightValue;
    }

    public final void setRight(long left) {
        rightValue = (int) left;
    }

    public final long getBottom() {
        return (long) bottomValue;
    }

    public final void setBottom(long top) {
        bottomValue = (int) top;
    }

    public final long getSpacing() {
        return (long) spacingValue;
    }

    public final void setSpacing(long spacing) {
        spacingValue = (int) spacing;
    }

    public final boolean isFlagSet() {
    	return BitUtil.getBits(flags, MODE_ZERO, MODE_ONE) != 0L;
    }

    public final void setFlag(long flags) {
        this.flags = BitUtil.setBits(this.flags, MODE_ZERO, MODE_ONE,
                        (int) flags);
    }

    public void reset(BaseControl basecontrol, long flags) {
        setFlag(MODE_ZERO);
        setTop(MODE_ZERO);
        setLeft(MODE_ZERO);
        setHeight(-MODE_ONE);
        setWidth(-MODE_ONE);
        setBottom(-MODE_ONE);
        setRight(-MODE_ONE);
        setSpacing(65535);
    }

    /** Puts the node back to its defaults for the control, from the position start on. */
    public void setup(BaseControl basecontrol, long start) {
        reset(basecontrol, start);
    }

    public abstract BaseControl getOwner();

    /**
     * Returns the height for any nonzero index and the width for 0; getRightOrBottom gives the
     * reverse. Both narrow the value back to int.
     */
    public final int getLeftOrTop(int index) {
        return (int) (index != 0 ? getHeight() : getWidth());
    }

    public final int getRightOrBottom(int index) {
        return (int) (index != 0 ? getWidth() : getHeight());
    }

    /**
     * Orders nodes by their owners' compareOrder, so getOwner must return non-null for both nodes.
     */
    public final int compareTo(LayoutNode layoutnode) {
        return getOwner().compareOrder(layoutnode.getOwner());
    }
}
