package com.tf.writefilter.hwp2002;

/**
 * Visits the controls of a document.
 */
public interface ControlVisitor {

    /**
     * Called with each control of the document in turn.
     */
    boolean visit(HwpControl control);
}
