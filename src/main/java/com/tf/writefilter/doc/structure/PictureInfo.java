package com.tf.writefilter.doc.structure;

import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * A picture of the Data stream: its PICF, where its data starts and how long it is.
 * shapeType is the PICF's mfp.mm: 0x64 (MM_SHAPE) the picture is Escher data, 0x66
 * (MM_SHAPEFILE) a picture name precedes the Escher data.
 */
public class PictureInfo extends PictureProperties {

    public static final int MM_SHAPE = 0x64;
    public static final int MM_SHAPEFILE = 0x66;

    /** mfp.mm */
    public int shapeType;
    /** where the picture's data starts, from the PICF */
    public int offset;
    /** the size of the picture (dxaGoal, dyaGoal) and its scaling (mx, my, in 1/1000) */
    public int width;
    public int height;
    public int scaleX;
    public int scaleY;
    /** the length of the picture name of an MM_SHAPEFILE picture */
    private int nameLength = 0;

    private DocReader document;

    public PictureInfo(DocReader document) {
        this.document = document;
    }

    /** Reads the PICF at the picture's position in the Data stream. */
    public void load(LittleEndianBuffer in, int fc) {
        readPicf(in, fc);
        shapeType = mfpMm;
        offset = cbHeader;
        width = dxaGoal;
        height = dyaGoal;
        scaleX = mx;
        scaleY = my;
        if (shapeType == MM_SHAPEFILE) {
            nameLength = in.readUnsignedByte(fc + cbHeader);
        }
    }

    /** The size of the picture's data after the header. */
    public int getSize() {
        return (int) lcb - cbHeader;
    }

    /** Where the picture's data starts. */
    public int getFcAt(int fc) {
        return fc + cbHeader;
    }

    /** The size of the Escher data of an MM_SHAPEFILE picture (after its name). */
    public int getBound() {
        return getSize() - 1 - nameLength;
    }

    /** Where the Escher data of an MM_SHAPEFILE picture starts. */
    public int getBoundAt(int fc) {
        return fc + cbHeader + 1 + nameLength;
    }
}
