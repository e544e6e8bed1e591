package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.ColorManager;
import com.tf.writefilter.xmlmodel.XmlWritable;

import java.io.IOException;
import java.io.Writer;

/**
 * <p>
 * 테두리 한 변 (w:top, w:left, w:bottom, w:right, w:insideH, w:insideV, w:bdr ...).
 * </p>
 * 종류(w:val)는 WordML 테두리 종류 목록에서의 번호로 둔다 (none 0, single 1, thick 2, double 3, dotted 4,
 * dashed 5 ... inset 25, 그림 테두리 apples 26 ...): RTF 의 \brdrX, Word 의 BorderInfo.getTypeCode() (brcType 을
 * 바꾼 값), 한글 2002 의 선 종류가 모두 이 번호로 온다.
 */
public class BorderEdge implements XmlWritable, Cloneable {

    /** WordML 테두리 종류 번호별 이름 (선 종류만; 그림 테두리 26 부터는 없다) */
    public static final String[] TYPE_NAMES = { "none", "single", "thick", "double",
            "dotted", "dashed", "dot-dash", "dot-dot-dash", "triple",
            "thin-thick-small-gap", "thick-thin-small-gap", "thin-thick-thin-small-gap",
            "thin-thick-medium-gap", "thick-thin-medium-gap", "thin-thick-thin-medium-gap",
            "thin-thick-large-gap", "thick-thin-large-gap", "thin-thick-thin-large-gap",
            "wave", "double-wave", "dash-small-gap", "dash-dot-stroked", "three-d-emboss",
            "three-d-engrave", "outset", "inset" };

    /** 테두리 없음(nil) */
    public static final int TYPE_NIL = WordConstants2.MAX_VALUE;

    protected String tagName;

    private int value = 0;
    private int size = -1;
    private double width = -1;
    private int space = -1;
    private int colorIndex = -1;
    private boolean shadow = false;
    private boolean frame = false;
    private int artStyle = -1;

    public BorderEdge(String tagName) {
        this.tagName = tagName;
    }

    public String getTagName() {
        return tagName;
    }

    /** 테두리 종류 (WordML 테두리 종류 번호, TYPE_NAMES) */
    public void setType(int type) {
        this.value = type;
    }

    public int getType() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** 굵기, 1/8 point 단위 (w:sz) */
    public void setSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    /** 굵기, point 단위 */
    public void setWidth(double width) {
        this.width = width;
    }

    public double getWidth() {
        return width;
    }

    /** 글과의 간격, point 단위 (w:space) */
    public void setSpace(int space) {
        this.space = space;
    }

    public int getSpace() {
        return space;
    }

    public void setColor(Color2 color) {
        this.colorIndex = (color == null) ? -1 : ColorManager.register(color);
    }

    public Color2 getColor() {
        return (colorIndex < 0) ? null : ColorManager.getColor(colorIndex);
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    public boolean getShadow() {
        return shadow;
    }

    public void setFrame(boolean frame) {
        this.frame = frame;
    }

    public boolean getFrame() {
        return frame;
    }

    /**
     * 쪽 테두리 그림 (RTF \brdrartN): WordML 테두리 종류 목록에서의 번호 (none 0 ... inset 25, apples 26 ...).
     * 그림 테두리의 이름은 아직 쓰지 않는다: 선 종류가 그대로 쓰인다.
     */
    public void setArtStyle(int artStyle) {
        this.artStyle = artStyle;
    }

    /**
     * RTF 의 \brdrw 굵기를 1/8 point 로 받는 종류인지 (그림 테두리). 선 종류는 모두 point 로 받는다.
     */
    public static boolean usesEighthPoints(int type) {
        return type != TYPE_NIL && type >= TYPE_NAMES.length;
    }

    public static String typeName(int type) {
        if (type == TYPE_NIL)
            return "nil";
        if (type >= 0 && type < TYPE_NAMES.length && TYPE_NAMES[type] != null)
            return TYPE_NAMES[type];
        return "single";
    }

    public void writeXml(WriteContext wc, Writer out) throws IOException {
        out.write("<w:" + tagName);
        writeAttributes(wc, out);
        out.write("/>");
    }

    public void write(WriteContext wc, Writer out) throws IOException {
        writeXml(wc, out);
    }

    protected void writeAttributes(WriteContext wc, Writer out) throws IOException {
        out.write(" w:val=\"" + typeName(value) + "\"");
        if (value == TYPE_NIL || value == 0)
            return;
        int sz = size;
        if (sz < 0 && width >= 0)
            sz = (int) Math.round(width * 8);
        if (sz >= 0)
            out.write(" w:sz=\"" + sz + "\"");
        if (width >= 0)
            out.write(" wx:bdrwidth=\"" + (int) Math.round(width * 20) + "\"");
        if (space >= 0)
            out.write(" w:space=\"" + space + "\"");
        Color2 color = getColor();
        out.write(" w:color=\"" + (color == null ? "auto" : color.toString()) + "\"");
        if (shadow)
            out.write(" w:shadow=\"on\"");
        if (frame)
            out.write(" w:frame=\"on\"");
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof BorderEdge))
            return false;
        BorderEdge b = (BorderEdge) obj;
        return b.value == value && b.size == size && b.width == width && b.space == space
                && b.colorIndex == colorIndex && b.shadow == shadow && b.frame == frame
                && (tagName == null ? b.tagName == null : tagName.equals(b.tagName));
    }

    public int hashCode() {
        return value * 31 + size;
    }
}
