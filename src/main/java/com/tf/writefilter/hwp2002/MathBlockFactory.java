/*
 * Record type whose createContent supplies content from LineObject.create().
 */
package com.tf.writefilter.hwp2002;

class MathBlockFactory extends HwpRecord
{
    HwpControl createContent()
    {
        return LineObject.create();
    }   
}
