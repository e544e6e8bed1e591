/*
 * Shape component that, on its header pass, reads or writes a line's colour, width, packed
 * property word and outline style, followed by a fill/child block. On its body pass it reads or
 * writes the optional draw-text object. Bit 24 of the inherited flags word records whether draw
 * text is present. On writing, that bit is set from drawTextObject before the base header runs; on
 * reading, it decides whether a DrawTextObject is created. handle attaches or removes the draw
 * text, and the child accessors expose it as the node's single child.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

/**
 * A line shape drawing object with an optional draw text.
 */


public abstract class LineShapeRecord extends ShapeComponent
{
    /**
     * Bit 24 (0x18) of the inherited flags, one bit wide. hasDrawText and setHasDrawText use this
     * pair to mark that a draw text follows in the body.
     */
    public static final int HAS_STYLE_WIDTH = 1;
    public static final int HAS_STYLE_OFFSET = 0x18;
    /**
     * Each OFFSET/WIDTH pair names one field of the 32-bit line property word. Together they tile
     * bits 0 to 31 with no overlap (6+4+6+6+4+4+1+1 = 32). transfer uses the same numbers as
     * literals, so changing a constant here does not change the stream layout.
     */
    public static final int STYLE_OFFSET = 0;
    public static final int STYLE_WIDTH = 6;
    public static final int END_CAP_OFFSET = 6;
    public static final int END_CAP_WIDTH = 4;
    public static final int HEAD_STYLE_OFFSET = 10;
    public static final int HEAD_STYLE_WIDTH = 6;
    public static final int TAIL_STYLE_OFFSET = 16;
    public static final int TAIL_STYLE_WIDTH = 6;
    public static final int HEAD_SIZE_OFFSET = 22;
    public static final int HEAD_SIZE_WIDTH = 4;
    public static final int TAIL_SIZE_OFFSET = 26;
    public static final int TAIL_SIZE_WIDTH = 4;
    public static final int HEAD_FILL_OFFSET = 30;
    public static final int HEAD_FILL_WIDTH = 1;
    public static final int TAIL_FILL_OFFSET = 31;
    public static final int TAIL_FILL_WIDTH = 1;
    LineShapeProps lineProps = new LineShapeProps();
    /**
     * Serialized right after the line fields on every header pass, whether reading or writing.
     */
    FillInfo childRecords = new FillInfo();
    /**
     * Null unless the header flag announced draw text or handle attached one; it is also the only
     * child this node reports.
     */
    DrawTextObject drawTextObject = null;

    public LineShapeRecord()
    {
    }

    public void
    transfer(DataStream stream, boolean isHeader) throws IOException, XmlModelException
    {
        long bits = 0;
        if(isHeader && stream.isWriting())
        {
            // Done before super.transfer, so the flags word it handles already says whether a draw
            // text will be written on the body pass.
            setHasDrawText((drawTextObject != null)? 1: 0);
        }
        DebugLog.begin();
        super.transfer(stream, isHeader);
        DebugLog.end();
        if(isHeader)
        {
            if(stream.isWriting())
            {
                stream.writeUInt32(lineProps.color); //lineColor
                stream.writeInt32(lineProps.width); //lineWidth
                // Packs the fields at their bit offsets. For example, style 1, endCap 2 and
                // headFill 1 give 1 | 2<<6 | 1<<30 = 0x40000081.
                bits = BitUtil.setBits(bits, 0, 6, lineProps.style); //style
                bits = BitUtil.setBits(bits, 6, 4, lineProps.ends.endCap); //endCap
                bits = BitUtil.setBits(bits, 10, 6, lineProps.ends.headStyle); //headStyle
                bits = BitUtil.setBits(bits, 16, 6, lineProps.ends.tailStyle); //tailStyle
                bits = BitUtil.setBits(bits, 22, 4, lineProps.ends.headSize); //headSize
                bits = BitUtil.setBits(bits, 26, 4, lineProps.ends.tailSize); //tailSize
                bits = BitUtil.setBits(bits, 30, 1, lineProps.ends.headFill); //headFill
                bits = BitUtil.setBits(bits, 31, 1, lineProps.ends.tailFill); //tailFill
                stream.writeUInt32(bits);
                stream.writeInt16((short)lineProps.outlineStyle);
                // The three padding bytes exist only when getSharedGroupLevel is zero. The read
                // branch skips the same count under the same test, so both directions stay
                // aligned.
                if(getSharedGroupLevel() == 0)
                {
                    stream.writeZeros(3);
                }
            }
            else
            {
                lineProps.color = stream.readUInt32(); //lineColor
                lineProps.width = (int)stream.readInt32(); //lineWidth
                bits = stream.readUInt32(); //lineProperty
                lineProps.style = (int)BitUtil.getBits(bits, 0, 6);
                lineProps.ends.endCap = (int)BitUtil.getBits(bits, 6, 4);
                lineProps.ends.headStyle = (int)BitUtil.getBits(bits, 10, 6);
                lineProps.ends.tailStyle = (int)BitUtil.getBits(bits, 16, 6);
                lineProps.ends.headSize = (int)BitUtil.getBits(bits, 22, 4);
                lineProps.ends.tailSize = (int)BitUtil.getBits(bits, 26, 4);
                lineProps.ends.headFill = (int)BitUtil.getBits(bits, 30, 1);
                lineProps.ends.tailFill = (int)BitUtil.getBits(bits, 31, 1);
                lineProps.outlineStyle = stream.readInt16(); //outlineStyle
                if(getSharedGroupLevel() == 0)
                {
                    stream.skipBytes(3);
                }
            }
            DebugLog.begin();
            // Must follow the padding in both directions, because the fill block starts where the
            // line fields end.
            childRecords.serialize(stream);
            DebugLog.end();
        }
        else
        {
            if(stream.isWriting())
            {
                // On writing, the body is decided by the object itself rather than the flag: a
                // null draw text writes nothing.
                if(drawTextObject != null)
                {
                    drawTextObject.transfer(stream, this);
                }
            }
            else if(hasDrawText())
            {
                drawTextObject = new DrawTextObject();
                DebugLog.begin();
                drawTextObject.transfer(stream, this);
                DebugLog.end();
            }
        }
        if(!stream.isWriting() && DebugLog.verbose)
        {
            dump(isHeader);
        }
    }

