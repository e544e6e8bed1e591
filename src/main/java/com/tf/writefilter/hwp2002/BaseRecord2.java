/*
 * Holds a field control record: a 32-bit flags word with bit fields, a command text and an
 * instance id, read and written after the base index data by one readWrite method. readWrite
 * branches on the DataStream mode, and both branches keep one order: flags, a 16-bit kind, text,
 * instance id. The flag accessors read and update single bit ranges of flags through BitUtil, and
 * writeRun turns the command text into a WordML run for some control ids.
 */
package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.hwp2002.util.DebugFormat;
import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.wordml.RunElement;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;
import com.tf.writefilter.xmlmodel.wordml.TextElement2;

public abstract class BaseRecord2 extends IndexBase {
    
    /**
     * Offsets and widths of the bit fields inside flags: editable is bit 0, flag10 is bit 10, the
     * link attribute is bits 11 to 14, and flag15 is bit 15.
     */
    public static final int EDITABLE_OFFSET = 0x0;

    public static final int EDITABLE_WIDTH = 1;

    public static final int LINK_ATTR_OFFSET = 0xb;

    public static final int LINK_ATTR_WIDTH = 4;

    public static final int FLAG15_WIDTH = 1;

    public static final int FLAG15_OFFSET = 0xf;

    public static final int FLAG10_OFFSET = 10;

    public static final int FLAG10_WIDTH = 1;

    public static final int SUBFLAG_LOW = 1;

    /**
     * SUBFLAG_A, B and C are 0x100, 0x200 and 0x300, all inside the 0xff00 byte that
     * MASK_HIGH_BYTE selects; SUBFLAG_D is 0x1000.
     */
    public static final int SUBFLAG_A = (1 << 8);

    public static final int SUBFLAG_B = (2 << 8);

    public static final int SUBFLAG_C = (3 << 8);

    public static final int SUBFLAG_D = (1 << 12);

    public static final int MASK_HIGH_BYTE = 0xff00;

    protected long flags;

    protected TextBuffer text = new TextBuffer();

    protected long instId;

    /**
     * Logs only when verbose logging is on, and prints the field data only when reading is true,
     * which readWrite passes in as its result flag.
     */
    public void dump(boolean reading) {
        if (DebugLog.verbose) {
            super.dump(reading);

            if (reading) {
                DebugLog.enter(1, "[FieldCtrl]");
                DebugLog.log(0, new StringBuffer().append("<FIELD> Editable=").append(DebugFormat.boolString(isEditable()))
                        .append(", LinkAttr=").append(DebugFormat.boolString(isLinkAttr())).append(", InstID=")
                        .append(Long.toString(instId)).append("\r\n").toString());
                DebugLog.log(0, new StringBuffer().append("<COMMAND> STR=\"").append(text.toString()).append("\"\r\n")
                        .toString());
                DebugLog.indent(-1);
            }
        }
    }

    /**
     * The base index data is always processed first; the field data follows only when result is
     * true, so the reading and writing sides must agree on that flag.
     */
    public void readWrite(DataStream input, boolean result) throws IOException, XmlModelException {
        DebugLog.beginBlock();
        super.readWrite(input, result);
        DebugLog.endBlock();

        if (result) {
            if (input.isOutput()) {
                // the kind is kept in the top byte of the index value
                short kind = (short) ((getIndexValue() >> 24) & 0xFF);

                // Writes in the same order the read branch below consumes.
                input.writeLong(flags);

                input.writeWord(kind);

                input.writeString(text.toString());

                input.writeLong(instId);
            } else {

                flags = input.readUnsignedInt();

                short kind = input.readShort();

                ParameterUtil.readText(input, text);

                // setKind runs after the text is loaded, so an override can use it; the instance
                // id is read last.
                setKind(kind);

                instId = input.readUnsignedInt();
            }
        }

        // Dumps only after reading, when the fields hold what was just parsed.
        if (input.isOutput() == false) {
            dump(result);
        }
    }

    public String getText() {
        return text.toString();
    }

    public boolean setText(String text) {
        return this.text.setText(text);
    }

