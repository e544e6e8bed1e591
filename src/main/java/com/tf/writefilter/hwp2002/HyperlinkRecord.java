package com.tf.writefilter.hwp2002;

class HyperlinkRecord extends HwpRecord {

    HwpControl createContent() {
        return HyperlinkControl.create();
    }
}
