/*
 * Record whose createContent hands back the control from PolygonObject.create.
 */
package com.tf.writefilter.hwp2002;

class PolygonItem extends HwpRecord {
    HwpControl createContent() {
        return PolygonObject.create();
    }
}
