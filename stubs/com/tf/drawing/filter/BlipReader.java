/*
 * Stand-in for the maker's com.tf.drawing library (not available): reads the pictures of Office Drawing BLIP store entries ([MS-ODRAW] OfficeArtFBSE 0xF007 and the OfficeArtBlip records 0xF018-0xF117), inflating compressed metafiles with java.util.zip.
 */
package com.tf.drawing.filter;

import com.tf.common.imageutil.ImageData;
import com.tf.drawing.filter.record.DrawingRecord;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class BlipReader {

    /** Size of the fixed part of an OfficeArtFBSE record. */
    public static final int BSE_SIZE = 36;

    private static final int METAFILE_HEADER_SIZE = 34;

    public BlipReader() {
    }

    /** The picture of a BSE record (header included) whose blip is embedded in it; null if none. */
    public ImageData readImage(byte[] data) {
        return readImage(data, null);
    }

    /**
     * The picture of a BSE record (header included); a blip that is not embedded is read from the
     * delay stream at the entry's foDelay. A bare blip record is read as it is. Null where there is none.
     */
    public ImageData readImage(byte[] data, byte[] delayStream) {
        DrawingRecord record = DrawingRecord.read(data, 0);
        if (record.type != 0xF007) {
            return readBlip(record, -1);
        }
        byte[] bse = record.data;
        if (bse.length < BSE_SIZE) {
            return null;
        }
        int blipType = bse[0] & 0xFF;
        long size = DrawingRecord.readUInt(bse, 20);
        long foDelay = DrawingRecord.readUInt(bse, 28);
        int cbName = bse[33] & 0xFF;
        int embedded = BSE_SIZE + cbName;
        if (bse.length >= embedded + DrawingRecord.HEADER_SIZE) {
            return readBlip(DrawingRecord.read(bse, embedded), blipType);
        }
        if (delayStream != null && size > 0 && foDelay + DrawingRecord.HEADER_SIZE <= delayStream.length) {
            return readBlip(DrawingRecord.read(delayStream, (int) foDelay), blipType);
        }
        return null;
    }

    /** The picture of a blip record; blipType as the BSE gives it, -1 to take it from the record type. */
    private ImageData readBlip(DrawingRecord blip, int blipType) {
        if (blip.type < 0xF018 || blip.type > 0xF117) {
            return null;
        }
        if (blipType < 0) {
            blipType = blip.type - 0xF018;
        }
        // an odd instance marks a second 16-byte UID
        int pos = (blip.instance & 1) == 1 ? 32 : 16;
        byte[] picture;
        switch (blip.type) {
            case 0xF01A: // EMF
            case 0xF01B: // WMF
            case 0xF01C: // PICT
                if (blip.data.length < pos + METAFILE_HEADER_SIZE) {
                    return null;
                }
                int cbSave = DrawingRecord.readInt(blip.data, pos + 28);
                int compression = blip.data[pos + 32] & 0xFF;
                int start = pos + METAFILE_HEADER_SIZE;
                int len = Math.max(0, Math.min(cbSave, blip.data.length - start));
                picture = new byte[len];
                System.arraycopy(blip.data, start, picture, 0, len);
                if (compression == 0) {
                    picture = inflate(picture);
                }
                break;
            default: // bitmaps: UID(s), one tag byte, the file
                pos += 1;
                if (blip.data.length < pos) {
                    return null;
                }
                picture = new byte[blip.data.length - pos];
                System.arraycopy(blip.data, pos, picture, 0, picture.length);
                break;
        }
        return new ImageData(picture, blipType);
    }

    private static byte[] inflate(byte[] compressed) {
        Inflater inflater = new Inflater();
        inflater.setInput(compressed);
        ByteArrayOutputStream out = new ByteArrayOutputStream(compressed.length * 4);
        byte[] buf = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buf, 0, n);
            }
        } catch (DataFormatException e) {
            return compressed;
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }
}
