/*
 * Holds a section's page numbering settings (number format, starting number, chapter style and
 * chapter separator) and writes them as one w:pgNumType element. Each setting sits in a Hashtable
 * under a string key only after its setter runs, so an unset setting reads back as null and its
 * attribute is left out. writeXml turns the format and separator codes into attribute names
 * through two switch tables, and writes the separator only alongside a nonzero chapter style.
 * clone rebuilds a new instance through the setters, copying just the settings that are present.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlWritable;
import java.util.Hashtable;

/** Page number type element (w:pgNumType) under the section properties element
 */
public class CharacterProps implements XmlWritable, PropertyHolder, Cloneable
{
	/**
	 * Style 0 counts as no chapter style: writeXml then omits both chap-style and chap-sep.
	 */
	public final static int CHAP_STYLE_0 = 0;
	public final static int CHAP_STYLE_1 = 1;
	public final static int CHAP_STYLE_2 = 2;
	public final static int CHAP_STYLE_3 = 3;
	public final static int CHAP_STYLE_4 = 4;
	public final static int CHAP_STYLE_5 = 5;
	public final static int CHAP_STYLE_6 = 6;
	public final static int CHAP_STYLE_7 = 7;
	public final static int CHAP_STYLE_8 = 8;
	public final static int CHAP_STYLE_9 = 9;	

	/**
	 * Separators 0 to 5 pass validation, but only 0 to 4 have names; 5 maps to null, so no
	 * chap-sep attribute is written for it.
	 */
	public final static int CHAP_SEP_0 = 0;
	public final static int CHAP_SEP_1 = 1;
	public final static int CHAP_SEP_2 = 2;
	public final static int CHAP_SEP_3 = 3;
	public final static int CHAP_SEP_4 = 4;
	public final static int CHAP_SEP_5 = 5;
	
	/**
	 * Keys used are "fmt", "start", "chap_style" and "chap_sep"; a missing key means the setting
	 * is unset.
	 */
	private Hashtable properties = new Hashtable();
	
	/**
	 * Leaves every setting unset, so writeXml produces a bare <w:pgNumType />.
	 */
	public CharacterProps()
	{
	}
	
	/**
	 * Sets all four values through the setters, so the debug range checks apply to each.
	 */
	public CharacterProps(int format, int start, int chapterStyle, int chapterSeparator)
	{
		setFormat(format);
		setStart(start);
		setChapterStyle(chapterStyle);
		setChapterSeparator(chapterSeparator);
	}
	
	public void writeXml(WriteContext context, java.io.Writer writer) throws java.io.IOException, com.tf.writefilter.xmlmodel.XmlModelException
	{
		writer.write("<w:pgNumType");
		if(getFormat() != null)
		{
			// formatName returns null outside 0 to 60, so a stored out-of-range format writes no
			// w:fmt.
			String formatName  = formatName(getFormat().intValue());
			if(formatName != null)
				writer.write(" w:fmt=\"" + formatName + "\"");					
		}
		
		if(getStart() != null)
		{
			// The start number is written in decimal, e.g. 5 gives w:start="5".
			writer.write(" w:start=\""+String.valueOf(getStart().intValue()) + "\"");
		}
		
		// Example: style 2 with separator 1 writes w:chap-style="2" w:chap-sep="period"; style 0
		// with separator 1 writes neither attribute.
		if(getChapterStyle() != null && getChapterStyle().intValue() != CHAP_STYLE_0) // having a chap-style
		{
			writer.write(" w:chap-style=\""+String.valueOf(getChapterStyle().intValue()) + "\"");
			
			if(getChapterSeparator() != null)
			{
				String chapterSeparatorName = chapterSeparatorName(getChapterSeparator().intValue());
				if(chapterSeparatorName != null) // name==null means default separator.. so skip this	
					writer.write(" w:chap-sep=\""+chapterSeparatorName + "\"");
			}
		}
				
		writer.write(" />");
	}
	
	public Integer getChapterSeparator()
	{
		return (Integer)properties.get("chap_sep");
	}
	
	public Integer getChapterStyle()
	{
		return (Integer)properties.get("chap_style");
	}
	
	public Integer getFormat()
	{
		return (Integer)properties.get("fmt");
	}
	
	public Integer getStart()
	{
		return (Integer)properties.get("start");
	}
	
	public void setChapterSeparator(int chapterSeparator)
	{
		// Validated only under debug; outside debug any int is stored.
		if (Debug.debug) com.tf.writefilter.Debug.myAssert(isValidChapterSeparator(chapterSeparator), "Invalid chapter separator...", true);
		properties.put("chap_sep", new Integer(chapterSeparator));
	}
	
	public void setChapterStyle(int chapterStyle)
	{
		if (Debug.debug) com.tf.writefilter.Debug.myAssert(isValidChapterStyle(chapterStyle), "Invalid chapter style...", true);
		properties.put("chap_style", new Integer(chapterStyle));
	}
	
	public void setFormat(int format)
	{
		// The accepted range 0 to 60 matches the cases of formatName.
		if (Debug.debug) com.tf.writefilter.Debug.myAssert(format >= 0 && format <= 60, "Invalid page number format...", true);
		properties.put("fmt", new Integer(format));
	}
	
