package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;
import java.util.Hashtable;

import com.tf.writefilter.Measure;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;

/**
 * Writes w:rubyPr with children in a fixed order: rubyAlign, hps, hpsRaise, hpsBaseText, lid. Each
 * child is skipped if unset; the assertions only report the missing value when DebugLog is
 * enabled.
 */
public class RubyProperties implements XmlWritable {

	public static final int CENTER = 0;
	public static final int DISTRIBUTE_LETTER = 1;
	public static final int DISTRIBUTE_SPACE = 2;
	public static final int LEFT = 3;
	public static final int RIGHT = 4;
	public static final int RIGHT_VERTICAL = 5;

	private Integer hps;

	private Integer hpsBaseText;
	
	private Integer hpsRaise;
	
	private Integer rubyAlign;
	
	private String lid;
		
	/**
	 * All values live in this table, and a key exists only once its setter ran.
	 */
	private Hashtable properties = new Hashtable();
	
	public void writeXml(WriteContext context, Writer writer) 
		throws IOException, XmlModelException {
		
		writer.write("<w:rubyPr>");
		// ruby_align 태그 출력
		if (DebugLog.enabled) 
			DebugLog.myAssert(this.getRubyAlign() != null, "rubyAlign must be assigned...", true);
		if (this.getRubyAlign() != null) {
			writer.write("<w:rubyAlign w:val=\"");
			switch (this.getRubyAlign().intValue()) {
				case RubyProperties.CENTER :
					writer.write("center");
					break;
				case RubyProperties.DISTRIBUTE_LETTER:
					writer.write("distributeLetter");
					break;
				case RubyProperties.DISTRIBUTE_SPACE:
					writer.write("distributeSpace");
					break;
				case RubyProperties.LEFT:
					writer.write("left");
					break;
				case RubyProperties.RIGHT:
					writer.write("right");
					break;
				case RubyProperties.RIGHT_VERTICAL:
					writer.write("rightVertical");
					break;
				default:
					if (DebugLog.enabled)
						DebugLog.myAssert(false, "Invalid rubyAlign...", true);
			}
			
			writer.write("\" />");
		}
		
		// hps 태그 출력 
		if (DebugLog.enabled) 
			DebugLog.myAssert(this.getHps() != null, "hps must be assigned...", true);
		if (this.getHps() != null) {
			// The result of Measure.convert is doubled and written as a float, so it always
			// carries a decimal part. For example, 10.5 becomes "21.0".
			float p1 = Measure.convert(0, this.getHps().intValue(), 2) * 2.0F;
			
			writer.write("<w:hps w:val=\"");
			writer.write(String.valueOf(p1));
			writer.write("\" />");
		}
		
		// hpsRaise 태그 출력 
		if (DebugLog.enabled) 
			DebugLog.myAssert(this.getHpsRaise() != null, "hpsRaise must be assigned...", true);
		if (this.getHpsRaise() != null) {
			// Uses the same conversion and doubling as hps.
			float p1 = Measure.convert(0, this.getHpsRaise().intValue(), 2) * 2.0F;
			writer.write("<w:hpsRaise w:val=\"");
			writer.write(String.valueOf(p1));
			writer.write("\" />");
		}
		
		// hpsBaseText 태그 출력 
		if (DebugLog.enabled) 
			DebugLog.myAssert(this.getHpsBaseText() != null, "hps must be assigned...", true);
		if (this.getHpsBaseText() != null) {
			// Uses the same conversion and doubling as hps.
			float p1 = Measure.convert(0, this.getHpsBaseText().intValue(), 2) * 2.0F;
			writer.write("<w:hpsBaseText w:val=\"");
			writer.write(String.valueOf(p1));
			writer.write("\" />");
		}

		// lid 태그 출력 
		if (DebugLog.enabled) 
			DebugLog.myAssert(this.getLid() != null, "lid must be assigned...", true);
		if (this.getLid() != null) {
			writer.write("<w:lid w:val=\"");
			// Writes the language tag from LanguageIds without escaping.
			writer.write(this.getLid());
			writer.write("\" />");
		}		
		
		writer.write("</w:rubyPr>");
	}
	
