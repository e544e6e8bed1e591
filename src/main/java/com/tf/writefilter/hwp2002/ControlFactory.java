/*
 * Record type whose created content is the control returned by ControlFactoryRecord.create.
 */
package com.tf.writefilter.hwp2002;

class ControlFactory extends HwpRecord {
    HwpControl createContent() {
        return ControlFactoryRecord.create();
    }
}
