/*
 * Record type whose createContent supplies content from AutoNumber.createInstance().
 */
package com.tf.writefilter.hwp2002;

class TextBlockFactory extends HwpRecord
{
    HwpControl createContent()
    {
        return AutoNumber.createInstance();
    }
}
