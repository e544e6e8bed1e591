package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.Background;
import com.tf.writefilter.xmlmodel.wordml.ColumnProps;
import com.tf.writefilter.xmlmodel.wordml.EndnotePr;
import com.tf.writefilter.xmlmodel.wordml.FootnotePr;
import com.tf.writefilter.xmlmodel.wordml.PageProps;
import com.tf.writefilter.xmlmodel.wordml.SectionProperties;
import java.io.IOException;

/**
 * A SectionDef corresponds to the section definition control of the Hwp
 * document.
 */
public class SectionDef extends ContainerControl {
    // public constants and static fields: bit widths and shifts of the flags
    public static final int FIRST_BORDER_BITS = 1;
    public static final int FIRST_BORDER_SHIFT = 0x0;
    public static final int FIRST_FILL_BITS = 0x1;
    public static final int FIRST_FILL_SHIFT = 0x1;
    public static final int HIDE_FOOTER_BITS = 0x1;
    public static final int HIDE_FOOTER_SHIFT = 0x2;
    public static final int HIDE_BORDER_BITS = 0x1;
    public static final int HIDE_BORDER_SHIFT = 0x3;
    public static final int HIDE_FILL_BITS = 0x1;
    public static final int HIDE_FILL_SHIFT = 0x4;
    public static final int HIDE_PAGE_NUM_BITS = 0x1;
    public static final int HIDE_PAGE_NUM_SHIFT = 0x5;
    public static final int PAGE_STARTS_ON_BITS = 0x1;
    public static final int PAGE_STARTS_ON_SHIFT = 0x8;
    public static final int FIRST_FILL_FLAG_BITS = 0x1;
    public static final int FIRST_FILL_FLAG_SHIFT = 0x9;
    public static final int START_NUMBER_BITS = 0x3;
    public static final int START_NUMBER_SHIFT = 0x10;
    public static final int EMPTY_LINE_BITS = 0x1;
    public static final int EMPTY_LINE_SHIFT = 0x13;
    public static final int PAGE_NUM_POS_BITS = 0x2;
    public static final int PAGE_NUM_POS_SHIFT = 0x14;
    public static final int MASTER_PAGE_FLAG_BITS = 0x1;
    public static final int MASTER_PAGE_FLAG_SHIFT = 0x16;
    public static final int START_PAGE_BITS = 0x10;
    public static final int START_PAGE_SHIFT = 0x0;
    public static final int DEFAULT_TAB_UNIT = ObjectKinds.scaledUnit(8);
    /**
     * The default style
     */
    public static EndnoteControl defaultLayout = null;
    /**
     * The default size
     */
    public static final int DEFAULT_TYPE = 0x75;

    /**
     * The default Ptr
     */
    static ControlDefinition defaultPtr = null;

    // /instance fields

    /**
     * This is a set of bit flags
     */
    private long flags;
    /**
     * This represents the spacing between columns
     */
    private short spaceColumns;
    /**
     * This represents line grid for a page.
     */
    private short lineGrid;
    /**
     * This represents character grid for a page.
     */
    private short charGrid;
    /**
     * Distance between default tab stops.
     */
    private int tabStop;
    /**
     * Paper and page related information (orientation and margins)
     */
    private PageDef beginInfo = new PageDef();
    /**
     * The footnote shape information
     */
    private NoteNumber footnoteShape = new NoteNumber(1);
    /**
     * The end note shape information
     */
    private NoteNumber endnoteShape = new NoteNumber(0);
    /**
     * The master pages by type (0..2); an entry is null if there is none.
     */
    private MasterPage[] masterPages = new MasterPage[3];
    /**
     * The AutoNumberIndexup information
     */
    private IdReference startNumber = new IdReference();
    /**
     * The border and fill of all, even and odd pages
     */
    private PageBorderFill[] pageBorders = new PageBorderFill[3];
    /**
     * The current Page number The default is 0
     */
    private short pageStart;
    /**
     * it represents the following(figure,table, and equation number
     * respectively)
     */
    private short[] numbering = new short[3];

    public long pageNumber;
    public long extra;
    public HwpParagraph headerFooter;

