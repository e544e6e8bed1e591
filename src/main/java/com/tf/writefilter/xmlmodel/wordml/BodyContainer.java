/*
 * Collects Section children in insertion order and writes them inside a single w:body element.
 * Each section is handed its zero-based position and the total count, so the section itself can
 * tell whether it is first or last.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import com.tf.writefilter.xmlmodel.wordxml.ChildList;
import com.tf.writefilter.xmlmodel.wordxml.Section;

public class BodyContainer implements XmlWritable {
	
	/**
	 * 실제 데이터 파일의 구성을 위해서는 BODY 아래에 SECTION이 위치하여야 한다.
	 */
	protected ChildList children = new ChildList();
	
	public BodyContainer() {
		
	}
	
	public void add(Section section) {
		children.add(section);
	}
	
	/**
	 * 첫 번째 섹션을 반환한다.
	 */
	public Section getFirst() {
		return (Section)children.get(0);
	}
	
	public void writeXml(WriteContext context, Writer writer) 
		throws IOException, XmlModelException {
		
		writer.write("<w:body>");
		
		boolean isLastSection = false;
		for(int i=0; i<children.size(); i++) {
			Section section = (Section)children.get(i);
			isLastSection = (children.size() == i+1);
			// Example: with three sections the calls receive the position and count pairs (0,3),
			// (1,3) and (2,3).
			section.writeXml(context, writer, i, children.size());
		}
		
		writer.write("</w:body>");
	}
}
