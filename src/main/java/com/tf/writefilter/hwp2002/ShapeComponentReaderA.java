/*
 * A record whose content control is made by Dutmal.create(); everything else comes from HwpRecord.
 */
package com.tf.writefilter.hwp2002;

class ShapeComponentReaderA extends HwpRecord {

    ShapeComponentReaderA() {
        super();
    }

    @Override
    HwpControl createContent() {
        return Dutmal.create();
    }
}
