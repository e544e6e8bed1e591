package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.ColorManager;
import com.tf.writefilter.xmlmodel.XmlWritable;
import java.io.IOException;
import java.io.Writer;

/**
 * Specifies a totally customizable method for formatting 
 * table cells to allow any fill color and any foreground pattern color 
 * to be applied to the background of the current table cell.
 */
public class Shading implements XmlWritable, Cloneable, ShadingTypes {

    /**
     * This instance is shared and has public setters. Clone it before changing anything, or every
     * user of DEFAULT sees the change.
     */
    public static final Shading DEFAULT = new Shading();
    
	/**
	 * Supported percentage steps in ascending order. roundToPattern relies on this list, and it
	 * matches the percentages isValidPattern accepts.
	 */
	private static final int[] COLOR_PERCENTAGES = new int[] {
		0, 5, 10, 12, 15, 20, 25, 30, 35, 37, 40, 45, 50, 55, 60, 62, 65, 70, 75, 80, 85, 87, 90, 95, 100
	};

	/** Background color (wx:bgcolor). */
	private int backgroundColor;
	/** Pattern color (w:color). */
	private int color;
	/** Background fill color of the pattern (w:fill). */
	private int fill;
	/** Shading pattern (w:val). */
	private int pattern;

	/** Constructor */
	public Shading() {
	    // Colors are stored as ColorManager indexes, not Color2 objects. All three start at AUTO's
	    // index, and pattern 0 writes as "clear".
	    backgroundColor = ColorManager.indexOfColor(Color2.AUTO);
	    pattern = 0;
	    color = ColorManager.indexOfColor(Color2.AUTO);
	    fill = ColorManager.indexOfColor(Color2.AUTO);
	}
        
    /**
     * Accepts 0, the listed percentages and 100 to 113.
     */
    private boolean isValidPattern(int value) {
    	if(value==0 ||
    		value==5 ||
    		value==10 ||
    		value==12 ||
    		value==15 ||
    		value==20 ||
    		value==25 ||
    		value==30 ||
    		value==35 ||
    		value==37 ||
    		value==40 ||
    		value==45 ||
    		value==50 ||
    		value==55 ||
    		value==60 ||
    		value==62 ||
    		value==65 ||
    		value==70 ||
    		value==75 ||
    		value==80 ||
    		value==85 ||
    		value==87 ||
    		value==90 ||
    		value==95 ||
			(value>=100&&value<=112) ||
			value==113)
    	{
    		return true;
    	} else {
    		return false;
    	}
    }
    
    private String patternToString(int value) {
        if(value==0) {
            return "clear";
        } else if(value>=5 && value<=95) {
            // For example, 37 is written as "pct-37".
            return "pct-"+String.valueOf(value);
        } else if(value>=100 && value<=112) {
            // 100 to 112 index PATTERN_NAMES from 0. For example, 103 gives PATTERN_NAMES[3], so
            // 100 is never written as "pct-100".
            return ShadingTypes.PATTERN_NAMES[value-100];
        } else {
            return null;
        }
    }
	/** Rounds a percentage to the nearest supported pattern percentage. */
	public static final int roundToPattern(int percentage) {
		// Debug builds require 0 to 100.
		if(Debug.debug) Debug.myAssert(percentage>=0 && percentage<=100, "Invalid Value");
    	//round
		int retVal = COLOR_PERCENTAGES[0];
		int diff = percentage - retVal;
		for(int i=1; i<COLOR_PERCENTAGES.length; i++) {
			int anotherDiff = percentage - COLOR_PERCENTAGES[i];
			// The strict < keeps the earlier, smaller step on a tie. 36 gives 35 rather than 37,
			// and 63 gives 62 (distance 1 versus 2).
			if(Math.abs(anotherDiff)<Math.abs(diff)) {
				diff = anotherDiff;
				retVal = COLOR_PERCENTAGES[i];
			}
		}
		return retVal;
	}
	
    /**
     * Fields are copied directly, so the constructor defaults are overwritten and the same
     * ColorManager indexes are shared.
     */
    public Object clone() {
        Shading newValue = new Shading();
        newValue.backgroundColor = this.backgroundColor;
        newValue.color = this.color;
        newValue.fill = this.fill;
        newValue.pattern = this.pattern;
        return newValue;
    }
    
