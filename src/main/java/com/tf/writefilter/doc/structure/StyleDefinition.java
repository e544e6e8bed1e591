/*
 * Holds one style record decoded from a fixed 128-byte layout by readStyle. copyFrom duplicates
 * another record field by field, with the arrays copied element by element.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

class StyleDefinition {

    short styleId;
    short baseId;
    short nextId;
    StyleProperties properties = new StyleProperties();
    short[] levelIds = new short[9];
    short[] levelFlags = new short[9];
    short flags;
    long[] levelValues = new long[9];
    /**
     * Always 32 characters, and readStyle fills every slot; no separate name length is stored.
     */
    char[] name = new char[32];

    public StyleDefinition() {
    }

    /**
     * Copies array contents rather than references, so later changes to src's arrays do not reach
     * this record.
     */
    void copyFrom(StyleDefinition src) {
        styleId = src.styleId;
        baseId = src.baseId;
        nextId = src.nextId;

        properties.value = src.properties.value;
        flags = src.flags;

        for (int idx = 0; idx < 9; ++idx) {
            levelIds[idx] = src.levelIds[idx];
            levelFlags[idx] = src.levelFlags[idx];
            levelValues[idx] = src.levelValues[idx];
        }

        for (int idx = 0; idx < 32; ++idx) {
            name[idx] = src.name[idx];
        }
    }

    /**
     * Fields come in this order: two bytes, a short, four property bytes, nine level ids, nine
     * level flags, a short, nine 4-byte values, then 32 two-byte characters, 128 bytes from offset
     * in all.
     */
    void readStyle(LittleEndianBuffer buffer, int offset) {
        styleId = (short) buffer.readUnsignedByte(offset++);
        baseId = (short) buffer.readUnsignedByte(offset++);
        nextId = (short) buffer.readShort(offset);
        offset += 2;
        properties.readFrom(buffer, offset);
        // Advancing by exactly four ties every later field to a four-byte properties block.
        offset += 4;

        for (int idx = 0; idx < 9; ++idx) {
            levelIds[idx] = (short) buffer.readUnsignedByte(offset++);
        }

        for (int idx = 0; idx < 9; ++idx) {
            levelFlags[idx] = (short) buffer.readUnsignedByte(offset++);
        }

        flags = (short) buffer.readShort(offset);
        offset += 2;

        for (int idx = 0; idx < 9; ++idx) {
            levelValues[idx] = buffer.readUnsignedInt(offset);
            offset += 4;
        }

        for (int idx = 0; idx < 32; ++idx) {
            name[idx] = (char) buffer.readUnsignedShort(offset);
            offset += 2;
        }
    }
}
