/*
 * A record whose createContent builds its control through ContextRecord.create().
 */
package com.tf.writefilter.hwp2002;

class ControlRecordInfo extends HwpRecord {

   HwpControl createContent() {
      return ContextRecord.create();
   }
}
