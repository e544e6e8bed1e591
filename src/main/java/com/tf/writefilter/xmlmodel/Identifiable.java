package com.tf.writefilter.xmlmodel;

/**
 * WordprocessingML 문서 객체들을 나타내는 클래스들이 상속하는 interface
 * 
 */
public interface Identifiable extends XmlWritable {
	/**
	 * Objects that can be written as XML and carry a string id.
	 */
	public String getId();
	public void setId(String id);
}
