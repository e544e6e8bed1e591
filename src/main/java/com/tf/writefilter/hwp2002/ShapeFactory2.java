/*
 * Factory record whose createContent returns a new ArcObject2 made by ArcObject2.create.
 */
package com.tf.writefilter.hwp2002;

class ShapeFactory2 extends HwpRecord
{
    HwpControl createContent()
    {
        return ArcObject2.create();
    }
}
