package com.tf.writefilter.hwp2002;

import java.io.IOException;

public class Rect {
    public int left;
    public short top;
    public short right;
    public int bottom;

    public boolean equals(Object obj) {
        Rect rect = (Rect) obj;
        return (left == rect.left && top == rect.top && right == rect.right && bottom == rect.bottom);
    }

    /**
     * Copies this rects members to the specified rect object
     * 
     * @param rect
     * 
     */
    public void copyTo(Rect rect) {
        rect.left = this.left;
        rect.top = this.top;
        rect.right = this.right;
        rect.bottom = this.bottom;
    }

    /**
     * Reads or writes this rect, depending on the direction of the stream.
     * 
     * @param stream
     * @throws IOException
     */
    public final void serialize(DataStream stream) throws IOException {
        // The widths differ per field: left dword, top and right short, bottom int. Read and write
        // must keep the same order and widths.
        if (stream.isWriting()) {
            stream.writeDword((long) left);
            stream.writeShort(top);
            stream.writeShort(right);
            stream.writeInt(bottom);
        } else {
            left = (int) stream.readDword();
            top = stream.readShort();
            right = stream.readShort();
            bottom = stream.readInt();
        }
    }
}