    public HwpRecord getStyle() {
        return SectionDef.defaultLayout;
    }

    /**
     * Creates and returns an instance of this class
     */
    public static HwpControl create() {
        return new SectionDef();
    }

    public SectionDef() {
        int i;
        for (i = 0; i < pageBorders.length; i++) {
            pageBorders[i] = new PageBorderFill();
        }
    }

    /**
     * set this type node's defaults
     */
    public static void initDefaults() {
        defaultLayout = new EndnoteControl();
        defaultLayout.kind = '\u0002';
        defaultLayout.start = ObjectKinds.KIND_SECTION_DEF;
        defaultLayout.index = DEFAULT_TYPE;
        defaultLayout.parent = null;
        defaultLayout.flags = 0L;
        defaultPtr = new ControlDefinition(defaultLayout);
    }

    /**
     * Prepares the parent part, then resets this object.
     * 
     * @return false if preparing the parent part failed
     */
    public boolean prepare(ShapeContext context, ParameterSet param) {
        if (!super.prepare(context, param)) {
            return false;
        } else {
            reset(context);
            return true;
        }
    }

    /**
     * Apply the layout of the type object to the given paragraph.
     */
    public void applyLayout(ShapeContext context, ShapeNode room,
            HwpParagraph paragraph, long which, boolean first) {
        paragraph.setFlag(1L, first);
        super.applyLayout(context, room, paragraph, which, first);
    }

    /**
     * Releases all resources that are handled by this object.
     */
    public void release(ShapeContext context) {
        for (int i = 0; i < 3; i++) {
            if (masterPages[i] != null) {
                masterPages[i].release(context);
            }
        }
        super.release(context);
    }

    /**
     * Reset this object.
     */
    public void reset(ShapeContext context) {
        setStartNumber(0);
        setEmptyLine(0);
        setPageNumPos(0);
        setSpaceColumns(ObjectKinds.columnSpacing(4));
        setTabStop(ObjectKinds.tabWidth(0, SectionDef.DEFAULT_TAB_UNIT));
        setStartPage(0L);
        setLineGrid(0);
        setCharGrid(0);

        pageStart = 0;
        for (int i = 0; i < 3; i++) {
            numbering[i] = 0;
        }

        for (int i = 0; i < 3; i++) {
            pageBorders[i].initDefaults();
            if (masterPages[i] != null) {
                masterPages[i].release(context);
                masterPages[i] = null;
            }
        }

        getHeaderInfo().setDefaults();
        getFootnoteShape().initDefaults();
        getEndnoteShape().initDefaults();
        startNumber.id = 0;
        super.reset(context);
    }

    /**
     * Reads or writes this object, depending on the direction of the stream.
     */
    public void serialize(DataStream stream, boolean body) throws IOException,
            XmlModelException {
        int textStartid;
        HwpIdMapping db_map = stream.getDocument().getIdMapping();
        DebugLog.enter();
        super.serialize(stream, body);
        DebugLog.leave();

        if (body) {
            if (stream.isWriting()) {

                textStartid = (int) db_map.toStoredId(startNumber.id);

                // bits 29..31 of the flags mark which master pages exist
                for (int bit = 0; bit < 3; bit++) {
                    if (masterPages[bit] != null) {
                        flags |= (1 << (bit + 29));
                    } else
                        flags &= ~(1 << (bit + 29));
                }

                stream.writeLong(flags);

                stream.writeWord(spaceColumns);
                stream.writeWord(lineGrid);
                stream.writeWord(charGrid);
                stream.writeDword((long) tabStop);
                stream.writeInt(textStartid);
                stream.writeWord(pageStart);
                int i = 0;
                for (; i < 3; i++) {
                    stream.writeWord(numbering[i]);
                }
            } else {
                flags = stream.readLong();
                spaceColumns = (short) stream.readWord();
                lineGrid = (short) stream.readWord();
                charGrid = (short) stream.readWord();
                tabStop = (int) stream.readDword();

                textStartid = stream.readInt();
                pageStart = (short) stream.readWord();

                int i = 0;
                for (; i < 3; i++) {
                    numbering[i] = (short) stream.readWord();
                }
                setOutlineShapeId(db_map.fromStoredId(textStartid));

            }

        } else {
            DebugLog.enter();
            beginInfo.readWrite(stream);
            footnoteShape.serialize(stream);
            endnoteShape.serialize(stream);

            int i = 0;
            for (; i < 3; i++) {
                pageBorders[i].serialize(stream);
            }

            for (i = 0; i < 3; i++) {
                if ((flags & (1 << (i + 29))) != 0) {
                    if (!stream.isWriting() || masterPages[i] == null) {
                        masterPages[i] = new MasterPage();
                    }
                    masterPages[i].serialize(stream, this);
                }
            }
            DebugLog.leave();
        }
        if (DebugLog.dumpEnabled && !stream.isWriting()) {
            dump(body);
        }
    }

