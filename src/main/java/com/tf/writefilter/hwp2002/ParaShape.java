package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.VmlElement;
import java.io.IOException;

//____________________________________________________________________

public class ParaShape extends ShapeComponent
{
    public static PictureFactory defaultParaShape = null;
    public static final int     PARA_SHAPE_SIZE  = 148;
    static ControlDefinition defaultParaInfo = null;

    public static final int  BREAK_FLAGS_WIDTH = 8;
    public static final int  BREAK_FLAGS_OFFSET= 0;

    public static final int  FLAG8_WIDTH = 1;
    public static final int  FLAG8_OFFSET= 8;

    public static final int  FLAGS9_WIDTH = 7;
    public static final int  FLAGS9_OFFSET= 9;

    public static final int  FLAGS16_WIDTH = 6;
    public static final int  FLAGS16_OFFSET= 16;

    public static final int  ATTR_OFFSET    = 0;
    public static final int  TAB_WIDTH      = 6;
    public static final int  TAB_OFFSET     = 6;
    public static final int  INDENT_WIDTH   = 4;
    public static final int  INDENT_OFFSET  = 10;
    public static final int  ALIGN_WIDTH    = 6;
    public static final int  ALIGN_OFFSET   = 16;
    public static final int  SPACING_WIDTH  = 6;
    public static final int  SPACING_OFFSET = 22;
    public static final int  MARGIN_WIDTH   = 4;
    public static final int  MARGIN_OFFSET  = 26;
    public static final int  HEAD_WIDTH     = 4;
    public static final int  HEAD_OFFSET    = 30;
    public static final int  FLAG_WIDTH     = 1;
    public static final int  FLAG_OFFSET    = 31;
    public static final int  EXTRA_FLAG_WIDTH     = 1;

    private long flagBits;
    private LineInfo lineInfo = new LineInfo();
    private TabInfo tabInfo = new TabInfo();
    private BorderInfo borderInfo = new BorderInfo();
    
    //______________________________________________________________________
    //
    //	Record Info
    //______________________________________________________________________

    public HwpRecord getInfo()
    {
        return defaultParaShape;
    }

    //______________________________________________________________________
    //	Static Create and Initialize Methods
    //______________________________________________________________________

    public static HwpControl create()
    {
        return new ParaShape();
    }

    public static void initDefault()
    {
        defaultParaShape = new PictureFactory();
        defaultParaShape.controlChar = 11;
        defaultParaShape.kind        = ObjectKinds.PARA_SHAPE;
        defaultParaShape.size        = PARA_SHAPE_SIZE;
        defaultParaShape.extra = null;
        defaultParaShape.attributes  = 2;
        defaultParaInfo = new ControlDefinition(defaultParaShape);
    }

    //______________________________________________________________________
    //	Serialization
    //______________________________________________________________________

