/*
 * Record type whose createContent supplies content from ObjectDefaults.create().
 */
package com.tf.writefilter.hwp2002;

class ObjectFactory extends HwpRecord
{
    HwpControl createContent()
    {
        return ObjectDefaults.create();
    }
}
