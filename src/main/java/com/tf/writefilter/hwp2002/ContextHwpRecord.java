package com.tf.writefilter.hwp2002;

class ContextHwpRecord extends HwpRecord {

   HwpControl createContent() {
      return ContextRecord.create();
   }
}