	public void setStart(int start)
	{
		// Negative starts are rejected only under debug.
		if (Debug.debug) com.tf.writefilter.Debug.myAssert(start >= 0, "Invalid starting page number...", true);
		properties.put("start", new Integer(start));
	}
	
	
	private boolean isValidChapterSeparator(int separator)
	{
		switch(separator)
		{
			case CHAP_SEP_0:
			case CHAP_SEP_1:
			case CHAP_SEP_2:
			case CHAP_SEP_3:
			case CHAP_SEP_4:
			case CHAP_SEP_5:
				return true;
				
			default:
				return false;
		}		
	}

	private boolean isValidChapterStyle(int style)
	{
		switch(style)
		{
			case CHAP_STYLE_0:
			case CHAP_STYLE_1:
			case CHAP_STYLE_2:
			case CHAP_STYLE_3:
			case CHAP_STYLE_4:
			case CHAP_STYLE_5:
			case CHAP_STYLE_6:
			case CHAP_STYLE_7:
			case CHAP_STYLE_8:
			case CHAP_STYLE_9:
				return true;

			default:
				return false;
		}		
	}

	/**
	*	@return The value for w:chap-sep - null means the default separator
	*/
	private String chapterSeparatorName(int separator)
	{
		// CHAP_SEP_5 and any other unlisted value fall to the default and yield null.
		switch(separator)
		{
			case CHAP_SEP_0:
				return "hyphen";

			case CHAP_SEP_1:
				return "period";

			case CHAP_SEP_2:
				return "colon";								

			case CHAP_SEP_3:
				return "em-dash";												

			case CHAP_SEP_4:
				return "en-dash";

			default:
				return null;												
		}	
	}
	
	
	/**
	*	@return The value for w:fmt 
	*			null means an invalid wordml page number format
	*/
	private String formatName(int fmt)
	{
		// Cases run without gaps from 0 to 60; anything else leaves the switch and returns null
		// below.
		switch(fmt)
		{
			case 0:
				return "decimal";

			case 1:
				return "upper-roman";
				
			case 2:
				return "lower-roman";

			case 3:
				return "upper-letter";

			case 4:
				return "lower-letter";
	
			case 5:
				return "ordinal";

			case 6:
				return "cardinal-text";

			case 7:
				return "ordinal-text";
	
			case 8:
				return "hex";
		
			case 9:
				return "chicago";
			
			case 10:
				return "ideograph-digital";

			case 11:
				return "japanese-counting";

			case 12:
				return "aiueo";

			case 13:
				return "iroha";

			case 14:
				return "decimal-full-width";

			case 15:
				return "decimal-half-width";					
 
			case 16:
				return "japanese-legal";

			case 17:
				return "japanese-digital-ten-thousand";

			case 18:
				return "decimal-enclosed-circle";

			case 19:
				return "decimal-full-width2";

			case 20:
				return "aiueo-full-width";

			case 21:
				return "iroha-full-width";

			case 22:
				return "decimal-zero";
		
			case 23:
				return "bullet";

			case 24:
				return "ganada";

			case 25:
				return "chosung";
 		
			case 26:
				return "decimal-enclosed-fullstop";

			case 27:
				return "decimal-enclosed-paren";

			case 28:
				return "decimal-enclosed-circle-chinese";

			case 29:
				return "ideograph-enclosed-circle";
 		
			case 30:
				return "ideograph-traditional";

			case 31:
				return "ideograph-zodiac";

			case 32:
				return "ideograph-zodiac-traditional";

			case 33:
				return "taiwanese-counting";
				
			case 34:
				return "ideograph-legal-traditional";

			case 35:
				return "taiwanese-counting-thousand";

			case 36:
				return "taiwanese-digital";
			
			case 37:
				return "chinese-counting";

			case 38:
				return "chinese-legal-simplified";

			case 39:
				return "chinese-counting-thousand";

			case 40:
				return "chinese-not-impl";	

			case 41:
				return "korean-digital";

			case 42:
				return "korean-counting";
	
			case 43:
				return "korean-legal";

			case 44:
				return "korean-digital2";

			case 45:
				return "vietnamese-counting";

			case 46:
				return "russian-lower";

			case 47:
				return "russian-upper";

			case 48:
				return "none";
	
			case 49:
				return "number-in-dash";

			case 50:
				return "hebrew-1";
		
			case 51:
				return "hebrew-2";

			case 52:
				return "arabic-alpha";

			case 53:
				return "arabic-abjad";

			case 54:
				return "hindi-vowels";

			case 55:
				return "hindi-consonants";

			case 56:
				return "hindi-numbers";

			case 57:
				return "hindi-counting";

			case 58:
				return "thai-letters";
		
			case 59:
				return "thai-numbers";

			case 60:
				return "thai-counting";		
		}
		
		return null;
	}
	
	public Object clone()
	{
		// Builds a fresh instance through the setters rather than Object.clone, so the copy gets
		// its own Hashtable and the debug checks run again on each copied value.
		CharacterProps sectProp = new CharacterProps();
		
		if(getFormat() != null)
		{
			sectProp.setFormat(getFormat().intValue());
		}	
	
		if(getStart() != null)
		{
			sectProp.setStart(getStart().intValue());
		}	
	
		if(getChapterStyle() != null)
		{
			sectProp.setChapterStyle(getChapterStyle().intValue());
		}	
	
		if(getChapterSeparator() != null)
		{
			sectProp.setChapterSeparator(getChapterSeparator().intValue());
		}		
		
		return sectProp;
	}	
}
