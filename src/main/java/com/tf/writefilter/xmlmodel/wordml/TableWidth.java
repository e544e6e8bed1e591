/*
 * Abstract width value that holds a numeric width and a width type, both boxed as Integer and both
 * set by construction. The no-argument constructor gives type 1 and width 0.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlWritable;

public abstract class TableWidth implements XmlWritable, WordConstants {
    
    private Integer width;
    private Integer widthType;
    
    public TableWidth() {
        this(1, 0);
    }
    
    public TableWidth (int widthType, int width) {
        this.setWidthType(widthType);
        this.setWidth(width);
    }
    
    public Integer getWidthType() {
        return this.widthType;
    }
    
    public Integer getWidth() {
        return this.width;
    }
    
    public void setWidthType (int widthType) {
        // Debug builds accept only types 0 to 3; getWidthTypeName later uses the type as an index
        // into WIDTH_VALUES.
        if(Debug.debug) Debug.myAssert( isValidWidthType(widthType), "Invalid table width property's type..." , true );
        this.widthType = new Integer(widthType);
    }
    
    public void setWidth (int width) {
        this.width = new Integer(width);
    }
    
    public String getWidthTypeName() {
        if (this.getWidthType() == null)
            return null;
        else
            return WIDTH_VALUES[this.getWidthType().intValue()];
    }
    
    private static boolean isValidWidthType (int widthType) {
        switch (widthType) {
            case 0:
            case 1:
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }
    
    public boolean equals(Object obj) {
        if (obj instanceof TableWidth) {
            TableWidth r = (TableWidth)obj;
            // The type is ignored when both widths are 0. Width 0 of type 1 equals width 0 of type
            // 2, but width 100 of type 1 does not equal width 100 of type 2.
            if (this.width.equals(r.width) &&
                    (width.equals(new Integer(0)) ||
                    this.widthType.equals(r.widthType))) return true;
        }
        return false;
    }
    
}
