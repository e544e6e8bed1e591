package com.tf.writefilter.hwp2002;

/**
 * Style source that creates index mark controls.
 */


class IndexMarkStyleSource extends HwpRecord
{

    //overrides HwpRecord

    HwpControl
    createContent()
    {
        return IndexMarkControl.createInstance();
    }
}
