package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * Fixed 256-byte header block read little-endian: signature at 0-31, version at 32, flags at 36.
 */
public class FileHeader extends LittleEndianBuffer {

    // Size of the binary buffer in bytes.
    public static final int BUFFER_SIZE = 256;

    // flags
    public static final int FLAG_COMPRESSED = 0x1;
    public static final int FLAG_ENCRYPTED  = 0x2;

    /**
     * Constructs an empty FileHeader object.
     */
    public FileHeader() {
    }

    /**
     * Constructs a FileHeader object with the specified byte array.
     *
     * @param data The byte array of a file header record
     * in a HWP file.
     */
    public FileHeader(byte[] data) {
        super(data);
    }

    /**
     * Gets the version value of the file.
     * The version is an unsigned 32-bit value at offset 32
     * of the file header.
     *
     * @return The version value of the file.
     */
    public long getVersion() {
        return readUnsignedInt(32);
    }

    /**
     * Gets the flags in this file.
     *
     * @return The flags.
     */
    public long getFlags() {
        return readUnsignedInt(36);
    }

    /**
     * Returns true if the data in this file is compressed.
     * @return true if the data in this file is compressed.
     */
    public boolean isCompressed() {
        // Each test masks a single bit, so flags 0x3 report both compressed and encrypted.
        return (getFlags() & FLAG_COMPRESSED) == FLAG_COMPRESSED;
    }

    /**
     * Returns true if the data in this file is encrypted.
     * @return true if the data in this file is encrypted.
     */
    public boolean isEncrypted() {
        return (getFlags() & FLAG_ENCRYPTED) == FLAG_ENCRYPTED;
    }

    /**
     * Sets the signature value of the file.
     * The signature is a 32 character string in the file header.
     *
     * @param signature The signature.
     */
    public void setSignature(String signature) {
        if(DebugLog.enabled){
            // The 32-character check runs only with DebugLog enabled; otherwise any length is
            // written as given.
            DebugLog.check(signature.length() == 32);
        }
        // Characters go to offsets 0-31, one byte each, directly below the version at 32.
        for (int i = 0; i < signature.length(); i++) {
            putByte(i, (int) signature.charAt(i));
        }
    }

    /**
     * Sets the version value of the file.
     * The version is an unsigned 32-bit value at offset 32
     * of the file header.
     *
     * @param version The version value.
     */
    public void setVersion(long version) {
        putInt(32, version);
    }

    /**
     * Sets the payload values of the file header,
     * starting at offset 36.
     *
     * @param array The byte array for the payload. The length has to be 220.
     */
    public void setPayload(byte[] array) {
        // The payload spans offsets 36 to 255 (36 + 220 = 256 = BUFFER_SIZE), so it overwrites the
        // flags word.
        if(DebugLog.enabled){
            DebugLog.check(array.length == 220);
        }
        for (int i = 0; i < array.length; i++) {
            putByte(36 + i, array[i]);
        }
    }
}
