package com.tf.writefilter.doc.structure;

import com.tf.writefilter.Debug;
import com.tf.writefilter.doc.DocumentDumper;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * FspaNew
 */
public class FloatingShape {
	
	public static final int WRAP_TYPE_1=1;
	public static final int WRAP_TYPE_2=2;
	public static final int WRAP_TYPE_3=3;
	public static final int WRAP_TYPE_4=4;
	public static final int WRAP_TYPE_5=5;

	public static final int HORIZ_ANCHOR_COLUMN=0;
	public static final int HORIZ_ANCHOR_MARGIN=1;
	public static final int HORIZ_ANCHOR_PAGE=2;
	public static final int HORIZ_ANCHOR_CHARACTER=3;

	public static final int VERT_ANCHOR_MARGIN=0;
	public static final int VERT_ANCHOR_PAGE=1;
	public static final int VERT_ANCHOR_TEXT=2;
	public static final int VERT_ANCHOR_OTHER=3;

	public static final int WRAP_SIDE_BOTH=0;
	public static final int WRAP_SIDE_LEFT=1;
	public static final int WRAP_SIDE_RIGHT=2;
	public static final int WRAP_SIDE_LARGEST=3;

	public static final int NONE=-1;
	public static final int FLAG_TRUE=1;

	/**
	 * xaLeft - the left of the position in twips
	 */
    public int xaLeft; // In MS Docs it is mentioned as 32-bit signed integer.
    
    /**
     * yaTop - the top of the position in twips
     */
	public int yaTop;
	
	/** 
	 * xaRight - the right of the position in twips
	 */
	public int xaRight;
	
	/**
	 * yaBottom - the bottom of the position in twips
	 */
	public int yaBottom;
	
	/**
	 * DistFromText//distance to wrap text in twips
	 * */
	public int dxaTextDistance;
	
	/**
	 * Header anchor flag.
	 */
	public int headerFlag;
	
	/**
	 * (bx) horizontal anchor code, see getHorizontalAnchor().
	 */
	public int horizontalAnchorCode;
	
	/**
	 * (by) vertical anchor code, see getVerticalAnchor().
	 */
	public int verticalAnchorCode;
	
	/**
	 * (wr) specifies how the surrounding text is wrapped around the object
	 */
	public int wrapCode;
	
	/**
	 * (wrapText) specifies on which sides of the object the text can wrap
	 * 1-left
	 * 2-right
	 * 3-largest size
	 * 0 - both sides
	 */
	public int wrapSideCode;
	
	public int simpleFlag; /* fDrawHdr*/
	
	/**
	 *  this field must be one of the following:
	 * 0 - specifies that the object was inserted above the text
	 * 1 - specifies that the object was inserted below the text
	 */
	public int belowTextFlag;
	
	/**
	 *  this field must be one of the following:
	 * 0- specifies that the object anchor was not locked
	 * 1- specifies that the object anchor was locked
	 */
	public int anchorLockFlag;
	
	/**
	 * Count of textboxes (cTxbx).
	 */
	public int textboxCount; 
	
	/**
	 * Copies every field that read() fills, so a field added to read() must be added here too.
	 */
	public void copyFrom(FloatingShape fs){

		xaLeft = fs.xaLeft;
		yaTop=fs.yaTop;
		xaRight=fs.xaRight;
		yaBottom=fs.yaBottom;
		dxaTextDistance=fs.dxaTextDistance; 

		headerFlag=fs.headerFlag;
		horizontalAnchorCode=fs.horizontalAnchorCode;
		verticalAnchorCode=fs.verticalAnchorCode;
		wrapCode=fs.wrapCode;
		wrapSideCode=fs.wrapSideCode;
		simpleFlag=fs.simpleFlag;
		belowTextFlag=fs.belowTextFlag;
		anchorLockFlag=fs.anchorLockFlag;
		textboxCount=fs.textboxCount;
	}

    /**
     * Layout from start: five 4-byte signed ints (+0 to +19), a 16-bit flag word (+20), then the
     * 4-byte textbox count (+22), 26 bytes in all.
     */
    public void read(LittleEndianBuffer buf, int start){

        int temp;

        xaLeft = (int)buf.readInt(start);
        start +=4;
        yaTop = (int)buf.readInt(start);
        start +=4;
        xaRight =  (int)buf.readInt(start);
        start +=4;
        yaBottom = (int)buf.readInt(start);
        start +=4;
        dxaTextDistance = (int)buf.readInt(start); 
        start +=4;
        // Bit 0 header, bits 1-2 bx, bits 3-4 by, bits 5-8 wr, bits 9-12 wrapText, then one bit
        // each for 13, 14 and 15. Example: 0x0046 gives header 0, bx 3, by 0, wr 2.
        temp = buf.readUnsignedShort(start);
        start += 2;
        headerFlag =  temp & 0x0001;
   		horizontalAnchorCode = ( temp & 0x0006) >> 1;
   		verticalAnchorCode = ((temp & 0x0018) >> 3);
   		wrapCode = (temp & 0x01E0) >> 5;
   		wrapSideCode = (temp & 0x1E00) >> 9;
   		simpleFlag = (temp & 0x2000) >> 13;
   		belowTextFlag = (temp & 0x4000) >> 14;
   		anchorLockFlag = (temp & 0x8000) >> 15;
		textboxCount = (int) buf.readInt(start);
    }

