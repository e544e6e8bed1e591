/*
 * Factory record whose createContent returns a new EllipseObject made by EllipseObject.create.
 */
package com.tf.writefilter.hwp2002;

class EllipseFactory extends HwpRecord
{
    HwpControl createContent()
    {
        return EllipseObject.create();
    }
}
