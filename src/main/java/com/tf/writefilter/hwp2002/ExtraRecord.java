/*
 * An HwpRecord whose content comes from ArcObject.create.
 */
package com.tf.writefilter.hwp2002;

class ExtraRecord extends HwpRecord {
  HwpControl createContent() {
      return ArcObject.create();
  }
}
