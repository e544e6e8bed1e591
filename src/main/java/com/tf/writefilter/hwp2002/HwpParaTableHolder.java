/*
 * Record type whose content control comes from PageHiding.create().
 */
package com.tf.writefilter.hwp2002;

class HwpParaTableHolder extends HwpRecord
{
    HwpControl createContent()
    {
        return PageHiding.create();
    }
}
