/*
 * An HwpRecord whose content comes from HeaderObject.createEmpty.
 */
package com.tf.writefilter.hwp2002;

class ShapeRecord extends HwpRecord {
  HwpControl createContent() {
    return HeaderObject.createEmpty();
  }
}