    public ShapeNode
    getFirstChild()
    {
        return drawTextObject;
    }

    public ShapeNode
    getLastChild()
    {
        return drawTextObject;
    }

    /**
     * Returns null for every node.
     */
    public ShapeNode
    findChild(ShapeNode node)
    {
        return null;
    }

    public ShapeNode
    getPrevious(ShapeNode node)
    {
        return null;
    }

    public boolean
    handle(boolean dryRun, int action, boolean modelProp, ShapeContext context)
    {
        // Only action 0 is handled. modelProp true asks to attach a draw text; false asks to
        // remove it.
        if(action != 0)
        {
            return false;
        }
        // Refuses to add when one already exists or to remove when none exists, so a true result
        // always means a real change.
        if(modelProp && (drawTextObject != null)
        || !modelProp && (drawTextObject == null))
        {
            return false;
        }
        if(modelProp && (getKind() == ObjectKinds.TEXT_BOX))
        {
            return false;
        }
        // With dryRun the answer only reports whether the change is allowed; nothing is modified.
        if(dryRun)
        {
            return true;
        }
        if(modelProp)
        {
            drawTextObject = new DrawTextObject();
            // If attach fails, the new object is detached and dropped, so drawTextObject is null
            // again and the node is unchanged.
            if(!drawTextObject.attach(context, this))
            {
                drawTextObject.detach(context);
                drawTextObject = null;
                return false;
            }
            return true;
        }
        drawTextObject.detach(context);
        drawTextObject = null;
        return true;
    }

    //overrides ShapeComponent
    public ShapeNode
    getChildByIndex(int index)
    {
        // Index 0 is always the draw text, even when it is null; other indexes are answered by the
        // base class.
        if(index == 0)
        {
            return drawTextObject;
        }
        return super.getChildByIndex(index);
    }

    public TextLayout
    getDrawingLayout()
    {
        return createDrawing(false);
    }

    public TextLayout
    createDrawing(boolean forceNew)
    {
        if(DebugLog.enabled)
        {
            DebugLog.check(false, "not yet");
        }
        return null;
    }

    public void dump(boolean isHeader)
    {
        if(DebugLog.verbose)
        {
            super.dump(isHeader);
            if(isHeader)
            {
                DebugLog.section(1, "[DrawingObject:HEADER]");
                DebugLog.log(0, "<LINESHAPE>"
                    + " Color=0x" + Long.toHexString(lineProps.color)
                    + ", Width=" + Long.toString(lineProps.width)
                    + ", Style=" + Long.toString(lineProps.style)
                    + ", EndCap=" + Long.toString(lineProps.ends.endCap)
                    + ", HeadStyle=" + Long.toString(lineProps.ends.headStyle)
                    + ", TailStyle=" + Long.toString(lineProps.ends.tailStyle)
                    + ", HeadSize=" + Long.toString(lineProps.ends.headSize)
                    + ", TailSize=" + Long.toString(lineProps.ends.tailSize)
                    + ", HeadFill=" + Long.toString(lineProps.ends.headFill)
                    + ", TailFill=" + Long.toString(lineProps.ends.tailFill)
                    + ", OutlineStyle=" + Long.toString(lineProps.outlineStyle)
                    + "\r\n");
                childRecords.dumpDebugInfo();
                DebugLog.indent(-1);
            }
            else if(hasDrawText() && (drawTextObject != null))
            {
                DebugLog.section(1, "[DRAWTEXT]");
                drawTextObject.dump(this);
                DebugLog.indent(-1);
            }
        }
    }

    /**
     * Has textObject bit.
     */
    public final boolean hasDrawText()
    {
        // Nonzero only when bit 24 of flags is set.
        return BitUtil.getBits(flags, HAS_STYLE_OFFSET, HAS_STYLE_WIDTH) != 0;
    }

    public final void setHasDrawText(long flag)
    {
        flags = BitUtil.setBits(flags, HAS_STYLE_OFFSET, HAS_STYLE_WIDTH, (int)flag);
    }

}
