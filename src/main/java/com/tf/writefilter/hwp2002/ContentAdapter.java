/*
 * A record whose createContent returns a new control from RecordObject.create.
 */
package com.tf.writefilter.hwp2002;

class ContentAdapter extends HwpRecord
{
  HwpControl createContent()
  {
    return RecordObject.create();
  }

}
