package com.tf.writefilter.doc.structure;

import com.tf.writefilter.Debug;
import com.tf.writefilter.doc.DocumentDumper;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * FontFamilyInfo
 */
public class FontFamilyInfo {

   /**
    *  Fixed pitch
    */
   static public final int PITCH_FIXED = 0;
   
   /** 
    * Variable pitch
    */
   static public final int PITCH_VARIABLE = 1;
   
   /** 
    * Default pitch
    */
   static public final int PITCH_DEFAULT = 2;

   /**
    * Automatic
    */
   static public final int FAMILY_AUTO = 0;

   /**
    * Roman
    */
   static public final int FAMILY_ROMAN = 1;

   /**
    * Swiss
    */  
   static public final int FAMILY_SWISS = 2;

   /**
    *  Modern
    */   
   static public final int FAMILY_MODERN = 3;

   /**
    * Script
    */
   static public final int FAMILY_SCRIPT = 4;

   /**
    * Decorative
    */
   static public final int FAMILY_DECORATIVE = 5;
   // Stored structure

   /**
    * Overall size of this FontFamilyInfo structure, in bytes.
    */
   public short cbFfn;
  
   /**
    * Pitch specification request for the font.
    */
   public short pitchRequest;
   
   /**
    * Specifies whether the font is a TrueType font. If this value is 1, the font is a TrueType font, otherwise it is a non-TrueType font.
    */
   public short trueTypeFlag;
   
   /**
    * Reserved flag
    */
   public short reservedFlag;//Reserved.
   
   /**
    * Font family that this font belongs to.
    */
   public short family; /*ffnt*/ 
   
   /**
    * If 0, the raster font bit is not set. otherwise the raster font bit is set.
    */
   public short rasterFontFlag; /*fRaster*/
   
   /**
    * A 16-bit integer that specifies the weight of the font.
    */
   public short weight; /*wWeight*/
   
   /**
    * A 1-byte unsigned integer that specifies the character set used by the font.
    */
   public short charset; /*chs*/
   
   /**
    * A 1-byte unsigned integer for the alternate font name.
    */
   public short altNameLength; /*szAltName*/
   
   /**
    * An array of 10 bytes containing the panose identifier of the font.
    */
   public byte[] panose = new byte[10];
   
   /**
    * 24 bytes of font signature data.
    */
   public byte[] fontSignature = new byte[24];
   
   /**
    * Name of the font, optionally followed by the alternate name.
    */
   public char[] name; /*xsz*/

   private int reservedValue;
   
   
   /**
    * Reads the structure from the buffer at the given offset.
    */
   public void read(int offset, LittleEndianBuffer buf){
       // The fixed part is 40 bytes: count, flags, weight (2), charset, alt-name byte, panose (10)
       // and signature (24). The name starts at offset + 40.
       short flags;
       
       // Read unsigned, so 0-255. The name length below is derived from this byte.
       this.cbFfn = (short)buf.readUnsignedByte(offset++);
       flags = (short)buf.readUnsignedByte(offset++);
       
       // Bits 0-1 hold prq, which getPitch() maps onto the PITCH_* constants. It is not stored as
       // one of them.
       this.pitchRequest = (short)(flags & 0x00000003);     // first two bits.
       this.trueTypeFlag = (short)((flags & 0x00000004) >> 2);   // third bit.
       this.reservedFlag = (short)((flags & 0x00000008) >> 3);   // 4th bit.
       this.family = (short)((flags & 0x00000070) >> 4);       // 5th, 6th,7th bits.
       this.rasterFontFlag = (short)((flags & 0x00000080) >> 7); // 8th bit.

       this.weight = (short) buf.readShort(offset);
       offset += 2;
       
       this.charset = (short)buf.readUnsignedByte(offset++);
       this.altNameLength = (short)buf.readUnsignedByte(offset++);
       
       this.panose = buf.getBytes(offset, 10);
       offset += 10;
       
       this.fontSignature = buf.getBytes(offset, 24);
       offset += 24;
 
       // Number of name characters that follow the fixed part.
        
       int len = (cbFfn - 39)/2;
       // Subtracting 39 treats cbFfn as counting the bytes after itself. Example: 79 gives (79 -
       // 39) / 2 = 20 chars. A value below 39 makes len negative and the allocation throws
       // NegativeArraySizeException. Values of 39 or 40 give an empty name.
       name = new char[len];
        
        // special care to be taken for getting the name, alt name   
        if(len > 64) len = 64; // at most 64 chars are read
        // The cap comes after allocation, so name keeps its full length and any slots past 64 stay
        // '\0'. getName() and getAltName() treat those as terminators.
        for(int i = 0, index = offset; i < len; i++){
            name[i] = (char)buf.readUnsignedShort(index);
            index += 2;
        } 

   }
	/**
	 * Returns the name of the font
	 * @return String
	 */
	public String getName(){
        // name is null until read() has run. Reading stops at the first '\0', so the alternate
        // name after it is never included.
        StringBuffer sb = new StringBuffer();
 
        for(int i=0;i<name.length;i++){
            if(name[i] == '\0') break; // char array initial value is 0x0
            
        	// 몇몇 문서에서 font name에 특수기호가 붙음. 해당 문자들은 무시.
        	if(!(name[i] > 0x0 && name[i] < 0x20)){        		
        		sb.append(name[i]);
        	} else {
        		if(DebugLog.debug)
        			DebugLog.myAssert(false, "font name\uc5d0 \ud22d\uc218 \ubb38\uc790\uac00 \uc788\uc74c");
        	}      		
        } 
        // Control characters 0x01-0x1F are dropped. If nothing is left, one space is returned, so
        // the result is never empty.
        if(sb.length() == 0){
        	// font 이름이 비어 있으면 공백 하나를 사용.
        	sb.append(' '); 
        }
        return sb.toString();  
	}
	/**
	 * Returns the alternative name of the font
	 * @return String
	 */
	public String getAltName(){

        // Returns only the chars between the first and second '\0'. Example: "A\0B\0" gives "B".
        // The result is empty when there is no '\0' or nothing follows it.
        StringBuffer sb = new StringBuffer();
        boolean gotTerminator = false;
        
        for(int i=0;i<name.length;i++){
            if(name[i] == '\0'){
                if(gotTerminator)
                    break;
                gotTerminator = true;
            }
            else 
                if(gotTerminator)
                    sb.append(name[i]); 
        } 
       
		return sb.toString();
	}

