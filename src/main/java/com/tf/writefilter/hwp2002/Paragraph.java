package com.tf.writefilter.hwp2002;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Stack;

import com.tf.writefilter.hwp2002.util.CharPosition;
import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.hwp2002.util.OffsetHolder;
import com.tf.writefilter.hwp2002.util.StatusFlag;
import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.Pict;
import com.tf.writefilter.xmlmodel.vml.VmlElement;
import com.tf.writefilter.xmlmodel.wordml.ElementList;
import com.tf.writefilter.xmlmodel.wordml.Endnote;
import com.tf.writefilter.xmlmodel.wordml.EndnoteProperties;
import com.tf.writefilter.xmlmodel.wordml.FieldCharElement;
import com.tf.writefilter.xmlmodel.wordml.FieldCodeElement;
import com.tf.writefilter.xmlmodel.wordml.ListProperties;
import com.tf.writefilter.xmlmodel.wordml.ParaElement;
import com.tf.writefilter.xmlmodel.wordml.ParagraphBorders;
import com.tf.writefilter.xmlmodel.wordml.ParagraphElement;
import com.tf.writefilter.xmlmodel.wordml.ParagraphPredicate;
import com.tf.writefilter.xmlmodel.wordml.ParagraphProperties;
import com.tf.writefilter.xmlmodel.wordml.RunContent;
import com.tf.writefilter.xmlmodel.wordml.RunElement;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;
import com.tf.writefilter.xmlmodel.wordml.SectionProperties;
import com.tf.writefilter.xmlmodel.wordml.TabStop;
import com.tf.writefilter.xmlmodel.wordml.TextElement2;
import com.tf.writefilter.xmlmodel.wordml.Visitor;
import com.tf.writefilter.xmlmodel.wordxml.Borders;
import com.tf.writefilter.xmlmodel.wordxml.Section;

public class Paragraph
{
    Hashtable objectMap = new Hashtable();
    public Object getObject(int key)
    {
        return objectMap.get(new Integer(key));
    }
    public void putObject(int key, Object object)
    {
        objectMap.put(new Integer(key), object);
    }

    public Paragraph()
    {
        lineCount = 1;
        prev = next = this;
    }

    public void finalize()
    {
        if (data != null) {
            if (charShapeCount != 0) {
                getCharShape(0);
                for (long i = 0; i < charShapeCount; i++)
                    getCharShape(i).unregisterId();
            }

            data = null;
        }
    }

    static Stack fieldIdStack = new Stack();
    static Stack fieldObjStack = new Stack();

    private byte[] data = null;

    private TypedNodeF header = new TypedNodeF();
    private short paraStyleId = 0;

    private short breakFlags = 0;


    private int lineSegCount = 0;


    private int charShapeCount = 0;
    private int rangeTagCount = 0;
    private int lineCount = 0;
    private long refCount = 0;
    private long charCount = 0;
    private long ctrlMask = 0;
    private long instId = 0;

    private Paragraph prev = null,
        next = null;

    private long lineSegStart = 0;
    private long charShapeStart = 0;
    private long rangeTagStart = 0;
    private long dataEnd = 0;

    private boolean dirty = false;

    private int level = 0;
    private Paragraph parent = null;

    private boolean pendingBreak = false;

    public final char charAt(long index)
    {
        return (char) new LittleEndianBuffer(data, 0).readUnsignedShort((int) index * 2);
    }

    public final void setChar(long index, char c)
    {
        setCharCode(index, c & 0xFFFF);
    }

    public final void setCharCode(long index, int code)
    {
        new LittleEndianBuffer(data, 0).putShort((int) index * 2, code);
    }

    public final TableProperties getLineSeg(long index)
    {
        return new TableProperties(data, (int) (lineSegStart * 4 + index * 36));
    }

    public final HwpRecordHeader getCharShape(long index)
    {
        if (DebugLog.ENABLED)
            DebugLog.check(hasCharShapeCapacity(index));
        return new HwpRecordHeader(data, (int) (charShapeStart * 4 + index * 8));
    }

    public final ControlIdentity getRangeTag(long index)
    {
        if (DebugLog.ENABLED)
            DebugLog.check(hasRangeTagCapacity(index));
        return new ControlIdentity(data, (int) (rangeTagStart * 4 + index * 12));
    }

    TableProperties findLineSeg(long n)
    {
        int startLine = 0;
        TableProperties line = getLineSeg(0);
        while (n != 0) {
            while (line.getFlag18() == 0) {
                startLine++;
                line = getLineSeg(startLine);
                if (DebugLog.ENABLED)
                    DebugLog.check(isLineSegValid(line));
            }
            startLine++;
            line = getLineSeg(startLine);
            n--;
            if (DebugLog.ENABLED)
                DebugLog.check(isLineSegValid(line));
        }
        return line;
    }

    HwpRecordHeader2 getCtrl(long n)
    {
        if (DebugLog.ENABLED)
            DebugLog.check(ObjectKinds.kindOf(getChar(n), ObjectKinds.KIND_WITH_HEADER) != 0);
        return new HwpRecordHeader2(this, data, (int) n * 2);
    }

    HwpControl getCtrlObject(long n)
    {
        return getCtrl(n).getTarget();
    }

    IndexBase getIndexCtrl(long n)
    {
        return (IndexBase) getCtrl(n).getTarget();
    }

    BaseControl getBaseCtrl(long n)
    {
        return (BaseControl) getCtrl(n).getTarget();
    }

    ParaShape getHeader()
    {
        return (ParaShape) header.get();
    }

    long findCharShapeId(long start)
    {
        if (DebugLog.ENABLED)
            DebugLog.check(start < charCount);

        HwpRecordHeader charShape = getCharShape(0);

        if (charShapeCount > 1 && start != 0) {
            long findIdx = 0;

            while (findIdx < charShapeCount && start >= getCharShape(findIdx).getPos()) {
                findIdx++;
            }
            charShape = getCharShape(findIdx - 1);
        }
        return charShape.getId();
    }

    CharShape getParaShape(long start)
    {
        return (CharShape) ShapeTables.charShapes().get((int) findCharShapeId(start));
    }

    long getCharCount()
    {
        return charCount;
    }

    long getParaShapeId()
    {
        return header.id;
    }

    long getLineSegCount()
    {
        return lineSegCount;
    }

    public long getCharShapeCount()
    {
        return this.charShapeCount;
    }

    public long getRangeTagCount()
    {
        return this.rangeTagCount;
    }

    public char getChar(long n)
    {
        return charAt(n);
    }

    public long getLevel()
    {
        return level;
    }

    public Paragraph getParent()
    {
        return parent;
    }

    public void setParent(Paragraph p, long l)
    {
        parent = p;
        level = (short) l;
    }

    public void notYetSupported(long type, long from)
    {
        if (DebugLog.ENABLED)
            DebugLog.checkMessage(false, "not yet");

    }

    public void setCharCount(long n)
    {
        if (DebugLog.ENABLED)
            DebugLog.check(n == 0 || hasCharCapacity(n - 1));
        charCount = n;
    }

    public void setLineSegCount(long n)
    {
        if (DebugLog.ENABLED)
            DebugLog.check(n == 0 || hasLineSegCapacity(n - 1));
        lineSegCount = (short) n;
    }

    public void setCharShapeCount(long n)
    {
        if (DebugLog.ENABLED)
            DebugLog.check(n > 0 && hasCharShapeCapacity(n - 1));
        charShapeCount = (int) n;
    }

    public void setRangeTagCount(long n)
    {
        if (DebugLog.ENABLED)
            DebugLog.check(n == 0 || hasRangeTagCapacity(n - 1));
        rangeTagCount = (int) n;
    }

    public boolean setParaShape(long start, long end, CharShape shape)
    {
        long shapeId = ShapeTables.charShapes().register(shape);

        if ((int) shapeId == -1)
            return false;
        else
            return setCharShapeRange(start, end, shapeId);
    }

    public boolean setCharShapeRange(long start, long end, long shapeId)
    {
        return setCharShapeRangeOwned(start, end, shapeId, false);
    }

    public boolean setCharShapeRangeOwned(long start, long end, long shapeId, boolean owned)
    {
        return setCharShapeRangeFull(start, end, shapeId, owned, true);
    }

    public boolean setCharShapeRangeFull(long start, long end, long shapeId, boolean owned, boolean dirty)
    {
        HwpRecordHeader charShape = null;

        if (start == end) {                // don't have to do anything
            if (!owned)
                ShapeTables.charShapes().release((int) shapeId);
            return true;
        }
        else if (start != 0 || end != charCount)
        {
            long numField = charShapeCount;
            long charShapeIndex;                    // Index in CharShape buffer

            for (charShapeIndex = 0; charShapeIndex < numField; charShapeIndex++)
            {
                charShape = getCharShape(charShapeIndex);
                if (charShape.getPos() >= start)
                    break;
            }
            if (charShapeIndex < numField && charShape.getPos() == start
                    && ((charShapeIndex + 1 == numField && end >= charCount)
                            || (charShapeIndex + 1 < numField && getCharShape(charShapeIndex + 1).getPos() == end)))
            {
                if (owned)
                    ShapeTables.charShapes().addRef((int) shapeId);        // + reference count
                charShape.unregisterId();
                charShape.setId(shapeId);
                return true;
            }
            long addNum = end < charCount && (charShapeIndex >= numField || charShape.getPos() > end) ? 2 : 1;

            if (!setCapacityTriple(-1, -1, numField + addNum)) { // cannot resize
                if (!owned)
                    ShapeTables.charShapes().release((int) shapeId);
                return false;
            }
            HwpRecordHeader newShape = getCharShape(charShapeIndex);

            if (charShapeIndex < numField)
            {
                HwpRecordHeader cstmp = getCharShape(charShapeIndex + addNum);

                System.arraycopy(
                        data, newShape.getOffset(), data, cstmp.getOffset(), (int) (numField - charShapeIndex) * 8);
            }
            newShape.setPos(start);
            newShape.setId(shapeId);
            if (owned)
                ShapeTables.charShapes().addRef((int) shapeId);        // + reference count
            if (addNum == 2)
            {
                long tmpShapeId = getCharShape(charShapeIndex - 1).getId();

                getCharShape(charShapeIndex + 1).setPos(end);
                getCharShape(charShapeIndex + 1).setId(tmpShapeId);
                ShapeTables.charShapes().addRef((int) tmpShapeId);
            }

            // shapes that began inside the new range now begin at its end
            for (long i = charShapeIndex + addNum; i < charShapeCount; i++)
            {
                HwpRecordHeader following = getCharShape(i);
                if (following.getPos() >= start && following.getPos() < end)
                    following.setPos(end);
            }
            return true;
        }

        // set all characters to same shape Id
        if (!setCapacityTriple(-1, -1, 1))
        {
            if (!owned)
                ShapeTables.charShapes().release((int) shapeId);
            return false;
        }

        if (owned)
            ShapeTables.charShapes().addRef((int) shapeId);        // + reference count
        charShape = getCharShape(0);
        charShape.unregisterId();
        charShape.setPos(0);
        charShape.setId(shapeId);
        return true;
    }

