/*
 * Record type whose createContent supplies content from DefaultStyleNode.create().
 */
package com.tf.writefilter.hwp2002;

class ShapeFactory extends HwpRecord
{
    HwpControl createContent()
    {
        return DefaultStyleNode.create();
    }
}
