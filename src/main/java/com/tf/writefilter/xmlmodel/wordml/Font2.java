/*
 * Holds one font entry of a WordprocessingML font table and writes it as a w:font element. Every
 * constructor funnels into the seven-argument one, which defaults pitch to variable and leaves
 * charset at -1 when none is given. writeXml emits the child elements in a fixed order, skips each
 * optional one whose field is unset, and hands the trailing extension to its own writer.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlEscaper;
import com.tf.writefilter.xmlmodel.XmlWritable;
import java.io.IOException;
import java.io.Writer;

public class Font2 implements XmlWritable {

    /**
     * Pitch codes; only these three produce a w:pitch element.
     */
    public static final int PITCH_FIXED = 0, PITCH_VARIABLE = 1, PITCH_DEFAULT = 2;

    /**
     * Charset codes as byte values; writeXml prints the chosen one as two hex digits, and -1 in
     * the field means none.
     */
    public static final int CHARSET_MAC = 77, CHARSET_SHIFTJIS = 128, CHARSET_HANGUL = 129,
            CHARSET_HANGUL_ALT = 129, CHARSET_JOHAB = 130, CHARSET_GB2312 = 134, CHARSET_BIG5 = 136,
            CHARSET_GREEK = 161, CHARSET_TURKISH = 162, CHARSET_VIETNAMESE = 163, CHARSET_HEBREW = 177,
            CHARSET_ARABIC = 178, CHARSET_BALTIC = 186, CHARSET_RUSSIAN = 204, CHARSET_THAI = 222,
            CHARSET_EASTEUROPE = 238, CHARSET_OEM = 255, CHARSET_ANSI = 0, CHARSET_DEFAULT = 1, CHARSET_SYMBOL = 2;

    protected String name = null;
    protected String altName = null;
    protected int charset = -1;
    protected String family = null;
    protected ByteData panose = null;
    protected int pitch = PITCH_VARIABLE;

    /**
     * Tri-state: null omits w:notTrueType, otherwise on or off is written.
     */
    protected Boolean notTrueType = null;

    protected DigitalSignature extension = null;

    public Font2() {
        this(null, null, -1, null, null, PITCH_VARIABLE, null);
    }

    public Font2(String name, String altName, int charset, String family, ByteData panose) {
        this(name, altName, charset, family, panose, PITCH_VARIABLE, null);
    }

    public Font2(String name, int charset, String family, ByteData panose) {
        this(name, null, charset, family, panose, PITCH_VARIABLE, null);
    }

    public Font2(String name, String altName, int charset, String family, ByteData panose,
            DigitalSignature extension) {
        this(name, altName, charset, family, panose, PITCH_VARIABLE, extension);
    }

    public Font2(String name, String altName, int charset, String family, ByteData panose,
            int pitch, DigitalSignature extension) {
        this.name = name;
        this.altName = altName;
        this.charset = charset;
        this.family = family;
        this.panose = panose;
        this.pitch = pitch;
        this.extension = extension;
    }

    /**
     * Equality looks only at the font name, so entries with different charsets or families compare
     * equal when their names match.
     */
    public boolean equals(Object o) {
        return (name.equals(((Font2) o).name));
    }

    public void writeXml(WriteContext wc, Writer out) throws IOException {
        out.write("<w:font w:name=\"" + XmlEscaper.escape(name) + "\">");

        // An empty alternate name is treated like a missing one.
        if (altName != null && altName.length() > 0) {
            out.write("<w:altName w:val=\"" + XmlEscaper.escape(altName) + "\" />");
        }

        if (panose != null) {
            // The panose bytes are printed through ByteData.toString and upper-cased.
            out.write("<w:panose-1 w:val=\"" + panose.toString().toUpperCase() + "\" />");
        } else {
            out.write("");
        }

        // -1 is the not-set sentinel; for example charset 129 is written as w:val="81".
        if (charset != -1) {
            out
                    .write("<w:charset w:val=\"" + toHex(charset).toUpperCase()
                            + "\" />");
        }

        if (family != null && family.length() > 0) {
            out.write("<w:family w:val=\"" + family + "\" />");
        }

        if (getNotTrueType() != null) {
            if (getNotTrueType().booleanValue()) {
                out.write("<w:notTrueType w:val=\"on\" />");
            } else {
                out.write("<w:notTrueType w:val=\"off\" />");
            }
        }

        // Any value other than the three pitch codes writes no w:pitch element; in debug builds it
        // also triggers an assertion.
        switch (getPitch()) {
        case PITCH_FIXED:
            out.write("<w:pitch w:val=\"fixed\" />");
            break;
        case PITCH_VARIABLE:
            out.write("<w:pitch w:val=\"variable\" />");
            break;
        case PITCH_DEFAULT:
            out.write("<w:pitch w:val=\"default\" />");
            break;
        default:
            if (Debug.debug)
                Debug.myAssert(false, "Invalid Pitch Value...", true);
        }

        // The extension element, when present, is the last child of the font.
        if (extension != null)
            extension.writeXml(wc, out);

        out.write("</w:font>");
    }

    public String getAltName() {
        return altName;
    }

    public int getCharset() {
        return charset;
    }

    public String getFamily() {
        return family;
    }

    public String getName() {
        return name;
    }

    public ByteData getPanose() {
        return panose;
    }

    public DigitalSignature getExtension() {
        return extension;
    }

    public void setAltName(String altName) {
        this.altName = altName;
    }

    public void setCharset(int charset) {
        this.charset = charset;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPanose(ByteData panose) {
        this.panose = panose;
    }

    public void setExtension(DigitalSignature extension) {
        this.extension = extension;
    }

    public int getPitch() {
        return (this.pitch);
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public void setNotTrueType(boolean notTrueType) {
        this.notTrueType = new Boolean(notTrueType);
    }

    public Boolean getNotTrueType() {
        return (this.notTrueType);
    }

    /**
     * True only for the Shift-JIS, Hangul, Johab, GB2312 and Big5 codes; CHARSET_HANGUL_ALT shares
     * 129 with CHARSET_HANGUL, so it matches too.
     */
    public boolean isEastAsianCharset() {
        switch (getCharset()) {
        case CHARSET_SHIFTJIS:
        case CHARSET_HANGUL:
        case CHARSET_JOHAB:
        case CHARSET_GB2312:
        case CHARSET_BIG5:
            return true;

        default:
            return false;
        }
    }

    /**
     * Keeps only the low eight bits and left-pads to two lowercase hex digits: 2 becomes "02", 204
     * becomes "cc", and 257 becomes "01".
     */
    private String toHex(int aByte) {
        String hex = new String();

        aByte = aByte & 0xFF;

        if (aByte < 16)
            hex += "0" + Integer.toHexString(aByte);
        else
            hex += "" + Integer.toHexString(aByte);

        return hex;
    }
}
