/*
 * Keeps four optional note settings as Integers and writes each one as its own WordML child
 * element. The position, number format and restart indexes are turned into names through the
 * lookup arrays, while the start number is written as is. writeXml writes only these children and
 * no enclosing element, and any setting that is unset or whose index has no name is left out.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlModelException;

import java.io.IOException;
import java.io.Writer;

/**
 * 각주/미주 속성 (w:footnotePr, w:endnotePr)의 공통 내용: 위치(w:pos), 번호 형식(w:numFmt),
 * 시작 번호(w:numStart), 번호 다시 매기기(w:numRestart).
 */
public abstract class NoteProperties {

    /** Word 의 fpc/epc 값별 w:pos 이름 */
    public static final String[] POSITION_NAMES = { "sect-end", "page-bottom", "beneath-text", "doc-end" };
    /** Word 의 rnc 값별 w:numRestart 이름 */
    public static final String[] RESTART_NAMES = { "continuous", "each-sect", "each-page" };
    /** Word 의 번호 형식(nfc) 값별 w:numFmt 이름 */
    public static final String[] NUMBER_FORMAT_NAMES = { "decimal", "upper-roman", "lower-roman",
            "upper-letter", "lower-letter", "ordinal", "cardinal-text", "ordinal-text", "hex", "chicago",
            "ideograph-digital", "japanese-counting", "aiueo", "iroha", "decimal-full-width",
            "decimal-half-width", "japanese-legal", "japanese-digital-ten-thousand",
            "decimal-enclosed-circle", "decimal-full-width2", "aiueo-full-width", "iroha-full-width",
            "decimal-zero", "bullet", "ganada", "chosung", "decimal-enclosed-fullstop",
            "decimal-enclosed-paren", "decimal-enclosed-circle-chinese", "ideograph-enclosed-circle",
            "ideograph-traditional", "ideograph-zodiac", "ideograph-zodiac-traditional",
            "taiwanese-counting", "ideograph-legal-traditional", "taiwanese-counting-thousand",
            "taiwanese-digital", "chinese-counting", "chinese-legal-simplified",
            "chinese-counting-thousand", null, "korean-digital", "korean-counting", "korean-legal",
            "korean-digital2" };

    /**
     * Each field stays null until its setter runs, and null means its element is not written.
     */
    private Integer position = null;
    private Integer numberFormat = null;
    private Integer startNumber = null;
    private Integer restart = null;

    public void setPosition(int position) { this.position = new Integer(position); }
    public Integer getPosition() { return position; }

    public void setNumberFormat(int nfc) { this.numberFormat = new Integer(nfc); }
    public Integer getNumberFormat() { return numberFormat; }

    public void setStartNumber(int start) { this.startNumber = new Integer(start); }
    public Integer getStartNumber() { return startNumber; }

    public void setRestart(int restart) { this.restart = new Integer(restart); }
    /**
     * Second name for setRestart; both store the same field.
     */
    public void setNumberingOption(int restart) { setRestart(restart); }
    public Integer getRestart() { return restart; }

    /**
     * The order is fixed: w:pos, w:numFmt, w:numStart, w:numRestart. For example, position 1,
     * numberFormat 0 and restart 2 are written as page-bottom, decimal and each-page.
     */
    public void writeXml(WriteContext context, Writer output) throws IOException, XmlModelException {
        String name = name(POSITION_NAMES, position);
        if (name != null)
            output.write("<w:pos w:val=\"" + name + "\" />");
        name = name(NUMBER_FORMAT_NAMES, numberFormat);
        if (name != null)
            output.write("<w:numFmt w:val=\"" + name + "\" />");
        // The start number has no range check and is written even when it is zero or negative.
        if (startNumber != null)
            output.write("<w:numStart w:val=\"" + startNumber.intValue() + "\" />");
        name = name(RESTART_NAMES, restart);
        if (name != null)
            output.write("<w:numRestart w:val=\"" + name + "\" />");
    }

    /**
     * Returns null for a null value, a negative index or an index past the end of the array. It
     * also returns null for index 40 of NUMBER_FORMAT_NAMES, whose entry is null, so that format
     * is never written.
     */
    private static String name(String[] names, Integer value) {
        if (value == null || value.intValue() < 0 || value.intValue() >= names.length)
            return null;
        return names[value.intValue()];
    }
}