    public boolean setHeader(ParaShape hdr)
    {
        if (!header.set(hdr))
            return false;
        return true;
    }

    public void setParaShapeId(long id)
    {
        header.id = (int) id;
    }

    public boolean initOneChar()
    {
        return resizeRecords(1, -1, -1, -1);
    }

    public boolean setCharCapacity(long newCapa)
    {
        return resizeRecords(newCapa, -1, -1, -1);
    }

    public boolean setCapacityPair(long firstCapacity, long secondCapacity)
    {
        return resizeRecords(firstCapacity, secondCapacity, -1, -1);
    }

    public boolean setCapacityTriple(long firstCapacity, long secondCapacity, long thirdCapacity)
    {
        return resizeRecords(firstCapacity, secondCapacity, thirdCapacity, -1);
    }

    public boolean resizeRecords(long firstCapacity, long secondCapacity, long thirdCapacity, long fourthCapacity)
    {
        long newLen;
        if (data != null) {
            if (DebugLog.ENABLED)
                DebugLog.check(lineSegStart <= charShapeStart && charShapeStart <= rangeTagStart
                        && rangeTagStart <= dataEnd);
            if (DebugLog.ENABLED)
                DebugLog.check(true);
            if (DebugLog.ENABLED)
                DebugLog.check(true);
            if (DebugLog.ENABLED)
                DebugLog.check(true);

            long tmpFirst = lineSegStart;
            long tmpSecond = charShapeStart - lineSegStart;
            long tmpThird = rangeTagStart - charShapeStart;
            long tmpFourth = dataEnd - rangeTagStart;

            long wantedFirst = ((int) firstCapacity != -1 ? (firstCapacity + 1) / 2 : tmpFirst);
            long wantedSecond = ((int) secondCapacity != -1 ? secondCapacity * 36 / 4 : tmpSecond);
            long wantedThird = ((int) thirdCapacity != -1 ? thirdCapacity * 8 / 4 : tmpThird);
            long wantedFourth = ((int) fourthCapacity != -1 ? fourthCapacity * 12 / 4 : tmpFourth);

            long growFirst = (wantedFirst > tmpFirst ? wantedFirst - tmpFirst : 0);
            long growSecond = (wantedSecond > tmpSecond ? wantedSecond - tmpSecond : 0);
            long growThird = (wantedThird > tmpThird ? wantedThird - tmpThird : 0);
            long growFourth = (wantedFourth > tmpFourth ? wantedFourth - tmpFourth : 0);
            newLen = dataEnd + growFirst + growSecond + growThird + growFourth;
            if (newLen > dataEnd) {
                byte[] newData = new byte[(int) newLen * 4];

                System.arraycopy(data, 0, newData, 0, (int) dataEnd * 4);

                data = newData;
            }

            if (growFirst + growSecond + growThird != 0) {
                long newBegin = rangeTagStart + growFirst + growSecond + growThird;
                long length = rangeTagCount * 12;

                if (length != 0)                // if nRangeTag is not 0, copy all Range Tags
                    System.arraycopy(data, (int) rangeTagStart * 4, data, (int) newBegin * 4, (int) length);
                rangeTagStart = newBegin;
            }

            if (growFirst + growSecond != 0) {
                long newBegin = charShapeStart + growFirst + growSecond;
                long length = charShapeCount * 8;

                if (length != 0)
                    System.arraycopy(data, (int) charShapeStart * 4, data, (int) newBegin * 4, (int) length);
                charShapeStart = newBegin;
            }

            if (growFirst != 0) {
                long newBegin = lineSegStart + growFirst;
                long length = lineSegCount * 36;

                if (length != 0)
                    System.arraycopy(data, (int) lineSegStart * 4, data, (int) newBegin * 4, (int) length);
                lineSegStart = newBegin;
            }
        }
        else {
            if (DebugLog.ENABLED)
                DebugLog.check(
                        (int) firstCapacity != -1 &&
                                (int) secondCapacity != -1 &&
                                (int) thirdCapacity != -1 &&
                                (int) fourthCapacity != -1);
            if (DebugLog.ENABLED)
                DebugLog.check((int) firstCapacity != 0 && (int) secondCapacity != 0 && (int) thirdCapacity != 0);

            long firstWords = (firstCapacity + 1) / 2;
            long secondWords = secondCapacity * 36 / 4;
            long thirdWords = thirdCapacity * 8 / 4;
            newLen = firstWords + secondWords + thirdWords + fourthCapacity * 12 / 4;
            data = new byte[(int) newLen * 4];
            lineSegStart = firstWords;
            charShapeStart = firstWords + secondWords;
            rangeTagStart = firstWords + secondWords + thirdWords;
        }
        dataEnd = newLen;

        applyCapacities(firstCapacity, secondCapacity, thirdCapacity, fourthCapacity);

        return true;
    }

    public boolean initParagraph()
    {
        if (!resizeRecords(1, 1, 1, 0))
            return false;
        // End Of Paragraph
        setCharCode(0, 13);
        setLineCount(1);
        setLineSegCount(0);
        markCtrlMaskStale();

        if (!setCharShapeRange(0, 1, 0))
            return false;

        setParaShapeId(0);
        return true;
    }

    public void verify()
    {

        if (data == null)
            return;

        if (DebugLog.ENABLED)
            DebugLog.check(lineSegStart <= charShapeStart && charShapeStart <= rangeTagStart && rangeTagStart <= dataEnd);
        if (DebugLog.ENABLED)
            DebugLog.check(charCount != 0 && lineSegCount != 0 && charShapeCount != 0);
    }

    public void insertBefore(Paragraph newPara)
    {
        prev = newPara.prev;
        next = newPara;
        newPara.prev.next = this;
        newPara.prev = this;
    }

    public void unlink()
    {
        next.prev = prev;
        prev.next = next;
        next = prev = this;
    }

    public boolean advanceCursor(CharPosition pos)
    {
        if (DebugLog.ENABLED)
            DebugLog.check(charCount != 0 && pos.get() <= charCount);
        if (pos.get() >= getCharCount())
            return false;
        else {
            char ch = charAt(pos.get());

            pos.set(pos.get() + ObjectKinds.charWidth(ch));
            return pos.get() < getCharCount();
        }
    }

    public boolean retreatCursor(CharPosition pos)
    {
        if (DebugLog.ENABLED)
            DebugLog.check(charCount != 0 && pos.get() <= charCount);
        if (pos.get() == 0)
            return false;
        else {
            char ch = charAt(pos.get() - 1);

            pos.set(pos.get() - ObjectKinds.charWidth(ch));
            return true;
        }
    }

    public boolean isAtEnd(long index)
    {
        if (DebugLog.ENABLED)
            DebugLog.check(charCount != 0 && index <= charCount);
        return index >= charCount;
    }

    public long skipControlChars()
    {
        long i = 0;
        char ch;

        while ((ch = charAt(i)) == '\u0002')
            i += ObjectKinds.charWidth(ch);

        return i;
    }

    public long getBreakFlags()
    {
        return breakFlags;
    }

    public void setBreakFlags(long flags)
    {
        breakFlags = (short) flags;
    }

    public void setBreakFlagBit(long flag, boolean set)
    {
        breakFlags = (short) (set ? breakFlags | flag : breakFlags & ~flag);
    }

    public boolean hasCtrlFlag(long type)
    {
        if (((getBreakFlags() & type) != 0))
            return true;
        return false;
    }

    public boolean isUnreferenced()
    {
        return refCount == 0;
    }

    public boolean isPrevUnreferenced()
    {
        return getPrev().isUnreferenced();
    }

    public long getRefCount()
    {
        return refCount;
    }

    public void setRefCount(long refCount)
    {
        this.refCount = refCount;
    }

    public long getLineCount()
    {
        return lineCount;
    }

    public void setLineCount(long lineCount)
    {
        this.lineCount = (int) lineCount;
    }

    public Paragraph getPrev()
    {
        return prev;
    }

    public Paragraph getNext()
    {
        return next;
    }

    public long ctrlMaskFor(char c)
    {
        return maskCtrl(ObjectKinds.ctrlMaskOf(c));
    }

    public long getCtrlMask()
    {
        return maskCtrl(-1);
    }

    public long maskCtrl(long mask)
    {
        if (isCtrlMaskStale())
            computeCtrlMask();
        return ctrlMask & mask;
    }

    public void markCtrlMaskStale()
    {
        setCtrlMaskStale(true);
    }

    // bit 0 of the control mask marks it as needing recomputation
    public void setCtrlMaskStale(boolean set)
    {
        if (set)
            ctrlMask |= 1L;
        else
            ctrlMask &= ~1L;
    }

    public void computeCtrlMask()
    {
        if (DebugLog.ENABLED)
            DebugLog.check((charAt(charCount - 1)) == '\r');

        CharPosition iter = new CharPosition();
        char ch;

        ctrlMask = 0;
        do {
            ch = charAt(iter.get());
            if (ch == 0 || ch >= ' ' || ch == '\r')
                continue;
            ctrlMask |= 1 << ch;

        } while (advanceCursor(iter));
    }

    public boolean isCtrlMaskStale()
    {
        return (ctrlMask & 1L) != 0;
    }

