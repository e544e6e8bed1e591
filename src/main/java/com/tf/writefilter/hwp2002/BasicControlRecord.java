/*
 * Record type whose content is a newly created basic control.
 */
package com.tf.writefilter.hwp2002;

class BasicControlRecord extends HwpRecord {
    @Override
    HwpControl createContent() {
        return BasicControl.create();
    }
}
