/*
 * Checks that a new NumberingShape is valid and that adding it to the table returns 0.
 */
package com.tf.writefilter.hwp2002;

public class ProbeChecker extends RefCountedTable
{
    public boolean validate()
    {
        NumberingShape s = new NumberingShape();
        if (!s.isValid())
            return (false);

        return addItem(s) == 0;
    }
}
