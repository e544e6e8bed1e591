/*
 * Stores page margins in twips under seven fixed names and writes them as attributes of one
 * w:pgMar element. The getters return null for any margin that was never set.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlWritable;

import java.util.Hashtable;

/**
 * 쪽 여백 (w:pgMar), twip 단위.
 */
public class ColumnProps implements XmlWritable, Cloneable {
    /**
     * Fixes both the keys the setters use and the order in which writeXml emits them.
     */
    private static final String[] NAMES = { "top", "right", "bottom", "left", "header", "footer", "gutter" };

    private Hashtable properties = new Hashtable(8);

    /**
     * Walks NAMES in order and writes only the margins that are set, each followed by a space.
     * With only top set to 1440, the output is <w:pgMar w:top="1440" />; with none set, it is
     * <w:pgMar />.
     */
    public void writeXml(WriteContext context, java.io.Writer writer) throws java.io.IOException, com.tf.writefilter.xmlmodel.XmlModelException {
        writer.write("<w:pgMar ");
        for (int i = 0; i < NAMES.length; i++) {
            Integer value = (Integer) properties.get(NAMES[i]);
            if (value != null)
                writer.write("w:" + NAMES[i] + "=\"" + value.intValue() + "\" ");
        }
        writer.write("/>");
    }

    public void setTop(int v) { properties.put("top", new Integer(v)); }
    public void setRight(int v) { properties.put("right", new Integer(v)); }
    public void setBottom(int v) { properties.put("bottom", new Integer(v)); }
    public void setLeft(int v) { properties.put("left", new Integer(v)); }
    public void setHeader(int v) { properties.put("header", new Integer(v)); }
    public void setFooter(int v) { properties.put("footer", new Integer(v)); }
    public void setGutter(int v) { properties.put("gutter", new Integer(v)); }

    public Integer getTop() { return (Integer) properties.get("top"); }
    public Integer getRight() { return (Integer) properties.get("right"); }
    public Integer getBottom() { return (Integer) properties.get("bottom"); }
    public Integer getLeft() { return (Integer) properties.get("left"); }
    public Integer getHeader() { return (Integer) properties.get("header"); }
    public Integer getFooter() { return (Integer) properties.get("footer"); }
    public Integer getGutter() { return (Integer) properties.get("gutter"); }

    /**
     * Copies the table into a new Hashtable, so setters on the copy leave this object unchanged.
     */
    public Object clone() {
        ColumnProps copy = new ColumnProps();
        copy.properties = (Hashtable) properties.clone();
        return copy;
    }
}
