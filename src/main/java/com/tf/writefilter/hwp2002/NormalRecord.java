/*
 * Record whose createContent hands back the control from Footnote.createNormal.
 */
package com.tf.writefilter.hwp2002;

class NormalRecord extends HwpRecord {
    HwpControl createContent() {
        return Footnote.createNormal();
    }
}
