package com.tf.writefilter.hwp2002;

/**
 * Style source that creates picture shapes.
 */


class PictureStyleSource extends HwpRecord
{

    //overrides HwpRecord

    HwpControl
    createContent()
    {
        // Content created from this style source is always a picture shape.
        return PictureShape.create();
    }
}
