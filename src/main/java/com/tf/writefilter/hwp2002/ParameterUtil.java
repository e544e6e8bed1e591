/*
 * Reads, writes, walks and logs typed parameters that can nest. A parameter's type word decides
 * what it carries: a binary-data id (32770), a string (1), a nested set (32768), a nested array
 * (32769), or otherwise a single dword. The read methods call one another recursively to rebuild
 * that nesting from a stream, and the write methods produce the same layout. collectIds and
 * collectIdsFromSet walk the same tree and register each binary-data id with a writer. The dump
 * methods log the tree only when logging is enabled.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class ParameterUtil {
    
    public static final int FLAG_HIGH = -2147483648;
    
    public static final int FLAG_BIT30 = 1073741824;
    
    public static final int MASK_30BIT = 1073741823;

    /**
     * Returns the low 16 bits; for example, 0x12345678 gives 0x5678.
     */
    public static final int getLowWord(int dword) {
        return (dword & 0xFFFF);
    }

    /**
     * The mask after the arithmetic shift keeps the result in 0..65535 even when the input is
     * negative; for example, 0x12345678 gives 0x1234.
     */
    public static final int getHighWord(int dword) {
        return (dword >> 16) & 0xFFFF;
    }

    public static final short getLowByte(short word) {
        return (short) (word & 0xFF);
    }

    /**
     * The mask clears the bits that sign extension fills in, so a short holding 0xFF80 gives 0xFF
     * rather than -1.
     */
    public static final short getHighByte(short word) {
        return (short) ((word >> 8) & 0xFF);
    }

    /**
     * Raises an assertion when assertions are enabled, and returns 0 either way.
     */
    public static final long getZeroValue() {
        if (DebugLog.ASSERT_ENABLED)
            DebugLog.assertTrue(false);
        return 0L;
    }

    /**
     * Reads each item into one reused Parameter. Sets and arrays recurse, and any type other than
     * the three handled ones is skipped.
     */
    public static void collectIds(RecordTable array, HwpDocumentWriter hwp) {
        int count = array.size();
        Parameter param = new Parameter();

        for (int i = 0; i < count; ++i) {
            array.readItem(i, param);

            if (param.type == 32770) {
                hwp.getBinDataIds().addId(param.longValue);
            }
            else if (param.type == 32768) {
                collectIdsFromSet(param.paramSet, hwp);
            }
            else if (param.type == 32769) {
                collectIds(param.recordTable, hwp);
            }
        }
    }

    /**
     * Visits every key in the set. Nested sets and arrays recurse, so ids at any depth are
     * registered.
     */
    public static void collectIdsFromSet(ParameterSet set, HwpDocumentWriter hwp) {
        Iterator enumKey = set.getKeys();
        Parameter param;

        while (enumKey.hasNext() == true) {
            long id = ((Long) enumKey.next()).longValue();
            param = set.getParameter(id);
            if (param.type == 32770) {
                hwp.getBinDataIds().addId(param.longValue);
            }
            else if (param.type == 32768) {
                collectIdsFromSet(param.paramSet, hwp);
            }
            else if (param.type == 32769) {
                collectIds(param.recordTable, hwp);
            }
        }
    }

    public static void readParameter(DataStream stream, Parameter param,
        HwpDocumentBase hwp) throws IOException {
        // Callers reuse one Parameter across items, so clearing it first keeps fields from the
        // previous value out of this one.
        Parameter.clear(param);

        param.type = stream.readWord();
        if (param.type == 32770) {
            // The id is stored as a word. With a document it is mapped through toInternalId;
            // without one the raw value is kept.
            int id = stream.readWord();
            if (hwp != null) {
                param.longValue = hwp.getBinDataIds().toInternalId(id);
            }
            else {
                param.longValue = id;
            }
        }
        else if (param.type == 1) {
            StringBuffer s = new StringBuffer();
            stream.readString(s);
            Parameter.setString(param, s.toString());
        }
        else if (param.type == 32768) {
            ParameterSet paramset = new ParameterSet();
            readParameterSet(stream, paramset, hwp);
            param.paramSet = paramset;
        }
        else if (param.type == 32769) {
            RecordTable paramarray = new RecordTable();
            readParameterArray(stream, paramarray, hwp);
            param.recordTable = paramarray;
        }
        else {
            // Every other type, including the int and uint kinds that dumpParameter tells apart,
            // is read as one unsigned dword.
            param.longValue = stream.readUnsignedDword();
        }
    }

    /**
     * The stream holds a signed-dword count followed by that many parameters; a count of zero or
     * less reads nothing. The array grows one slot before each write, and a false from writeItem
     * ends the loop.
     */
    public static void readParameterArray(DataStream stream, RecordTable array,
        HwpDocumentBase hwp) throws IOException {
        Parameter param = new Parameter();
        int count = (int) stream.readSignedDword();

        // Emptying the array first means it holds only what this stream supplies.
        array.resizeItems(0);
        for (int i = 0; i < count; ++i) {
            readParameter(stream, param, hwp);
            array.resizeItems(i + 1);
            if (array.writeItem(i, param) == false) {
                break;
            }
        }
    }

    public static void readParameterSet(DataStream stream, ParameterSet set,
        HwpDocumentBase hwp) throws IOException {
        int id;
        int key;
        int count;
        Parameter param = new Parameter();

        // The stream holds a word id and a signed-dword count, then count pairs of a word key and
        // a parameter.
        id = stream.readWord();
        count = (int) stream.readSignedDword();
        set.resetId(id);

        for (int i = 0; i < count; ++i) {
            key = stream.readWord();
            readParameter(stream, param, hwp);
            // A rejected key stops the whole read with an IOException, after an assertion when
            // assertions are enabled.
            if (set.putParameter(key, param) == false) {
                if (DebugLog.ASSERT_ENABLED)
                    DebugLog.assertTrue(false);
                throw new IOException();
            }
        }
    }

    public static void dumpParameterSet(ParameterSet paramset) {
        if (DebugLog.LOG_ENABLED) {
            // An empty set logs nothing, not even its header line.
            if (paramset.getCount() == 0)
                return;

            DebugLog.shiftIndent(1);
            DebugLog.logLine(0,
                new StringBuffer().append("[ParameterSet] ID=0x").append(
                    paramset.getId()).append(", Count=").append(
                    paramset.getCount()).append("\r\n").toString());

            Iterator enumKey = paramset.getEntries();
            Map.Entry entry;
            while (enumKey.hasNext() == true) {
                entry = (Map.Entry) enumKey.next();
                dumpParameter((Parameter) entry.getValue());
            }
            DebugLog.shiftIndent(-1);
        }
    }

    public static void dumpParameter(Parameter param) {
        if (DebugLog.LOG_ENABLED) {
            // Types 2 to 5 log intValue and types 6 to 9 log longValue; nested sets and arrays
            // recurse, and unlisted types log nothing.
            switch (param.type) {
            case 1:
                DebugLog.logLine(0,
                    new StringBuffer().append("<BSTR> \"").append(
                        param.stringValue.toString()).append("\"\r\n").toString());
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                DebugLog.logLine(0,
                    new StringBuffer().append("<INT> VALUE=").append(
                        Long.toString(param.intValue)).append("\r\n").toString());
                break;
            case 6:
            case 7:
            case 8:
            case 9:
                DebugLog.logLine(0,
                    new StringBuffer().append("<UINT> VALUE=").append(
                        Long.toString(param.longValue)).append("\r\n").toString());
                break;
            case 32768:
                dumpParameterSet(param.paramSet);
                break;
            case 32769:
                dumpParameterArray(param.recordTable);
                break;
            case 32770:
                DebugLog.logLine(0,
                    new StringBuffer().append("<BINDATA> ID=").append(
                        Long.toBinaryString(param.longValue)).append("\r\n").toString());
                break;

            default:
                break;
            }
        }
    }

    public static void dumpParameterArray(RecordTable paramarray) {
        if (DebugLog.LOG_ENABLED) {
            Parameter param = new Parameter();
            int count = paramarray.size();

            if (count == 0)
                return;

            DebugLog.shiftIndent(1);
            DebugLog.logLine(0,
                new StringBuffer().append("[ParameterArray] Count=").append(
                    Long.toString(paramarray.size())).append("\r\n").toString());

            for (int i = 0; i < count; ++i) {
                paramarray.readItem(i, param);
                dumpParameter(param);
            }
            DebugLog.shiftIndent(-1);
        }
    }

    /**
     * When the relative flag is set, the value part is a percentage of the node's base value: a
     * base of 2000 with a part of 50 gives 1000, and integer division truncates. Otherwise the
     * value part is returned as it is.
     */
    public static int getScaledValue(ShapeNode ent, int varval) {
        if (ObjectKinds.getRelativeFlag(varval) != 0) {
            return (ent.getBaseValue() * ObjectKinds.getValuePart(varval)) / 100;
        }
        return ObjectKinds.getValuePart(varval);
    }

    public static void readString(DataStream stream, StringBuffer out)
        throws IOException {
        stream.readString(out);
    }

    /**
     * Reads into a temporary StringBuffer and then appends it char by char, replacing whatever the
     * buffer held before.
     */
    public static void readText(DataStream stream, TextBuffer out)
        throws IOException {
        StringBuffer s = new StringBuffer();
        out.clear();
        stream.readString(s);

        for (int i = 0; i < s.length(); ++i)
            out.append(s.charAt(i));
    }

    /**
     * Writes the count first and then each item, the same layout readParameterArray reads.
     */
    public static void writeParameterArray(DataStream stream, RecordTable array,
        HwpDocumentBase hwp) throws IOException {
        Parameter param = new Parameter();
        int count = array.size();
        stream.writeSignedDword(count);

        for (int i = 0; i < count; ++i) {
            array.readItem(i, param);
            writeParameter(stream, param, hwp);
        }
    }

    public static void writeParameter(DataStream out, Parameter param,
        HwpDocumentBase hwp) throws IOException {
        // The type word always comes first, so a reader can choose the branch for the payload that
        // follows.
        out.writeWord(param.type);

        if (param.type == 32770) {
            if (hwp != null) {
                out.writeSignedWord((int) hwp.getBinDataIds().toExternalId(param.longValue));
            }
            else {
                // Without a document, the id is added to the current context's default id table,
                // and the value addId returns is what gets written.
                out.writeSignedWord((int) DocumentContext.getCurrent().getDefaultBinDataIds().addId(param.longValue));
            }
        }
        else if (param.type == 1) {
            // A string is written as a word length, followed by the text only when that length is
            // not zero.
            int len = param.stringValue.length();
            out.writeWord(len);
            if (len != 0) {
                out.writeString(param.stringValue.toString());
            }
        }
        else if (param.type == 32768) {
            writeParameterSet(out, param.paramSet, hwp);
        }
        else if (param.type == 32769) {
            writeParameterArray(out, param.recordTable, hwp);
        }
        else {
            // Every other type is written as one dword taken from longValue.
            out.writeDword(param.longValue);
        }
    }

    public static void writeParameterSet(DataStream out, ParameterSet paramset,
        HwpDocumentBase hwp) throws IOException {
        // The id is narrowed to int and written as a word. The count is written even for an empty
        // set, which then returns before writing any entries.
        out.writeWord((int)paramset.getId());
        out.writeSignedDword(paramset.getCount());
        if (paramset.getCount() == 0)
            return;

        Iterator enumKey = paramset.getKeys();
        Long key;

        Parameter param;
        while (enumKey.hasNext() == true) {
            key = (Long) enumKey.next();
            param = paramset.getParameter(key.longValue());
            // Each key is written as a word ahead of its parameter, the key-then-value order that
            // readParameterSet reads.
            out.writeWord((int)key.longValue());

            writeParameter(out, param, hwp);
        }
    }
}
