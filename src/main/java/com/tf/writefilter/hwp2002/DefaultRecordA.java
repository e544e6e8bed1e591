/*
 * A record whose createContent returns a new HyperlinkControl.create() control.
 */
package com.tf.writefilter.hwp2002;

class DefaultRecordA extends HwpRecord {

    HwpControl createContent() {
        return HyperlinkControl.create();
    }
}
