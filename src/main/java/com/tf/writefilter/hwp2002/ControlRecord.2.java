package com.tf.writefilter.hwp2002;

class ControlRecord extends HwpRecord {
    HwpControl createContent() {
        return Footnote.createNormal();
    }
}