    /**
     * Returns the first MasterPage or null.
     */
    public ShapeNode getFirstMasterPage() {
        for (int i = 0; i < 3; i++) {
            if (masterPages[i] != null) {
                return masterPages[i];
            }
        }
        return null;
    }

    /**
     * Returns the last MasterPage or null.
     */
    public ShapeNode getLastMasterPage() {
        for (int i = 2; i >= 0; i--) {
            if (masterPages[i] != null) {
                return masterPages[i];
            }
        }
        return null;
    }

    /**
     * Tries to find the next MasterPage somewhere _after_ the one given as
     * parameter.
     */
    public ShapeNode getNextMasterPage(ShapeNode node) {
        boolean t = false;
        for (int i = 0; i < 3; i++) {
            if (masterPages[i] == node) {
                t = true;
            } else if (t && (masterPages[i] != null)) {
                return masterPages[i];
            }
        }
        return null;
    }

    /**
     * Tries to find the previous MasterPage somewhere _before_ the one given as
     * parameter.
     */
    public ShapeNode getPrevMasterPage(ShapeNode node) {
        boolean t = false;
        for (int i = 2; i >= 0; i--) {
            if (masterPages[i] == node) {
                t = true;
            } else if (t && (masterPages[i] != null)) {
                return masterPages[i];
            }
        }
        return null;
    }

    /**
     * Creates or removes the masterpage of the given type. If t is set, only
     * checks whether the change is possible.
     */
    public boolean setMasterPage(boolean t, int type, boolean set,
            ShapeContext context) {
        if ((type < 0) || (type >= 3)) {
            return false;
        }
        if ((set && (masterPages[type] != null))
                || (!set && (masterPages[type] == null))) {
            return false;
        }

        if (t) {
            return true;
        }

        if (set) {
            masterPages[type] = new MasterPage();
            if (!masterPages[type].init(context, this)) {
                masterPages[type].release(context);
                masterPages[type] = null;
                return false;
            }
        } else {
            masterPages[type].release(context);
            masterPages[type] = null;
        }
        return true;
    }

    /**
     * Returns the MasterPage for the given type. Returns null if no masterpage
     * for this type.
     */
    public ShapeNode getMasterPage(int type) {
        if (type >= 0 && type < 3) {
            return masterPages[type];
        } else {
            return super.getMasterPage(type);
        }
    }

    /**
     * Reverse way to getMasterPage. Returns the type of the given
     * MasterPage object.
     */
    public int indexOfMasterPage(ShapeNode node) {
        int i;
        for (i = 0; i < 3; i++) {
            if (masterPages[i] == node) {
                return i;
            }
        }
        if (DebugLog.assertionsEnabled) {
            DebugLog.check(false);
        }
        return -1;
    }

