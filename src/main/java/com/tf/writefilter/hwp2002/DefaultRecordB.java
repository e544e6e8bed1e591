/*
 * A record whose content comes from ShapeObjectFactory.createInstance(), made on each call.
 */
package com.tf.writefilter.hwp2002;

class DefaultRecordB extends HwpRecord {

    HwpControl createContent() {
        return ShapeObjectFactory.createInstance();
    }
}
