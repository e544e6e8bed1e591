/*
 * Makes the record's content an anchor control, built by Anchor.create.
 */
package com.tf.writefilter.hwp2002;

class AnchorHwpRecord extends HwpRecord {

    HwpControl createContent() {
        return Anchor.create();
    }
}