    /**
     * Write the dump of this object to the log.
     */
    public void dump(boolean body) {
        if (DebugLog.dumpEnabled) {
            super.dump(body);
            if (body) {

                int text_start_id = startNumber.id;

                DebugLog.openBlock(1, "[SecDef:HEADER]");
                DebugLog.write(0,
                        "<SECDEF> TextDir=" + Long.toString(getTextDirection())
                                + ", SpaceColumns=" + Long.toString(spaceColumns)
                                + ", TabStop=" + Long.toString(tabStop)
                                + ", OutlineShapeID=" + Long.toString(text_start_id)
                                + ", LineGrid=" + Long.toString(lineGrid)
                                + ", CharGrid=" + Long.toString(charGrid)
                                + ", FirstBorder="
                                + Long.toString(isPageStartsOnValue() ? 1 : 0)
                                + ", FirstFill="
                                + Long.toString(isFirstFillValue() ? 1 : 0)
                                + "\r\n");
                DebugLog.write(0, "<STARTNUMBER> PageStartsOn="
                        + Long.toString(getPageNumPosValue()) + ", Page="
                        + Long.toString(pageStart) + ", Figure="
                        + Long.toString(numbering[0]) + ", Table="
                        + Long.toString(numbering[1]) + ", Equation="
                        + Long.toString(numbering[2]) + "\r\n");
                DebugLog.write(0, "<HIDE> Header="
                        + Long.toString(getPageNumPosValue()) + ", Footer="
                        + Long.toString(isHideHeader() ? 1 : 0)
                        + ", MasterPage="
                        + Long.toString(isHideMasterPage() ? 1 : 0)
                        + ", Border="
                        + Long.toString(isHideBorderValue() ? 1 : 0)
                        + ", Fill=" + Long.toString(isHideFillValue() ? 1 : 0)
                        + ", PageNumPos="
                        + Long.toString(isHidePageNumValue() ? 1 : 0)
                        + ", EmptyLine="
                        + Long.toString(isEmptyLineValue() ? 1 : 0) + "\r\n");
                DebugLog.indent(-1);
            } else {
                DebugLog.openBlock(1, "[SecDef]");
                beginInfo.dump();
                DebugLog.openBlock(1, "[FootnoteShape]");
                footnoteShape.dump();
                DebugLog.indent(-1);
                DebugLog.openBlock(1, "[EndnoteShape]");
                endnoteShape.dump();
                DebugLog.indent(-1);

                if (DebugLog.assertionsEnabled) {
                    DebugLog.verify(true, true);
                }

                DebugLog.indent(1);
                DebugLog.write(0,
                        "[PageBorderFill Type=HWPPAGE_BOTH]\r\n");
                pageBorders[0].dump();
                DebugLog.indent(-1);
                DebugLog.indent(1);
                DebugLog.write(0,
                        "[PageBorderFill Type=HWPPAGE_EVEN]\r\n");
                pageBorders[1].dump();
                DebugLog.indent(-1);
                DebugLog.indent(1);
                DebugLog.write(0,
                        "[PageBorderFill Type=HWPPAGE_ODD]\r\n");
                pageBorders[2].dump();
                DebugLog.indent(-1);

                int i = 0;
                for (i = 0; i < 3; i++) {
                    if ((flags & (1 << (i + 29))) != 0) {
                        DebugLog.indent(1);
                        DebugLog.write(0, "[MasterPages Type="
                                + Long.toString(i) + "]\r\n");
                        masterPages[i].dump((HwpControl) this);
                        DebugLog.indent(-1);
                    }

                }
                DebugLog.indent(-1);
            }
        }
    }

    public final int getSpaceColumns() {
        return spaceColumns;
    }

    public final void setSpaceColumns(int val) {
        spaceColumns = (short) val;
    }

    public final int getSpaceColumnsValue() {
        return getSpaceColumns();
    }

    public final int getLineGrid() {
        return lineGrid;
    }

    public final void setLineGrid(int val) {
        lineGrid = (short) val;
    }

    public final int getLineGridValue() {
        return getLineGrid();
    }

    public final int getCharGrid() {
        return charGrid;
    }

    public final void setCharGrid(int val) {
        charGrid = (short) val;
    }

    public final int getCharGridValue() {
        return getCharGrid();
    }

    public final int getTabStop() {
        return tabStop;
    }

    public final void setTabStop(int val) {
        tabStop = val;
    }

    public final int getTabStopValue() {
        return getTabStop();
    }

    public final boolean isFirstBorder() {
        return ((BitUtil.getBits(flags, 0, 1)) != 0);
    }

    public final void setFirstBorder(int val) {
        flags = BitUtil.setBits(flags, 0, 1, val);
    }

    public final boolean isFirstBorderValue() {
        return isFirstBorder();
    }

