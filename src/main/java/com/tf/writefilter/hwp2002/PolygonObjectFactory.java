package com.tf.writefilter.hwp2002;

class PolygonObjectFactory extends HwpRecord {
    HwpControl createContent() {
        return PolygonObject.create();
    }
}
