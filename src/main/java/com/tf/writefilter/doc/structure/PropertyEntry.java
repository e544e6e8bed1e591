/*
 * Decodes one property entry. A 16-bit header word is split into an opcode (low 14 bits), a kind
 * (bit 14) and a flag (bit 15). The operand that follows is three bytes for opcodes 448, 450 and
 * 385, and an unsigned 32-bit value for any other opcode.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * PropertyEntry. 
 */
public class PropertyEntry {

    public int opcode; /*sprm*/
    public int kind;	/* stliCp*/
    public int flag;  /* fSpec*/
	public long operand;
    public static final int OPCODE_260 = 260; 
    public static final int OPCODE_898 = 898;  
    public static final int OPCODE_900 = 900;
    public static final int OPCODE_901 = 901;
    public static final int OPCODE_902 = 902;
    public static final int OPCODE_903 = 903;

    public void read(LittleEndianBuffer buf, int start){
        int temp;
        int y1;
        int y2;
        int y3;
        
        temp = buf.readUnsignedShort(start);
        start += 2;
        // For example, header 0xC104 gives opcode 260, kind 1 and flag 1.
        opcode = temp & 0x3FFF;
        kind = (temp & 0x4000) >> 14;
        flag = (temp & 0x8000) >> 15;

        // These opcodes carry a 3-byte operand.
        if((opcode == 448) ||
            (opcode == 450) ||
            (opcode == 385)){
            
            y1 = buf.readUnsignedByte(start);
            start += 1;
            y2 = buf.readUnsignedByte(start);
            start += 1;
            y3 = buf.readUnsignedByte(start);
            start += 1;
            // The first byte becomes the high byte, so bytes 01 02 03 give 0x010203.
            operand = ( (y1 << 16) | (y2 << 8) | y3 );        
        }else{
            operand =  buf.readUnsignedInt(start);  
        }          
    }

}
