/*
 * A record whose createContent returns a new control from CurveObject.create().
 */
package com.tf.writefilter.hwp2002;

class CurveFactory extends HwpRecord {
    HwpControl createContent() {
        return CurveObject.create();
    }
}
