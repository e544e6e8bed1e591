/*
 * Models a footnote control of one of two kinds, normal or extended, each kind tied to a shared
 * static record descriptor that initControls builds. Instances come only from createNormal or
 * createExtended, which fix the kind that getControl and getInfo later map back to a descriptor.
 * Stream transfer runs in two passes: the header pass carries the number, three characters and a
 * 32-bit flags word, and the other pass hands the stream to the child nodes. writeChildren walks
 * those child nodes and has each one write itself to the converter.
 */
package com.tf.writefilter.hwp2002;

import java.io.IOException;
import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.Endnote;
import com.tf.writefilter.xmlmodel.wordml.EndnoteProperties;

public class Footnote extends IndexBase {
    /**
     * Stored as the index of the normal descriptor; EXTENDED_TAG plays the same role for the
     * extended one.
     */
    public static final int NORMAL_TAG = 114;

    /**
     * Shared by every normal footnote; stays null until initControls runs.
     */
    static ControlDefinition normalRecordWrapper = null;
    static NormalRecord normalRecord;

    public static final int EXTENDED_TAG = 115;

    static ControlDefinition extendedRecordWrapper = null;
    static FootnoteControl extendedRecord;

    /**
     * Holds ObjectKinds.NORMAL or ObjectKinds.EXTENDED; getControl returns null for any other
     * value.
     */
    private long type;

    public static HwpControl createNormal() {
        Footnote footnote = new Footnote();
        footnote.type = ObjectKinds.NORMAL;
        return footnote;
    }

    /**
     * Both descriptors are null until initControls has run, so this returns null before then.
     */
    public HwpRecord getControl() {
        if (type == ObjectKinds.NORMAL) return normalRecord;
        if (type == ObjectKinds.EXTENDED) return extendedRecord;
        return null;
    }

    public long getType() {
        return type;
    }

    /**
     * Must run before getControl can return a descriptor. Both records get kind 0x11, zero flags
     * and no parent, and differ in index, start kind and class: the extended one is a
     * FootnoteControl, whose createContent makes an extended Footnote.
     */
    public static void initControls() {
        normalRecord = new NormalRecord();
        normalRecord.kind = '\u0011';
        normalRecord.index = NORMAL_TAG;
        normalRecord.start = ObjectKinds.NORMAL;
        normalRecord.flags = 0;
        normalRecord.parent = null;
        normalRecordWrapper = new ControlDefinition(normalRecord);

        extendedRecord = new FootnoteControl();
        extendedRecord.kind = '\u0011';
        extendedRecord.index = EXTENDED_TAG;
        extendedRecord.start = ObjectKinds.EXTENDED;
        extendedRecord.flags = 0;
        extendedRecord.parent = null;
        extendedRecordWrapper = new ControlDefinition(extendedRecord);
    }

    public static HwpControl createExtended() {
        Footnote footnote = new Footnote();
        footnote.type = ObjectKinds.EXTENDED;
        return footnote;
    }

    private ChildNodes children = new ChildNodes();

    public ShapeNode getFirstChild() {
        return children;
    }

    public ShapeNode getNextChild() {
        return children;
    }

    public ShapeNode findChild(ShapeNode child) {
        return null;
    }

    public ShapeNode getPrevious(ShapeNode child) {
        return null;
    }

    /**
     * Resets the footnote to defaults before validating: number 1, all flag bits cleared, and all
     * three characters set to zero.
     */
    public boolean isValidFor(ShapeContext context, ParameterSet parameter) {
        flags = 0;
        setNumber(1);
        setFlagBits(0);
        setUserChar((char)0);
        setPrefixChar((char)0);
        setSuffixChar((char)0);

        // The children are checked first, so the superclass check runs only when every child
        // passes.
        if (!getChildren().checkChildren(context, this)) {
            return false;
        }

        return super.isValidFor(context, parameter);
    }

    /**
     * The children are notified before the superclass.
     */
    public void onParsed(ShapeContext context) {
        getChildren().onParsed(context);
        super.onParsed(context);
    }

    public void process(ShapeContext context,
                        ShapeNode parent,
                        Paragraph paragraph,
                        long position,
                        boolean insert) {
        super.process(context, parent, paragraph, position, insert);
    }

    /**
     * The superclass transfers its part first. On the header pass, the read order must match the
     * write order: number, user, prefix and suffix characters as 16-bit values, then flags as an
     * unsigned 32-bit value.
     */
    public void transfer(DataStream stream, boolean header)
            throws IOException, XmlModelException {
        super.transfer(stream, header);

        if (header) {
            if (stream.isWriting()) {
                stream.writeShort(number);
                stream.writeShort(userChar);
                stream.writeShort(prefixChar);
                stream.writeShort(suffixChar);
                stream.writeUnsignedInt(flags);
            } else {
                // An unsigned short always fits in int and char, so these narrowings lose nothing.
                number = stream.readUnsignedShort();
                userChar = (char)stream.readUnsignedShort();
                prefixChar = (char)stream.readUnsignedShort();
                suffixChar = (char)stream.readUnsignedShort();
                flags = stream.readUnsignedInt();
            }
        } else {
            // The non-header pass carries only the child nodes, with this footnote passed as their
            // owner.
            children.transfer(stream, this);
        }

        // The contents are dumped only while reading, and only with verbose logging.
        if (!stream.isWriting() && DebugLog.verbose) {
            dump(header);
        }
    }

