/*
 * Mutable record for one annotation entry: an id, one of four type codes, an author, a length
 * value and an optional hidden start and end range. Types 3 and 4 count as active whatever the
 * deleted flag says, while types 1 and 2 are active only while not deleted.
 */
package com.tf.writefilter.doc;

import com.tf.writefilter.jviewer.ViewerDebug;

public class Annotation {
    
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    
    /**
     * Holds the value exposed through getId and setId.
     */
    private int charPos;
    private int type;
    private String author = null;
    private boolean hidden = false;
    /**
     * TableBuilder sets start and end only for hidden entries, so they stay 0 otherwise.
     */
    private int startPos;
    private int endPos;
    /**
     * TableBuilder stores a position-like value here and matches it against TextRange.getType when
     * removing entries.
     */
    private int length;
    private boolean deleted = false;
    
    
    public int getType() {
        return type;
    }
    
    public void setType(int type) {
        // Types are checked only in debug mode, and even then the value is stored after the
        // assertion.
        if (ViewerDebug.debug) {
            switch (type) {
            case TYPE_1 :
            case TYPE_2 :
            case TYPE_3 :
            case TYPE_4 :
                break;
            default :
                ViewerDebug.myAssert(false, "annotation type이 적절하지 않네요.", true);
                break;
            }
        }
        this.type = type;
    }
    
    public boolean isActive() {
        if (type == TYPE_3 || type == TYPE_4) {
            return true;
        }
        
        return !isDeleted();
    }
    
    public int getId() {
        return charPos;
    }
    
    public void setId(int id) {
        this.charPos = id;
    }
    
    public String getAuthor() {
        return author;
    }
    
    public void setAuthor(String author) {
        this.author = author;
    }
    
    public int getLength() {
        return length;
    }
    
    public void setLength(int length) {
        this.length = length;
    }
    
    public int getStartPos() {
        return startPos;
    }
    
    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }
    
    public int getEndPos() {
        return endPos;
    }
    
    public void setEndPos(int endPos) {
        this.endPos = endPos;
    }
    
    public boolean isHidden() {
        return hidden;
    }
    
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
