package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * TableDesc
 */
public class TableDescriptor {

	private int startIndex;
	private int endIndex;
	private int flag;			//TODO:문서대로 bitfield 로 구현?
	private int index;		//used for texts tables when a cell is deleted
							//				if  fDiffOdd
							//		the delete place marker indicator 0
							//				else if  fTxterased
							//		the cell index 0
	private int width;		//In cells when cells are entered, they contain the width of the cell.
	private int height;		//In rows when cells are entered, they contain the 
							//height of the row.
	private int spacing;	//In rows when cells are entered contains half of the
							//gap between neighboring 
							//cells.
	private int[]  positions = null;
		
	//from a binary file, data contained in .doc file
	//length 의 정당성 검토 필요.				
	public void read(LittleEndianBuffer buf, int start, int length){
		// The header is six unsigned 16-bit words (12 bytes). The remaining length - 12 bytes are
		// read as 2-byte positions. Example: 20 gives 4 positions. An odd trailing byte is
		// ignored. A length below 10 makes n negative and the allocation throws.
		int temp;
		
		startIndex = buf.readUnsignedShort(start);
		start +=2;
		endIndex = buf.readUnsignedShort(start);
		start +=2;
		
		temp = buf.readUnsignedShort(start);
		// Bit 0 is the flag and bits 1-15 the index, so the index ranges over 0-32767.
		flag = temp & 0x0001;
		index = (temp & 0xFFFE) >> 1;
		start += 2;
		
		width = buf.readUnsignedShort(start);
		start +=2;

		height = buf.readUnsignedShort(start);
		start +=2;
		spacing =  buf.readUnsignedShort(start);
		start +=2;

		int n = (length - 12)/2 ;
		positions = new int[n];
		for(int i=0; i< n; i++){
			positions[i] =  buf.readUnsignedShort(start);
			start += 2;
		}		
		
	}	
	
	/**
	 * @return index : position of cellmark(cr) in TableRow 
	 */
	public int getEndIndex(){
		return endIndex;
	}

	/**
	 * @return index : position of cellmark(cr) in TableRow in previous cell
	 */
	public int getStartIndex(){
		return startIndex;
	}	
	/**
	 * @return flag : information of merge
	 */	
	public int getFlag() {
		return flag;
	}	


	
	public int getHeight(){
		return height;
	}
	

	public int getSpacing(){
		return spacing;
	}
	
	/** return positions array OR NULL	 */
	public int[] getPositions(){
		// Returns the internal array itself, so changes by a caller show up here. It is null
		// before read().
		return positions;
	}


	/**
	 * @return the index stored beside the flag bit
	 */
	public int getIndex() {
		return index;
	}
    /**
     * Gets the width.
     * @return Returns a int
     */
    public int getWidth() {
        return width;
    }

	/**
	 * The default fonts of the style sheet, in the order ASCII, high ANSI, East Asian and (from
	 * Word 2000 on) complex script: the STSHI keeps ftcAsci, ftcFE, ftcOther and ftcBi after
	 * its six fixed words.
	 */
	public int[] getDefaultFontIndices() {
		// Fewer than three positions yield three zeros. The stored second and third entries are
		// swapped to give the documented order, and entries beyond the fourth are ignored.
		if (positions == null || positions.length < 3) {
			return new int[] { 0, 0, 0 };
		}
		int[] fonts = new int[positions.length >= 4 ? 4 : 3];
		fonts[0] = positions[0];
		fonts[1] = positions[2];
		fonts[2] = positions[1];
		if (fonts.length > 3) {
			fonts[3] = positions[3];
		}
		return fonts;
	}

}