    /**
     * Each logHeader(1, ...) is paired with adjustDepth(-1), so the log depth returns to its
     * starting level after either branch.
     */
    void dump(boolean header) {
        if (DebugLog.verbose) {
            super.dump(header);

            if (header) {
                DebugLog.logHeader(1, "[Footnote:HEADER]");
                DebugLog.logLine(0, new StringBuffer().append("<FOOTNOTE> ").
                        append("Number=").append(Long.toString(number)).append(", ").
                        append("UserChar=").append("0x").append(Long.toHexString(userChar)).append(", ").
                        append("PrefixChar=").append("0x").append(Long.toHexString(prefixChar)).append(", ").
                        append("SuffixChar=").append("0x").append(Long.toHexString(suffixChar)).append(", ").
                        append("Flags=").append("0x").append(Long.toHexString(flags)).
                                append("\r\n").toString());
                DebugLog.adjustDepth(-1);
            } else {
                DebugLog.logHeader(1, "[Footnote]");
                children.dump(this);
                DebugLog.adjustDepth(-1);
            }
        }
    }

    /**
     * Flags layout: the 8 bits from position 0 are the flag bits, and the single bit at position 8
     * (FLAG_WIDTH used as a position) is the flag; for flags 0x1A5, getFlagBits gives 0xA5 and
     * isFlagSet gives true.
     */
    public static final int FLAG_WIDTH = 8;
    public static final int FLAG_START = 0;
    public static final int FLAG_BIT_WIDTH = 1;
    public static final int FLAG_MASK_WIDTH = 8;
    /**
     * Unsigned 32-bit value kept in a long so that values above 0x7FFFFFFF stay positive.
     */
    private long flags;

    private int number;
    private char userChar;
    private char prefixChar;
    private char suffixChar;

    public final long getFlagBits() {
        return BitUtil.getBits(flags, FLAG_START, FLAG_MASK_WIDTH);
    }

    public final void setFlagBits(long v) {
        // The value is narrowed to int before its bits are merged in.
        this.flags = BitUtil.setBits(flags, FLAG_START, FLAG_MASK_WIDTH, (int)v);
    }

    public final int getNumber() {
        return number;
    }

    public final void setNumber(long v) {
        this.number = (int)v;
    }

    public final char getUserChar() {
        return userChar;
    }

    public final void setUserChar(char v) {
        this.userChar = v;
    }

    public final char getPrefixChar() {
        return prefixChar;
    }

    public final void setPrefixChar(char v) {
        this.prefixChar = v;
    }

    public final char getSuffixChar() {
        return suffixChar;
    }

    public final void setSuffixChar(char v) {
        this.suffixChar = v;
    }

    public final boolean isFlagSet() {
        return BitUtil.getBits(flags, FLAG_WIDTH, FLAG_BIT_WIDTH) != 0;
    }

    public final void setFlag(long v) {
        this.flags = BitUtil.setBits(flags, FLAG_WIDTH, FLAG_BIT_WIDTH, (int)v);
    }

    private int extraA;
    private int extraB;

    public final int getExtraA() {
        return extraA;
    }
    public final void setExtraA(long v) {
        this.extraA = (int)v;
    }
    public final int getExtraB() {
        return extraB;
    }
    public final void setExtraB(long v) {
        this.extraB = (int)v;
    }

    boolean isNormal() {
        return (getType() == ObjectKinds.NORMAL);
    }
    boolean isExtended() {
        return (getType() == ObjectKinds.EXTENDED);
    }

    ChildNodes getChildren() {
        return children;
    }

    /**
     * Packs the user, prefix and suffix characters in that order, the same order in which
     * setFlagBitsAndChars reads them back.
     */
    private String getUserChars() {
        char[] v = new char[3];
        v[0] = userChar;
        v[1] = prefixChar;
        v[2] = suffixChar;
        return new String(v);
    }

    // Returns true when the flag bits or characters were changed.
    private boolean setFlagBitsAndChars(long flagBits, String chars) {
        // chars needs at least three characters, or charAt throws StringIndexOutOfBoundsException;
        // a longer string never equals the packed three, so it always counts as a change, and only
        // its first three characters are kept.
        if (getFlagBits() == flagBits && getUserChars().equals(chars)) {
            return false;
        }
        setFlagBits(flagBits);
        setUserChar(chars.charAt(0));
        setPrefixChar(chars.charAt(1));
        setSuffixChar(chars.charAt(2));
        return true;
    }

    /**
     * Starts at the child list and follows getNextChild until it returns null, refreshing each
     * node before writing it; props is passed in both argument positions.
     */
    public void writeChildren(HwpToXmlConverter converter, EndnoteProperties props) {
        ShapeNode node = this.children;
        for (; node != null; node = node.getNextChild()) {
            Paragraph para = node.getParagraph();
            node.refresh();
            node.writeTo(converter,props,props);
        }
    }

    /**
     * Same walk as the EndnoteProperties overload, with the Endnote passed in both argument
     * positions.
     */
    public void writeChildren(HwpToXmlConverter converter, Endnote props) {
        ShapeNode node = this.children;
        for (; node != null; node = node.getNextChild()) {
            Paragraph para = node.getParagraph();
            node.refresh();
            node.writeTo(converter,props,props);
        }
    }

    /**
     * Gives the same descriptor as getControl, so it is null before initControls or for an unknown
     * kind.
     */
    public HwpRecord getInfo() {
        return getControl();
    }
}