	/**
	 * 모든 필드가 default값인 객체를 생성한다.
	 */
	public RubyProperties() {
	}
	
	// GETTERS

	
	/** 
	 * hps 속성값을 얻는다.
	 * @return Returns the hps.
	 */
	public Integer getHps() {
		return (Integer)properties.get("hps");
	}
	
	/** 
	 * hpsBaseText 속성값을 얻는다.
	 * @return Returns the hpsBaseText.
	 */
	public Integer getHpsBaseText() {
		return (Integer)properties.get("hpsBaseText");
	}
	
	/**
	 * hpsRaise 속성값을 얻는다.
	 * @return Returns the hpsRaise.
	 */
	public Integer getHpsRaise() {
		return (Integer)properties.get("hpsRaise");
	}
	
	/** 
	 * lid 속성값을 얻는다. 보통 '언어태그'로 표현된다.
	 * @return Returns the lid.
	 */
	public String getLid() {
		return (String)properties.get("lid");
	}
	
	/** 
	 * rubyAlign 값을 Integer로 표현해서 얻는다.
	 * @return Returns the rubyAlign.
	 */
	public Integer getRubyAlign() {
		return (Integer)properties.get("rubyAlign");
	}
	
	// SETTERS

	/** 
	 * hps 속성값을 설정한다.
	 * @param hps The hps to set.
	 */
	public void setHps(int hps) {
		properties.put("hps", new Integer(hps));
	}
	
	/** 
	 * hpsBaseText 속성값을 설정한다.
	 * @param hpsBaseText The hpsBaseText to set.
	 */
	public void setHpsBaseText(int hpsBaseText) {
		properties.put("hpsBaseText", new Integer(hpsBaseText));
	}
	
	/**
	 * hpsRaise 속성값을 설정한다.
	 * @param hpsRaise The hpsRaise to set.
	 */
	public void setHpsRaise(int hpsRaise) {
		properties.put("hpsRaise", new Integer(hpsRaise));
	}
	
	/** 
	 * lid 속성값을 설정한다. 보통 '언어태그'로 표현된다.
	 * @param languageId The language id to set.
	 */
	public void setLid(int languageId) {
		// An unknown language ID is ignored, which leaves any earlier lid in place, or none.
		if (!LanguageIds.isUnknownLanguageId(languageId)) {
			properties.put("lid", LanguageIds.getLanguageTag(languageId));
		}
	}
	
	/** 
	 * rubyAlign 값을 설정한다.
	 * @param rubyAlign The rubyAlign to set.
	 */
	public void setRubyAlign(int rubyAlign) {
		// The value is stored even if invalid. The check only runs with DebugLog enabled.
		if (DebugLog.enabled)
			DebugLog.myAssert(isValidRubyAlign(rubyAlign), "Invalid rubyAlign value...", true);
		properties.put("rubyAlign", new Integer(rubyAlign));
	}
	
	/**
	 * rubyAlign 값이 적절한가? ㅡㅡ;;
	 * 디버깅 체크용으로 필요해용.
	 */
	private boolean isValidRubyAlign(int rubyAlign) {
		
		// Accepts exactly the six constants 0 through 5.
		boolean landrubyAlignid = false;
		
		switch (rubyAlign) {
			case CENTER :
			case DISTRIBUTE_SPACE:
			case DISTRIBUTE_LETTER:
			case LEFT:
			case RIGHT:
			case RIGHT_VERTICAL:
				landrubyAlignid = true;
				break;
				
			default:
				landrubyAlignid = false;
		}
		
		return landrubyAlignid;
	} // end of isValidRubyAlign()
}
