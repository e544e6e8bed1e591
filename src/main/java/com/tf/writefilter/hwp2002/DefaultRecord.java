/*
 * An HwpRecord whose content comes from ShapeObjectControl.createInstance.
 */
package com.tf.writefilter.hwp2002;

class DefaultRecord extends HwpRecord {
  HwpControl createContent() {
    return ShapeObjectControl.createInstance();
  }
}
