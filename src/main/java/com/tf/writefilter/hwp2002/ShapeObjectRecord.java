package com.tf.writefilter.hwp2002;

class ShapeObjectRecord extends HwpRecord {

    HwpControl createContent() {
        return ShapeObjectFactory.createInstance();
    }
}
