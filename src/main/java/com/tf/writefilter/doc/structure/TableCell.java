/*
 * Decodes one table cell record. A 16-bit flag word packs merge, vertical-alignment,
 * text-direction, width-type, fit, rotate and vertical-merge bits. It is followed by a signed
 * 16-bit width and four border words, read in top, left, bottom, right order. The accessors turn
 * the stored bits into booleans or small integer codes.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.doc.DocumentDumper;
import com.tf.writefilter.doc.ViewConstants;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * TableCell
 */
public class TableCell implements ViewConstants {
	
	public short firstMergedFlag;	/*fFirstMerged*/
	public short mergedFlag;		/*fMerged*/
	public short alignTopFlag;
	public short alignCenterFlag;
	public short alignBottomFlag;
	public short verticalTextFlag;
	public short backwardTextFlag;
	public short textDirection;
	public short widthType;
	public byte fitTextFlag;
	public byte rotateFlag;
	public byte vertMergeCode;

	public int width;
	
	public BorderInfo topBorder = new BorderInfo();//border for the top
	
	public BorderInfo leftBorder = new BorderInfo();//border for the left
	
	public BorderInfo bottomBorder = new BorderInfo();//border for the bottom
	
	public BorderInfo rightBorder = new BorderInfo();//border for the right
	/**
	 * Reads from start: the flag word at offset 0, the width at 2, and the four border words at 4,
	 * 8, 12 and 16.
	 */
	void read(LittleEndianBuffer buf, int start){
		short us;
		
		us = (short)buf.readUnsignedShort(start);
		start += 2;
		
		firstMergedFlag = (short)( (us & 0x0001) );
		mergedFlag = (short) ( (us & 0x0002) >> 1 );
		alignTopFlag =  (short)( (us & 0x0004) >> 2 );
		alignCenterFlag = (short)( (us & 0x0008) >> 3 );
		alignBottomFlag = (short)( (us & 0x0010) >> 4 );
		verticalTextFlag = (short)( (us & 0x0020) >> 5 );
		backwardTextFlag = (short)( (us & 0x0040) >> 6 );
		// Bits 7 and 8 give a direction code from 0 to 3; for example, 0x0180 yields 3.
		textDirection = (short)( (us & 0x0180) >> 7 );
		// Three bits allow codes 0 to 7, though getWidthType passes only 0 to 3 through unchanged.
		widthType = (short)( (us & 0x0E00) >> 9 );
		fitTextFlag = (byte)( (us & 0x1000) >> 12 );
		rotateFlag = (byte)( (us & 0x2000) >> 13 );
		vertMergeCode = (byte)( (us & 0xC000) >> 14 );
		
		// The short cast sign-extends the two bytes, so 0xFFFF becomes -1.
		width = (short)buf.readShort(start);
		start += 2;
		
		topBorder.readBorderWord( buf, start );
		start += 4;
		
		leftBorder.readBorderWord( buf, start );
		start += 4;
		
		bottomBorder.readBorderWord( buf, start );
		start += 4;
		
		rightBorder.readBorderWord( buf, start );
	}

	public boolean isRotated(){
		if(rotateFlag == 1) return true;
		else return false;
	}
	
	public boolean isFitText(){
		if(fitTextFlag == 1) return true;
		else return false;
	}
	
	public boolean isVerticalText(){
		if(verticalTextFlag == 1) return true;
		else return false;		
	}
	
	public boolean isBackwardText(){
		if(backwardTextFlag == 1) return true;
		else return false;
	}
	
	public boolean isFirstMerged() {
		return DocumentDumper.intToBool( firstMergedFlag );
	}

	public boolean isMerged() {
		return DocumentDumper.intToBool( mergedFlag );
	}
		
	/**
	 * Top alone gives 1, top with center gives 2, bottom alone gives 3, and top with bottom gives
	 * 4. Center alone, or all three flags set, gives 0.
	 */
	public int getVerticalAlignment() {
		// Maps the three alignment flags to an alignment code.
		if ( alignTopFlag == 1 && alignCenterFlag == 0 && alignBottomFlag == 0 ) {
			return 1;
		} else if ( alignTopFlag == 1 && alignCenterFlag == 1 && alignBottomFlag == 0 ) {
			return 2;
		} else if ( alignTopFlag == 0 && alignCenterFlag == 0 && alignBottomFlag == 1 ) {
			return 3;
		} else if ( alignTopFlag == 1 && alignCenterFlag == 0 && alignBottomFlag == 1 ) {
			return 4;
		}
		// The other combinations return 0.
		return 0; 
	}

	public int getWidthType() {
		switch(widthType){
		case 0 :{
			return 0;
		}
		case 1:{
			return 1;	
		}
		case 2:{
			return 2;
		}
		case 3:{
			return 3;
		}
		default:{
			if(DebugLog.debug)
				DebugLog.myAssert(false, "tcW type\uac12\uc774 \ubc14\ub974\uc9c0 \uc54a\uc74c.", true);  
		}
		}
		// Codes 4 to 7 reach here after the debug assertion, so a width type of 5 is reported as
		// 3.
		return 3;
	}
}
