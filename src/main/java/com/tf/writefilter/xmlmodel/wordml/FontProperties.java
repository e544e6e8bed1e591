package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;
import java.util.Hashtable;

import com.tf.writefilter.xmlmodel.XmlEscaper;
import com.tf.writefilter.xmlmodel.XmlWritable;

/**
 * Writes only attributes, each with a leading space. The element name and closing come from
 * elsewhere.
 */
public abstract class FontProperties implements XmlWritable {
	
	///////////////////////////////////////////////////////
	// 
	// static final members...
	//
	///////////////////////////////////////////////////////

	/** 
	 * 기본 폰트.
	 */
	public static final String DEFAULT_NAME = "default";
	/** 
	 * 동아시아 폰트.
	 */
	public static final String FAREAST_NAME = "fareast";
	/** 
	 * 복잡한 스크립트를 처리하기 위한 폰트.
	 * 예)Arabic, Hebrew, Urdu, Farsi, Hindi, Thai, Bengali, Gujarati, Kannada, Malayalam, Oriya, Punjabi, Tamil, Telugu
	 */
	public static final String CS_NAME = "cs";
	
	///////////////////////////////////////////////////////////////
	//
	// members
	//
	///////////////////////////////////////////////////////////////
	
    /** 
     * 설정된 폰트 속성들. 설정되지 않은 속성은 없음.
     */
	private Hashtable properties = new Hashtable(5);
	
	///////////////////////////////////////////////////////////////
	//
	// XmlWritable interface...
	//
	///////////////////////////////////////////////////////////////
	
	/**
	 * @see XmlWritable
	 */
	public void writeXml(WriteContext context, Writer writer) 
		throws IOException {
		
		// The attribute order is fixed: ascii, fareast, h-ansi, cs, hint. Font names are escaped,
		// but the hint is written as is, so it must not contain quotes or ampersands.
		if (this.getAscii() != null) {
			writer.write(" w:ascii=\""+XmlEscaper.escape(this.getAscii())+"\"");
		}
		
		if (this.getFarEast() != null) {
			writer.write(" w:fareast=\""+XmlEscaper.escape(this.getFarEast())+"\"");
		}
		
		if (this.getHAnsi() != null) {
			writer.write(" w:h-ansi=\""+XmlEscaper.escape(this.getHAnsi())+"\"");
		}
		
		if (this.getCs() != null) {
			writer.write(" w:cs=\""+XmlEscaper.escape(this.getCs())+"\"");
		}
		
		if (this.getHint() != null) {
			writer.write(" w:hint=\"" + this.getHint() + "\"");
		}
	}
	
	/////////////////////////////////////////////////////
	//
	// public interface...
	//
	/////////////////////////////////////////////////////
	
	/** 
	 * ascii에 적용될 폰트명을 설정한다.
	 */
	public void setAscii(String ascii) {
		// Hashtable rejects null values, so passing null throws NullPointerException. An
		// attribute, once set, cannot be unset.
		properties.put("ascii", ascii);
	}
	
	/** 
	 * 동아시아에 적용될 폰트명을 설정한다.
	 */
	public void setFarEast(String farEast) {
		properties.put("fareast", farEast);
	}
	
	/** 
	 * 영문에 적용될 폰트명을 설정한다.
	 */
	public void setHAnsi(String hAnsi) {
		// Stored under "h_ansi" but written as "w:h-ansi". The getter must use the same key.
		properties.put("h_ansi", hAnsi);
	}
	
	/** 
	 * 이름이 명시되지 않았을 때, 기본 폰트외에 적용되어야 할 폰트 이름을 설정한다.
	 */
	public void setHint(String hint) {
		properties.put("hint", hint);
	}
	
	/** 
	 * 복잡한 Script를 표현하기 위한 폰트.
	 * 예1)Arabic, Hebrew, Urdu, Farsi, Hindi, Thai, Bengali, Gujarati, Kannada, Malayalam, Oriya, Punjabi, Tamil, Telugu
	 */
	public void setCs(String cs) {
		properties.put("cs", cs);
	}
	
	/** 
	 * 영문에 적용된 폰트명을 반환한다. null일 수 있다.
	 * @return Returns the ascii.
	 */
	public String getAscii() {
		return (String)this.properties.get("ascii");
	}
	
	/** 
	 * 동아시아에 적용된 폰트명을 반환한다. null일 수 있다.
	 * @return Returns the fareast.
	 */
	public String getFarEast() {
		return (String)this.properties.get("fareast");
	}
	
	/** 
	 * 영문에 적용된 폰트명을 반환한다. null일 수 있다.
	 * @return Returns the h-ansi.
	 */
	public String getHAnsi() {
		return (String)this.properties.get("h_ansi");
	}
	
	/** 
	 * 이름이 명시되지 않았을 때, ...
	 * @return Returns the hint.
	 */
	public String getHint() {
		return (String)this.properties.get("hint");
	}	
	
	/** 
	 * 복잡한 Script를 표현하기 위한 폰트.
	 */
	public String getCs() {
		return (String)properties.get("cs");
	}
	
	/**
	 * 설정된 속성의 개수를 반환한다.
	 * @return 최대 5
	 */
	public int size() {
		// Only five keys can ever be stored. Setting an attribute again replaces its value and
		// does not raise the count.
		return properties.size();
	}
}
