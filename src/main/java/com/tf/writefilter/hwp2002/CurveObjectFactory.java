package com.tf.writefilter.hwp2002;

class CurveObjectFactory extends HwpRecord {
    HwpControl createContent() {
        return CurveObject.create();
    }
}