    public final boolean isFirstFill() {
        return (BitUtil.getBits(flags, 1, 1) != 0);
    }

    public final void setFirstFill(int val) {
        flags = BitUtil.setBits(flags, 1, 1, val);
    }

    public final boolean isHideHeader() {
        return isFirstFill();
    }

    public final boolean isHideFooter() {
        return (BitUtil.getBits(flags, 2, 1) != 0);
    }

    public final void setHideFooter(int val) {
        flags = BitUtil.setBits(flags, 2, 1, val);
    }

    public final boolean isHideMasterPage() {
        return isHideFooter();
    }

    public final boolean isHideBorder() {
        return (BitUtil.getBits(flags, 3, 1) != 0);
    }

    public final void setHideBorder(int val) {
        flags = BitUtil.setBits(flags, 3, 1, val);
    }

    public final boolean isHideBorderValue() {
        return isHideBorder();
    }

    public final boolean isHideFill() {
        return (BitUtil.getBits(flags, 4, 1) != 0);
    }

    public final void setHideFill(int val) {
        flags = BitUtil.setBits(flags, 4, 1, val);
    }

    public final boolean isHideFillValue() {
        return isHideFill();
    }

    public final boolean isHidePageNum() {
        return (BitUtil.getBits(flags, 5, 1) != 0);
    }

    public final void setHidePageNum(int val) {
        flags = BitUtil.setBits(flags, 5, 1, val);
    }

    public final boolean isHidePageNumValue() {
        return isHidePageNum();
    }

    public final boolean isPageStartsOn() {
        return (BitUtil.getBits(flags, 8, 1) != 0);
    }

    public final void setPageStartsOn(int val) {
        flags = BitUtil.setBits(flags, 8, 1, val);
    }

    public final boolean isPageStartsOnValue() {
        return isPageStartsOn();
    }

    public final boolean isFirstFillFlag() {
        return (BitUtil.getBits(flags, 9, 1) != 0);
    }

    public final void setFirstFillFlag(int val) {
        flags = BitUtil.setBits(flags, 9, 1, val);
    }

    public final boolean isFirstFillValue() {
        return isFirstFillFlag();
    }

    public final long getStartNumber() {
        return (BitUtil.getBits(flags, 16, 3));
    }

    public final void setStartNumber(int val) {
        flags = BitUtil.setBits(flags, 16, 3, val);
    }

    public final long getTextDirection() {
        return getStartNumber();
    }

    public final boolean isEmptyLine() {
        return (BitUtil.getBits(flags, 19, 1) != 0);
    }

    public final void setEmptyLine(int val) {
        flags = BitUtil.setBits(flags, 19, 1, val);
    }

    public final boolean isEmptyLineValue() {
        return isEmptyLine();
    }

    public final long getPageNumPos() {
        return (BitUtil.getBits(flags, 20, 2));
    }

    public final void setPageNumPos(int val) {
        flags = BitUtil.setBits(flags, 20, 2, val);
    }

    public final long getPageNumPosValue() {
        return getPageNumPos();
    }

    public final boolean isMasterPageFlag() {
        return (BitUtil.getBits(flags, 22, 1) != 0);
    }

    public final void setMasterPageFlag(int val) {
        flags = BitUtil.setBits(flags, 22, 1, val);
    }

    public final boolean isMasterPageValue() {
        return isMasterPageFlag();
    }

    public final long getPageNumber() {
        return pageStart;
    }

    public final void setPageNumber(long val) {
        pageStart = (short) val;
    }

    public final long getPageNumberValue() {
        return getPageNumber();
    }

    public final long getStartPage() {
        return (BitUtil.getBits(flags, 0, 16));
    }

    public final void setStartPage(long val) {
        flags = BitUtil.setBits(flags, 0, 16, (int) val);
    }

    public final PageDef getHeaderInfo() {
        return beginInfo;
    }

    public final NoteNumber getFootnoteShape() {
        return footnoteShape;
    }

    public final NoteNumber getEndnoteShape() {
        return endnoteShape;
    }

    public final MasterPage getMasterPageAt(int i) {
        if (DebugLog.assertionsEnabled) {
            DebugLog.check((i >= 0) && (i < 3));
        }
        return masterPages[i];
    }