    public long getLineStart(long ln)
    {
        if (DebugLog.ENABLED)
            DebugLog.check(lineCount != 0 && ln < lineCount);
        return findLineSeg(ln).getSlot0();
    }

    public long getNextLineStart(long ln)
    {
        if (DebugLog.ENABLED)
            DebugLog.check(lineCount != 0 && ln < lineCount);
        if (isLastLine(ln))
            return getCharCount();
        return getLineStart(ln + 1);
    }

    public boolean isLastLine(long ln)
    {
        return ln + 1 >= lineCount;
    }

    public void setParaStyleId(int id)
    {
        paraStyleId = (short) id;
    }

    public long getInstId()
    {
        return instId;
    }

    public void setInstId(long instId)
    {
        this.instId = instId;
    }

    public boolean isDirty()
    {
        return dirty;
    }

    public void setDirty(boolean dr)
    {
        dirty = dr;
    }

    public long indexOfCtrl(HwpControl ctrl)
    {
        long pos = 0;

        while (pos < charCount) {
            char ch = getChar(pos);

            if (ObjectKinds.kindOf(ch, ObjectKinds.KIND_EXTENDED) != 0
                    && getCtrlObject(pos) == ctrl)
                return pos;
            pos += ObjectKinds.charWidth(ch);
        }
        return -1;
    }

    public boolean serialize(DataStream stream, StatusFlag status) throws IOException, XmlModelException
    {
        HwpIdMapping idMap = stream.getContext().getIdMapping();

        if (stream.isWriting()) {
            stream.beginWriteRecord(66L);

            if (isCtrlMaskStale())
                computeCtrlMask();

            long myCharCount = status.get() != 0 ? charCount | 0xFFFFFFFF80000000L : charCount;
            int myLineSegCount = lineSegCount;
            int myParaHdrShapeId = (int) idMap.toFileParaShapeId(header.id);
            int myRangeTagCount = (int) countLeadingRangeTags();

            stream.writeUInt32(myCharCount);
            stream.writeUInt32(ctrlMask);
            stream.writeUInt16(myParaHdrShapeId);
            stream.writeInt16(paraStyleId);
            stream.writeInt16(breakFlags);
            stream.writeUInt16(charShapeCount);
            stream.writeUInt16(myRangeTagCount);
            stream.writeUInt16(myLineSegCount);
            stream.writeUInt32(instId);

            stream.endRecord();
            stream.beginChildren();

            // write Text
            if (charCount > 1)
                serializeChars(stream, charCount);

            // write CharShape
            serializeCharShapes(stream, charShapeCount);

            // write LineSeg
            if (myLineSegCount > 0)
                serializeLineSegs(stream, myLineSegCount);

            // write RangeTag
            if (myRangeTagCount > 0)
                serializeRangeTags(stream, myRangeTagCount);

            if ((ctrlMask & ObjectKinds.KIND_EXTENDED) != 0)
                serializeCtrls(stream, charCount);

            stream.endChildren();
        }
        else {
            stream.beginReadRecord(66L);
            long myCharCount = stream.readUInt32();
            long readCtrlMask = stream.readUInt32();
            int myParaHdrShapeId = stream.readUInt16();
            paraStyleId = stream.readShort();
            breakFlags = stream.readShort();
            int myCharShapeCount = stream.readUInt16();
            int myRangeTagCount = stream.readUInt16();
            int myLineSegCount = stream.readUInt16();
            instId = stream.readUInt32();

            setParaShapeId((int) idMap.fromFileParaShapeId(myParaHdrShapeId));

            if (paraStyleId >= stream.getDocument().getHeader().getDocInfo().getStyleManager().getStyleCount()) {
                if (DebugLog.ENABLED)
                    DebugLog.check(false);
                paraStyleId = 0;
            }
            breakFlags &= 0xc;

            if ((myCharCount & ~0x7FFFFFFFL) != 0) {
                myCharCount &= 0x7FFFFFFFL;
                status.set((short) 1);
            }

            resizeRecords(myCharCount, myLineSegCount != 0 ? myLineSegCount : 1L, myCharShapeCount, myRangeTagCount);
            stream.endRecord();
            stream.beginChildren();

            if (myCharCount > 1)
                serializeChars(stream, myCharCount);
            else
                setCharCode(0, 13);

            serializeCharShapes(stream, myCharShapeCount);

            if (myLineSegCount != 0) {
                serializeLineSegs(stream, myLineSegCount);
            }
            if (myRangeTagCount != 0) {
                serializeRangeTags(stream, myRangeTagCount);
            }

            if (DebugLog.ENABLED)
                DebugLog.check((readCtrlMask & ObjectKinds.KIND_EXTENDED) == 0 || myCharCount > 1);
            if ((readCtrlMask & ObjectKinds.KIND_EXTENDED) != 0)
                serializeCtrls(stream, myCharCount);

            this.ctrlMask = readCtrlMask;

            stream.endChildren();

            if (DebugLog.DUMP_ENABLED)
                dump(status);
        }

        return true;
    }

    public void dump(StatusFlag status)
    {
        if (DebugLog.DUMP_ENABLED)
        {
            int paraId = header.id;
            long length = charCount,
                charShapes = charShapeCount,
                lineSegs = lineSegCount,
                rangeTags = countLeadingRangeTags();

            DebugLog.printSection(1, "[PARA]");

            if ((length & ~0x7fffffffL) != 0) {
                length &= 0x7fffffffL;
                status.set((short) 1);
            }
            DebugLog.print(0, "<PARAHEAD> nChars=" + Long.toString(length) + ", CtrlMask=0x" + Long.toHexString(ctrlMask)
                    + ", ParaShapeID=" + Long.toString(paraId) + ", ParaStyleID="
                    + Long.toString(paraStyleId) + ", nCharShape=" + Long.toString(charShapes) + ", nRangeTag="
                    + Long.toString(rangeTags) + ", nLineSeg=" + Long.toString(lineSegs) + ", InstID="
                    + Long.toString(instId) + "\r\n");

            DebugLog.print(0, "<PARABREAK> Section=" + Long.toString((breakFlags & 1) != 0 ? 1 : 0)
                    + ", ColDef=" + Long.toString((breakFlags & 2) != 0 ? 1 : 0)
                    + ", Page=" + Long.toString((breakFlags & 4) != 0 ? 1 : 0)
                    + ", Column=" + Long.toString((breakFlags & 8) != 0 ? 1 : 0) + "\r\n");

            DebugLog.print(0, "<PARATEXT> \"");
            for (long j = 0; j < length;) {
                char c = charAt(j);
                int count = ObjectKinds.charWidth(c);

                if (c < ' ') {
                    if (c != '\0' && c != '\r')
                        DebugLog.print(0, "[0" + Long.toString(c / 10) + "0" + Long.toString(c % 10) + "]");
                }
                else
                    DebugLog.printChar(0, c);

                j += count;
            }
            DebugLog.print(-1, "\"\r\n");

            if (charShapes != 0) {
                DebugLog.printSection(1, "[CharShapeBuf]");
                for (long shapeNo = 0; shapeNo < charShapes; shapeNo++)
                    getCharShape(shapeNo).dumpPosition();
                DebugLog.printSection(-1, "");
            }

            if (lineSegs != 0) {
                DebugLog.printSection(1, "[LineSegBuf]");
                for (long segNo = 0; segNo < lineSegs; segNo++)
                    getLineSeg(segNo).dumpFields();
                DebugLog.printSection(-1, "");
            }

            if (rangeTags != 0) {
                DebugLog.printSection(1, "[RangeTagBuf]");
                for (long tagNo = 0; tagNo < rangeTags; tagNo++)
                    getRangeTag(tagNo).dump();
                DebugLog.printSection(-1, "");
            }

            DebugLog.indent(-1);

            for (long i = 0; i < length;) {
                char c = charAt(i);
                int count = ObjectKinds.charWidth(c);

                if (ObjectKinds.kindOf(c, ObjectKinds.KIND_EXTENDED) != 0) {
                    HwpControl ctrl = getCtrlObject(i);

                    ctrl.dump(true);
                    ctrl.dump(false);
                }
                i += count;
            }
        }
    }

    private void applyCapacities(long newSlotCount, long newLineSegCount, long newCharShapeCount, long newRangeTagCount)
    {
        if ((int) newSlotCount != -1) {
            if (newSlotCount > charCount) {
                for (long i = charCount; i < newSlotCount; ++i)
                    setCharCode(i, ' ');

            }
            setCharCount(newSlotCount);
        }

        if ((int) newLineSegCount != -1) {
            if (newLineSegCount > lineSegCount)
            {
                for (long i = lineSegCount; i < newLineSegCount; ++i) {
                    getLineSeg(i).setSlot0(0);
                }
            }
            setLineSegCount(newLineSegCount);
        }
        if ((int) newCharShapeCount != -1) {
            if (newCharShapeCount > charShapeCount) {
                HwpRecordHeader charShape;

                for (long i = charShapeCount; i < newCharShapeCount; ++i) {
                    charShape = getCharShape(i);
                    charShape.reset();
                }

            }
            else if (newCharShapeCount < charShapeCount) {
                HwpRecordHeader charShape;

                for (long i = newCharShapeCount; i < charShapeCount; ++i) {
                    charShape = getCharShape(i);
                    charShape.unregisterId();
                }

            }
            setCharShapeCount(newCharShapeCount);
        }
        if ((int) newRangeTagCount != -1) {
            if (newRangeTagCount > rangeTagCount)
            {
                ControlIdentity rangeTag;

                for (long i = rangeTagCount; i < newRangeTagCount; ++i) {
                    rangeTag = getRangeTag(i);
                    rangeTag.clearFields();
                }
            }
            setRangeTagCount(newRangeTagCount);
        }
    }

