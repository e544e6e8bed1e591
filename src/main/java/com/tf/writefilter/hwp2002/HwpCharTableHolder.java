/*
 * Record type whose content control comes from CharTableControl.create().
 */
package com.tf.writefilter.hwp2002;

class HwpCharTableHolder extends HwpRecord
{
    HwpControl createContent()
    {
        return CharTableControl.create();
    }
}
