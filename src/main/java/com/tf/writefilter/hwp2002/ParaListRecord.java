package com.tf.writefilter.hwp2002;

import java.io.IOException;
import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;

/**
 * a Hwpdoc ParaList record.
 * <p>
 *  definition of an ParaList
 * </p>
 * 
 */
public class ParaListRecord extends ShapeNode {

    // static vars
    /** Bit width of the text direction. */
    public static final int DIRECTION_WIDTH = 3;

    /** Bit position of the text direction. */
    public static final int DIRECTION_START = 0;

    /** Bit width of the line wrap. */
    public static final int LINE_WRAP_WIDTH = 2;

    /** Bit position of the line wrap. */
    public static final int LINE_WRAP_START = 3;

    /** Bit width of the vertical alignment. */
    public static final int VERT_ALIGN_WIDTH = 2;

    /** Bit position of the vertical alignment. */
    public static final int VERT_ALIGN_START = 5;

    /** Paragraph list flags. */
    long flags;


    // public section --------------------------------------------------------

    public long getKind()
    {
        return 0;
    }

    public boolean initialize(ShapeContext shapeContext, HwpControl control)
    {
        return super.initialize(shapeContext, control);
    }

    /*
     * Reads or writes the paragraph list record.
     */

    protected void transfer(DataStream dataStream, HwpControl control) throws IOException, XmlModelException {
        DebugLog.enter();
        super.transfer(dataStream, control);
        DebugLog.exit();
        // The flags word is present only when a control is given. Without one, only the parent's
        // fields are read or written.
        if( control != null ) {
            if( dataStream.isWriting() ) {
                dataStream.writeUnsigned( flags );
            } else {
                flags = dataStream.readUnsigned();
            }
        }
        if( dataStream.isWriting() == false ) {
            if (DebugLog.traceEnabled) {
                dump(control);
            }
        }
    }

    public void dump(HwpControl control)
    {
        if (DebugLog.traceEnabled) {
            // The section is opened before the parent dumps, so the parent's lines appear inside
            // it.
            DebugLog.openSection(1, "[ParaList]");
            super.dump(control);
            if (control != null) {
                DebugLog.logLine(0, "<PARALIST> TextDirection=" + Long.toString(getTextDirection()) + ", LineWrap="
                        + Long.toString(getLineWrap()) + ", VertAlign=" + Long.toString(getVertAlign()) + "\r\n");
            }
            DebugLog.adjustDepth(-1);
        }
    }

    /**
     * @return Returns the text direction.
     */
    public final long getTextDirection()
    {
        // Layout of flags: bits 0 to 2 hold the direction, bits 3 and 4 the line wrap, bits 5 and
        // 6 the vertical alignment. For example, flags 0x2A gives direction 2, line wrap 1 and
        // vertical alignment 1.
        return BitUtil.getBits(flags, 0, DIRECTION_WIDTH);
    }
    /**
     * @param aFlags The text direction to set.
     */
    public final void setTextDirection(long aFlags)
    {
        flags = BitUtil.setBits(flags, 0, DIRECTION_WIDTH, (int) aFlags);
    }

    public final long getLineWrap()
    {
        return BitUtil.getBits(flags, 3, LINE_WRAP_WIDTH);
    }
    public final void setLineWrap(long aFlags)
    {
        flags = BitUtil.setBits(flags, 3, LINE_WRAP_WIDTH, (int) aFlags);
    }
    public final long getVertAlign()
    {
        return BitUtil.getBits(flags, VERT_ALIGN_START, VERT_ALIGN_WIDTH);
    }

    public final void setVertAlign(long aFlags)
    {
        // The literals 5 and 2 are the values of VERT_ALIGN_START and VERT_ALIGN_WIDTH.
        flags = BitUtil.setBits(flags, 5, 2, (int) aFlags);
    }
}
