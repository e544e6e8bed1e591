/*
 * Extends the paragraph head with two values: a number format code packed into 16 bits of the
 * inherited attributes, starting at bit 5, and a format string. The parameter-set, comparison,
 * copy, clear and stream methods each handle these two values and then defer to the ParaHead
 * versions for the rest.
 */
package com.tf.writefilter.hwp2002;

import java.io.IOException;
import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;

public class ParaHeadFormat extends ParaHead {

    public static final int NUM_FORMAT_WIDTH = 16;
    public static final int NUM_FORMAT_START = 5;
    private String format;

    public final long getNumFormat() {
        return BitUtil.getBits(attributes, NUM_FORMAT_START, NUM_FORMAT_WIDTH);
    }

    public final void setNumFormat(long value) {
        attributes = BitUtil.setBits(attributes, NUM_FORMAT_START, NUM_FORMAT_WIDTH, (int) value);
    }

    public final String getFormat() {
        return format;
    }

    public final boolean setFormat(char[] value) {
        // Arrays of 48 or more characters are rejected with false, and the old string is kept; 47
        // is the longest accepted.
        if (value.length >= 0x30) {
            return false;
        }
        format = new String(value);
        return true;
    }

    /**
     * Packs the value the same way as setNumFormat, but always returns true.
     */
    public final boolean setNumFormatValue(long value) {
        attributes = BitUtil.setBits(attributes, NUM_FORMAT_START, NUM_FORMAT_WIDTH, (int) value);
        return true;
    }

    /**
     * comparison.
     */
    public final boolean isEqual(ParaHeadFormat src) {
        // The strings are compared before the parent's fields, so a different format ends the
        // check early.
        if (!format.equals(src.format)) {
            return false;
        }
        return super.isEqual(src);
    }

    public final boolean toParameterSet(ParameterSet paramSet, int start) {
        // The format string goes under start+16440 and the number format under start+16447 with
        // type 6. The first failing put returns false before the ParaHead fields under start+16384
        // are written.
        if (!paramSet.putString(start + 16440, getFormat())) {
            return false;
        }
        if (!paramSet.putTypedLong(start + 16447, 6, getNumFormat())) {
            return false;
        }
        return super.putParameters(paramSet, start
                + 16384, 7);
    }

    public final boolean fromParameterSet(ParameterSet paramSet, int start) {
        Parameter param = new Parameter();
        // Each key is optional, and a missing one keeps the current value. A string that setFormat
        // rejects is dropped without any error.
        if ((param = paramSet.peekParameter(start + 16440)) != null) {
            setFormat(param.stringValue.toString().toCharArray());
        }
        if ((param = paramSet.peekParameter(start + 16447)) != null) {
            setNumFormatValue(param.longValue);
        }
        return super.getParameters(paramSet, start
                + 16384, 7);
    }

    public final boolean copyFrom(ParaHeadFormat src) {
        this.format = src.format;
        return super.copyFrom(src);
    }

    public final void clear() {
        format = null;
        super.clear();
    }

    public void serialize(DataStream dataStream) throws IOException, XmlModelException {
        DebugLog.enter();
        // The parent's fields come first in the stream, so the string must follow them on both
        // read and write.
        super.serialize(dataStream);
        DebugLog.exit();
        if (dataStream.isWriting()) {
            dataStream.writeString(format.toString());
        } else {
            StringBuffer buf = new StringBuffer();
            dataStream.readString(buf);
            format = buf.toString();
        }
        if (dataStream.isWriting() == false) {
            if (DebugLog.traceEnabled) {
                dump();
            }
        }
    }

    public final void dump() {
        if (DebugLog.traceEnabled) {
            DebugLog.openSection(1, "[PARAHEAD]");
            dumpProperties();
            DebugLog.adjustDepth(-1);
            DebugLog.logLine(0, "<Format = \"" + format + "\", NumFormat = \""
                    + getNumFormat() + "\">\r\n");
        }
    }
}
