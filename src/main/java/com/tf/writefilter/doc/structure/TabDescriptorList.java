package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * DOPTYPOGRAPHY: East Asian typography settings of the document (punctuation kerning,
 * character spacing control, kinsoku characters).
 */
public class TabDescriptorList {

    /** language ids of iCustomKsu: Japanese, Simplified Chinese, Korean, Traditional Chinese */
    private static final int[] KINSOKU_LANGS = { 0, 0x0411, 0x0804, 0x0412, 0x0404 };

    public int kerningPunct;
    /** iJustification: character spacing control */
    public int justification;
    /** iLevelOfKinsoku: 0 default, 2 custom */
    public int levelOfKinsoku;
    public int twoOnOne;
    /** iCustomKsu: the language of the custom kinsoku characters */
    public int lang;
    public int cchFollowingPunct;
    public int cchLeadingPunct;
    /** characters that cannot begin a line */
    public char[] rgxchFPunct = new char[0];
    /** characters that cannot end a line */
    public char[] rgxchLPunct = new char[0];

    public void readFrom(LittleEndianBuffer buffer, int offset) {
        int flags = buffer.readUnsignedShort(offset);
        kerningPunct = flags & 0x1;
        justification = (flags >> 1) & 0x3;
        levelOfKinsoku = (flags >> 3) & 0x3;
        twoOnOne = (flags >> 5) & 0x1;
        lang = (flags >> 7) & 0x7;
        cchFollowingPunct = buffer.readShort(offset + 2);
        cchLeadingPunct = buffer.readShort(offset + 4);
        rgxchFPunct = readChars(buffer, offset + 6, cchFollowingPunct, 101);
        rgxchLPunct = readChars(buffer, offset + 6 + 202, cchLeadingPunct, 51);
    }

    private static char[] readChars(LittleEndianBuffer buffer, int offset, int count, int max) {
        if (count < 0 || count > max) {
            count = 0;
        }
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            chars[i] = (char) buffer.readUnsignedShort(offset + i * 2);
        }
        return chars;
    }

    public boolean isPunctuationKerning() {
        return kerningPunct != 0;
    }

    public int getCharacterSpacingControl() {
        return justification;
    }

    public boolean isPrintTwoOnOne() {
        return twoOnOne != 0;
    }

    /** True if the document has its own kinsoku characters. */
    public boolean hasKinsoku() {
        return levelOfKinsoku == 2;
    }

    public int getKinsokuLang() {
        return lang >= 0 && lang < KINSOKU_LANGS.length ? KINSOKU_LANGS[lang] : 0;
    }

    public String getNoLineBreaksAfter() {
        return new String(rgxchLPunct);
    }

    public String getNoLineBreaksBefore() {
        return new String(rgxchFPunct);
    }
}
