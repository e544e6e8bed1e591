/*
 * Makes new RecordItem objects and copies existing ones through RecordItem.clone.
 */
package com.tf.writefilter.hwp2002;

public class RecordItemCloneFactory extends ObjectFactory {
    protected Object createObject() {
        return new RecordItem();
    }
    
    protected Object copyObject(Object source) {
        return ((RecordItem) source).clone();
    }
}
