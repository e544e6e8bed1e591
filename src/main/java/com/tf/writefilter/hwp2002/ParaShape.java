/*
 * Carries two independent sets of paragraph-shape state with separate serialization paths.
 * transfer lets ShapeComponent move its part, then, unless _saved is true, moves flagBits, the
 * line and border values and a tab-definition index in one record. serialize instead moves the
 * DocInfo paragraph-shape fields under PARA_SHAPE_TAG, translating tab, head and border-fill ids
 * through the document's HwpIdMapping. The getters after it decode paraAttributes and resolve
 * those ids in IdTables. initDefault must run before getInfo returns anything but null.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.VmlElement;
import java.io.IOException;

//____________________________________________________________________

public class ParaShape extends ShapeComponent
{
    /**
     * Shared by every instance and null until initDefault runs; getInfo returns it as is.
     */
    public static PictureFactory defaultParaShape = null;
    public static final int     PARA_SHAPE_SIZE  = 148;
    static ControlDefinition defaultParaInfo = null;

    /**
     * These four (WIDTH, OFFSET) pairs split flagBits into bits 0-7, bit 8, bits 9-15 and bits
     * 16-21.
     */
    public static final int  BREAK_FLAGS_WIDTH = 8;
    public static final int  BREAK_FLAGS_OFFSET= 0;

    public static final int  FLAG8_WIDTH = 1;
    public static final int  FLAG8_OFFSET= 8;

    public static final int  FLAGS9_WIDTH = 7;
    public static final int  FLAGS9_OFFSET= 9;

    public static final int  FLAGS16_WIDTH = 6;
    public static final int  FLAGS16_OFFSET= 16;

    /**
     * In transfer each call pairs one field's OFFSET with the WIDTH constant listed after it. This
     * gives attr bits 0-5, tab 6-9, indent 10-15, align 16-21, spacing 22-25, margin 26-29, head
     * bit 30 and flag bit 31, filling 32 bits end to end.
     */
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
    /**
     * Equal to FLAG_WIDTH; the read side of transfer uses it for the last bit.
     */
    public static final int  EXTRA_FLAG_WIDTH     = 1;

    /**
     * Moved whole as the first long of the transfer record and decoded by the break and flag
     * accessors.
     */
    private long flagBits;
    private LineInfo lineInfo = new LineInfo();
    /**
     * Only the tab definition reference travels through the record, as its index in the document
     * configuration.
     */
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

    /**
     * Builds the shared prototype and its ControlDefinition. Calling it again replaces both
     * objects, and getInfo then returns the new one.
     */
    public static void initDefault()
    {
        defaultParaShape = new PictureFactory();
        defaultParaShape.kind = 11;
        defaultParaShape.start        = ObjectKinds.PARA_SHAPE;
        defaultParaShape.index        = PARA_SHAPE_SIZE;
        defaultParaShape.parent = null;
        defaultParaShape.flags  = 2;
        defaultParaInfo = new ControlDefinition(defaultParaShape);
    }

    //______________________________________________________________________
    //	Serialization
    //______________________________________________________________________

    public void transfer(DataStream stream, boolean _saved)
    throws IOException, XmlModelException
    {
        // Local scratch word for the packed border layout, separate from the flagBits field.
        long flags = 0;
        super.transfer(stream, _saved);
        // When _saved is true only the superclass part is moved, and none of this class's fields
        // change.
        if (_saved) return;

        if (stream.isWriting())
        {
            // The tab definition is written as its position in the document configuration; the
            // read path turns that position back into an item with itemAt.
            int tabIndex = (int) stream.getDocument().getConfig().indexOf(tabInfo.tabDef);

            // Both directions pass PARA_SHAPE_SIZE - 64, that is 84, and the write and read
            // sequences below must match field for field.
            stream.beginWrite(PARA_SHAPE_SIZE - 64);
            stream.writeLong(flagBits);
            stream.writeLong(lineInfo.primary);
            stream.writeLong(lineInfo.secondary);
            stream.writeUInt16(tabIndex);
            stream.writeLong(borderInfo.header);
            stream.writeUInt(borderInfo.value);
            // Packs borderInfo's attr and layout values into one word, lowest bits first.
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
            // Read as longs and narrowed to int, which keeps only the lower 32 bits of each.
            lineInfo.primary = (int) stream.readLong();
            lineInfo.secondary = (int) stream.readLong();
            // Kept in a local and resolved against the configuration only after endRecord has
            // closed the record.
            int tabIndex = stream.nextWord();
            borderInfo.header = stream.readLong();
            borderInfo.value = (int) stream.readUInt();
            flags = stream.readLong();
            // Unpacks with the same offset and width pairs used when writing, so the two lists
            // must change together.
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
        // Bits 0 to 7 of flagBits, values 0 to 255.
        return BitUtil.getBits(flagBits, BREAK_FLAGS_OFFSET, BREAK_FLAGS_WIDTH);
    }

    public final void setBreakFlags(long value)
    {
        // The long argument is narrowed to int before BitUtil.setBits.
        flagBits = BitUtil.setBits(flagBits, BREAK_FLAGS_OFFSET, BREAK_FLAGS_WIDTH, (int) value);
    }

    public final boolean isFlag8()
    {
        // Bit 8 of flagBits; any non-zero value reads as true.
        return BitUtil.getBits(flagBits, FLAG8_OFFSET, FLAG8_WIDTH) != 0;
    }

    public final void setFlag8(long value)
    {
        flagBits = BitUtil.setBits(flagBits, FLAG8_OFFSET, FLAG8_WIDTH, (int) value);
    }

    public final long getFlags9()
    {
        // Bits 9 to 15, values 0 to 127.
        return BitUtil.getBits(flagBits, FLAGS9_OFFSET, FLAGS9_WIDTH);
    }

    public final void setFlags9(long value)
    {
        flagBits = BitUtil.setBits(flagBits, FLAGS9_OFFSET, FLAGS9_WIDTH, (int) value);
    }

    public final long getFlags16()
    {
        // Bits 16 to 21, values 0 to 63.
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

    //______________________________________________________________________
    //	The paragraph shape of the DocInfo (PARA_SHAPE record, tag 25)
    //______________________________________________________________________

    public static final int  PARA_SHAPE_TAG     = 25;
    /**
     * Bit fields of paraAttributes: alignment at bits 2-4, head type at bits 23-24, level at bits
     * 25-27 and the border-connect bit at 28.
     */
    public static final int  ALIGNMENT_OFFSET   = 2;
    public static final int  ALIGNMENT_WIDTH    = 3;
    public static final int  HEAD_TYPE_OFFSET   = 23;
    public static final int  HEAD_TYPE_WIDTH    = 2;
    public static final int  LEVEL_OFFSET       = 25;
    public static final int  LEVEL_WIDTH        = 3;
    public static final int  BORDER_CONNECT_OFFSET = 28;

    /**
     * Values of the head-type field. For any other value, hasNumbering and hasBullet are both
     * false.
     */
    public static final int  HEAD_NUMBERING     = 2;
    public static final int  HEAD_BULLET        = 3;

    /** The key of the shape in the paragraph shape table. */
    public int index;

    /**
     * Fields moved by serialize. The three ids hold internal ids produced by HwpIdMapping lookups,
     * not the indexes stored in the file.
     */
    private long paraAttributes;
    private int leftMargin;
    private int rightMargin;
    private int indent;
    private int spaceBefore;
    private int spaceAfter;
    private int lineSpacing;
    private long tabDefId;
    private long headId;
    private long borderFillId;
    /**
     * Four signed 16-bit border offsets, read and written in index order.
     */
    private short[] borderOffsets = new short[4];
    private long paraAttributes2;
    private long paraAttributes3;
    private long lineSpacing2;

    /** Reads the PARA_SHAPE record of the DocInfo; key is the shape's key in the table. */
    public void serialize(DataStream stream, int key) throws IOException, XmlModelException
    {
        HwpIdMapping ids = stream.getDocument().getIdMapping();
        // The key is stored in both directions, so index names the key this shape was last
        // serialized under.
        index = key;
        if (stream.isWriting())
        {
            // Writes the field order the read branch expects, converting internal ids back to file
            // indexes through the id mapping.
            stream.beginWrite(PARA_SHAPE_TAG);
            stream.writeUInt32(paraAttributes);
            stream.writeInt32(leftMargin);
            stream.writeInt32(rightMargin);
            stream.writeInt32(indent);
            stream.writeInt32(spaceBefore);
            stream.writeInt32(spaceAfter);
            stream.writeInt32(lineSpacing);
            stream.writeUInt16((int) ids.getTabDef(tabDefId));
            // A bullet head is mapped through the bullet table; every other head type, including
            // none, goes through the numbering table.
            stream.writeUInt16((int) (hasBullet() ? ids.getBullet(headId) : ids.getNumbering(headId)));
            stream.writeUInt16((int) ids.getBorderFill(borderFillId));
            for (int i = 0; i < 4; i++)
                stream.writeInt16(borderOffsets[i]);
            stream.writeUInt32(paraAttributes2);
            stream.writeUInt32(paraAttributes3);
            stream.writeUInt32(lineSpacing2);
            stream.endRecord();
        }
        else
        {
            stream.beginRead(PARA_SHAPE_TAG);
            // paraAttributes must be read first, because hasBullet and hasNumbering below decode
            // it to decide how to map the head index.
            paraAttributes = stream.readUInt32();
            leftMargin = (int) stream.readInt32();
            rightMargin = (int) stream.readInt32();
            indent = (int) stream.readInt32();
            spaceBefore = (int) stream.readInt32();
            spaceAfter = (int) stream.readInt32();
            lineSpacing = (int) stream.readInt32();
            // The stored value is a file index; lookupTabDef turns it into the internal
            // tab-definition id.
            tabDefId = ids.lookupTabDef(stream.readUInt16());
            int head = stream.readUInt16();
            // When the head type is neither bullet nor numbering, the read index is dropped and
            // headId keeps its previous value, which is 0 for a new object.
            if (hasBullet())
                headId = ids.lookupBullet(head);
            else if (hasNumbering())
                headId = ids.lookupNumbering(head);
            borderFillId = ids.lookupBorderFill(stream.readUInt16());
            for (int i = 0; i < 4; i++)
                borderOffsets[i] = stream.readInt16();
            paraAttributes2 = stream.readUInt32();
            paraAttributes3 = stream.readUInt32();
            lineSpacing2 = stream.readUInt32();
            // The dump runs before endRecord and shows the mapped internal ids, not the raw file
            // indexes.
            if (DebugLog.DUMP_ENABLED)
                DebugLog.log(0, "<PARASHAPE> ID=" + key + ", Attr=0x" + Long.toHexString(paraAttributes)
                    + ", TabDef=" + tabDefId + ", Head=" + headId + ", BorderFill=" + borderFillId + "\r\n");
            stream.endRecord();
        }
    }

    public long getAttributes()
    {
        return paraAttributes;
    }

    /** 0 justify, 1 left, 2 right, 3 centre, 4 distribute, 5 divide. */
    public long getAlignment()
    {
        return BitUtil.getBits(paraAttributes, ALIGNMENT_OFFSET, ALIGNMENT_WIDTH);
    }

    /** The paragraph level (0 to 6) of a numbered or bulleted paragraph. */
    public long getLevel()
    {
        return BitUtil.getBits(paraAttributes, LEVEL_OFFSET, LEVEL_WIDTH);
    }

    public boolean hasNumbering()
    {
        return BitUtil.getBits(paraAttributes, HEAD_TYPE_OFFSET, HEAD_TYPE_WIDTH) == HEAD_NUMBERING;
    }

    public boolean hasBullet()
    {
        return BitUtil.getBits(paraAttributes, HEAD_TYPE_OFFSET, HEAD_TYPE_WIDTH) == HEAD_BULLET;
    }

    /** Whether the paragraph's border joins the borders of the paragraphs next to it. */
    public boolean isPageBorder()
    {
        return BitUtil.getBits(paraAttributes, BORDER_CONNECT_OFFSET, 1) != 0;
    }

    public long getNumberingId()
    {
        // Returns 0 whenever the head type is not numbering, whatever headId holds.
        return hasNumbering() ? headId : 0;
    }

    public long getBulletId()
    {
        return hasBullet() ? headId : 0;
    }

    public NumberingShape getNumbering()
    {
        // Looks up getNumberingId in the shared numbering table and casts the entry, so a
        // paragraph without numbering asks for id 0.
        return (NumberingShape) IdTables.numberingTable().get(getNumberingId());
    }

    public Bullet getBullet()
    {
        return (Bullet) IdTables.bulletTable().get(getBulletId());
    }

    /** The zero-based position of the numbering among the document's numberings. */
    public long getNumberingIndex()
    {
        // Id 3 gives index 2; without numbering the id is 0 and the result is -1.
        return getNumberingId() - 1;
    }

    public long getBulletIndex()
    {
        // The same rule applies to bullets: id 0, meaning no bullet, gives -1.
        return getBulletId() - 1;
    }

    public long getTabDefId()
    {
        return tabDefId;
    }

    public TabDef getTabDef()
    {
        // tabDefId is the internal id set by lookupTabDef in serialize, used directly as the table
        // key.
        return (TabDef) IdTables.tabDefTable().get(tabDefId);
    }

    public long getBorderFillId()
    {
        return borderFillId;
    }

    public BorderFill getBorderFill()
    {
        return (BorderFill) IdTables.borderFillTable().get(borderFillId);
    }
}
