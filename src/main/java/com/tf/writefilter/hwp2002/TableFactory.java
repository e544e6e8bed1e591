/*
 * Record type whose createContent supplies content from ColumnDef.createInstance().
 */
package com.tf.writefilter.hwp2002;

class TableFactory extends HwpRecord
{
    HwpControl createContent()
    {
        return ColumnDef.createInstance();
    }
}