    private void serializeChars(DataStream stream, long myCharCount) throws IOException, XmlModelException
    {
        long bytePos = 0;

        if (stream.isWriting()) {
            stream.beginWriteRecord(67L);
            if ((ctrlMask & ObjectKinds.KIND_EXTENDED) != 0) {
                long start = 0;
                long end;
                long increment;

                for (end = 0; end < myCharCount; end += increment) {
                    char c = charAt(end);
                    long ctrlId;

                    increment = ObjectKinds.charWidth(c);
                    if (ObjectKinds.kindOf(c, ObjectKinds.KIND_EXTENDED) != 0) { // control character
                        if (end - start != 0)    // normal characters before it
                            for (long j = start; j < end; j++)
                                stream.writeUInt16(charAt(j));

                        // control character
                        if (DebugLog.ENABLED)
                            DebugLog.check(increment == 8);
                        stream.writeUInt16(c);
                        ctrlId = getCtrlObject(end).getCtrlId();

                        stream.writeUInt32(ctrlId);

                        stream.writeInt32(0);
                        stream.writeInt32(0);
                        stream.writeUInt16(c);

                        start = end + increment;
                    }
                }

                if (end - start != 0) {
                    for (long j = start; j < end; j++)
                    {
                        stream.writeUInt16(charAt(j));
                    }
                }
            }
            else
                for (long j = 0; j < myCharCount; j++)
                    stream.writeUInt16(charAt(j));
            stream.endRecord();
        }
        else {
            stream.beginReadRecord(67L);
            stream.readBytes(data, (int) bytePos, (int) myCharCount * 2);
            stream.endRecord();

            if (DebugLog.ENABLED)
                DebugLog.check(getChar(myCharCount - 1) == '\r');
        }
    }

    private void serializeCharShapes(DataStream stream, long myCharShapeCount) throws IOException, XmlModelException
    {
        if (DebugLog.ENABLED)
            DebugLog.check(hasCharShapeCapacity(myCharShapeCount - 1));
        if (stream.isWriting()) {
            stream.beginWriteRecord(68L);
        }
        else
            stream.beginReadRecord(68L);

        DebugLog.pushIndent();
        for (long i = 0; i < myCharShapeCount; i++) {
            getCharShape(i).serialize(stream);
        }
        DebugLog.popIndent();

        stream.endRecord();
    }

    private void serializeLineSegs(DataStream stream, long myLineSegCount) throws IOException, XmlModelException
    {
        if (DebugLog.ENABLED)
            DebugLog.check(hasLineSegCapacity(myLineSegCount - 1));

        if (stream.isWriting()) {
            stream.beginWriteRecord(69L);
        }
        else
            stream.beginReadRecord(69L);

        long fixedLineCount = 0;
        DebugLog.pushIndent();
        for (long i = 0; i < myLineSegCount; i++) {
            TableProperties lineSeg = getLineSeg(i);
            lineSeg.readWrite(stream);
            if (lineSeg.getFlag17() != 0)
                fixedLineCount++;
        }

        DebugLog.popIndent();

        if (!stream.isWriting())
            setLineCount(fixedLineCount);

        stream.endRecord();
    }

    private void serializeRangeTags(DataStream stream, long myRangeTagCount) throws IOException, XmlModelException
    {
        if (DebugLog.ENABLED)
            DebugLog.check(hasRangeTagCapacity(myRangeTagCount - 1));
        if (stream.isWriting()) {
            stream.beginWriteRecord(70L);
        }
        else
            stream.beginReadRecord(70L);

        DebugLog.pushIndent();
        for (long i = 0; i < myRangeTagCount; i++) {
            getRangeTag(i).serialize(stream);
        }
        DebugLog.popIndent();
        stream.endRecord();
    }

    private void serializeCtrls(DataStream stream, long myCharCount) throws IOException, XmlModelException
    {
        HwpControl ctrl = null;
        long myCtrlMask = 0;

        for (long cp = 0; cp < myCharCount;) {
            long increment,
                ctrlId;
            char c = charAt(cp);

            increment = ObjectKinds.charWidth(c);
            if (c < ' ' && c != '\r')
                myCtrlMask |= 1 << c;
            if (ObjectKinds.kindOf(c, ObjectKinds.KIND_EXTENDED) != 0) { // control character

                HwpRecordHeader2 ctrlExtHdr = getCtrl(cp);

                ctrlId = ctrlExtHdr.getKey();

                if (stream.isWriting()) {
                    ctrl = getCtrlObject(cp);
                }
                else {
                    HwpRecord rec;

                    if ((rec = ControlRegistry.lookup(ctrlId)) == null) { // undecoded object
                        if (ObjectKinds.isRecordObjectId((int) ctrlId)) {
                            if (DebugLog.ENABLED)
                                DebugLog.check(ctrlId != ObjectKinds.CTRL_IGNORED_FIELD);
                            ctrl = (RecordObject) RecordObject.defaultInfo.getContent();
                            ((RecordObject) ctrl).setSize(ctrlId);
                        }
                        else { // unknown control id
                            StringBuffer buf = new StringBuffer();

                            buf.append((char) ObjectKinds.byteAt((int) ctrlId, 3));
                            buf.append((char) ObjectKinds.byteAt((int) ctrlId, 2));
                            buf.append((char) ObjectKinds.byteAt((int) ctrlId, 1));
                            buf.append((char) ObjectKinds.byteAt((int) ctrlId, 0));

                            if (DebugLog.ENABLED)
                                DebugLog.warn("Warning: unknown control " + buf.toString() + "skipped");

                            stream.skipRecord();
                            cp += increment;
                            continue;
                        }
                    }
                    else { // known object
                        ctrl = rec.getContent();
                    }
                    ctrlExtHdr.setTarget(ctrl);
                }

                if (stream.isWriting())
                {
                    stream.beginWriteRecord(71L);
                }
                else
                    stream.beginReadRecord(71L);

                ctrl.transfer(stream, true);        // control data
                stream.endRecord();

                stream.beginChildren();
                ctrl.transfer(stream, false);    // contained child para
                stream.endChildren();
            }
            cp += increment;
        }

        if (!stream.isWriting()) {
            ctrlMask = myCtrlMask;
        }

        if (DebugLog.ENABLED)
            DebugLog.check(ctrlMask == myCtrlMask);
    }

    private long countLeadingRangeTags()
    {
        long numFixed = 0;

        if (rangeTagCount != 0) {
            while (numFixed < rangeTagCount && getRangeTag(numFixed).getTagType() < 128L)
                numFixed++;
        }
        return numFixed;
    }

    private boolean hasCharCapacity(long i)
    {
        if (data == null || i >= lineSegStart * 2) {
            return false;
        }
        return true;
    }

    private boolean hasLineSegCapacity(long i)
    {
        if (data == null || lineSegStart == 0 || i >= (charShapeStart - lineSegStart) * 4 / 36) {
            return false;
        }
        return true;
    }

    private boolean hasCharShapeCapacity(long i)
    {
        if (data == null || charShapeStart == 0 || i >= (rangeTagStart - charShapeStart) * 4 / 8)
            return false;
        return true;
    }

    private boolean hasRangeTagCapacity(long i)
    {
        if (data == null || rangeTagStart == 0 || i >= (dataEnd - rangeTagStart) * 4 / 12)
            return false;
        return true;
    }

    private boolean isLineSegValid(TableProperties lineSeg)
    {
        return hasLineSegCapacity(lineSeg.getOffset() - lineSegStart * 4);
    }

    static public void fillParaProps(HwpToXmlConverter converter, ParagraphProperties paraProps, ParaShape paraShape)
    {
        if (paraShape.hasNumbering()) {
            paraShape.getNumbering();
            ListProperties listProps = new ListProperties();

            listProps.setLevel((int) paraShape.getLevel());
            listProps.setListId((int) paraShape.getNumberingIndex() + 1);
            paraProps.setListProperties(listProps);

        }
        else if (paraShape.hasBullet()) {
            int numberingSize = converter.getCount(11);
            paraShape.getBullet();
            ListProperties listProps = new ListProperties();

            listProps.setLevel((int) paraShape.getLevel());
            listProps.setListId((int) paraShape.getBulletIndex() + numberingSize + 1);
            paraProps.setListProperties(listProps);
        }

        if (paraShape.getBorderFillId() != 0) {
            ParagraphBorders paraBorders = new ParagraphBorders();
            paraShape.getBorderFill().writeXmlBoxBorders(converter, paraBorders);
            paraProps.setParagraphBorders(paraBorders);
        }

        if ((paraShape.getAttributes() & 1) != 0
                && (paraShape.getAttributes() & 1) != 1 && DebugLog.ENABLED)
        {
            DebugLog.checkQuiet(false, true);
        }

        if (paraShape.getLevel() > 0) {
            paraProps.setOutlineLevel((int) paraShape.getLevel());
        }

        switch ((int) paraShape.getAlignment())
        {
            case 0:
                paraProps.setJustification(3);
                break;

            case 1:
                paraProps.setJustification(0);
                break;

            case 2:
                paraProps.setJustification(2);
                break;

            case 3:
                paraProps.setJustification(1);
                break;

            case 4:
                paraProps.setJustification(5);
                break;

            default:
                break;
        }

        TabDef tabdef = paraShape.getTabDef();

        for (int i = 0; i < tabdef.getTabCount(); i++)
        {
            Rect tabInfo = tabdef.getTab(i);
            TabStop newTabStop = new TabStop();

            if (DebugLog.ENABLED)
                DebugLog.checkMessage(ObjectKinds.unitFlagOf(tabInfo.left) == 0, "not yet");
            newTabStop.setPos(ObjectKinds.toXmlUnit(ObjectKinds.unitValueOf(tabInfo.left)));
            switch (tabInfo.top) {
                case 0:
                    newTabStop.setVal(0);
                    break;

                case 1:
                    newTabStop.setVal(2);
                    break;

                case 2:
                    newTabStop.setVal(1);
                    break;

                case 3:
                    newTabStop.setVal(3);
                    break;

                default:
                    if (DebugLog.ENABLED)
                        DebugLog.checkMessage(false, "invalid value");
                    break;
            }

            switch (tabInfo.right) {
                case 0:
                    newTabStop.setLeader(0);
                    break;

                case 1:
                    newTabStop.setLeader(3);
                    break;

                case 2:
                    newTabStop.setLeader(4);
                    break;

                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    newTabStop.setLeader(1);
                    break;

                case 8:
                case 9:
                case 10:
                case 11:
                    newTabStop.setLeader(3);
                    break;

                default:
                    if (DebugLog.ENABLED)
                        DebugLog.checkMessage(false, "invalid value");
                    break;
            }

            paraProps.addTabStop(newTabStop);

        }
    }

