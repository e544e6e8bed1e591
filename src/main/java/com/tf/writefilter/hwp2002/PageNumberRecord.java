package com.tf.writefilter.hwp2002;

class PageNumberRecord extends HwpRecord {
    @Override
    HwpControl createContent() {
        return PageNumber.create();
    }
}
