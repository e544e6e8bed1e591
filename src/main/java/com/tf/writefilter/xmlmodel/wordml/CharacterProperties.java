/*
 * Models the w:framePr element as a table of optional integer attributes keyed by their WordML
 * attribute names. Each setter stores a boxed value under its key, and writeXml turns the stored
 * keys back into attributes. Enumerated settings such as drop-cap, wrap, the anchors, the
 * alignments and h-rule are stored as indexes into the matching name arrays and written as names,
 * while sizes and positions are written as plain numbers. A key that was never set is left out of
 * the output, and clone, equals and hashCode all work from the same table.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;

import java.io.IOException;
import java.io.Writer;
import java.util.Hashtable;

/**
 * <p>
 * 문단 틀 속성 (w:framePr): 문단을 틀에 넣어 페이지 위의 자리에 놓는다. 크기와 위치는 twip 단위.
 * </p>
 */
public class CharacterProperties implements XmlWritable, Cloneable {

    public static final String[] DROP_CAP_NAMES = { "none", "drop", "margin" };
    public static final String[] WRAP_NAMES = { "auto", "not-beside", "around", "none", "tight", "through" };
    public static final String[] ANCHOR_NAMES = { "text", "margin", "page" };
    public static final String[] H_RULE_NAMES = { "auto", "exact", "at-least" };
    /** x-align: Word 의 dxaAbs 0, -4, -8, -12, -16 */
    public static final String[] X_ALIGN_NAMES = { "left", "center", "right", "inside", "outside" };
    /** y-align: Word 의 dyaAbs 0, -4, -8, -12, -16, -20 */
    public static final String[] Y_ALIGN_NAMES = { "inline", "top", "center", "bottom", "inside", "outside" };

    /**
     * Maps an attribute name, without the w: prefix, to an Integer. A key exists only after its
     * setter has run, and no method removes one.
     */
    private Hashtable values = new Hashtable();

    /**
     * Checks an index against the five x-align names, so only 0 to 4 pass; it says nothing about
     * the six-entry y-align list.
     */
    public static boolean isValidAlign(int align) {
        return align >= 0 && align < X_ALIGN_NAMES.length;
    }

    private void put(String key, int value) {
        values.put(key, new Integer(value));
    }

    private Integer get(String key) {
        return (Integer) values.get(key);
    }

    public void setDropCap(int type) { put("drop-cap", type); }
    public void setDropCapLines(int lines) { put("lines", lines); }
    public void setWidth(int width) { put("w", width); }
    public void setHeight(int height) { put("h", height); }
    public void setVerticalSpace(int space) { put("vspace", space); }
    public void setHorizontalSpace(int space) { put("hspace", space); }
    public void setWrap(int wrap) { put("wrap", wrap); }
    public void setHorizontalAnchor(int anchor) { put("h-anchor", anchor); }
    public void setVerticalAnchor(int anchor) { put("v-anchor", anchor); }
    public void setX(int x) { put("x", x); }
    public void setY(int y) { put("y", y); }
    public void setHorizontalAlignment(int align) { put("x-align", align); }
    public void setVerticalAlignment(int align) { put("y-align", align); }
    public void setHeightRule(int rule) { put("h-rule", rule); }
    public void setAnchorLock(boolean lock) { put("anchor-lock", lock ? 1 : 0); }

    public Integer getDropCap() { return get("drop-cap"); }
    public Integer getWidth() { return get("w"); }
    public Integer getHeight() { return get("h"); }
    public Integer getWrap() { return get("wrap"); }
    public Integer getHorizontalAlignment() { return get("x-align"); }
    public Integer getVerticalAlignment() { return get("y-align"); }

    // 머리말/꼬리말 쪽 번호 틀(ColumnFactory)에서 쓰는 이름들

    /** 글 감싸기 */
    public void setWidthType(int wrap) { setWrap(wrap); }
    /** 가로 기준 */
    public void setKind(int anchor) { setHorizontalAnchor(anchor); }
    /** 세로 기준 */
    public void setGroup(int anchor) { setVerticalAnchor(anchor); }
    /** 가로 정렬 */
    public void setAlignment(int align) { setHorizontalAlignment(align); }
    /** 세로 정렬 */
    public void setSpacing(int align) { setVerticalAlignment(align); }

    /** 세로 위치, Word 의 dyaAbs 값 (0, -4, ... -20 은 정렬) */
    public void setOffset(int dyaAbs) {
        // Values 0, -4, -8, -12, -16 and -20 become a vertical alignment index; for example, -8
        // gives -(-8)/4 = 2, which is written as y-align "center". Any other value, such as -6 or
        // 720, is stored as the y position instead. Neither path clears the other key, so y and
        // y-align can both end up written.
        if (dyaAbs <= 0 && dyaAbs >= -20 && dyaAbs % 4 == 0)
            setVerticalAlignment(-dyaAbs / 4);
        else
            setY(dyaAbs);
    }

    /**
     * Writes the attributes in a fixed order, each only if its key is set, and always closes the
     * element as empty; with nothing set, the output is <w:framePr />.
     */
    public void writeXml(WriteContext context, Writer writer) throws IOException, XmlModelException {
        writer.write("<w:framePr");
        writeName(writer, "drop-cap", DROP_CAP_NAMES);
        writeNumber(writer, "lines");
        writeNumber(writer, "w");
        writeNumber(writer, "h");
        writeNumber(writer, "vspace");
        writeNumber(writer, "hspace");
        writeName(writer, "wrap", WRAP_NAMES);
        writeName(writer, "v-anchor", ANCHOR_NAMES);
        writeName(writer, "h-anchor", ANCHOR_NAMES);
        writeNumber(writer, "x");
        writeName(writer, "x-align", X_ALIGN_NAMES);
        writeNumber(writer, "y");
        writeName(writer, "y-align", Y_ALIGN_NAMES);
        writeName(writer, "h-rule", H_RULE_NAMES);
        // anchor-lock is stored as 1 or 0 and written as on or off.
        if (get("anchor-lock") != null)
            writer.write(" w:anchor-lock=\"" + (get("anchor-lock").intValue() != 0 ? "on" : "off") + "\"");
        writer.write(" />");
    }

    /**
     * Writes the stored number as is, with no range check.
     */
    private void writeNumber(Writer writer, String key) throws IOException {
        if (get(key) != null)
            writer.write(" w:" + key + "=\"" + get(key).intValue() + "\"");
    }

    /**
     * An index that is negative or past the end of names is dropped without a trace rather than
     * written as a number.
     */
    private void writeName(Writer writer, String key, String[] names) throws IOException {
        Integer v = get(key);
        if (v != null && v.intValue() >= 0 && v.intValue() < names.length)
            writer.write(" w:" + key + "=\"" + names[v.intValue()] + "\"");
    }

    /**
     * The copy gets its own Hashtable, so setters on either object leave the other unchanged; the
     * Integer values they share cannot change.
     */
    public Object clone() {
        CharacterProperties copy = new CharacterProperties();
        copy.values = (Hashtable) values.clone();
        return copy;
    }

    /**
     * Two frames are equal when they hold the same keys with equal values; hashCode is built from
     * the same table, so the two agree.
     */
    public boolean equals(Object obj) {
        return (obj instanceof CharacterProperties) && ((CharacterProperties) obj).values.equals(values);
    }

    public int hashCode() {
        return values.hashCode();
    }
}
