package com.tf.writefilter.hwp2002;

/**
 * Data the reader keeps as it is: of a shape component, or the document's streams besides
 * DocInfo and BodyText, which the writer puts back.
 */
public class ExtraInfo {

    public byte[] data = new byte[0];

    /** Writes the kept streams of the document; there are none when nothing was kept. */
    public void write(HwpDocumentWriter writer) {
        if (data.length > 0) {
            writer.selectStream("/");
            writer.processBytes(data);
            writer.commit();
        }
    }
}