    static public void fillCharShape(RunProperties runProps, CharShape charShape)
    {
        int langNo = 1;
        FontTable fontTable = DocumentContext.current().getFontTable();
        ItemKey fontName;

        fontName = fontTable.getFontEntry(langNo, charShape.getFaceId(0));
        runProps.setAsciiFont(fontTable.getFontEntry(langNo, charShape.getFaceId(1)).id.key);
        runProps.setHAnsiFont(fontName.id.key);
        runProps.setSize((charShape.getHeight() / 100.0f));
        runProps.setBold(charShape.isBold());
        runProps.setItalic(charShape.isItalic());
        runProps.setStrike(charShape.isStrike());

        runProps.setOutline(charShape.getOutlineType() != 0);
        if (charShape.getOutlineType() == 0)
            runProps.setEmboss(charShape.isEmboss());

        if (charShape.isSubscript())
            runProps.setVertAlign(2);
        else if (charShape.isSuperscript())
            runProps.setVertAlign(1);

        runProps.setWidth((int) charShape.getRatio(1));

        runProps.setColor(new Color2(ObjectKinds.getRed((int) charShape.getTextColorValue()),
                ObjectKinds.getGreen((int) charShape.getTextColorValue()),
                ObjectKinds.getBlue((int) charShape.getTextColorValue())));

        if (charShape.getOutlineType() != 0) {
            switch ((int) charShape.getOutlineType()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    runProps.setOutline(true);
                    break;

                default:
                    break;
            }
        }

        if (charShape.getUnderlineType() != 0) {
            switch ((int) charShape.getUnderlineType()) {
                case 1:
                    break;

                case 2:
                case 3:
                    if (DebugLog.ENABLED)
                        DebugLog.checkMessage(false, "not support");
                    break;

                default:
                    if (DebugLog.ENABLED)
                        DebugLog.checkMessage(false, "invalid value");
                    break;
            }
            switch ((int) charShape.getUnderlineShape()) {
                case 0:
                    runProps.setUnderline(2);
                    break;

                case 1:
                    runProps.setUnderline(7);
                    break;

                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    runProps.setUnderline(5);
                    break;

                case 7:
                    runProps.setUnderline(3);
                    break;

                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                    runProps.setUnderline(2);
                    break;

                default:
                    if (DebugLog.ENABLED)
                        DebugLog.checkMessage(false, "invalid value");
                    break;
            }

            runProps.setUnderlineColor(new Color2(ObjectKinds.getRed((int) charShape.getUnderlineColorValue()),
                    ObjectKinds.getGreen((int) charShape.getUnderlineColorValue()),
                    ObjectKinds.getBlue((int) charShape.getUnderlineColorValue())));
        }
    }

    private RunElement createCharShapeNode(CharShape cs)
    {
        RunElement runElement = new RunElement();
        RunProperties charProps = new RunProperties();
        runElement.setRunProperties(charProps);

        if (pendingBreak) {
            if ((breakFlags & 1) != 0 || (breakFlags & 2) != 0) {

            }
            else if ((breakFlags & 4) != 0) {
                runElement.setBrType(2);
            }
            else if ((breakFlags & 8) != 0) {
                runElement.setBrType(0);
            }
            pendingBreak = false;
        }

        fillCharShape(charProps, cs);
        return runElement;
    }

