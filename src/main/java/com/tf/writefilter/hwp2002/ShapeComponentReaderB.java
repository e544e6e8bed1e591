/*
 * A record whose content control is made by PageNumPos.create(); everything else comes from
 * HwpRecord.
 */
package com.tf.writefilter.hwp2002;

class ShapeComponentReaderB extends HwpRecord {

    ShapeComponentReaderB() {
        super();
    }

    @Override
    HwpControl createContent() {
        return PageNumPos.create();
    }
}
