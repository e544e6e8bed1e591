/*
 * Holds page size settings (width, height, orientation and a size code) in a small Hashtable and
 * writes them as one w:pgSz element, leaving out any setting never set. Orientation 0 writes
 * portrait and 1 writes landscape; any other stored value writes no orient attribute.
 * dimensionForCode maps a size code to a fixed Dimension, giving a zero size for 32767 and one
 * default size for every unlisted code. clone copies the Hashtable, so later setter calls on
 * either object do not affect the other.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlWritable;
import java.awt.Dimension;
import java.util.Hashtable;

public class PageProps implements XmlWritable, Cloneable, PageSizeAware {
    /**
     * Capacity 4 matches the four keys used: "w", "h", "orient" and "code".
     */
    private Hashtable properties = new Hashtable(4);
    
    public void writeXml(WriteContext context, java.io.Writer writer) throws java.io.IOException, com.tf.writefilter.xmlmodel.XmlModelException {
        // Each attribute carries its own trailing space, e.g. width 100 and height 200 give
        // <w:pgSz w:w="100" w:h="200" />.
        writer.write("<w:pgSz ");
        if(getWidth() != null)
            writer.write("w:w=\"" + getWidth().intValue() + "\" ");
        if(getHeight() != null)
            writer.write("w:h=\"" + getHeight().intValue() + "\" ");
        if(getOrientation() != null) {
            if(getOrientation().intValue() == 0)
                writer.write("w:orient=\"portrait\" ");
            else if(getOrientation().intValue() == 1)
                writer.write("w:orient=\"landscape\" ");
        }
        if(getCode() != null) {
            writer.write("w:code=\"" + getCode().intValue() + "\" ");
        }
        writer.write("/>");
    }

    public void setCode(int code) {
        properties.put("code", new Integer(code));
    }

    public void setWidth(int x) {
        properties.put("w", new Integer(x));
    }

    public void setHeight(int y) {
        properties.put("h", new Integer(y));
    }

    public void setOrientation(int value) {
        // Checked only under debug; outside debug other values are stored but writeXml skips them.
        if(Debug.debug) Debug.myAssert((value == 0 || value == 1), "invalid orient value(" + value + ")", true);
        properties.put("orient", new Integer(value));
    }

    public Integer getCode() {
        return (Integer)properties.get("code");
    }

    public Integer getWidth() {
        return (Integer)properties.get("w");
    }

    public Integer getHeight() {
        return (Integer)properties.get("h");
    }

    public Integer getOrientation() {
        return (Integer)properties.get("orient");
    }

    /**
     * Unlisted codes, including 0, reach the default branch.
     */
    private static Dimension dimensionForCode(int aCode) {
        switch(aCode) {
            case 1:
                return new Dimension(12242, 15842);
            case 5:
                return new Dimension(12242, 20163);
            case 7:
                return new Dimension(10438, 15122);
            case 11:
                return new Dimension(8392, 11907);
            case 13:
                return new Dimension(10319, 14572);
            case 20:
                return new Dimension(5942, 13682);
            case 27:
                return new Dimension(6237, 12474);
            case 28:
                return new Dimension(9185, 12984);
            case 34:
                return new Dimension(9979, 14175);
            case 37:
                return new Dimension(5579, 10801);
            case 122:
                return new Dimension(12242, 18705);
            case 123:
                return new Dimension(11159, 15479);
            case 32767:
                // A no-argument Dimension has width and height 0.
                return new Dimension();
            default:
                return new Dimension(11907, 16840);
        }
    }
    
    public Object clone() {
        PageProps aPageProps = new PageProps();
        // Hashtable.clone copies the table but shares its Integer values, which are immutable.
        aPageProps.properties = (Hashtable)properties.clone();
        return aPageProps;
    }
}