    /**
     * Returns whether the anchor is locked.
     * @return boolean
     */
    public boolean isAnchorLocked() {
        return DocumentDumper.intToBool(anchorLockFlag);
    }
    /**
     * Returns whether the object is below the text.
     * @return boolean
     */
    public boolean isBelowText() {
        return DocumentDumper.intToBool(belowTextFlag);
    }
    /**
     * Returns whether the header flag is set.
     * @return boolean
     */
    public boolean isHeaderAnchor() {
        return DocumentDumper.intToBool(headerFlag);
    }
    /**
     * Gets the horzAnchorCode.
     * @return Returns a int
     */
	public int getHorizontalAnchor() {
		
		// read() keeps only two bits here, so the default branch is reached only if the field was
		// assigned directly. It then falls back to page, and asserts only when Debug.debug is set.
		switch(this.horizontalAnchorCode){
			case 0: {
				return FloatingShape.HORIZ_ANCHOR_COLUMN;
			}
			case 1: {
				return FloatingShape.HORIZ_ANCHOR_MARGIN;
			}
			case 2: {
				return FloatingShape.HORIZ_ANCHOR_PAGE;
			}
			case 3: {
				return FloatingShape.HORIZ_ANCHOR_CHARACTER;
			}
			default: {
				if(Debug.debug)
					Debug.myAssert(false, "Invalid Value: bx",true);
			}
				
		}
		return FloatingShape.HORIZ_ANCHOR_PAGE;
	}
    /**
     * Gets the vertAnchorCode.
     * @return Returns a int
     */
	public int getVerticalAnchor() {
		
		// As with bx, only a directly assigned value outside 0-3 reaches the default, which falls
		// back to text.
		switch(this.verticalAnchorCode){
			case 0: {
				return FloatingShape.VERT_ANCHOR_MARGIN;
			}
			case 1: {
				return FloatingShape.VERT_ANCHOR_PAGE;
			}
			case 2: {
				return FloatingShape.VERT_ANCHOR_TEXT;
			}
			case 3: {
				return FloatingShape.VERT_ANCHOR_OTHER;
			}
			default: {
				if(Debug.debug)
					Debug.myAssert(false, "Invalid Value: by",true);
			}
		}
		
		return FloatingShape.VERT_ANCHOR_TEXT;
	}
	/**
	 * Gets Wrap type
	 * @return Returns a int
	 */
	public int getWrapType() {
		
		// The mapping is not the identity: 2 gives WRAP_TYPE_1, 4 gives WRAP_TYPE_2 and 5 gives
		// WRAP_TYPE_5, while 1 and 3 return the bare values 6 and 7. The field holds four bits, so
		// 0 and 6-15 reach the default and also return 7.
		switch(this.wrapCode){
			case 1:{
				return 6;
			}
			case 2:{
				return FloatingShape.WRAP_TYPE_1;
			}
			case 3:{
				return 7;
			}
			case 4:{
				return FloatingShape.WRAP_TYPE_2;
			}
			case 5:{
				return FloatingShape.WRAP_TYPE_5;
			}
			default: {
				if(Debug.debug)
					Debug.myAssert(false, "FSPA:  wr  Invalid Value",true);
			}
		}
		return 7;
	}
    /**
     * Gets the wrap side.
     * @return Returns a int
     */
    public int getWrapSide() {
        // The field holds four bits, so values 4-15 reach the default and are treated as both
        // sides.
        switch(wrapSideCode){
        	case 0:{
        		return FloatingShape.WRAP_SIDE_BOTH;
        	}
        	case 1 :{
        		 return FloatingShape.WRAP_SIDE_LEFT;
        	}
        	case 2:{
        		return FloatingShape.WRAP_SIDE_RIGHT;
        	}
			case 3:{
				return FloatingShape.WRAP_SIDE_LARGEST;
			}
            default: {
                if(Debug.debug)
                    Debug.myAssert(false, "Invalid Value",true);
            }
        }
        return FloatingShape.WRAP_SIDE_BOTH;
    }
}
