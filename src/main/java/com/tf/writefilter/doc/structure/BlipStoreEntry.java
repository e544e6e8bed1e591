package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * FBSE: an entry of the Escher blip store (the picture's type, digest, size and references).
 */
public class BlipStoreEntry {

    public int btWin32;
    public int btMacOS;
    /** MD4 digest of the picture (16 bytes) */
    public int[] rgbUid = new int[16];
    public int tag;
    public long size;
    public long cRef;
    public long foDelay;
    public int usage;
    public int cbName;
    public int unused2;
    public int unused3;

    /** Reads the 36-byte FBSE. */
    public void readFrom(LittleEndianBuffer in, int offset) {
        btWin32 = in.readUnsignedByte(offset);
        btMacOS = in.readUnsignedByte(offset + 1);
        for (int i = 0; i < 16; i++) {
            rgbUid[i] = in.readUnsignedByte(offset + 2 + i);
        }
        tag = in.readUnsignedShort(offset + 18);
        size = in.readUnsignedInt(offset + 20);
        cRef = in.readUnsignedInt(offset + 24);
        foDelay = in.readUnsignedInt(offset + 28);
        usage = in.readUnsignedByte(offset + 32);
        cbName = in.readUnsignedByte(offset + 33);
        unused2 = in.readUnsignedByte(offset + 34);
        unused3 = in.readUnsignedByte(offset + 35);
    }
}
