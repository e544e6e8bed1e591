/*
 * Wraps one BorderFill in a package-visible field that code in the same package assigns directly
 * and getBorderFill returns.
 */
package com.tf.writefilter.hwp2002;

//____________________________________________________________________

public class BorderFillHolder
extends HolderBase
{
    BorderFill borderFill;

    //______________________________________________________________________
    //	Get/Set Methods
    //______________________________________________________________________

    public BorderFill getBorderFill()
    {
        return borderFill;
    }

}
