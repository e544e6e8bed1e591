package com.tf.writefilter.hwp2002;

/**
 * The record of the new number control ('nwno').
 */
class NewNumberRecord extends HwpRecord {
    HwpControl createContent() {
        return NewNumberControl.create();
    }
}
