/*
 * Stand-in for the maker's com.tf.common.imageutil library (not available): the bytes of a picture
 * and its type (the [MS-ODRAW] BLIP type numbers: 2 EMF, 3 WMF, 4 PICT, 5 JPEG, 6 PNG, 7 DIB).
 */
package com.tf.common.imageutil;

public class ImageData {

    private final byte[] data;
    private final int type;

    public ImageData(byte[] data, int type) {
        this.data = data;
        this.type = type;
    }

    public byte[] getData() {
        return data;
    }

    public String toString() {
        return "ImageData[type=" + type + ", " + data.length + " bytes]";
    }
}