    public final NumberingShape getStartNumberInfo() {
        return (NumberingShape) startNumber.resolve();
    }

    public final long getOutlineShapeId() {
        return startNumber.id;
    }

    public final void setOutlineShapeId(long val) {
        startNumber.id = (int) val;
    }

    public final PageBorderFill getPageBorder(int index) {
        return pageBorders[index];
    }

    public final SectionDef getPrevSection() {
        IndexBase t = prev;
        while (t != null) {
            if ((t.getKind() == ObjectKinds.KIND_SECTION_DEF)
                    && (t.getDefinition().isActive())) {
                break;
            }
            t = t.prev;
        }
        if (t == null) {
            return null;
        }
        return (SectionDef) t;
    }


    public final SectionDef getNextSection() {
        IndexBase t = next;
        while (t != null) {
            if ((t.getKind() == ObjectKinds.KIND_SECTION_DEF)
                    && (t.getDefinition().isActive())) {
                break;
            }
            t = t.next;
        }
        if (t == null) {
            return null;
        }
        return (SectionDef) t;
    }

    public final long getExtra() {
        return pageNumber;
    }

    public final boolean isExtraZero() {
        return pageNumber == 0;
    }

    public final boolean hasExtra() {
        return (extra) != 0;
    }

    /**
     * @param converter
     * @param sectionProperties
     */
    public void writeXml(HwpToXmlConverter converter,
            SectionProperties sectionProperties) {
        if (DebugLog.assertionsEnabled)
            DebugLog.check(sectionProperties != null);
        PageProps pageProps = sectionProperties.getPageSize();
        ColumnProps pageMargin = sectionProperties.getPageMargins();
        pageMargin.setLeft(ObjectKinds.toTwips(getHeaderInfo()
                .getLeftMargin()));
        pageMargin.setTop(ObjectKinds.toTwips(getHeaderInfo()
                        .getTopMargin())
                + ObjectKinds.toTwips(getHeaderInfo().getHeaderMarginAlias()));
        pageMargin.setRight(ObjectKinds.toTwips(getHeaderInfo()
                .getRightMargin()));
        pageMargin.setBottom(ObjectKinds.toTwips(getHeaderInfo()
                .getBottomMargin())
                + ObjectKinds.toTwips(getHeaderInfo().getFooterMarginAlias()));
        pageMargin.setGutter(ObjectKinds.toTwips(getHeaderInfo()
                .getGutterAlias()));
        pageMargin.setHeader(ObjectKinds.toTwips(getHeaderInfo()
                .getHeaderMarginAlias()));
        pageMargin.setFooter(ObjectKinds.toTwips(getHeaderInfo()
                        .getFooterMarginAlias()));
        if (getHeaderInfo().isLandscapeAlias()) {
            pageProps.setWidth(ObjectKinds.toTwips(getHeaderInfo()
                    .getPaperHeight()));
            pageProps.setHeight(ObjectKinds.toTwips(getHeaderInfo()
                    .getPaperWidth()));
            pageProps.setOrientation(1);
        } else {
            pageProps.setWidth(ObjectKinds.toTwips(getHeaderInfo()
                    .getPaperWidth()));
            pageProps.setHeight(ObjectKinds.toTwips(getHeaderInfo()
                    .getPaperHeight()));
            pageProps.setOrientation(0);
        }
        FootnotePr footnotePr = new FootnotePr();
        footnoteShape.applyToTextBox(converter, footnotePr);
        converter.currentContext.getSectPr().setPageBorders(footnotePr);
        EndnotePr endnotePr = new EndnotePr();
        endnoteShape.applyToSectionBox(converter, endnotePr);
        converter.currentContext.getSectPr().setFootnoteProperties(endnotePr);
        Background background = new Background("0");
        converter.outputDocument.setBackground(background);
        for(int i=0; i<3; i++){
            if(getPageBorder(i).getFillRefValue()>0){
                pageBorders[i].applyToShape(converter, background);
                break;
            }
        }
    }

    public HwpRecord getInfo() {
        return getStyle();
    }
}