    public void transfer(DataStream stream, boolean _saved)
    throws IOException, XmlModelException
    {
        long flags = 0;
        super.transfer(stream, _saved);
        if (_saved) return;

        if (stream.isWriting())
        {
            int tabIndex = (int) stream.getDocument().getConfig().indexOf(tabInfo.tabDef);

            stream.beginWrite(PARA_SHAPE_SIZE - 64);
            stream.writeLong(flagBits);
            stream.writeLong(lineInfo.primary);
            stream.writeLong(lineInfo.secondary);
            stream.nextWord();
            stream.writeLong(borderInfo.header);
            stream.writeUInt(borderInfo.value);
            flags = BitUtil.setBits(flags, ATTR_OFFSET, TAB_WIDTH, borderInfo.attr);
            flags = BitUtil.setBits(flags, TAB_OFFSET, INDENT_WIDTH, borderInfo.layout.tab);
            flags = BitUtil.setBits(flags, INDENT_OFFSET, ALIGN_WIDTH, borderInfo.layout.indent);
            flags = BitUtil.setBits(flags, ALIGN_OFFSET, SPACING_WIDTH, borderInfo.layout.align);
            flags = BitUtil.setBits(flags, SPACING_OFFSET, MARGIN_WIDTH, borderInfo.layout.spacing);
            flags = BitUtil.setBits(flags, MARGIN_OFFSET, HEAD_WIDTH, borderInfo.layout.margin);
            flags = BitUtil.setBits(flags, HEAD_OFFSET, FLAG_WIDTH, borderInfo.layout.head);
            flags = BitUtil.setBits(flags, FLAG_OFFSET, FLAG_WIDTH, borderInfo.layout.flag);
            stream.writeLong(flags);
            stream.endRecord();
            if (DebugLog.ASSERT_ENABLED) DebugLog.report(false, "not yet");

        }
        else
        {
            stream.beginRead(PARA_SHAPE_SIZE - 64);
            flagBits = stream.readLong();
            lineInfo.primary = (int) stream.readLong();
            lineInfo.secondary = (int) stream.readLong();
            int tabIndex = stream.nextWord();
            borderInfo.header = stream.readLong();
            borderInfo.value = (int) stream.readUInt();
            flags = stream.readLong();
            borderInfo.attr = (int) BitUtil.getBits(flags, ATTR_OFFSET, TAB_WIDTH);
            borderInfo.layout.tab = (int) BitUtil.getBits(flags, TAB_OFFSET, INDENT_WIDTH);
            borderInfo.layout.indent = (int) BitUtil.getBits(flags, INDENT_OFFSET, ALIGN_WIDTH);
            borderInfo.layout.align = (int) BitUtil.getBits(flags, ALIGN_OFFSET, SPACING_WIDTH);
            borderInfo.layout.spacing = (int) BitUtil.getBits(flags, SPACING_OFFSET, MARGIN_WIDTH);
            borderInfo.layout.margin = (int) BitUtil.getBits(flags, MARGIN_OFFSET, HEAD_WIDTH);
            borderInfo.layout.head = (int) BitUtil.getBits(flags, HEAD_OFFSET, FLAG_WIDTH);
            borderInfo.layout.flag = (int) BitUtil.getBits(flags, FLAG_OFFSET, EXTRA_FLAG_WIDTH);
            stream.endRecord();
            tabInfo.set(stream.getDocument().getConfig().itemAt(tabIndex), false);
        }
    }

    //______________________________________________________________________
    //	Get/Set Methods
    //______________________________________________________________________

    public final long getBreakFlags()
    {
        return BitUtil.getBits(flagBits, BREAK_FLAGS_OFFSET, BREAK_FLAGS_WIDTH);
    }

    public final void setBreakFlags(long value)
    {
        flagBits = BitUtil.setBits(flagBits, BREAK_FLAGS_OFFSET, BREAK_FLAGS_WIDTH, (int) value);
    }

    public final boolean isFlag8()
    {
        return BitUtil.getBits(flagBits, FLAG8_OFFSET, FLAG8_WIDTH) != 0;
    }

    public final void setFlag8(long value)
    {
        flagBits = BitUtil.setBits(flagBits, FLAG8_OFFSET, FLAG8_WIDTH, (int) value);
    }

    public final long getFlags9()
    {
        return BitUtil.getBits(flagBits, FLAGS9_OFFSET, FLAGS9_WIDTH);
    }

    public final void setFlags9(long value)
    {
        flagBits = BitUtil.setBits(flagBits, FLAGS9_OFFSET, FLAGS9_WIDTH, (int) value);
    }

    public final long getFlags16()
    {
        return BitUtil.getBits(flagBits, FLAGS16_OFFSET, FLAGS16_WIDTH);
    }

    public final void setFlags16(long value)
    {
        flagBits = BitUtil.setBits(flagBits, FLAGS16_OFFSET, FLAGS16_WIDTH, (int) value);
    }


    public VmlElement createVmlShape(HwpToXmlConverter conv, int width, int height)
    {
        if (DebugLog.ASSERT_ENABLED) DebugLog.report(false, "not yet");
        return null;
    }

}