    private int buildParaRuns(HwpToXmlConverter converter, ParagraphPredicate pred, Visitor visitor,
            ElementList paraNode, int offsetNewPara, int cs, int start, int end)
    {
        StringBuffer content = new StringBuffer();
        CharShape charShape = (CharShape) ShapeTables.charShapes().get(cs);
        int increment;

        for (int i = start; i < end; i += increment) {
            char c = charAt((long) i);
            increment = ObjectKinds.charWidth(c);

            if (ObjectKinds.kindOf(c, ObjectKinds.KIND_EXTENDED) != 0) { // control character
                final long ctrlType = getCtrl(i).getKey();
                HwpControl ctrl = getCtrlObject(i);

                switch (c) {
                    case '\u0003': {
                        fieldIdStack.push(new Integer((int) ctrlType));
                        fieldObjStack.push(ctrl);

                        if ((int) ctrlType == ObjectKinds.CTRL_IGNORED_FIELD) {
                            break;
                        }
                        if ((int) ctrlType != ObjectKinds.CTRL_RECORD_FIELD && (int) ctrlType != ObjectKinds.CTRL_RECORD_FIELD_ALT
                                && (int) ctrlType != ObjectKinds.CTRL_HYPERLINK && (int) ctrlType != ObjectKinds.CTRL_UNKNOWN_FIELD) {
                            if ((int) ctrlType == ObjectKinds.CTRL_PASSIVE_FIELD) {
                                break;
                            }
                            if ((int) ctrlType == ObjectKinds.CTRL_CONTEXT_FIELD) {
                                ContextRecord cr = (ContextRecord) ctrl;
                                ParagraphElement parent;
                                if (offsetNewPara < paraNode.size() && paraNode.get(offsetNewPara) != null) {
                                    parent = (ParagraphElement) paraNode.get(offsetNewPara);
                                }
                                else {
                                    parent = new ParagraphElement();
                                    parent.setProperties(createParaElement(converter, pred));
                                    paraNode.add(parent);
                                }

                                if (content.length() > 0) {
                                    TextElement2 ts = new TextElement2();
                                    ts.setText(content.toString());

                                    if (DebugLog.ENABLED)
                                        System.out.println(content.toString());

                                    RunElement runElement = createCharShapeNode(charShape);
                                    runElement.setContent(ts);
                                    parent.addRun(runElement);
                                    content.setLength(0);
                                }
                                cr.addLayoutElement(converter, parent, true);
                                break;
                            }
                            if ((int) ctrlType == ObjectKinds.PENDING_FIELD_CTRL_1 || (int) ctrlType == ObjectKinds.PENDING_FIELD_CTRL_2
                                    || (int) ctrlType == ObjectKinds.PENDING_FIELD_CTRL_3 || (int) ctrlType == ObjectKinds.PENDING_FIELD_CTRL_4
                                    || (int) ctrlType == ObjectKinds.CTRL_OBJECT_DEFAULTS || (int) ctrlType == ObjectKinds.CTRL_SHAPE_OBJECT
                                    || (int) ctrlType == ObjectKinds.CTRL_HYPERLINK) {}
                            break;
                        }

                        ParagraphElement parent;
                        if (offsetNewPara < paraNode.size() && paraNode.get(offsetNewPara) != null) {
                            parent = (ParagraphElement) paraNode.get(offsetNewPara);
                        }
                        else {
                            parent = new ParagraphElement();
                            parent.setProperties(createParaElement(converter, pred));
                            paraNode.add(parent);
                        }

                        if (content.length() > 0) {
                            TextElement2 ts = new TextElement2();
                            ts.setText(content.toString());

                            if (DebugLog.ENABLED)
                                System.out.println(content.toString());

                            RunElement runElement = createCharShapeNode(charShape);
                            runElement.setContent(ts);
                            parent.addRun(runElement);
                            content.setLength(0);
                        }

                        RunElement fieldRun = new RunElement();
                        fieldRun.setContent(new FieldCharElement(0));
                        parent.addRun(fieldRun);

                        RunElement fldRun = new RunElement();
                        fldRun.setContent(new FieldCodeElement(75));
                        parent.addRun(fldRun);
                        break;
                    }

                    default:
                        break;
                }

                if ((int) ctrlType == ObjectKinds.CTRL_SECTION_DEF) {
                    ((SectionDef) ctrl).writeXml(converter, converter.currentContext.getSectPr());
                }
                else if ((int) ctrlType == ObjectKinds.CTRL_COLUMN_DEF) {
                    ColumnDef cd = (ColumnDef) ctrl;
                    switch ((int) cd.getType()) {
                        default: {
                            SectionProperties sectionProp = converter.currentContext.getSectPr();

                            if (sectionProp.getTextDirection() == null) {
                                sectionProp.setType(0);
                            }
                            else {
                                for (int n = 0; n < paraNode.size(); n++) {
                                    ParaElement paraElement = paraNode.get(n);

                                    if (DebugLog.ENABLED)
                                        DebugLog.check(paraElement != null);
                                    if (paraElement != null)
                                        visitor.visit(paraElement);
                                }

                                offsetNewPara = 0;
                                paraNode.clear();
                                if (pred.hasBorders())
                                    pred.isRequired();

                                converter.currentContext = new Section();
                                sectionProp = (SectionProperties) sectionProp.clone();

                                sectionProp.setType(2);
                                converter.currentContext.setSectPr(sectionProp);
                                converter.outputDocument.addSection(converter.currentContext);
                            }
                            cd.applyTo(sectionProp);
                            break;
                        }
                    }
                }
                else if ((int) ctrlType == ObjectKinds.CTRL_FOOTNOTE) {
                    Footnote foot = (Footnote) ctrl;
                    EndnoteProperties wordmlEndNoteProp = new EndnoteProperties();

                    foot.writeChildren(converter, wordmlEndNoteProp);

                    ParagraphElement parent;
                    if (offsetNewPara < paraNode.size() && paraNode.get(offsetNewPara) != null) {
                        parent = (ParagraphElement) paraNode.get(offsetNewPara);
                    }
                    else {
                        parent = new ParagraphElement();
                        parent.setProperties(createParaElement(converter, pred));
                        paraNode.add(parent);
                    }
                    RunElement runElement = createCharShapeNode(charShape);

                    runElement.setTab(wordmlEndNoteProp);
                    parent.addRun(runElement);
                }
                else if ((int) ctrlType == ObjectKinds.CTRL_ENDNOTE) {
                    Footnote foot = (Footnote) ctrl;
                    Endnote endnote = new Endnote();

                    foot.writeChildren(converter, endnote);

                    ParagraphElement parent;
                    if (offsetNewPara < paraNode.size() && paraNode.get(offsetNewPara) != null) {
                        parent = (ParagraphElement) paraNode.get(offsetNewPara);
                    }
                    else {
                        parent = new ParagraphElement();
                        parent.setProperties(createParaElement(converter, pred));
                        paraNode.add(parent);
                    }

                    RunElement runElement = createCharShapeNode(charShape);

                    runElement.setFieldChar(endnote);
                    parent.addRun(runElement);
                }
                else if ((int) ctrlType == ObjectKinds.CTRL_ANCHOR) {
                    Anchor anchor = (Anchor) ctrl;

                    if (offsetNewPara < paraNode.size() && paraNode.get(offsetNewPara) != null) {
                        ParagraphElement current = (ParagraphElement) paraNode.get(offsetNewPara);
                        offsetNewPara++;
                    }

                    paraNode.add(anchor.toXmlModel(converter));
                    offsetNewPara++;
                }
                else if ((int) ctrlType == ObjectKinds.PENDING_CTRL_1) {
                    if (DebugLog.ENABLED)
                        DebugLog.checkMessageQuiet(false, "not yet(" + DebugLog.ctrlIdToString(ctrlType) + ")", true);
                }
                else if ((int) ctrlType == ObjectKinds.CTRL_SHAPE_OBJECT_CONTROL) {
                    VmlElement vmlElement = ((ShapeObjectControl) ctrl).getControl().toVml(converter, 0, 0);

                    if (vmlElement != null) {
                        Pict pict = new Pict();

                        pict.setPict(vmlElement);
                        RunElement runElement = createCharShapeNode(charShape);

                        runElement.setContent(pict);
                        ParagraphElement parent;
                        if (offsetNewPara < paraNode.size() && paraNode.get(offsetNewPara) != null) {
                            parent = (ParagraphElement) paraNode.get(offsetNewPara);
                        }
                        else {
                            parent = new ParagraphElement();
                            parent.setProperties(createParaElement(converter, pred));
                            paraNode.add(parent);
                        }
                        parent.addRun(runElement);
                    }
                }
                else if ((int) ctrlType == ObjectKinds.CTRL_AUTO_NUMBER) {
                    AutoNumber autoNumber = (AutoNumber) ctrl;
                    new Endnote();

                    ParagraphElement parent;
                    if (offsetNewPara < paraNode.size() && paraNode.get(offsetNewPara) != null) {
                        parent = (ParagraphElement) paraNode.get(offsetNewPara);
                    }
                    else {
                        parent = new ParagraphElement();
                        parent.setProperties(createParaElement(converter, pred));
                        paraNode.add(parent);
                    }

                    if (content.length() > 0) {
                        TextElement2 ts = new TextElement2();
                        ts.setText(content.toString());

                        if (DebugLog.ENABLED)
                            System.out.println(content.toString());

                        RunElement runElement = createCharShapeNode(charShape);
                        runElement.setContent(ts);
                        parent.addRun(runElement);
                        content.setLength(0);

                    }

                    autoNumber.writeRun(converter, parent);
                }
                else if ((int) ctrlType == ObjectKinds.PENDING_CTRL_2) {
                    if (DebugLog.ENABLED)
                        DebugLog.checkMessageQuiet(false, "not yet(" + DebugLog.ctrlIdToString(ctrlType) + ")", true);
                }
                else if ((int) ctrlType == ObjectKinds.PENDING_CTRL_3) {
                    if (DebugLog.ENABLED)
                        DebugLog.checkMessageQuiet(false, "not yet(" + DebugLog.ctrlIdToString(ctrlType) + ")", true);
                }
                else if ((int) ctrlType == ObjectKinds.PENDING_CTRL_4) {
                    if (DebugLog.ENABLED)
                        DebugLog.checkMessageQuiet(false, "not yet(" + DebugLog.ctrlIdToString(ctrlType) + ")", true);
                }
                else if ((int) ctrlType == ObjectKinds.CTRL_PAGE_NUM_POS) {
                    ((PageNumPos) ctrl).fillNumberFormat(converter, converter.currentContext.getSectPr());
                }
                else if ((int) ctrlType == ObjectKinds.CTRL_HEADER) {
                    ((HeaderObject) ctrl).writeSection(converter, converter.currentContext.getSectPr(), true);
                }
                else if ((int) ctrlType == ObjectKinds.CTRL_FOOTER) {
                    ((HeaderObject) ctrl).writeSection(converter, converter.currentContext.getSectPr(), false);
                }
                else if ((int) ctrlType == ObjectKinds.CTRL_IGNORED_FIELD) {
                    if (DebugLog.ENABLED)
                        DebugLog.checkMessageQuiet(false, "not yet(" + DebugLog.ctrlIdToString(ctrlType) + ")", true);
                }
                else if ((int) ctrlType != ObjectKinds.CTRL_RECORD_FIELD && (int) ctrlType != ObjectKinds.CTRL_RECORD_FIELD_ALT) {
                    if ((int) ctrlType == ObjectKinds.CTRL_PASSIVE_FIELD) {
                        if (DebugLog.ENABLED)
                            DebugLog.checkMessageQuiet(false, "not yet(" + DebugLog.ctrlIdToString(ctrlType) + ")", true);
                    }
                    else if ((int) ctrlType == ObjectKinds.CTRL_CONTEXT_FIELD) {
                        ContextRecord record = (ContextRecord) ctrl;
                    }
                    else if ((int) ctrlType == ObjectKinds.PENDING_FIELD_CTRL_1) {
                        if (DebugLog.ENABLED)
                            DebugLog.checkMessageQuiet(false, "not yet(" + DebugLog.ctrlIdToString(ctrlType) + ")", true);
                    }
                    else if ((int) ctrlType == ObjectKinds.PENDING_FIELD_CTRL_2) {
                        if (DebugLog.ENABLED)
                            DebugLog.checkMessageQuiet(false, "not yet(" + DebugLog.ctrlIdToString(ctrlType) + ")", true);
                    }
                    else if ((int) ctrlType == ObjectKinds.PENDING_FIELD_CTRL_3) {
                        if (DebugLog.ENABLED)
                            DebugLog.checkMessageQuiet(false, "not yet(" + DebugLog.ctrlIdToString(ctrlType) + ")", true);
                    }
                    else if ((int) ctrlType == ObjectKinds.PENDING_FIELD_CTRL_4) {
                        if (DebugLog.ENABLED)
                            DebugLog.checkMessageQuiet(false, "not yet(" + DebugLog.ctrlIdToString(ctrlType) + ")", true);
                    }
                    else if ((int) ctrlType == ObjectKinds.CTRL_OBJECT_DEFAULTS) {
                        if (DebugLog.ENABLED)
                            DebugLog.checkMessageQuiet(false, "not yet(" + DebugLog.ctrlIdToString(ctrlType) + ")", true);

                        ObjectDefaults objectDefaults = (ObjectDefaults) ctrl;
                    }
                    else if ((int) ctrlType == ObjectKinds.CTRL_SHAPE_OBJECT) {
                        if (DebugLog.ENABLED)
                            DebugLog.checkMessageQuiet(false, "not yet(" + DebugLog.ctrlIdToString(ctrlType) + ")", true);

                        ShapeObject shapeControl = (ShapeObject) ctrl;
                    }
                    else if ((int) ctrlType == ObjectKinds.CTRL_HYPERLINK) {
                        HyperlinkControl linkControl = (HyperlinkControl) ctrl;

                        ParagraphElement parent;
                        if (offsetNewPara < paraNode.size() && paraNode.get(offsetNewPara) != null) {
                            parent = (ParagraphElement) paraNode.get(offsetNewPara);
                        }
                        else {
                            parent = new ParagraphElement();
                            parent.setProperties(createParaElement(converter, pred));
                            paraNode.add(parent);
                        }

                        if (content.length() > 0) {
                            TextElement2 ts = new TextElement2();
                            ts.setText(content.toString());

                            if (DebugLog.ENABLED)
                                System.out.println(content.toString());

                            RunElement runElement = createCharShapeNode(charShape);
                            runElement.setContent(ts);
                            parent.addRun(runElement);
                            content.setLength(0);
                        }

                        linkControl.buildHyperlink(converter, parent, charShape);

                        RunElement fldRun = new RunElement();
                        fldRun.setContent(new FieldCharElement(1));
                        parent.addRun(fldRun);
                    }
                    else if ((int) ctrlType == ObjectKinds.CTRL_UNKNOWN_FIELD) {
                        UnknownControl unknownControl = (UnknownControl) ctrl;

                        ParagraphElement parent;
                        if (offsetNewPara < paraNode.size() && paraNode.get(offsetNewPara) != null) {
                            parent = (ParagraphElement) paraNode.get(offsetNewPara);
                        }
                        else {
                            parent = new ParagraphElement();
                            parent.setProperties(createParaElement(converter, pred));
                            paraNode.add(parent);
                        }

                        if (content.length() > 0) {
                            TextElement2 ts = new TextElement2();
                            ts.setText(content.toString());

                            if (DebugLog.ENABLED)
                                System.out.println(content.toString());

                            RunElement runElement = createCharShapeNode(charShape);
                            runElement.setContent(ts);
                            parent.addRun(runElement);
                            content.setLength(0);
                        }

                        unknownControl.writeElements(converter, parent);

                        RunElement fldRun = new RunElement();
                        fldRun.setContent(new FieldCharElement(1));
                        parent.addRun(fldRun);
                    }
                    else if ((int) ctrlType == ObjectKinds.PENDING_CTRL_5) {
                        if (DebugLog.ENABLED)
                            DebugLog.checkMessageQuiet(false, "not yet(" + DebugLog.ctrlIdToString(ctrlType) + ")", true);
                    }
                    else if ((int) ctrlType == ObjectKinds.CTRL_MATERNAL_TEXT) {
                        MaternalText maternalText = (MaternalText) ctrl;

                        ParagraphElement parent;
                        if (offsetNewPara < paraNode.size() && paraNode.get(offsetNewPara) != null) {
                            parent = (ParagraphElement) paraNode.get(offsetNewPara);
                        }
                        else {
                            parent = new ParagraphElement();
                            parent.setProperties(createParaElement(converter, pred));
                            paraNode.add(parent);
                        }

                        if (content.length() > 0) {
                            TextElement2 ts = new TextElement2();
                            ts.setText(content.toString());

                            if (DebugLog.ENABLED)
                                System.out.println(content.toString());

                            RunElement runElement = createCharShapeNode(charShape);
                            runElement.setContent(ts);
                            parent.addRun(runElement);
                            content.setLength(0);
                        }

                        maternalText.write(converter, parent, charShape);
                    }
                    else if ((int) ctrlType == ObjectKinds.CTRL_DUTMAL) {
                        Dutmal dutmal = (Dutmal) ctrl;

                        ParagraphElement parent;
                        if (offsetNewPara < paraNode.size() && paraNode.get(offsetNewPara) != null) {
                            parent = (ParagraphElement) paraNode.get(offsetNewPara);
                        }
                        else {
                            parent = new ParagraphElement();
                            parent.setProperties(createParaElement(converter, pred));
                            paraNode.add(parent);
                        }

                        if (content.length() > 0) {
                            TextElement2 ts = new TextElement2();
                            ts.setText(content.toString());

                            if (DebugLog.ENABLED)
                                System.out.println(content.toString());

                            RunElement runElement = createCharShapeNode(charShape);
                            runElement.setContent(ts);
                            parent.addRun(runElement);
                            content.setLength(0);
                        }

                        dutmal.toXmlElements(converter, parent, charShape);
                    }
                    else if ((int) ctrlType == ObjectKinds.CTRL_COMPOSE) {
                        ComposeControl compose = (ComposeControl) ctrl;

                        ParagraphElement parent;
                        if (offsetNewPara < paraNode.size() && paraNode.get(offsetNewPara) != null) {
                            parent = (ParagraphElement) paraNode.get(offsetNewPara);
                        }
                        else {
                            parent = new ParagraphElement();
                            parent.setProperties(createParaElement(converter, pred));
                            paraNode.add(parent);
                        }

                        if (content.length() > 0) {
                            TextElement2 ts = new TextElement2();
                            ts.setText(content.toString());

                            if (DebugLog.ENABLED)
                                System.out.println(content.toString());

                            RunElement runElement = createCharShapeNode(charShape);
                            runElement.setContent(ts);
                            parent.addRun(runElement);
                            content.setLength(0);
                        }

                        compose.toXmlElements(converter, parent, charShape);
                    }
                    else if ((int) ctrlType == ObjectKinds.CTRL_SHAPE_CONTAINER) {
                        ShapeContainer container = (ShapeContainer) ctrl;

                        ParagraphElement parent;
                        if (offsetNewPara < paraNode.size() && paraNode.get(offsetNewPara) != null) {
                            parent = (ParagraphElement) paraNode.get(offsetNewPara);
                        }
                        else {
                            parent = new ParagraphElement();
                            parent.setProperties(createParaElement(converter, pred));
                            paraNode.add(parent);
                        }

                        if (content.length() > 0) {
                            TextElement2 ts = new TextElement2();
                            ts.setText(content.toString());

                            if (DebugLog.ENABLED)
                                System.out.println(content.toString());

                            RunElement runElement = createCharShapeNode(charShape);
                            runElement.setContent(ts);
                            parent.addRun(runElement);
                            content.setLength(0);
                        }

                        Pict pict = new Pict();
                        pict.setPict(container.toVml(converter, 0, 0));
                        RunElement objectRun = createCharShapeNode(charShape);
                        objectRun.setContent(pict);

                        parent.addRun(objectRun);
                    }
                    else if ((int) ctrlType == ObjectKinds.PENDING_CTRL_6) {
                        if (DebugLog.ENABLED)
                            DebugLog.checkMessageQuiet(false, "not yet(" + DebugLog.ctrlIdToString(ctrlType) + ")", true);
                    }
                    else if ((int) ctrlType == ObjectKinds.PENDING_CTRL_7) {
                        if (DebugLog.ENABLED)
                            DebugLog.checkMessageQuiet(false, "not yet(" + DebugLog.ctrlIdToString(ctrlType) + ")", true);
                    }
                    else if ((int) ctrlType == ObjectKinds.PENDING_CTRL_8) {
                        if (DebugLog.ENABLED)
                            DebugLog.checkMessageQuiet(false, "not yet(" + DebugLog.ctrlIdToString(ctrlType) + ")", true);
                    }
                    else if ((int) ctrlType == ObjectKinds.PENDING_CTRL_9) {
                        if (DebugLog.ENABLED)
                            DebugLog.checkMessageQuiet(false, "not yet(" + DebugLog.ctrlIdToString(ctrlType) + ")", true);
                    }
                    else if ((int) ctrlType == ObjectKinds.PENDING_CTRL_10) {
                        if (DebugLog.ENABLED)
                            DebugLog.checkMessageQuiet(false, "not yet(" + DebugLog.ctrlIdToString(ctrlType) + ")", true);
                    }
                    else if ((int) ctrlType == ObjectKinds.PENDING_CTRL_11) {
                        if (DebugLog.ENABLED)
                            DebugLog.checkMessageQuiet(false, "not yet(" + DebugLog.ctrlIdToString(ctrlType) + ")", true);
                    }
                    else if ((int) ctrlType == ObjectKinds.CTRL_PICTURE) {
                        PictureShape picShape = (PictureShape) ctrl;

                        ParagraphElement parent;
                        if (offsetNewPara < paraNode.size() && paraNode.get(offsetNewPara) != null) {
                            parent = (ParagraphElement) paraNode.get(offsetNewPara);
                        }
                        else {
                            parent = new ParagraphElement();
                            parent.setProperties(createParaElement(converter, pred));
                            paraNode.add(parent);
                        }

                        if (content.length() > 0) {
                            TextElement2 ts = new TextElement2();
                            ts.setText(content.toString());

                            if (DebugLog.ENABLED)
                                System.out.println(content.toString());

                            RunElement runElement = createCharShapeNode(charShape);
                            runElement.setContent(ts);
                            parent.addRun(runElement);
                            content.setLength(0);
                        }

                        Pict pict = new Pict();
                        pict.setPict(picShape.buildPicture(converter, 0, 0));
                        RunElement objectRun = createCharShapeNode(charShape);
                        objectRun.setContent(pict);
                        parent.addRun(objectRun);
                    }
                    else if ((int) ctrlType == ObjectKinds.PENDING_CTRL_12) {
                        if (DebugLog.ENABLED)
                            DebugLog.checkMessageQuiet(false, "not yet(" + DebugLog.ctrlIdToString(ctrlType) + ")", true);
                    }
                    else if (DebugLog.ENABLED) {
                        DebugLog.checkMessage(false, "invalid control");
                    }
                }
                else {
                    BaseRecord2 record = (BaseRecord2) ctrl;

                    ParagraphElement parent;
                    if (offsetNewPara < paraNode.size() && paraNode.get(offsetNewPara) != null) {
                        parent = (ParagraphElement) paraNode.get(offsetNewPara);
                    }
                    else {
                        parent = new ParagraphElement();
                        parent.setProperties(createParaElement(converter, pred));
                        paraNode.add(parent);
                    }

                    if (content.length() > 0) {
                        TextElement2 ts = new TextElement2();
                        ts.setText(content.toString());

                        if (DebugLog.ENABLED)
                            System.out.println(content.toString());

                        RunElement runElement = createCharShapeNode(charShape);
                        runElement.setContent(ts);
                        parent.addRun(runElement);
                        content.setLength(0);
                    }
                    record.writeRun(converter, parent, charShape);
                    RunElement fldRun = new RunElement();
                    fldRun.setContent(new FieldCharElement(1));
                    parent.addRun(fldRun);
                }
            }
            else if (ObjectKinds.kindOf(c, ObjectKinds.KIND_CHAR) == 0
                    && ObjectKinds.kindOf(c, ObjectKinds.KIND_INLINE) == 0) {
                content.append(c);
            }
            else {
                switch (c) {
                    case '\u0001':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_RESERVED_1)");
                        break;

                    case '\u0002':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_PROPERTY)");
                        break;

                    case '\u0003':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_FIELD_BEGIN)");
                        break;

                    case '\u0004':
                    {
                        Integer fieldCtrlId = (Integer) fieldIdStack.pop();
                        HwpControl fieldCtrl = (HwpControl) fieldObjStack.pop();

                        if (DebugLog.ENABLED)
                            DebugLog.checkQuiet(fieldCtrlId != null, true);

                        if (fieldCtrlId.intValue() == ObjectKinds.CTRL_IGNORED_FIELD) {
                            break;
                        }
                        if (fieldCtrlId.intValue() != ObjectKinds.CTRL_RECORD_FIELD && fieldCtrlId.intValue() != ObjectKinds.CTRL_RECORD_FIELD_ALT
                                && fieldCtrlId.intValue() != ObjectKinds.CTRL_HYPERLINK && fieldCtrlId.intValue() != ObjectKinds.CTRL_UNKNOWN_FIELD) {
                            if (fieldCtrlId.intValue() == ObjectKinds.CTRL_PASSIVE_FIELD) {
                                break;
                            }
                            if (fieldCtrlId.intValue() == ObjectKinds.CTRL_CONTEXT_FIELD) {
                                ContextRecord cr = (ContextRecord) fieldCtrl;
                                ParagraphElement parent;
                                if (offsetNewPara < paraNode.size() && paraNode.get(offsetNewPara) != null) {
                                    parent = (ParagraphElement) paraNode.get(offsetNewPara);
                                }
                                else {
                                    parent = new ParagraphElement();
                                    parent.setProperties(createParaElement(converter, pred));
                                    paraNode.add(parent);
                                }

                                if (content.length() > 0) {
                                    TextElement2 ts = new TextElement2();
                                    ts.setText(content.toString());

                                    if (DebugLog.ENABLED)
                                        System.out.println(content.toString());

                                    RunElement runElement = createCharShapeNode(charShape);
                                    runElement.setContent(ts);
                                    parent.addRun(runElement);
                                    content.setLength(0);
                                }
                                cr.addLayoutElement(converter, parent, false);
                                break;
                            }
                            if (fieldCtrlId.intValue() == ObjectKinds.PENDING_FIELD_CTRL_1 || fieldCtrlId.intValue() == ObjectKinds.PENDING_FIELD_CTRL_2
                                    || fieldCtrlId.intValue() == ObjectKinds.PENDING_FIELD_CTRL_3 || fieldCtrlId.intValue() == ObjectKinds.PENDING_FIELD_CTRL_4
                                    || fieldCtrlId.intValue() == ObjectKinds.CTRL_OBJECT_DEFAULTS || fieldCtrlId.intValue() == ObjectKinds.CTRL_SHAPE_OBJECT
                                    || fieldCtrlId.intValue() != ObjectKinds.CTRL_HYPERLINK) {}
                            break;
                        }

                        ParagraphElement parent;
                        if (offsetNewPara < paraNode.size() && paraNode.get(offsetNewPara) != null) {
                            parent = (ParagraphElement) paraNode.get(offsetNewPara);
                        }
                        else {
                            parent = new ParagraphElement();
                            parent.setProperties(createParaElement(converter, pred));
                            paraNode.add(parent);
                        }

                        if (content.length() > 0) {
                            TextElement2 ts = new TextElement2();
                            ts.setText(content.toString());

                            if (DebugLog.ENABLED)
                                System.out.println(content.toString());

                            RunElement runElement = createCharShapeNode(charShape);
                            runElement.setContent(ts);
                            parent.addRun(runElement);
                            content.setLength(0);
                        }

                        RunElement fldRun = new RunElement();
                        fldRun.setContent(new FieldCodeElement(75));
                        parent.addRun(fldRun);

                        RunElement fldRun2 = new RunElement();
                        fldRun2.setContent(new FieldCharElement(2));
                        parent.addRun(fldRun2);
                        break;
                    }

                    case '\u0005':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_RESERVED_5)");
                        break;
                    case '\u0006':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_RESERVED_6)");
                        break;
                    case '\u0007':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_RESERVED_7)");
                        break;
                    case '\b':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_RESERVED_8)");
                        break;

                    case '\t':
                    {
                        ParagraphElement parent;
                        if (offsetNewPara < paraNode.size() && paraNode.get(offsetNewPara) != null) {
                            parent = (ParagraphElement) paraNode.get(offsetNewPara);
                        }
                        else {
                            parent = new ParagraphElement();
                            parent.setProperties(createParaElement(converter, pred));
                            paraNode.add(parent);
                        }

                        if (content.length() > 0) {
                            TextElement2 ts = new TextElement2();
                            ts.setText(content.toString());

                            if (DebugLog.ENABLED)
                                System.out.println(content.toString());

                            RunElement runElement = createCharShapeNode(charShape);
                            runElement.setContent(ts);
                            parent.addRun(runElement);
                            content.setLength(0);
                        }

                        TabStop tab = new TabStop();
                        RunElement tabRun = createCharShapeNode(charShape);
                        tabRun.setContent((RunContent) tab);
                        parent.addRun(tabRun);
                        break;
                    }

                    case '\n':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_LINE_BREAK)");
                        break;

                    case '\u000b':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_SHAPE_OBJECT)");
                        break;

                    case '\f':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_RESERVED_12)");
                        break;

                    case '\r':
                    {
                        if (content.length() > 0) {
                            TextElement2 ts = new TextElement2();

                            ts.setText(content.toString());

                            if (DebugLog.ENABLED)
                                System.out.println(content.toString());

                            RunElement runElement = createCharShapeNode(charShape);
                            runElement.setContent(ts);
                            ParagraphElement parent;
                            if (offsetNewPara < paraNode.size() && paraNode.get(offsetNewPara) != null) {
                                parent = (ParagraphElement) paraNode.get(offsetNewPara);
                            }
                            else {
                                parent = new ParagraphElement();
                                parent.setProperties(createParaElement(converter, pred));
                                paraNode.add(parent);
                            }
                            parent.addRun(runElement);
                        }
                        else if (offsetNewPara >= paraNode.size() || paraNode.get(offsetNewPara) == null)
                        {
                            ParagraphElement parent = new ParagraphElement();
                            parent.setProperties(createParaElement(converter, pred));
                            paraNode.add(parent);
                        }
                        if (DebugLog.ENABLED)
                            DebugLog.check(i + 1 == end);
                        return offsetNewPara + 1;
                    }

                    case '\u000e':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_RESERVED_14)");
                        break;

                    case '\u000f':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_COMMENT)");
                        break;

                    case '\u0010':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_HEADER)");
                        break;

                    case '\u0011':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_FOOTNOTE)");
                        break;

                    case '\u0012':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_AUTO_NUM)");
                        break;

                    case '\u0013':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_RESERVED_19)");
                        break;

                    case '\u0014':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_RESERVED_20)");
                        break;

                    case '\u0015':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_PAGE_PROC)");
                        break;

                    case '\u0016':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_MARK_CODE)");
                        break;

                    case '\u0017':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_TEXT_CODE)");
                        break;

                    case '\u0018':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_HYPHEN)");
                        break;

                    case '\u0019':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_RESERVED_25)");
                        break;

                    case '\u001a':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_RESERVED_26)");
                        break;

                    case '\u001b':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_RESERVED_27)");
                        break;

                    case '\u001c':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_RESERVED_28)");
                        break;

                    case '\u001d':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_RESERVED_29)");
                        break;

                    case '\u001e':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_NON_BREAKING_SPACE)");
                        break;

                    case '\u001f':
                        if (DebugLog.ENABLED)
                            DebugLog.warn("skip(HWPCH_FIXED_WIDTH_SPACE)");
                        break;

                    default:
                        break;
                }
            }
        }

        if (content.length() > 0) {
            TextElement2 ts = new TextElement2();
            ts.setText(content.toString());

            if (DebugLog.ENABLED)
                System.out.println(content.toString());

            RunElement runElement = createCharShapeNode(charShape);
            runElement.setContent(ts);
            ParagraphElement parent;
            if (offsetNewPara < paraNode.size() && paraNode.get(offsetNewPara) != null) {
                parent = (ParagraphElement) paraNode.get(offsetNewPara);
            }
            else {
                parent = new ParagraphElement();
                parent.setProperties(createParaElement(converter, pred));
                paraNode.add(parent);
            }
            parent.addRun(runElement);
        }
        return offsetNewPara;
    }

    private ParagraphProperties createParaElement(HwpToXmlConverter converter, ParagraphPredicate pred)
    {
        ParagraphProperties paraElement = new ParagraphProperties();

        ParaShape hwpParaShape = (ParaShape) ShapeTables.paraShapes().get(header.id);

        paraElement.setStyleId(Integer.toString(paraStyleId));

        if (hwpParaShape.isPageBorder() && hwpParaShape.getBorderFillId() != 0) {
            // page border: hand the border information to the section
            if (!pred.hasBorders()) {
                BorderFill border = hwpParaShape.getBorderFill();

                if (DebugLog.ENABLED)
                    DebugLog.checkQuiet(border != null, true);
                if (border != null) {
                    Borders borders = new Borders();

                    border.writeXmlBorders(converter, borders);
                    pred.matches(borders);
                }
            }
        }
        else if (pred.hasBorders()) {
            pred.isRequired();
        }

        Paragraph.fillParaProps(converter, paraElement, hwpParaShape);

        return paraElement;
    }

    public void writeParagraph(HwpToXmlConverter converter, ParagraphPredicate pred, Visitor visitor)
    {
        long length = charCount,
            charShapes = charShapeCount;
        countLeadingRangeTags();

        if (DebugLog.ENABLED)
            DebugLog.check(converter != null);
        if (DebugLog.ENABLED)
            DebugLog.check(converter.currentContext != null);

        // pagebreak or columnbreak
        if ((breakFlags & 1) == 0 && (breakFlags & 2) == 0) {
            if ((breakFlags & 4) != 0) {
                pendingBreak = true;
            }
            else if ((breakFlags & 8) != 0) {
                pendingBreak = true;
            }
        }

        int offsetNewPara = 0;
        ElementList paraNode = new ElementList();

        if (charShapes != 0) {
            int nextStart = 0;
            HwpRecordHeader cs2 = null;

            if (charShapes == 1)
            {
                buildParaRuns(converter, pred, visitor, paraNode, offsetNewPara, (int) getCharShape(0)
                    .getId(), nextStart, (int) length);
            }
            else {
                for (int shapeNo = 0; shapeNo < charShapes - 1; shapeNo++) {
                    HwpRecordHeader cs = getCharShape(shapeNo);
                    cs2 = getCharShape(shapeNo + 1);
                    int shapeStart = (int) cs.getPos();
                    nextStart = (int) cs2.getPos();

                    offsetNewPara = buildParaRuns(converter, pred, visitor, paraNode, offsetNewPara, (int) cs
                        .getId(), shapeStart, nextStart);
                }
                buildParaRuns(converter, pred, visitor, paraNode, offsetNewPara, (int) cs2
                    .getId(), nextStart, (int) length);
            }
        }
        else {
            buildParaRuns(converter, pred, visitor, paraNode, offsetNewPara, 0, 0, (int) length);
        }

        pendingBreak = false;
        for (int i = 0; i < paraNode.size(); i++) {
            ParaElement paraElement = paraNode.get(i);
            if (DebugLog.ENABLED)
                DebugLog.check(paraElement != null);
            if (paraElement != null)
                visitor.visit(paraElement);
        }
    }

    // the calls under the names the readers use --------------------------------

    public boolean hasFlag(long flag)
    {
        return (getBreakFlags() & flag) != 0;
    }

    public void setCtrlFlag(int code, boolean set)
    {
        if (set)
            ctrlMask |= ObjectKinds.ctrlMaskOf(code);
        else
            ctrlMask &= ~ObjectKinds.ctrlMaskOf(code);
    }

    public boolean write(DataStream stream, StatusFlag status) throws IOException, XmlModelException
    {
        return serialize(stream, status);
    }

    /** Moves the position past the character at it; false at the paragraph's end. */
    public boolean advance(OffsetHolder pos)
    {
        long p = pos.getValue();
        if (p + 1 >= charCount)
            return false;
        pos.set(p + ObjectKinds.charWidth(charAt(p)));
        return true;
    }

    public boolean isEndOffset(long offset)
    {
        return offset + 1 >= charCount;
    }
}
