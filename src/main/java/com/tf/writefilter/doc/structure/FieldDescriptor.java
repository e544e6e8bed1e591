/*
 * Decodes the two FLD bytes into the inherited CharacterState fields. The low 5 bits of the first
 * byte give the field character, and the second byte is read as the type for a begin character or
 * as flags for an end character.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * FLD: the two bytes that describe a field character in a PlcFld.
 */
public class FieldDescriptor extends CharacterState {

    public void readFrom(LittleEndianBuffer in, int offset) {
        int b0 = in.readUnsignedByte(offset);
        int b1 = in.readUnsignedByte(offset + 1);
        ch = b0 & 0x1f;
        reserved = (b0 >> 5) & 0x07;
        // For a separator (0x14), the second byte is ignored.
        if (ch == 0x13) {
            flt = b1;
        } else if (ch == 0x15) {
            differ = b1 & 0x01;
            zombieDirty = (b1 >> 1) & 0x01;
            resultDirty = (b1 >> 2) & 0x01;
            resultEdited = (b1 >> 3) & 0x01;
            locked = (b1 >> 4) & 0x01;
            privateResult = (b1 >> 5) & 0x01;
            nested = (b1 >> 6) & 0x01;
            hasSep = (b1 >> 7) & 0x01;
        }
    }
}
