package com.tf.writefilter.hwp2002;

/**
 * Style source that creates index mark controls.
 */


class IndexMarkRecord extends HwpRecord
{

    //overrides HwpRecord

    HwpControl
    createContent()
    {
        return IndexMarkControl.createInstance();
    }
}
