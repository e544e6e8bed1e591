/*
 * Holds the attributes of an embedded OCX control and writes them as one empty w:ocx element.
 * Every field is an optional string; writeXml emits only the non-null ones, in a fixed order
 * starting with w:data, and writes each value unchanged apart from the class id prefix.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.Identifiable;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;
import java.io.Writer;

/**
 * <p>
 * OCX 객체와 관련된 속성을 다룬다
 *  
 */
public class OcxObject implements Identifiable {
    /**
     * w:id (ID)
     */
    private String id = null;
    /**
     * w:name (name)
     */
    private String name = null;
    /**
     * w:classid (CLSID)
     */
    private String classId = null;
    /**
     * w:shapeid (ID)
     */
    private String shapeId = null;
    /**
     * w:class (Class-Name)
     */
    private String cssClass = null;
    /**
     * w:w (length)
     */
    private String width = null;
    /**
     * w:h (length)
     */
    private String height = null;
    /**
     * w:align (Align)
     */
    private String align = null;
    /**
     * w:data (Digest)
     */
    private String data = null;

    public void writeXml(WriteContext wc, Writer out) throws IOException,
            XmlModelException {
        out.write("<w:ocx");

        if (data != null)
            out.write(" w:data=\"" + data + "\"");

        if (id != null)
            out.write(" w:id=\"" + id + "\"");

        if (name != null)
            out.write(" w:name=\"" + name + "\"");

        // The stored class id gets a CLSID: prefix on output, so it should be held without one;
        // for example a stored 1234 is written as w:classid="CLSID:1234".
        if (classId != null)
            out.write(" w:classid=\"CLSID:" + classId + "\"");

        if (shapeId != null)
            out.write(" w:shapeid=\"" + shapeId + "\"");

        if (cssClass != null)
            out.write(" w:class=\"" + cssClass + "\"");

        if (width != null)
            out.write(" w:w=\"" + width + "\"");

        if (height != null)
            out.write(" w:h=\"" + height + "\"");

        if (align != null)
            out.write(" w:align=\"" + align + "\"");

        // The element is always self-closing; the control has no child content here.
        out.write(" />");
    }

    /**
     * getId2 and setId2 read and write the field behind the w:id attribute.
     */
    public String getId2() {
        return id;
    }

    public void setId2(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * getId and setId work on the w:shapeid value, not on the w:id field; use getId2 and setId2
     * for that one.
     */
    public String getId() {
        return shapeId;
    }

    public void setId(String shapeId) {
        this.shapeId = shapeId;
    }

    public String getCssClass() {
        return cssClass;
    }

    public void setCssClass(String cssClass) {
        this.cssClass = cssClass;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
