package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * ShapeAnchor
 */
public class ShapeAnchor {

	/**
	 * mx-x position of the upper-left corner
	 */
	public int xPosition;
	
	/**
	 * my - y position of the upper-left corner
	 */
	public int yPosition;
	
	/**
	 * cb - Count of bytes in object
	 */   
	public long dataOffset;
	
	public int size; /* size*/
	
	/**
	 * Type of object, 1 if the object is equation, otherwise 0.
	*/
	public short type; /* t*/

	public int flags;
	
	public long id;	
	
    /**
     * Reads 16 bytes: unsigned x and y (2 each), a 4-byte dataOffset, a word holding size in bits
     * 0-11 (0-4095) and type in bits 12-15, 2-byte flags, then a 4-byte id.
     */
    public void read(LittleEndianBuffer buf, int start){
        int temp;

        xPosition = buf.readUnsignedShort(start);       
        start += 2;
        yPosition = buf.readUnsignedShort(start);
        start += 2;
        dataOffset = buf.readUnsignedInt(start);
        start +=4;
        temp = buf.readUnsignedShort(start);
        start += 2;
        size = temp & 0x0FFF;
        type = (short)((temp & 0xF000) >> 12); 
        flags = buf.readUnsignedShort(start);
        start += 2;
        id = buf.readUnsignedInt(start);
    }
}
