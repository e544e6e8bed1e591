package com.tf.writefilter.hwp2002;

class HeaderObjectRecord extends HwpRecord {
  HwpControl createContent() {
    return HeaderObject.createParagraphHeader();
  }
}
