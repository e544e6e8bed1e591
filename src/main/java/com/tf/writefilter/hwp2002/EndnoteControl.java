/*
 * Record type whose createContent builds its content through SectionDef.create.
 */
package com.tf.writefilter.hwp2002;

class EndnoteControl extends HwpRecord {

    HwpControl createContent() {
        return com.tf.writefilter.hwp2002.SectionDef.create();
    }
}
