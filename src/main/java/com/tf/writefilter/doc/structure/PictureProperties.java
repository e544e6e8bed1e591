/*
 * Holds a fixed 68-byte picture header that readPicf fills from a little-endian buffer. Each field
 * is read at a fixed distance from the given offset, so the caller passes where the header starts
 * and the buffer must hold 68 bytes from there. The four border objects are created once with the
 * instance and filled in place, so each read overwrites the same objects.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * PICF: the header of a picture in the Data stream (68 bytes).
 */
public class PictureProperties {

    /**
     * The header ends where its last field does: cProps sits at offset 66 and takes 2 bytes.
     */
    public static final int PICF_SIZE = 68;

    public long lcb;
    public int cbHeader;
    public int mfpMm;
    public int mfpXExt;
    public int mfpYExt;
    public int mfpHMF;
    /** the 14 bytes of the bitmap / metafile rectangle */
    public byte[] bm;
    public int dxaGoal;
    public int dyaGoal;
    public int mx;
    public int my;
    public int dxaCropLeft;
    public int dyaCropTop;
    public int dxaCropRight;
    public int dyaCropBottom;
    public int brcl;
    public int fFrameEmpty;
    public int fBitmap;
    public int fDrawHatch;
    public int fError;
    public int bpp;
    public BorderInfo brcTop = new BorderInfo();
    public BorderInfo brcLeft = new BorderInfo();
    public BorderInfo brcBottom = new BorderInfo();
    public BorderInfo brcRight = new BorderInfo();
    public int dxaOrigin;
    public int dyaOrigin;
    public int cProps;

    /** Reads the PICF at offset. */
    public void readPicf(LittleEndianBuffer in, int offset) {
        lcb = in.readUnsignedInt(offset);
        cbHeader = in.readUnsignedShort(offset + 4);
        mfpMm = in.readShort(offset + 6);
        mfpXExt = in.readShort(offset + 8);
        mfpYExt = in.readShort(offset + 10);
        mfpHMF = in.readShort(offset + 12);
        // The 14 bytes at offsets 14 to 27 are copied as they are, without decoding.
        bm = in.getBytes(offset + 14, 14);
        dxaGoal = in.readShort(offset + 28);
        dyaGoal = in.readShort(offset + 30);
        mx = in.readUnsignedShort(offset + 32);
        my = in.readUnsignedShort(offset + 34);
        dxaCropLeft = in.readShort(offset + 36);
        dyaCropTop = in.readShort(offset + 38);
        dxaCropRight = in.readShort(offset + 40);
        dyaCropBottom = in.readShort(offset + 42);
        // Bits 0-3 give brcl, bits 4-7 give four one-bit flags, and bits 8-15 give bpp. For
        // example, 0x1820 gives brcl 0, fBitmap 1 (bit 5) and bpp 0x18 (24).
        int flags = in.readUnsignedShort(offset + 44);
        brcl = flags & 0x0f;
        fFrameEmpty = (flags >> 4) & 1;
        fBitmap = (flags >> 5) & 1;
        fDrawHatch = (flags >> 6) & 1;
        fError = (flags >> 7) & 1;
        bpp = (flags >> 8) & 0xff;
        // Each border takes four bytes at offsets 46, 50, 54 and 58, which fills the space up to
        // dxaOrigin at 62.
        brcTop.read(in, offset + 46);
        brcLeft.read(in, offset + 50);
        brcBottom.read(in, offset + 54);
        brcRight.read(in, offset + 58);
        dxaOrigin = in.readShort(offset + 62);
        dyaOrigin = in.readShort(offset + 64);
        cProps = in.readShort(offset + 66);
    }
}
