/*
 * A record type whose content is a new control from ParaSettings.create.
 */
package com.tf.writefilter.hwp2002;

//____________________________________________________________________

class DefaultShapeProvider extends HwpRecord
{
    HwpControl createContent()
    {
        return ParaSettings.create();
    }
}
