/*
 * Holder whose getHolder returns the PageFormat stored in its package-visible owner field.
 */
package com.tf.writefilter.hwp2002;

public class PageFormatHolder extends HolderBase {
    PageFormat owner;

    public PageFormat getHolder() {
        return owner;
    }

}