    /**
     * Compares the stored ColorManager indexes, not the colors themselves.
     */
    public boolean equals(Object o) {
        if(!(o instanceof Shading)) {
            return false;
        } else {
            Shading other = (Shading)o;
            return (  (this.backgroundColor == other.backgroundColor)
                   && (this.color == other.color)
                   && (this.fill == other.fill)
                   && (this.pattern == other.pattern)
            			);
        }
    }
    
	public void writeXml(WriteContext context, Writer writer) throws IOException {
		writer.write("<w:shd");
        // Each attribute is written only when its value is non-negative.
        if(getPattern()>=0) {
            writer.write(" w:val=\"" +patternToString(getPattern())+ "\"");
        }
        if(getColor()>=0) {
            // AUTO is written through toString and every other color as hex.
            if(getColor()==ColorManager.indexOfColor(Color2.AUTO)) {
                writer.write(" w:color=\"" +ColorManager.getColor(getColor()).toString()+ "\"");
            } else {
                writer.write(" w:color=\"" +ColorManager.getColor(getColor()).toHexString()+ "\"");
            }
        }
        if(getFill()>=0) {
            if(getFill()==ColorManager.indexOfColor(Color2.AUTO)) {
                writer.write(" w:fill=\"" +ColorManager.getColor(getFill()).toString()+ "\"");
            } else {
                writer.write(" w:fill=\"" +ColorManager.getColor(getFill()).toHexString()+ "\"");
            }
        }
        if(getBackgroundColor()>=0) {
            if(getBackgroundColor()==ColorManager.indexOfColor(Color2.AUTO)) {
                writer.write(" wx:bgcolor=\"" +ColorManager.getColor(getBackgroundColor()).toString()+ "\"");
            } else {
                writer.write(" wx:bgcolor=\"" +ColorManager.getColor(getBackgroundColor()).toHexString()+ "\"");
            }
        }
		writer.write(" />");
	}
	
	/**
	 * @return backgroundColor
	 */
	public int getBackgroundColor() {
        return backgroundColor;
    }

	/**
	 * @return color
	 */
	public int getColor() {
        return color;
    }

	/**
	 * @return fill
	 */
	public int getFill() {
        return fill;
    }

	/**
	 * @return pattern
	 */
	public int getPattern() {
        return pattern;
    }

	/**
	 * @param backgroundColor background color
	 */
	public void setBackgroundColor(Color2 backgroundColor) {
	    // ColorManager.register returns an index, and that index is what is stored.
	    this.backgroundColor = ColorManager.register(backgroundColor);
    }

	/**
	 * Sets the background color from its red, green and blue components.
	 */
	public void setBackgroundColor(int r, int g, int b) {
		// The components go straight to Color2 with no range check here.
		setBackgroundColor(new Color2(r,g,b));
    }

	/**
	 * @param color pattern color
	 */
	public void setColor(Color2 color) {
	    this.color = ColorManager.register(color);
    }

	/**
	 * Sets the pattern color from its red, green and blue components.
	 */
	public void setColor(int r, int g, int b) {
		setColor(new Color2(r,g,b));
    }

	/**
	 * @param fill Background color of the pattern.
	 */
	public void setFill(Color2 fill) {
	    this.fill = ColorManager.register(fill);
    }

	/**
	 * Sets the fill color from its red, green and blue components.
	 */
	public void setFill(int r, int g, int b) {
		setFill(new Color2(r,g,b));
    }

	/**
	 * @param pattern Attribute for the pattern to be displayed on top of the background fill color.
	 */
	public void setPattern(int pattern) {
	    // Values 0 to 100 snap to the nearest step, so 48 becomes 50. Larger values are kept as
	    // given, and 100 stays 100, which writes as PATTERN_NAMES[0].
	    if(pattern>=0 && pattern<=100) {
	        pattern = roundToPattern(pattern);
	    }
	    if(Debug.debug) {
	    	Debug.myAssert(isValidPattern(pattern), "Invalid Value : "+pattern);
	    }
	    this.pattern = pattern;
    }


}
