package com.tf.writefilter.doc.structure;

import java.util.Vector;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * PropertyCollection
 */
public class PropertyCollection {

	/**
	 * Offset of group of FibPox_yy_ entries
	 */
	public long fileOffset;
	
	public int flag0; /* fIstd*/ 	// 문서대로 bitfield 로 구현해야 하나?	
	public int flag1; /* fTableHead*/
	public int flag2; /* fSgc*/		/* true if grpprl fTrue of this piece table entry is same as
								  the previous piece */
	public int flag3; /*fShd*/		/* true if there is a shading or color associated with the range */
	public int flag4; /*fBorder*/		/* true if range has box brdr[] and/or brc */
	public int flag5; /*fLayout*/		/* only used by application when fShd is set to true */
	public int flag6; /*fHeader*/		/* only used by application */
	public int flag7; /*fFrameMode*/	/* frame mode*/
	public int flag8; /* fHorzC*/		/* value of bracket in horizontal frame mode */
	public int flag9; /*fVertC*/		/*  value of bracket in vertical frame mode */
	public int flag10; /*fSideBySide*/	 /*[UNDOCUMENTED]*/
	public int flag11; /*fRsidProp*/
	
	public int sizeValue; /*xyMin*/
	public int offsetValue;	/*  if both values zero, range is opaque */
	
	public PropertyEntry[] properties;

	public byte[] data; //TODO: 임시로 PropertyEntry 를 구현한 것이므로 나중에 보완해야 함.
                        //PhonCode 여기에 있다고 함.
    
    public Vector extraRecords; // TODO remove later

    /**
     * Reads 8 bytes: a 4-byte offset, then a 32-bit flag word of which only bits 0-11 are kept.
     * properties, data and extraRecords are not filled here.
     */
    public void read(LittleEndianBuffer buf, int start){

        int dword;

        this.fileOffset = buf.readUnsignedInt(start);
        start += 4;

        dword = (int)buf.readUnsignedInt(start);
        this.flag0 = dword & 0x00000001;
        this.flag1 = (dword & 0x00000002) >> 1;
        this.flag2 = (dword & 0x00000004) >> 2;
        this.flag3 = (dword & 0x00000008) >> 3;
        this.flag4 = (dword & 0x00000010) >> 4;
        this.flag5 = (dword & 0x00000020) >> 5;
        this.flag6 = (dword & 0x00000040) >> 6;
        this.flag7 = (dword & 0x00000080) >> 7;
        this.flag8 = (dword & 0x00000100) >> 8;
        this.flag9 = (dword & 0x00000200) >> 9;
        this.flag10 = (dword & 0x00000400) >> 10; 
        this.flag11 = (dword & 0x00000800) >> 11; 
    }
    /**
     * Gets the property value of given <code>option</code>.
     */
	public int getPropertyValue(int option) {
		
		// properties must be set before this is called. The first matching entry wins. -1 means no
		// match, but it cannot be told apart from a stored operand of 0xFFFFFFFF.
		for(int i=0;i<properties.length; i++){
			if(this.properties[i].opcode == option)
				return (int) this.properties[i].operand;
		}
		
		return -1;
	}
	/**
	 * Returns the <code>value</code> in Twip of property <code>option</code>. 
	 * @param option
	 * @return int
	 */
	public int getTwipsValue( int option ) {
		PropertyEntry pe = null;
		for(int i=0;i<properties.length; i++){
			pe = this.properties[i];
			
			if(pe.opcode == option)
				return emuToTwips( (int)pe.operand );			
		}
		
		// With no matching entry the fixed default 0x1C20E EMU converts to 181 twips.
		return emuToTwips( 0x1C20E );
	}

	/**
	 * 914400 EMU and 1440 twips both make one inch, so one twip is 635 EMU. Example: 914400 gives
	 * 1440. Fractions are truncated toward zero.
	 */
	private int emuToTwips(int emu) {
		return (int) (emu/914400f * 1440f); 
	}
}
