/*
 * A control that adds one long of page-hiding fields to what SimpleControl moves, and keeps static
 * prototype data for its record kind. initDefault builds the shared defaultPageHiding holder and
 * its ControlDefinition; until it runs, getInfo returns null. transfer lets the superclass move
 * its part first, then reads or writes hidingFields only when info is true. After a read it prints
 * a debug dump if dumping is enabled.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

//____________________________________________________________________

public class PageHiding extends SimpleControl
{
    /**
     * Shared by every instance rather than per object, and null until initDefault runs.
     */
    public static HwpParaTableHolder defaultPageHiding = null;
    public static final int     PAGE_HIDING_SIZE  = 122;
    static ControlDefinition defaultPageHidingInfo = null;

    private long hidingFields;

    //______________________________________________________________________
    //	Record Info
    //______________________________________________________________________

    public HwpRecord getInfo()
    {
        return defaultPageHiding;
    }

    //______________________________________________________________________
    //	Static Create and Initialize Methods
    //______________________________________________________________________

    public static HwpControl create()
    {
        // Returns a new PageHidingControl, not a PageHiding.
        return new PageHidingControl();
    }

    public static void initDefault()
    {
        defaultPageHiding = new HwpParaTableHolder();
        defaultPageHiding.kind = 21;
        defaultPageHiding.start       = ObjectKinds.PAGE_HIDING;
        defaultPageHiding.index       = PAGE_HIDING_SIZE;
        defaultPageHiding.parent = null;
        defaultPageHiding.flags       = 0;
        // Built from the holder filled in just above, so defaultPageHiding must be set first.
        defaultPageHidingInfo = new ControlDefinition(defaultPageHiding);
    }

    //______________________________________________________________________
    //	Serialization
    //______________________________________________________________________

    public void transfer(DataStream stream, boolean info)
    throws IOException, XmlModelException
    {
        // enter and leave bracket only the superclass call; this class's own field is moved after
        // leave.
        DebugLog.enter();
        super.transfer(stream, info);
        DebugLog.leave();

        // With info false, hidingFields is neither written nor read and keeps its current value.
        if (info)
        {
            if (stream.isWriting())
            {
                stream.writeLong(hidingFields);
            }
            else
            {
                hidingFields = stream.readLong();
            }
        }

        // Dumping happens only after reading, never when writing.
        if (!stream.isWriting() && DebugLog.DUMP_ENABLED)
        {
            dumpDebug(info);
        }
    }

    public void dumpDebug(boolean info)
    {
        if (DebugLog.DUMP_ENABLED)
        {
            super.dumpDebug(info);

            // Only the info pass adds a PageHiding section; the superclass dump runs in both
            // cases.
            if (info)
            {
                DebugLog.printSection(1, "[PageHiding]");
                DebugLog.print(0, new StringBuffer()
                                  .append("<PAGEHIDING> HidingFields=")
                                  .append(Long.toString(getHidingFields()))
                                  .append("\r\n")
                                  .toString());
                DebugLog.indent(-1);
            }
        }
    }

    //______________________________________________________________________
    //	Get/Set Methods
    //______________________________________________________________________

    public final long getHidingFields()
    {
        return hidingFields;
    }

    public final void setHidingFields(long hidingFields)
    {
        this.hidingFields = hidingFields;
    }

}
