/*
 * Holds a 64-entry flag table next to the inherited character shape, and writes into a
 * ParameterSet only the shape properties whose flag is clear. Each logical code from 0x4000
 * (16384) to 16447 maps to one table slot by subtracting 0x4000. save keeps the target set in
 * context and walks the shared font index through seven fonts, writing face entries and four
 * per-font arrays. It then writes the single-valued properties through writeSlotB. The per-font
 * writer reads the index field, so it only gives meaningful results while save's loop has set that
 * field.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.Debug;
import com.tf.writefilter.hwp2002.util.DumpWriter;

public class FlagStyle extends CharShape {
	
	/**
	 * Flag value 0 marks a property to be written; any other value, such as 1 or 2, keeps save
	 * from writing it.
	 */
	public static final short FLAG_CLEAR = 0;
	public static final short FLAG_SET = 1;
	public static final short FLAG_OTHER = 2;
	
	/**
	 * One slot per logical code 16384..16447; a code outside that range gives an index outside
	 * 0..63 and the array access throws.
	 */
	private short[] values = new short[64];
	
	/**
	 * Set by save and read by both slot writers, so they only work after save has assigned it.
	 */
	private ParameterSet context = null;
	
	/**
	 * Replaced with a fresh Parameter on each saveWith call.
	 */
	private Parameter shadow = null;
	
	/**
	 * Current font number 0..6, advanced by save's loop and added to the base code in writeSlotA.
	 */
	private int index = 0;

	/**
	 * Selectors for writeSlotB; values 0 to 3 have no case there and make it return false without
	 * writing.
	 */
	private static final int SLOT_SIZE = 0;
	private static final int SLOT_RATIO = 1;
	private static final int SLOT_SPACING = 2;
	private static final int SLOT_OFFSET = 3;
	private static final int SLOT_HEIGHT = 4;
	private static final int SLOT_BOLD = 5;
	private static final int SLOT_ITALIC = 6;
	private static final int SLOT_STRIKE = 7;
	private static final int SLOT_EMBOSS = 8;
	private static final int SLOT_ENGRAVE = 9;
	private static final int SLOT_SUPERSCRIPT = 10;
	private static final int SLOT_SUBSCRIPT = 11;
	private static final int SLOT_TEXT_COLOR = 12;
	private static final int SLOT_SHADE_COLOR = 13;
	private static final int SLOT_UNDERLINE_TYPE = 14;
	private static final int SLOT_UNDERLINE_SHAPE = 15;
	private static final int SLOT_UNDERLINE_COLOR = 16;
	private static final int SLOT_SHADOW = 17;
	private static final int SLOT_SHADOW_OFFSET_X = 18;
	private static final int SLOT_SHADOW_OFFSET_Y = 19;
	private static final int SLOT_SHADOW_COLOR = 20;
	private static final int SLOT_OUTLINE = 21;
	private static final int SLOT_EMPHASIS = 22;
	private static final int SLOT_ALIGN = 23;
	private static final int SLOT_KERNING = 24;
	private static final int SLOT_HIDDEN = 25;
	
	/**
	 * Selectors for writeSlotA, each picking which per-font getter supplies the value for the
	 * current index.
	 */
	private static final int ARRAY_SIZE = 0;
	private static final int ARRAY_RATIO = 1;
	private static final int ARRAY_SPACING = 2;
	private static final int ARRAY_OFFSET = 3;
	
	
	/**
	 * Starts with every flag set to 1, so save writes no property until flags are cleared.
	 */
	public FlagStyle() {
		this((short)1);
	}
	
	public FlagStyle(short val) {
		fill(val);
	}
	
    /**
     * Copies the shape and clears every flag, so a following save writes all properties.
     */
    public FlagStyle(CharShape other)
    {
    	super(other);
        fill((short) 0);
    }

    /**
     * Sets every flag back to 1, the same state the no-argument constructor produces.
     */
    public void reset2(){
    	fill((short)1);
    }
    
    public void fill(short value)
    {
        for (int i = 0; i < values.length; ++i)
            values[i] = value;
    }


    public short getFlag(long logical_code)
    {
        // Example: code 16391 reads slot 7, and 16447 reads the last slot, 63.
        return values[(int)(logical_code - 0x4000)];
    }
    
    public void setFlag(long logical_code, short value)
    {
    	values[(int)(logical_code - 0x4000)] = value;
    }
    
    public void clearFlag(long logical_code)
    {
    	values[(int)(logical_code - 0x4000)] = 0;
    }
    
    public boolean isFlagClear(long logical_code)
    {
    	return values[(int)(logical_code - 0x4000)] == 0;
    }
    
    /**
     * Maps true to 1 and false to 0 for the boolean shape bits passed to addValue.
     */
    private final long toLong(boolean b) {
    	if(b)
    		return 1L;
    	else
    		return 0L;
    }
    
    
    private final boolean checkPlain(long logical_code, int field, int val) {
    	return true;
    }
    
    
    /** Writes one per-font array slot for the current font index if its flag is clear. */
    private final boolean writeSlotA(long logical_code, int field, int what, int possible_value)
    {
        // Example: with index 2 and base 16405, slot 23 is tested and getRatio(2) is stored under
        // code 16407.
        if (isFlagClear(logical_code + index)) {
            switch (what)
            {
            case ARRAY_SIZE:
                if(!context.addValue(logical_code + index, field, getSize(index)))
                    return false;
                break;
            case ARRAY_RATIO:
            	if(!context.addValue(logical_code + index, field, getRatio(index)))
            		return false;
                break;
            case ARRAY_SPACING:
            	if(!context.addValue(logical_code + index, field, getSpacing(index)))
            		return false;
                break;
            case ARRAY_OFFSET:
            	if(!context.addValue(logical_code + index, field, getOffset(index)))
            		return false;
            	break;
            // An unknown selector reports failure without writing anything.
            default: 
            	return false;
            }
        }
    
        return true;
    }
    
    
    /** Writes a single character-shape slot that is not per font if its flag is clear. */
    private final boolean writeSlotB(long logical_code, int field, int what, int possible_value)
    {
        if(isFlagClear(logical_code)) {
	    	switch(what) {
            case SLOT_HEIGHT:
            	if(!context.addValue(logical_code, field, getHeight()))
            		return false;
            	break;
            case SLOT_BOLD:
	    		if(!context.addValue(logical_code, field, toLong(isBoldBit())))
	    			return false;
	    		break;
	    	case SLOT_ITALIC:
	    		if(!context.addValue(logical_code, field, toLong(isItalicBit())))
	    			return false;
	    		break;
	    	case SLOT_STRIKE:
	    		if(!context.addValue(logical_code, field, toLong(isStrikeBit())))
	    			return false;
	    		break;
	    	case SLOT_EMBOSS:
	    		if(!context.addValue(logical_code, field, toLong(isEmbossBit())))
	    			return false;
	    		break;
	    	case SLOT_ENGRAVE:
	    		if(!context.addValue(logical_code, field, toLong(isEngraveBit())))
	    			return false;
	    		break;
	    	case SLOT_SUPERSCRIPT:
	    		if(!context.addValue(logical_code, field, toLong(isSuperscriptBit())))
	    			return false;
	    		break;
	    	case SLOT_SUBSCRIPT:
	    		if(!context.addValue(logical_code, field, toLong(isSubscriptBit())))
	    			return false;
	    		break;
	    	case SLOT_TEXT_COLOR:
	    		if(!context.addValue(logical_code, field, getTextColor()))
	    			return false;
	    		break;
	    	case SLOT_SHADE_COLOR:
	    		if(!context.addValue(logical_code, field, getShadeColor()))
	    			return false;
	    		break;
	    	case SLOT_UNDERLINE_TYPE:
	    		if(!context.addValue(logical_code, field, getUnderlineTypeBits()))
	    			return false;
	    		break;
	    	case SLOT_UNDERLINE_SHAPE:
	    		if(!context.addValue(logical_code, field, getUnderlineShapeBits()))
	    			return false;
	    		break;
	    	case SLOT_UNDERLINE_COLOR:
	    		if(!context.addValue(logical_code, field, getUnderlineColor()))
	    			return false;
	    		break;
	    	case SLOT_SHADOW:
	    		if(!context.addValue(logical_code, field, getShadowBits()))
	    			return false;
	    		break;
	    	case SLOT_SHADOW_OFFSET_X:
	    		if(!context.addValue(logical_code, field, getShadowOffsetX()))
	    			return false;
	    		break;
	    	case SLOT_SHADOW_OFFSET_Y:
	    		if(!context.addValue(logical_code, field, getShadowOffsetY()))
	    			return false;
	    		break;
	    	case SLOT_SHADOW_COLOR:
	    		if(!context.addValue(logical_code, field, getShadowColor()))
	    			return false;
	    		break;
	    	case SLOT_OUTLINE:
	    		if(!context.addValue(logical_code, field, getOutlineBits()))
	    			return false;
	    		break;
	    	case SLOT_EMPHASIS:
	    		if(!context.addValue(logical_code, field, getEmphasisBits()))
	    			return false;
	    		break;
	    	case SLOT_ALIGN:
	    		if(!context.addValue(logical_code, field, getAlignBits()))
	    			return false;
	    		break;
	    	case SLOT_KERNING:
	    		if(!context.addValue(logical_code, field, toLong(isKerningBit())))
	    			return false;
	    		break;
	    	case SLOT_HIDDEN:
	    		if(!context.addValue(logical_code, field, toLong(isHiddenBit())))
	    			return false;
	    		break;
	    	// Selectors meant for per-font arrays (0 to 3) land here and report failure.
	    	default:
	    		return false;
	    	}
        }

        return true;
    }

	public boolean save(ParameterSet ps)
	{
	    // Keeps the set for the slot writers, then resets it while keeping its own id.
	    context = ps;
	    context.setIdAndClear(context.getId());
	    
	    // seven font slots, each with its own face entry and per-font arrays
	    for(index=0; index < 7; index++)
	    {
	        // Code 16384 + index is the face flag; the face's id flags go under 16391 + index and
	        // its row under 16384 + index, and a failed add ends save with false.
	        if(isFlagClear(16384 + index))
	        {
	            Object ptr = null;
	            ItemKey he = getFontEntry(index);
	            if (he == null) {
	    			Debug.ensure(false);
	    		}
	            if(!context.addValue(16391 + index, 6, he.id.flags))
	                return false;
	            if(!context.addEntry(16384 + index, he.row)) {
	                return false;
	            }
	        }
	        // Each per-font array uses seven consecutive codes: sizes 16398..16404, ratios
	        // 16405..16411, spacing 16412..16418 and offsets 16419..16425.
	        writeSlotA(16398L, 6, ARRAY_SIZE, 2);
	        writeSlotA(16405L, 6, ARRAY_RATIO, 2);
	        writeSlotA(16412L, 2, ARRAY_SPACING, 1);
	        writeSlotA(16419L, 2, ARRAY_OFFSET, 1);
	    }
	    // The remaining codes 16426..16447 hold one value each and are written in an order that is
	    // not code order; the writers' results do not change what save returns.
	    writeSlotB(16447L, 4, SLOT_HEIGHT, 1);
	    writeSlotB(16426L, 6, SLOT_BOLD, 2);
	    writeSlotB(16427L, 6, SLOT_ITALIC, 2);
	    writeSlotB(16428L, 6, SLOT_STRIKE, 2);
	    writeSlotB(16429L, 6, SLOT_EMBOSS, 2);
	    writeSlotB(16430L, 6, SLOT_ENGRAVE, 2);
	    writeSlotB(16431L, 6, SLOT_SUPERSCRIPT, 2);
	    writeSlotB(16432L, 6, SLOT_SUBSCRIPT, 2);
	    writeSlotB(16436L, 8, SLOT_TEXT_COLOR, 2);
	    writeSlotB(16437L, 8, SLOT_SHADE_COLOR, 2);
	    writeSlotB(16433L, 6, SLOT_UNDERLINE_TYPE, 2);
	    writeSlotB(16438L, 6, SLOT_UNDERLINE_SHAPE, 2);
	    writeSlotB(16439L, 8, SLOT_UNDERLINE_COLOR, 2);
	    writeSlotB(16435L, 6, SLOT_SHADOW, 2);
	    writeSlotB(16440L, 2, SLOT_SHADOW_OFFSET_X, 1);
	    writeSlotB(16441L, 2, SLOT_SHADOW_OFFSET_Y, 1);
	    writeSlotB(16442L, 8, SLOT_SHADOW_COLOR, 2);
	    writeSlotB(16434L, 6, SLOT_OUTLINE, 2);
	    writeSlotB(16443L, 6, SLOT_EMPHASIS, 2);
	    writeSlotB(16444L, 6, SLOT_ALIGN, 2);
	    writeSlotB(16445L, 6, SLOT_KERNING, 2);
	    writeSlotB(16446L, 6, SLOT_HIDDEN, 2);
	    
	    return true;
	}

	public boolean saveDefault(ParameterSet ps)
	{
		// Delegates with no dump writer.
		return saveWith(ps, null);
	}
	
	/**
	 * Writes nothing into ps; it only replaces shadow with a new Parameter and returns true.
	 */
	public boolean saveWith(ParameterSet ps, DumpWriter os_)
    {
		if(Debug.enabled) {
			Debug.check(false, "not yet");
		}
		
    	shadow = new Parameter();
        return true;
    }

	
}
