/*
 * Holds one border description decoded from a little-endian buffer in one of two packed layouts,
 * plus copy helpers. readBorder picks the layout through isNew and reads from fixed positions
 * starting at buffer position 1, while readBorderAt decodes the 16-bit layout at a position the
 * caller gives. copyFrom and assignFrom copy all eleven fields, and assignFrom also returns this.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

public class PageBorders {
    public int borderVisible;
    public int borderShadow;
    public int borderFrame;
    public int borderSpace;
    public int borderColor;
    public int borderLineWidth;
    public int borderStyle;
    public int borderOffset;
    public int borderExtent;
    public int borderEnd;
    public int borderLimit;
    
    void copyFrom(final PageBorders obj) {
        this.borderVisible = obj.borderVisible;
        this.borderShadow = obj.borderShadow;
        this.borderFrame = obj.borderFrame;
        this.borderSpace = obj.borderSpace;
        this.borderColor = obj.borderColor;
        this.borderLineWidth = obj.borderLineWidth;
        this.borderStyle = obj.borderStyle;
        this.borderOffset = obj.borderOffset;
        this.borderExtent = obj.borderExtent;
        this.borderEnd = obj.borderEnd;
        this.borderLimit = obj.borderLimit;
    }
    
    /**
     * isNew 0 selects the 16-bit packed layout and 1 the 32-bit one; any other value leaves every
     * field unchanged and only asserts when Debug.debug is set.
     */
    public void readBorder(final LittleEndianBuffer buffer, final int isNew) {
        int offset = 1;
        if (isNew == 0) {
            // borderColor and borderExtent are assigned only when borderFrame is 0; otherwise they
            // keep their previous values.
            int flag = buffer.readShort(offset);
            offset += 2;
            this.borderVisible = flag & 0x1;
            this.borderShadow = (flag & 0x2) >> 1;
            this.borderFrame = (flag & 0x4) >> 2;
            this.borderSpace = (flag & 0xf8) >> 3;
            if (this.borderFrame == 0) {
                this.borderColor = (flag & 0xff00) >> 8;
            }
            this.borderStyle = buffer.readShort(offset);
            offset += 2;
            
            this.borderOffset = (int)buffer.readInt(offset);
            offset += 4;
            if (this.borderFrame == 0) {
                this.borderExtent = (int)buffer.readInt(offset);
            }
            this.borderEnd = (int)buffer.readInt(offset);
        }
        else if (isNew == 1) {
            int flag = (int)buffer.readUnsignedInt(offset);
            offset += 4;
            this.borderVisible = flag & 0x1;
            this.borderShadow = (flag & 0x2) >> 1;
            // >> is arithmetic, so a set bit 31 makes the width negative; for example, flags
            // 0x80000004 give 0xE0000001 as an int.
            this.borderLineWidth = (flag & 0xfffffffc) >> 2;
            this.borderOffset = (int)buffer.readInt(offset);
            offset += 4;
            this.borderLimit = (int)buffer.readInt(offset);
        } else if (Debug.debug) {
            Debug.myAssert(false, "Invalid Value", true);
        }
    }
    
    /**
     * Same decoding as the isNew 0 branch of readBorder, but at the given offset; the parameter is
     * advanced only locally.
     */
    public void readBorderAt(final LittleEndianBuffer buffer, int offset) {
        int flag = buffer.readShort(offset);
        offset += 2;
        this.borderVisible = flag & 0x1;
        this.borderShadow = (flag & 0x2) >> 1;
        this.borderFrame = (flag & 0x4) >> 2;
        this.borderSpace = (flag & 0xf8) >> 3;
        if (this.borderFrame == 0) {
            this.borderColor = (flag & 0xff00) >> 8;
        }
        this.borderStyle = buffer.readShort(offset);
        offset += 2;
        this.borderOffset = (int)buffer.readInt(offset);
        offset += 4;
        if (this.borderFrame == 0) {
            this.borderExtent = (int)buffer.readInt(offset);
        }
        
        this.borderEnd = (int)buffer.readInt(offset);
    }
    
    /**
     * Copies field by field, and returning this lets a caller chain the call.
     */
    public PageBorders assignFrom(final PageBorders obj) {
        this.borderVisible = obj.borderVisible;
        this.borderShadow = obj.borderShadow;
        this.borderFrame = obj.borderFrame;
        this.borderSpace = obj.borderSpace;
        this.borderColor = obj.borderColor;
        this.borderLineWidth = obj.borderLineWidth;
        this.borderStyle = obj.borderStyle;
        this.borderOffset = obj.borderOffset;
        this.borderExtent = obj.borderExtent;
        this.borderEnd = obj.borderEnd;
        this.borderLimit = obj.borderLimit;
        return this;
    }
}