    /**
     * Return value is one of the PITCH_* constants.
     */
    public int getPitch(){
        // Stored prq 0 maps to PITCH_DEFAULT, 1 to PITCH_FIXED and 2 to PITCH_VARIABLE. A value of
        // 3 reaches the default and leaves the initial 0, which is PITCH_FIXED.
        int pitch = 0;
        
        switch(this.pitchRequest){

            case 0 : {
                // Default Pitch
                pitch = FontFamilyInfo.PITCH_DEFAULT;
                break;
            }
            case 1 : {
                // Fixed pitch
                pitch = FontFamilyInfo.PITCH_FIXED;
                break;
            }
            case 2 : {
                // Variable pitch
                pitch = FontFamilyInfo.PITCH_VARIABLE;
                break;
            }
            default : {
                if(Debug.debug)
                    Debug.myAssert(false, "FFN : prq  Invalid Value : " + this.pitchRequest, true);
                break;
            }        

        }
        return pitch;
    }
    /**
     * Returns the font family name. 
     * @return String
     */
    public String getFamilyName(){

        // The family field has three bits, so 6 and 7 reach the default and are reported as
        // "Auto".
        switch(this.family){
            case 0 : {
                return "Auto";
            }
            case 1 : {
                return "Roman";
            }
            case 2 : {
                return "Swiss";
            }
            case 3 : {
                return "Modern";
            }
            case 4 : {
                return "Script";
            }    
            case 5 : {
                return "Decorative";
            }  
            default : {
                if(Debug.debug)
                    Debug.myAssert(false, "FFN: ff  Invalid Value " + this.family, true);
            }
        }
        return "Auto";
    }
    /**
     * isNonTrueType.
     * @return boolean
     */
    public boolean isNonTrueType(){
      // True whenever the flag is 0.
      return !DocumentDumper.intToBool(this.trueTypeFlag);
    }

	/**
	 * Returns the signature bytes0.
	 * @return byte[]
	 */
	public byte[] getSignatureBytes0() {
        return getReversedBytes(3);
	}

	/**
	 * Returns the signature bytes1.
	 * @return byte[]
	 */
	public byte[] getSignatureBytes1() {
        return getReversedBytes(7);
	}

	/**
	 * Returns the signature bytes2.
	 * @return byte[]
	 */
	public byte[] getSignatureBytes2() {
        return getReversedBytes(11);
	}

	/**
	 * Returns the signature bytes3.
	 * @return byte[]
	 */
	public byte[] getSignatureBytes3() {
        return getReversedBytes(15);
	}

	/**
	 * Returns the signature bytes4.
	 * @return byte[]
	 */
	public byte[] getSignatureBytes4() {
        return getReversedBytes(19);	
    }

	/**
	 * Returns the signature bytes5.
	 * @return byte[]
	 */
	public byte[] getSignatureBytes5() {
        return getReversedBytes(23);
	}
	/**
	 * Returns the 4 bytes ending at startIndex in reverse order. Example: 3 gives bytes 3, 2, 1,
	 * 0. startIndex must be 3-23. The getters use 3, 7, ... 23, covering the six 4-byte words of
	 * the signature in turn.
	 */
	private byte[] getReversedBytes(int startIndex) {

        byte[] reversedBytes    = new byte[4];        

        for(int i = 0; i < 4; i++){
            reversedBytes[i] = this.fontSignature[startIndex - i];
        }   
        return  reversedBytes;
    }

}
