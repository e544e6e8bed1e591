/*
 * Turns binary data into MIME base64 text for w:binData content, and turns that text back into
 * bytes.
 */
package com.tf.writefilter.xmlmodel;

import java.util.Base64;

/**
 * w:binData 의 내용(base64)으로 바이너리 데이터를 encode/decode 한다.
 */
public class ContentEncoder {

    private ContentEncoder() {
    }

    public static String encode(byte[] data) {
        // Output lines break every 76 characters with CRLF; the MIME decoder ignores those breaks
        // on the way back.
        return Base64.getMimeEncoder(76, new byte[] {'\r', '\n'}).encodeToString(data);
    }

    public static byte[] decode(String encoded) {
        return Base64.getMimeDecoder().decode(encoded);
    }
}
