/*
 * Record type whose createContent supplies content from ParaShape.create().
 */
package com.tf.writefilter.hwp2002;

class PictureFactory extends HwpRecord
{
    HwpControl createContent()
    {
        return ParaShape.create();
    }
}
