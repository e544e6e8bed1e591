/*
 * Supplies a newly created ShapeObject as this record's content.
 */
package com.tf.writefilter.hwp2002;

class ControlFactory2 extends HwpRecord
{

    HwpControl createContent()
    {
        HwpControl shapeObject = ShapeObject.create();
        return shapeObject;
    }
}
