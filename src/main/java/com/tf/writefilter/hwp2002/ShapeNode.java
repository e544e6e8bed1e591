package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.hwp2002.util.StatusFlag;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.ParagraphPredicate;
import com.tf.writefilter.xmlmodel.wordml.Visitor;

/**
 * A list of paragraphs: the text of a section, or the text that a control holds (a table cell,
 * a header or footer, a footnote, a text box, a caption).
 * <p>
 * In a control the list starts with a LIST_HEADER record (tag 72: INT32 paragraph count,
 * UINT32 attributes, then the control's own fields); its paragraphs follow, each a PARA_HEADER
 * record with its text, char shapes, line segments, range tags and controls below it. The last
 * paragraph of a list has bit 31 of its character count set.
 * <p>
 * The paragraphs form a ring around an empty head paragraph; a list always holds one paragraph.
 */
public abstract class ShapeNode {

    public static final long TAG_LIST_HEADER = 72L;
    public static final long TAG_PARA_HEADER = 66L;

    /** The next list of the same level (the next section). */
    public ShapeNode next;

    /** The previous list of the same level. */
    public ShapeNode previous;

    /** What has to be recalculated (see RecordNode). */
    protected int dirtyFlags;

    /** The paragraph count the list header gave. */
    protected long paraCount;

    /** The control that holds the list, null for a section. */
    protected HwpControl owner;

    /** The ring head: its next is the first paragraph, its previous the last. */
    private final Paragraph head = new Paragraph();

    public ShapeNode() {
        new Paragraph().insertBefore(head);
    }

    // the paragraphs ---------------------------------------------------------

    public Paragraph getFirstParagraph() {
        return head.getNext();
    }

    public Paragraph getLastParagraph() {
        return head.getPrev();
    }

    public Paragraph getParagraph() {
        return getFirstParagraph();
    }

    /** True when the paragraph is past the last one. */
    public boolean isEnd(Paragraph para) {
        return para == head;
    }

    /**
     * Reads the paragraph para and its records; returns the paragraph to read next, a new one
     * after para unless para was the last of the list (status is then set to 1).
     * Records before the paragraph header that no control read are skipped.
     */
    public Paragraph parse(DataStream stream, Paragraph para, StatusFlag status) throws IOException, XmlModelException {
        long tag;
        while ((tag = stream.peekTag()) != TAG_PARA_HEADER) {
            if (tag == 0) {            // the stream ends
                status.set((short) 1);
                return para;
            }
            stream.skipRecord();
        }
        para.serialize(stream, status);
        stream.flushList();
        if (status.get() != 0) {
            return para;
        }
        Paragraph nextPara = new Paragraph();
        nextPara.insertBefore(para.getNext());
        return nextPara;
    }

    /** Reads the paragraphs of the list up to the last one. */
    public void parseParagraphs(DataStream stream) throws IOException, XmlModelException {
        StatusFlag status = new StatusFlag((short) 0);
        Paragraph para = getFirstParagraph();
        do {
            para = parse(stream, para, status);
        } while (status.get() == 0);
    }

    // reading ----------------------------------------------------------------

    /**
     * Reads the start of the LIST_HEADER record (a list without a control has none); the fields
     * of the control's kind of list follow in the subclasses. The paragraphs are read before the
     * next record is.
     */
    protected void transfer(DataStream stream, HwpControl control) throws IOException, XmlModelException {
        this.owner = control;
        if (control == null) {
            return;
        }
        if (stream.isWriting()) {
            stream.beginWriteRecord(TAG_LIST_HEADER);
            stream.writeInt32(paraCount);
        } else {
            stream.beginReadRecord(TAG_LIST_HEADER);
            paraCount = stream.readInt32();
            stream.setPendingList(this);
        }
    }

    public void dump(HwpControl control) {
        if (DebugLog.traceEnabled) {
            DebugLog.logLine(0, "<LIST> ParaCount=" + Long.toString(paraCount) + "\r\n");
        }
    }

    // set up -----------------------------------------------------------------

    public boolean initialize(ShapeContext context, HwpControl control) {
        this.owner = control;
        return true;
    }

    public boolean attach(ShapeContext context, HwpControl control) {
        this.owner = control;
        return true;
    }

    public void detach(ShapeContext context) {
        owner = null;
    }

    /** Prepares the list before it is converted. */
    public boolean initialize() {
        return true;
    }

    public void prepare() {
    }

    public void prepareConversion() {
    }

    public void refresh() {
    }

    public void recalc() {
    }

    public void commit() {
    }

    public Paragraph getContent() {
        return getFirstParagraph();
    }

    // structure ----------------------------------------------------------------

    public ShapeNode getNext() {
        return next;
    }

    public ShapeNode getNextChild() {
        return next;
    }

    public ShapeNode getPrevious() {
        return previous;
    }

    /** The control that holds the list. */
    public HwpControl getOwner() {
        return owner;
    }

    public HwpControl getParent() {
        return owner;
    }

    /** The position of the list among the lists of its control. */
    public int getIndex() {
        return owner != null ? owner.indexOf(this) : -1;
    }

    public long getNodeType() {
        return owner != null ? owner.getCtrlId() : 0;
    }

    /** The size relative values of the list refer to (in HWPUNIT). */
    public int getBaseValue() {
        return 0;
    }

    // conversion ---------------------------------------------------------------

    /** Writes the paragraphs of the list to the visitor. */
    public void export(HwpToXmlConverter converter, ParagraphPredicate pred, Visitor visitor) {
        for (Paragraph para = getFirstParagraph(); !isEnd(para); para = para.getNext()) {
            para.writeParagraph(converter, pred, visitor);
        }
    }

    public void writeTo(HwpToXmlConverter converter, ParagraphPredicate pred, Visitor visitor) {
        export(converter, pred, visitor);
    }

    public void writeXml(HwpToXmlConverter converter, ParagraphPredicate pred, Visitor visitor) {
        export(converter, pred, visitor);
    }

    public void appendXml(HwpToXmlConverter converter, ParagraphPredicate pred, Visitor visitor) {
        export(converter, pred, visitor);
    }

    public void convert(HwpToXmlConverter converter, ParagraphPredicate pred, Visitor visitor) {
        export(converter, pred, visitor);
    }

    /** The number of paragraphs of the list. */
    public long getLength() {
        long n = 0;
        for (Paragraph para = getFirstParagraph(); !isEnd(para); para = para.getNext()) {
            n++;
        }
        return n;
    }
}
