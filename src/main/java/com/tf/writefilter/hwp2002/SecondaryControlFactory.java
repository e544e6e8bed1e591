/*
 * A record whose content is the control SecondaryControlFactoryRecord.create() builds.
 */
package com.tf.writefilter.hwp2002;

class SecondaryControlFactory extends HwpRecord {
    @Override
    HwpControl createContent() {
        return SecondaryControlFactoryRecord.create();
    }
}
