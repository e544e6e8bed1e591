/*
 * Keeps binary items by name and tracks which of them have been handed out for writing. Items
 * enter through add and are taken through reference, which marks them as used. allReferenced then
 * tells whether every stored item was taken.
 */
package com.tf.writefilter.xmlmodel.vml;

public class BinaryDataStore {
    /**
     * Maps each name to its BinaryData; keys are compared with String.equals.
     */
    private java.util.Hashtable entries = new java.util.Hashtable();
    
    
    
    
    
    
    
    
    
    /**
     * A repeated name is accepted only when its bytes match exactly, and then the first entry is
     * kept. For example, if a.png holds {1,2}, adding a.png as {1,3} throws the same-size
     * exception at index 1, while adding {1,2,3} throws the different-size one.
     */
    public void add(String name, byte[] data) throws PictureException {
        if (com.tf.writefilter.Debug.debug) com.tf.writefilter.Debug.myAssert(name != null, "name must not be null", true);
        if (com.tf.writefilter.Debug.debug) com.tf.writefilter.Debug.myAssert(data != null, "data must not be null", true);
        
        
        if (contains(name)) {
            if (getData(name).length != data.length) {
                throw new PictureException("They(Binary data) have the same name...(same name, different size)");
            } else {
                byte[] bytes = getData(name);
                for (int i=0; i < data.length; ++i) {
                    if (data[i] != bytes[i]) {
                        throw new PictureException("They(Binary data) have the same name...(same name, same size)");
                    }
                }
            }
        }
        if (!contains(name)) {
            entries.put(name, new BinaryData(name, data));
        }
    }
    
    
    
    
    public boolean contains(String name) {
        return entries.containsKey(name);
    }
    
    
    
    
    
    /**
     * An unknown name counts as referenced, so it never shows up as unused.
     */
    public boolean isReferenced(String name) {
        if (contains(name))
            return ((BinaryData) entries.get(name)).isReferenced();
        else {
            if (com.tf.writefilter.Debug.debug) com.tf.writefilter.Debug.myAssert(false, "There is no data with the name...", true);
            return true;
        }
    }
    
    
    
    
    public byte[] getData(String name) {
        if (!contains(name))
            return null;
        else
            return ((BinaryData) entries.get(name)).getBytes();
    }
    
    
    
    
    /**
     * Returns null for an unknown name. Referencing the same name twice only raises a debug
     * assertion and returns the same object again.
     */
    public BinaryData reference(String name) {
        if (!contains(name))
            return null;
        if (com.tf.writefilter.Debug.debug) com.tf.writefilter.Debug.myAssert(!isReferenced(name),
                "This data was already referenced...", true);
        BinaryData data = (BinaryData) entries.get(name);
        
        data.setReferenced(true);
        
        return data;
        
    }
    
    
    /**
     * Stops at the first unreferenced item; an empty store returns true.
     */
    public boolean allReferenced() {
        java.util.Enumeration keys = entries.keys();
        while(keys.hasMoreElements()) {
            BinaryData data = (BinaryData) entries.get((String) keys.nextElement());
            if (data.isReferenced() == false) {
                return false;
            }
            else {
                if (com.tf.writefilter.Debug.debug) com.tf.writefilter.Debug.printError("Binary Data " + data.getName() + " was referenced");
            }
        }
        return true;
    }
    
    
    
    
    public int size() {
        return entries.size();
    }
}
