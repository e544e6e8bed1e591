/*
 * Holds one list level's settings as optional fields and writes them as a w:lvl element whose
 * children appear in a fixed order, each only when its field is set. Numbers are written as given,
 * the template id as upper-case hex, and the style name and level text XML-escaped. The
 * justification is written as a name from WordConstants.JC_VALUES. Several setters are second
 * names that simply forward to the main setter of the same field, and the legacy, paragraph and
 * run properties are written by their own writeXml calls.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlEscaper;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;

import java.io.IOException;
import java.io.Writer;

/**
 * 목록의 한 수준 (w:lvl): 시작 번호, 번호 형식(nfc), 번호 글(lvlText), 정렬, 문단/글자 속성.
 */
public class ListLevel implements XmlWritable {

    /**
     * setSuffix(int) maps indexes 0, 1 and 2 to these names.
     */
    public static final String[] SUFFIX_NAMES = { "Tab", "Space", "Nothing" };

    /**
     * Always written as w:ilvl, and 0 unless set.
     */
    private int level = 0;
    private Integer templateId = null;
    private Integer start = null;
    private Integer numberFormat = null;
    private Integer restart = null;
    private String styleName = null;
    private boolean legal = false;
    private String suffix = null;
    private String text = null;
    private Integer jc = null;
    private LegacyAttributes legacy = null;
    private ParagraphProperties paragraphProperties = null;
    private RunProperties runProperties = null;

    public void setLevel(int level) { this.level = level; }
    public int getLevel() { return level; }

    public void setTemplateId(int id) { this.templateId = new Integer(id); }

    public void setStart(int start) { this.start = new Integer(start); }
    public void setStartAt(int start) { setStart(start); }
    public Integer getStart() { return start; }

    /** 번호 형식 (w:nfc: 0 아라비아 숫자, 23 글머리표 ...) */
    public void setNumberFormat(int nfc) { this.numberFormat = new Integer(nfc); }
    public void setFormat(int nfc) { setNumberFormat(nfc); }
    public Integer getNumberFormat() { return numberFormat; }

    /** 이 수준의 번호를 다시 시작하게 하는 상위 수준 (w:lvlRestart) */
    public void setRestart(int level) { this.restart = new Integer(level); }
    /** true 이면 번호를 다시 시작하지 않는다 (w:lvlRestart w:val="0") */
    public void setRestart(boolean noRestart) { this.restart = noRestart ? new Integer(0) : null; }

    public void setStyleName(String name) { this.styleName = name; }
    public void setLegal(boolean legal) { this.legal = legal; }

    /** 번호 뒤 글자: Tab, Space, Nothing */
    public void setSuffix(String suffix) { this.suffix = suffix; }
    /**
     * An out-of-range value, for example 3 or -1, clears the suffix, so no w:suff is written.
     */
    public void setSuffix(int suffix) {
        this.suffix = (suffix >= 0 && suffix < SUFFIX_NAMES.length) ? SUFFIX_NAMES[suffix] : null;
    }

    /** 번호 글 (%1. 등) */
    public void setText(String text) { this.text = text; }
    public void setLevelText(String text) { setText(text); }
    public String getText() { return text; }

    /** 번호 정렬 (WordConstants.JC_*) */
    public void setJustification(int jc) { this.jc = new Integer(jc); }
    public void setAlignment(int jc) { setJustification(jc); }

    public void setLegacy(LegacyAttributes legacy) { this.legacy = legacy; }
    public void setLegacyAttributes(LegacyAttributes legacy) { setLegacy(legacy); }

    public void setParagraphProperties(ParagraphProperties props) { this.paragraphProperties = props; }
    public ParagraphProperties getParagraphProperties() { return paragraphProperties; }

    public void setRunProperties(RunProperties props) { this.runProperties = props; }
    public void setCharacterProperties(RunProperties props) { setRunProperties(props); }
    public RunProperties getRunProperties() { return runProperties; }

    public void writeXml(WriteContext context, Writer writer) throws IOException, XmlModelException {
        writer.write("<w:lvl w:ilvl=\"" + level + "\"");
        // The template id goes through HexNumber's padded hex, is upper-cased, and is written as
        // an attribute of w:lvl itself rather than as a child.
        if (templateId != null)
            writer.write(" w:tplc=\"" + new HexNumber(templateId.intValue()).toPaddedHex().toUpperCase() + "\"");
        writer.write(">");
        if (start != null)
            writer.write("<w:start w:val=\"" + start.intValue() + "\" />");
        if (numberFormat != null)
            writer.write("<w:nfc w:val=\"" + numberFormat.intValue() + "\" />");
        // A restart of 0 comes from setRestart(true), while setRestart(false) sets the field back
        // to null so that no w:lvlRestart is written.
        if (restart != null)
            writer.write("<w:lvlRestart w:val=\"" + restart.intValue() + "\" />");
        if (styleName != null) {
            writer.write("<w:pStyle w:val=\"");
            XmlEscaper.escape(writer, styleName);
            writer.write("\" />");
        }
        if (legal)
            writer.write("<w:isLgl />");
        // Unlike styleName and text, the suffix is written as stored, without escaping.
        if (suffix != null)
            writer.write("<w:suff w:val=\"" + suffix + "\" />");
        if (text != null) {
            writer.write("<w:lvlText w:val=\"");
            XmlEscaper.escape(writer, text);
            writer.write("\" />");
        }
        if (legacy != null)
            legacy.writeXml(context, writer);
        // A justification index outside JC_VALUES is skipped instead of causing an error.
        if (jc != null && jc.intValue() >= 0 && jc.intValue() < WordConstants.JC_VALUES.length)
            writer.write("<w:lvlJc w:val=\"" + WordConstants.JC_VALUES[jc.intValue()] + "\" />");
        if (paragraphProperties != null)
            paragraphProperties.writeXml(context, writer);
        if (runProperties != null)
            runProperties.writeXml(context, writer);
        writer.write("</w:lvl>");
    }
}
