/*
 * Reads a 4-byte record of two signed 16-bit values, an identifier and a value. isEnabled accepts
 * only VALUE_ON and VALUE_OFF. Any other value, such as VALUE_TOGGLE or VALUE_CUSTOM, gives false
 * and raises an assertion when Debug.debug is set.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**************************************************************************************
*  <p>
*    Record of an identifier and an on/off value.
*  </p>
*///*************************************************************************************
public class OnOffValueRecord {
    public static final int VALUE_OFF = 0;
    public static final int VALUE_ON = 1;
    public static final int VALUE_TOGGLE = 2;
    public static final int VALUE_CUSTOM = 100;

    public int identifier;
    public int value;

    /**
     * The value is read 2 bytes after the identifier.
     */
    public void readFrom (LittleEndianBuffer reader, int startPos) {
        this.identifier = reader.readShort (startPos);
        this.value = reader.readShort (startPos+2);
    }

    public boolean isEnabled () {
        if(this.value == VALUE_ON) {
        	return true;
        }
        else if (this.value == VALUE_OFF) {
        	return false;
        }
        else {
            // The assertion runs only in debug builds; without it the method still returns false.
            if (Debug.debug) {
                Debug.myAssert (false, "Invalid Value", true);
            }
            return false;
        }

    }
}
