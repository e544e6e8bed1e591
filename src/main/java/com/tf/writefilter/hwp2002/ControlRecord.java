/*
 * Layout node whose owner is a control-kind object, cast to Equation. setup stores that owner and
 * the start offset and clears a 16-bit style word, and getOwner returns the stored owner.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;

/**
 * A layout node that belongs to a control.
 */

public class ControlRecord extends LayoutNode implements ControlRecordBase
{
    private int styleBits;
    private int count;
    private Equation parent;
    private int startOffset;

    //overrides LayoutNode

    public void setup(BaseControl parent1, long start)
    {
        if(DebugLog.enabled)
        {
            DebugLog.verify((parent1.getKind() == ObjectKinds.CONTROL));
        }
        super.setup(parent1, start);
        styleBits = 0;
        parent = (Equation)parent1;
        startOffset = (int)start;
    }

    public final int getStyleBits()
    {
        return (short)styleBits;
    }

    public final void setStyleBits(long bits)
    {
        // Only the low 16 bits are kept, so 0x12345 is stored as 0x2345, and a value with bit 15
        // set reads back negative.
        styleBits = (short)(int)bits;
    }

    public Equation getParent()
    {
        return parent;
    }

    public BaseControl getOwner()
    {
        return getParent();
    }
}
