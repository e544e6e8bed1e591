/*
 * Wraps one color as a packed 0xRRGGBB int, with -1 kept as the automatic color, and offers shared
 * constants for common colors. Text output maps the automatic value to "auto" and hands every
 * other value to ColorFormat. Equality compares only the packed int, so separately built instances
 * with the same value are equal, and ColorManager's duplicate check relies on that.
 */
package com.tf.writefilter.xmlmodel;

import com.tf.writefilter.xmlmodel.vml.ColorFormat;

/**
 * Word 문서에서 사용될 수 있는 색깔을 나타내기 위한 클래스
 * 
 *
 */
public class Color2 {
    
    // Predefined colors
    public final static Color2 AUTO         = new Color2(-1);
    public final static Color2 BLACK        = new Color2(0);
    public final static Color2 DARK_BLUE    = new Color2(128);
    public final static Color2 DARK_RED    	= new Color2(0x800000);
    public final static Color2 OLIVE        = new Color2(0x808000);
    public final static Color2 DARK_GREEN   = new Color2(0x008000);
    public final static Color2 TEAL         = new Color2(0x008080);
    public final static Color2 BLUE         = new Color2(255);
    public final static Color2 GRAY  		= new Color2(0x808080);

    public final static Color2 RED    		= new Color2(0xFF0000);
    public final static Color2 DARK_MAGENTA = new Color2(0x800080);
    public final static Color2 MAGENTA      = new Color2(0xFF00FF);
    public final static Color2 YELLOW    	= new Color2(0xFFFF00);
    public final static Color2 GREEN        = new Color2(0x00FF00);
    public final static Color2 CYAN         = new Color2(0xFFFF);
    public final static Color2 SILVER		= new Color2(0xC0C0C0);
    public final static Color2 WHITE 		= new Color2(0xFFFFFF);

        
    // The color value
    private int value;
    
    /**
     * Constructor
     */
    public Color2(int value) {
    	this.value = value;
    }

    /**
     * Constructor
     */
    public Color2(int red, int green, int blue) {
    	// Keeps only the low 8 bits of each channel and packs red highest, so (255, 128, 0) gives
    	// 0xFF8000 and a channel of 256 wraps to 0.
    	this.value = (red & 0xff) << 16 | (green & 0xff) << 8 | (blue & 0xff) << 0;
    }

    /**
     * Return string representation of the value
     */	
    public String toString() {
        // The packing constructor can never yield AUTO's -1 because it leaves the top byte zero;
        // only the int constructor can.
        if (value == AUTO.value)
            return "auto";
        else
            return ColorFormat.formatColor(this.value);
    }
    
    /**
     * Return string representation of the value
     */
    public static String formatColor (int value) {
        // Same mapping as toString, but for a raw int without a Color2 instance.
        if (value == AUTO.value)
            return "auto";
        else
            return ColorFormat.formatColor(value);
    }
    
    /**
     * Return hex string representation of the value
     */
    public String toHexString() {
        return ColorFormat.toHexString(value);
    }
    
    /**
     * Return int value of the object
     */
    public int getValue() {
        return value;
    }

    /**
     * 인스턴스들을 비교하기 위해 override
     */	
    public boolean equals(Object obj) {
        // Null and objects of other types compare unequal, since instanceof is false for them.
        if (obj instanceof Color2)
            return ((Color2) obj).value == this.value;
        else
            return false;
    }

 }
