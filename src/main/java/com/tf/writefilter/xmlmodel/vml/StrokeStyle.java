/*
 * Holds a shape outline's color, weight, dash style and line style, each null until set, and
 * writes them as VML attributes. Color and weight can be written either as shape attributes or as
 * v:stroke attributes, while dash and line style go only on v:stroke. An unset value writes
 * nothing.
 */
package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.ColorManager;

import java.io.IOException;
import java.io.Writer;

/**
 * 도형 선의 색, 굵기(EMU), 대시 모양(dashstyle)과 선 종류(linestyle).
 * 색과 굵기는 도형의 속성(strokecolor, strokeweight)이나 v:stroke 의 속성(color, weight)으로,
 * 대시 모양과 선 종류는 v:stroke 의 속성으로 쓴다.
 */
public class StrokeStyle implements Cloneable {

    private Integer color = null;
    private Integer weight = null;
    private String dashStyle = null;
    private String lineStyle = null;

    public void setColor(Color2 color) {
        // Stores the index that ColorManager.register returns, not the color; colorName looks the
        // color up again when writing.
        this.color = new Integer(ColorManager.register(color));
    }

    /** 등록된 색의 인덱스 */
    public Integer getColor() {
        return color;
    }

    /** 굵기 (EMU) */
    public void setWeight(int weight) {
        this.weight = new Integer(weight);
    }

    public Integer getWeight() {
        return weight;
    }

    public void setDashStyle(String dashStyle) {
        this.dashStyle = dashStyle;
    }

    public void setLineStyle(String lineStyle) {
        this.lineStyle = lineStyle;
    }

    public String getSubElementValue() {
        return dashStyle;
    }

    public String getSubElementExtraValue() {
        return lineStyle;
    }

    /** v:line 의 속성 */
    public void writeAttributes(Writer writer) throws IOException {
        writeShapeAttributes(writer);
    }

    /** v:shape 의 속성 */
    public void writeShapeAttributes(Writer writer) throws IOException {
        if (getColor() != null)
            writer.write(" strokecolor=\"" + colorName() + "\"");
        if (getWeight() != null)
            writer.write(" strokeweight=\"" + toPoint(getWeight().intValue()) + "pt\"");
    }

    /** v:stroke 의 색, 굵기 속성 */
    public void writeStyle(Writer writer) throws IOException {
        if (getColor() != null)
            writer.write(" color=\"" + colorName() + "\"");
        if (getWeight() != null)
            writer.write(" weight=\"" + toPoint(getWeight().intValue()) + "pt\"");
    }

    /** v:stroke 의 dashstyle, linestyle 속성 */
    public void writeSubElementAttributes(Writer writer) throws IOException {
        if (getSubElementValue() != null)
            writer.write(" dashstyle=\"" + getSubElementValue() + "\"");
        if (getSubElementExtraValue() != null)
            writer.write(" linestyle=\"" + getSubElementExtraValue() + "\"");
    }

    private String colorName() {
        Color2 c = ColorManager.getColor(getColor().intValue());
        // Color2.AUTO becomes the word auto; any other color is written as # followed by its hex
        // string.
        return c.equals(Color2.AUTO) ? "auto" : "#" + c.toHexString();
    }

    /**
     * 12700 EMU make one point, so a weight of 25400 is written as 2.0pt.
     */
    private static float toPoint(int emu) {
        return emu / 12700f;
    }

    public Object clone() {
        try {
            // A field copy is enough here, because Integer and String values cannot change, so the
            // copy's setters never affect the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
