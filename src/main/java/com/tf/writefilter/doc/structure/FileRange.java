package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * FileRange
 */
public class FileRange {

	/**
	 * File position the referent structure starts at.
	 */
	public long offset;
	
	/**
	 * Number of bytes of the referent structure.
	 */
	public long length;

    /**
     * Reads two 4-byte little-endian fields: the offset at start and the length at start + 4, read
     * signed.
     */
    public void read(LittleEndianBuffer buf, int start){
        offset = buf.readUnsignedInt(start);
        start += 4;
        length = buf.readInt(start);
    }
}
