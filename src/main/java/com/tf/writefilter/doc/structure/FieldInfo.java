package com.tf.writefilter.doc.structure;

/**
 * A whole field: the type of its begin character and the flags of its end character.
 */
public class FieldInfo extends CharacterState {

    public FieldInfo() {
    }

    public FieldInfo(FieldDescriptor begin, FieldDescriptor end) {
        ch = begin.ch;
        flt = begin.flt;
        reserved = begin.reserved;
        if (end != null) {
            differ = end.differ;
            zombieDirty = end.zombieDirty;
            resultDirty = end.resultDirty;
            resultEdited = end.resultEdited;
            locked = end.locked;
            privateResult = end.privateResult;
            nested = end.nested;
            hasSep = end.hasSep;
        }
    }
}
