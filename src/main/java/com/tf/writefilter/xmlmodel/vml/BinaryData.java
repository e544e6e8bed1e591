/*
 * Holds one embedded binary item both as raw bytes and in its ContentEncoder text form, and writes
 * it as a w:binData element. The first constructor takes a name and bytes, and the second takes
 * already-encoded text and a kind, so each form is derived from the other when the object is
 * built. The kind picks which w:name is written, and the referenced flag lets BinaryDataStore
 * track whether the item was used.
 */
package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.xmlmodel.ContentEncoder;
import com.tf.writefilter.xmlmodel.XmlModelException;

public class BinaryData {
    
    
    
    
    public static final boolean TRUE_VALUE = true;
    
    
    
    
    public static final boolean FALSE_VALUE = false;
    
    public static final int KIND_WORDML = 1;
    
    public static final int KIND_OLE = 2;
    
    private String name = null;
    
    
    private String encodedData = null;
    
    
    private byte[] bytes = null;
    
    
    /**
     * Changed only through setReferenced; it starts false in both constructors.
     */
    private boolean referenced;
    
    
    
    
    private int kind = KIND_WORDML;
    
    
    
    
    
    public BinaryData(String name, byte[] data) {
        if (com.tf.writefilter.Debug.debug) com.tf.writefilter.Debug.myAssert(name != null, "Must not be null.");
        if (com.tf.writefilter.Debug.debug) com.tf.writefilter.Debug.myAssert(data != null, "Must not be null.");
        
        this.name = name;
        bytes = data;
        encodedData = ContentEncoder.encode(data);
        referenced = false;
        kind = KIND_WORDML;
    }
    
    
    
    
    
    
    /**
     * Leaves name null, so it suits kinds whose written name does not use it, such as KIND_OLE.
     */
    public BinaryData(String encodedData, int kind) {
        if (com.tf.writefilter.Debug.debug) com.tf.writefilter.Debug.myAssert(encodedData != null, "Must not be null.");
        
        
        this.encodedData = encodedData;
        bytes = ContentEncoder.decode(encodedData);
        
        
        this.kind = kind;
    }
    
    
    public String getName() {
        return name;
    }
    
    
    
    
    /**
     * Counts the decoded bytes, not the length of the encoded text.
     */
    public int getSize() {
        return bytes.length;
    }
    
    
    public byte[] getBytes() {
        return bytes;
    }
    
    
    
    
    public boolean isReferenced() {
        return referenced;
    }
    
    
    public void setReferenced(boolean isReferenced) {
        referenced = isReferenced;
    }
    
    
    
    
    
    
    
    public void writeXml(com.tf.writefilter.xmlmodel.wordml.WriteContext context, java.io.Writer out) throws java.io.IOException, XmlModelException {
        
        out.write("<w:binData w:name=\"");
        
        switch (kind) {
            case KIND_WORDML:
                
                out.write("wordml://" + getName() + "\">");
                out.write(encodedData);
                
                
                
                
                
                
                break;
                
            case KIND_OLE:
                
                
                
                out.write("oledata.mso" + "\">");
                out.write(encodedData);
                break;
                
            default:
                if (com.tf.writefilter.jviewer.DebugLog.enabled) {
                    com.tf.writefilter.jviewer.DebugLog.myAssert(false, "Invalid Value", true);
                }
        }
        out.write("</w:binData>");
    }
}
