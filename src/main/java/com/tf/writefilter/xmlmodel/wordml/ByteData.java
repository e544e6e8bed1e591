/*
 * Wraps a byte array and copies it both on the way in and on the way out. It prints the bytes as
 * lowercase hex, two digits per byte, and its equality and hash follow the byte contents.
 */
package com.tf.writefilter.xmlmodel.wordml;

/**
 * 바이트 열 값 (w:panose-1 등). 문자열로는 바이트마다 두 자리 16진수.
 */
public class ByteData {
    private byte[] data;

    public ByteData(byte[] data) {
        // A null array is stored as empty, so size is 0 and toString gives an empty string.
        this.data = (data == null) ? new byte[0] : (byte[]) data.clone();
    }

    public byte[] getBytes() {
        return (byte[]) data.clone();
    }

    public int size() {
        return data.length;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(data.length * 2);
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xFF keeps negative bytes positive, and single digits get a leading
            // zero, e.g. 10 gives "0a" and -1 gives "ff".
            String hex = Integer.toHexString(data[i] & 0xFF);
            if (hex.length() < 2)
                sb.append('0');
            sb.append(hex);
        }
        return sb.toString();
    }

    public boolean equals(Object obj) {
        return (obj instanceof ByteData) && java.util.Arrays.equals(((ByteData) obj).data, data);
    }

    public int hashCode() {
        return java.util.Arrays.hashCode(data);
    }
}
