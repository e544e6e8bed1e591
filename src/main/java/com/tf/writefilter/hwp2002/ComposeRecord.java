/*
 * A record whose content is a new control made by ComposeControl.create().
 */
package com.tf.writefilter.hwp2002;

class ComposeRecord extends HwpRecord
{
    HwpControl createContent()
    {
        return ComposeControl.create();
    }
}