    public long getInstId() {
        return instId;
    }

    public void setInstId(long instId) {
        this.instId = instId;
    }

    public long getIndexValue() {
        return getIndex();
    }

    public void setKind(short kind) {
    }

    public final boolean isEditable() {
        return BitUtil.getBits(flags, EDITABLE_OFFSET, EDITABLE_WIDTH) != 0;
    }

    public final void setEditable(long b) {
        flags = BitUtil.setBits(flags, EDITABLE_OFFSET, EDITABLE_WIDTH, (int) b);
    }

    public final boolean isFlag10() {
        return BitUtil.getBits(flags, FLAG10_OFFSET, FLAG10_WIDTH) != 0;
    }

    public final void setFlag10(long b) {
        flags = BitUtil.setBits(flags, FLAG10_OFFSET, FLAG10_WIDTH, (int) b);
    }

    /**
     * True when any of the four link bits is set; for flags 0x1800, bits 11 and 12 give 3, so the
     * result is true.
     */
    public final boolean isLinkAttr() {
        return BitUtil.getBits(flags, LINK_ATTR_OFFSET, LINK_ATTR_WIDTH) != 0;
    }

    public final void setLinkAttr(long b) {
        flags = BitUtil.setBits(flags, LINK_ATTR_OFFSET, LINK_ATTR_WIDTH, (int) b);
    }

    public final boolean isFlag15() {
        return BitUtil.getBits(flags, FLAG15_OFFSET, FLAG15_WIDTH) != 0;
    }

    public final void setFlag15(long b) {
        flags = BitUtil.setBits(flags, FLAG15_OFFSET, FLAG15_WIDTH, (int) b);
    }

    /**
     * A null text is caught only by the debug assertion; with debugging off it reaches
     * validateText, where the length call throws a NullPointerException.
     */
    boolean checkText(String text) {
        if (DebugLog.enabled) {
            DebugLog.assertTrue(text != null);
        }
        return validateText(text);
    }

    /**
     * Character formatting comes from the char shape; only the KIND_RE and KIND_SE control ids
     * append a run, holding the command text as converted by DateFormatConverter with those run
     * properties.
     */
    public void writeRun(HwpToXmlConverter converter, Paragraph paragraph, CharShape charShape) {
        RunProperties runProperties = new RunProperties();
        CharShapeMapper.fillCharShape(runProperties, charShape);

        if ((int) getCtrlId() == ObjectKinds.KIND_RE) {
            TextElement2 textElement = DateFormatConverter.convert(text.toString(), runProperties);
            RunElement tempRun = new RunElement();
            tempRun.setContent(textElement);
            tempRun.setRunProperties(runProperties);
            paragraph.addRun(tempRun);
        } else if ((int) getCtrlId() == ObjectKinds.KIND_SE) {
            TextElement2 textElement = DateFormatConverter.convert(text.toString(), runProperties);
            RunElement tempRun = new RunElement();
            tempRun.setContent(textElement);
            tempRun.setRunProperties(runProperties);
            paragraph.addRun(tempRun);
        } else if ((int) getCtrlId() == ObjectKinds.KIND_TE) {

        } else if ((int) getCtrlId() == ObjectKinds.KIND_UE) {

        } else if ((int) getCtrlId() == ObjectKinds.KIND_VE) {

        } else if ((int) getCtrlId() == ObjectKinds.KIND_WE) {

        } else if ((int) getCtrlId() == ObjectKinds.KIND_XE) {

        } else if ((int) getCtrlId() == ObjectKinds.KIND_YE) {

        } else if ((int) getCtrlId() == ObjectKinds.KIND_ZE) {

        } else if ((int) getCtrlId() == ObjectKinds.KIND_AE) {

        } else if ((int) getCtrlId() == ObjectKinds.KIND_BE) {

        }
    }

    /** A field's command text must fit its WORD length. */
    boolean validateText(String text) {
        // For example, 65535 characters pass and 65536 fail.
        return text.length() <= 0xFFFF;
    }

    public long getBaseFlags() {
        return flags;
    }
}
