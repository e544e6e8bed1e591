package com.tf.writefilter.doc.structure;

/**
 * Each side is optional: a side never set stays null, so readers must treat null as no width given
 * for that side.
 */
public class BorderSides {
    private MarginWidth top = null;
    private MarginWidth left = null;
    private MarginWidth bottom = null;
    private MarginWidth right = null;

    /**
     * @return Returns the bottom.
     */
    public MarginWidth getBottom() {
        return bottom;
    }

    /**
     * @param mw The bottom to set.
     */
    public void setBottom(MarginWidth mw) {
        // Passing null clears the side again.
        this.bottom = mw;
    }

    /**
     * @return Returns the left.
     */
    public MarginWidth getLeft() {
        return left;
    }

    /**
     * @param mw The left to set.
     */
    public void setLeft(MarginWidth mw) {
        this.left = mw;
    }

    /**
     * @return Returns the right.
     */
    public MarginWidth getRight() {
        return right;
    }

    /**
     * @param mw The right to set.
     */
    public void setRight(MarginWidth mw) {
        this.right = mw;
    }

    /**
     * @return Returns the top.
     */
    public MarginWidth getTop() {
        return top;
    }

    /**
     * @param mw The top to set.
     */
    public void setTop(MarginWidth mw) {
        this.top = mw;
    }
}
