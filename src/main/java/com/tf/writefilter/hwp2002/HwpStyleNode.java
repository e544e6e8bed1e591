/*
 * TableItem node whose default table is the shared style table; its constructors pass their
 * arguments to TableItem.
 */
package com.tf.writefilter.hwp2002;

public class HwpStyleNode extends TableItem
{
    public HwpStyleNode()
    {
    }

    public HwpStyleNode(int partCount)
    {
        super(partCount);
    }

    public HwpStyleNode(TableItem node)
    {
        super(node);
    }

    public RefCountedTable getStyleDefault()
    {
        return SharedTables.styleTable;
    }
}
