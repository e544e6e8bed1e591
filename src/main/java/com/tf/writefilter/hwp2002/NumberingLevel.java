/*
 * Adds to ParaHeadFormat a default "^N" format, a format comparison that stops at NUL, and typed
 * copy and equality helpers that forward to the ParaHeadFormat versions.
 */
package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.xmlmodel.XmlModelException;

/**
 * One level of a numbering: its paragraph head and its format string ("^1.").
 */
public class NumberingLevel extends ParaHeadFormat {

    public NumberingLevel() {
        reset();
    }

    public long getNumberFormat() {
        return getNumFormat();
    }

    /**
     * Compares only the chars before the first NUL, so {'^','1','.',0,'x'} matches "^1.". A null
     * format never matches.
     */
    public boolean hasFormat(char[] chars) {
        int n = 0;
        while (n < chars.length && chars[n] != 0) {
            n++;
        }
        return getFormat() != null && getFormat().equals(new String(chars, 0, n));
    }

    public boolean copyFrom(NumberingLevel src) {
        return copyFrom((ParaHeadFormat) src);
    }

    public boolean sameAs(NumberingLevel src) {
        return isEqual((ParaHeadFormat) src);
    }

    /**
     * Clears the head settings, then sets the format to "^N". The constructor calls this, so a new
     * level starts the same way as a reset one.
     */
    public void reset() {
        clear();
        setFormat(new char[] { '^', 'N' });
    }

    public void transfer(DataStream stream) throws IOException, XmlModelException {
        serialize(stream);
    }
}
