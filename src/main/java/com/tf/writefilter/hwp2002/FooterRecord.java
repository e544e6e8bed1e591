/*
 * A record whose content is made by HeaderObject.createParagraphHeader() on each call.
 */
package com.tf.writefilter.hwp2002;

class FooterRecord extends HwpRecord {
  HwpControl createContent() {
    return HeaderObject.createParagraphHeader();
  }
}
