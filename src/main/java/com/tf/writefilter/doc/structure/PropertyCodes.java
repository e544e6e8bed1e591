/*
 * Defines groups of integer constants and decodes one 8-byte record. The first unsigned 32-bit
 * word is split into a 4-bit, a 12-bit and a 16-bit field, and the second word is kept whole in
 * longValue.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

public class PropertyCodes {
    public static final int sprm61440 = 61440;
    public static final int sprm61446 = 61446;
    public static final int sprm61462 = 61462;
    public static final int sprm61451 = 61451;
    public static final int sprm61722 = 61722;
    public static final int sprm61726 = 61726;
    public static final int sprm61441 = 61441;
    public static final int sprm61447 = 61447;
    public static final int sprm61464 = 61464;
    public static final int sprm61442 = 61442;
    public static final int sprm61448 = 61448;
    /**
     * Same value as sprm61464, so the two cannot both be case labels in one switch, since Java
     * rejects duplicate labels.
     */
    public static final int sprm61464Alt = 61464;
    public static final int sprm61728 = 61728;
    public static final int sprm61443 = 61443;
    public static final int sprm61444 = 61444;
    public static final int sprm61449 = 61449;
    public static final int sprm61450 = 61450;
    public static final int sprm61452 = 61452;
    public static final int sprm61453 = 61453;
    public static final int sprm61454 = 61454;
    public static final int sprm61455 = 61455;
    public static final int sprm61456 = 61456;
    public static final int sprm61457 = 61457;
    public static final int sprm61727 = 61727;
    public static final int sprm61725 = 61725;
    public static final int sprm61445 = 61445;
    public static final int sprm61458 = 61458;
    public static final int sprm61459 = 61459;
    public static final int sprm61460 = 61460;
    public static final int sprm61461 = 61461;
    public static final int sprm61463 = 61463;
    public static final int sprm61721 = 61721;
    public static final int sprm61730 = 61730;

    
    public static final int code0 = 0;
    public static final int code1 = 1;
    public static final int code2 = 2;
    public static final int code3 = 3;
    public static final int code4 = 4;
    public static final int code5 = 5;
    public static final int code6 = 6;
    public static final int code7 = 7;
    public static final int code32 = 32;
    public static final int code255 = 255;
    
    

    public static final int size0 = 0;
    public static final int size534 = 534;
    public static final int size980 = 980;
    public static final int size354 = 354;
    public static final int size1760 = 1760;
    public static final int size1130 = 1130;
    /**
     * 0x46A is 1130, equal to size1130, so the same limit on switch labels applies.
     */
    public static final int size1130Alt = 0x46A;
    public static final int size1960 = 1960;
    public static final int size2048 = 2048;
    public static final int size75 = 75;
    public static final int size172 = 172;
    
    public int low4; // lsb : low order 4 bits
    public int mid12; // mid 12 bits
    public int high16; // high 16 bits
    
    public long longValue;

    /**
     * The three fields come from bytes 0–3 and longValue from bytes 4–7. Example: a first word of
     * 0x12345678 gives low4 8, mid12 0x567 (1383) and high16 0x1234 (4660). Reading unsigned keeps
     * the 32-bit value as a positive long, so the shifts bring in no sign bits.
     */
    public void readRecord(LittleEndianBuffer buffer, int offset) {
        long val = buffer.readUnsignedInt(offset);
        offset +=4;
        low4 = (int) (val & 0x000F);
        mid12 = (int) ((val & 0xFFF0) >> 4);    // 12-bit range for a single value
        // 0xFFFF0000 is a negative int that widens to a long with its upper bits set, but val
        // never exceeds 32 bits, so the result still fits in 0–65535.
        high16 = (int) ((val & 0xFFFF0000) >> 16); // 16-bit range for a single value

        
        longValue = buffer.readUnsignedInt(offset);
    }
}
