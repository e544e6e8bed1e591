/*
 * Keeps up to twelve character property groups, each built from a run of sprms. applySprm turns a
 * one-bit selector into a group number, and applySprmGroup decodes the bytes into a new
 * CharacterProperties stored in that slot, which getGroup or get reads later.
 */
package com.tf.writefilter.doc;

import com.tf.writefilter.doc.structure.CharacterProperties;
import com.tf.writefilter.jviewer.ViewerDebug;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

public class CharacterSprmHandler implements SprmHandler {
    
    /**
     * Indexed by group number 1 to 12. Slot 0 is never filled, and each slot stays null until its
     * group is applied.
     */
    private CharacterProperties[] groups;
    
    public CharacterSprmHandler() {
        groups = new CharacterProperties[13];
    }

    /** A copy whose groups a later sprm replaces without touching this handler's. */
    public Object clone() {
        CharacterSprmHandler copy = new CharacterSprmHandler();
        copy.groups = (CharacterProperties[]) groups.clone();
        return copy;
    }
    
    public void applySprm(int grpprl1, LittleEndianBuffer buffer, int offset, int size) {
        // Only an exact power of two from 1 to 2048 selects a group; for example, 8 is bit 3 and
        // gives group 4, while zero or a value with several bits set reaches default.
        int group = 0; //Sprm Group number
        
        switch(grpprl1) {
        case 1 :
            group = 1;
            break;
        case 2 :
            group = 2;
            break;
        case 4 :
            group = 3;
            break;
        case 8 :
            group = 4;
            break;
        case 16 :
            group = 5;
            break;
        case 32 :
            group = 6;
            break;
        case 64 :
            group = 7;
            break;
        case 128 :
            group = 8;
            break;
        case 256 :
            group = 9;
            break;
        case 512 :
            group = 10;
            break;
        case 1024 :
            group = 11;
            break;
        case 2048 :
            group = 12;
            break;
        default :
            if (ViewerDebug.debug) {
                ViewerDebug.myAssert(false, "Invaid Value", true);
            }
            // A rejected selector leaves every group as it was.
            return;
        }
        
        applySprmGroup(group, buffer, offset, size);
    } 
    
    private void applySprmGroup(int group, LittleEndianBuffer buffer, int offset, int size) {
    
        // The slot is replaced rather than merged, so sprms from an earlier call for this group
        // are dropped.
        groups[group] = new CharacterProperties();		
    	int sprmCode =0;
    	int sprmSize =0;
    	
        // Each pass consumes the two-byte code plus the operand length that applySprm returns; for
        // example, size 7 with operands of 1 and then 2 bytes goes 7, 4, 0. A remainder of two
        // bytes or less is never read.
        while (size > 2) {
            sprmCode = buffer.readUnsignedShort(offset);
	    	offset += 2;

	    	if (ViewerDebug.dump) {
	    		// Bits 10 to 12 of the code hold the sprm type, and type 2 is labelled CHP.
	    		if ((sprmCode & 0x1C00) >> 10 == 2) {
	    			System.out.println("\t****sprm3(CHP): "+Integer.toHexString(sprmCode));
	    		}
	    		else {
	    			System.out.println("\t****sprm3(etc): "+Integer.toHexString(sprmCode));				
	    		}
	    	}

			sprmSize = groups[group].applySprm(sprmCode, buffer, offset);

	    	size -= 2;
			size -= sprmSize;
			offset += sprmSize;            
        }
    }
    
	/**
	 * Returns null for a group not yet applied; an index outside 0 to 12 throws.
	 */
	public CharacterProperties getGroup(int group) {
		return groups[group];
	}

	public CharacterProperties get(int group) {
		return getGroup(group);
	}
}
