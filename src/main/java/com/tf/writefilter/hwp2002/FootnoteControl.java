/*
 * Record type whose createContent yields an extended-kind Footnote.
 */
package com.tf.writefilter.hwp2002;

class FootnoteControl extends HwpRecord {

    HwpControl createContent() {
        return Footnote.createExtended();
    }
}
