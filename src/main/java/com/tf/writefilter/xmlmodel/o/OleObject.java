/*
 * Describes one OLE object and writes it as an o:OLEObject element whose attributes come from the
 * fields that are set, with field codes as an optional child element. The Identifiable id is the
 * shape id, which is written as the ShapeID attribute.
 */
package com.tf.writefilter.xmlmodel.o;

import com.tf.writefilter.xmlmodel.Identifiable;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.IOException;
import java.io.Writer;

public class OleObject implements Identifiable {
	
	public static final String TYPE_EMBED   = "Embed";
	public static final String TYPE_CONTENT = "Content";
	
	private String type;
	private String progId;
	private String shapeId;
	private String drawAspect;
	private String objectId;
	private String wordFieldCodes;
	
	public OleObject() {
		super();
		// Type starts as Embed, so a new object writes Type="Embed" until setType changes it;
		// setType(null) drops the attribute.
		type = TYPE_EMBED;
	}
	
	public void writeXml(WriteContext context, Writer writer) throws IOException,
    		XmlModelException {
		
		// Attribute values and field codes are written exactly as stored, without passing through
		// XmlEscaper, and each null field leaves its attribute or child out.
		writer.write("<o:OLEObject");
		
		if (null != type)
			writer.write(" Type=\"" + type + "\"");
		
		if (null != progId)
			writer.write(" ProgId=\"" + progId + "\"");
	
		if (null != shapeId)
			writer.write(" ShapeID=\"" + shapeId + "\"");
		
		if (null != drawAspect)
			writer.write(" DrawAspect=\"" + drawAspect + "\"");
		
		if (null != objectId)
			writer.write(" ObjectID=\"" + objectId + "\"");
		
		writer.write(">");
		
		if (null != wordFieldCodes) {
			writer.write("<o:WordFieldCodes>" + wordFieldCodes + "</o:WordFieldCodes>");
		}
		
		writer.write("</o:OLEObject>");
	}

	
	public String getDrawAspect() {
		return this.drawAspect;
	}
	
	
	public void setDrawAspect(String drawAspect) {
		this.drawAspect = drawAspect;
	}
	
	
	public String getObjectId() {
		return this.objectId;
	}
	
	
	/**
	 * Kept as given in objectId and written as the ObjectID attribute.
	 */
	public void setObjectId(String uuid) {
		this.objectId = uuid;
	}


	public String getProgId() {
		return progId;
	}
	
	
	public void setProgId(String progId) {
		this.progId = progId;
	}
	

	
	public String getId() {
		return this.shapeId;
	}
	
	
	/**
	 * Changing the id changes the ShapeID attribute that writeXml writes.
	 */
	public void setId(String id) {
		this.shapeId = id;
	}
	
	
	
	public String getType() {
		return this.type;
	}

	
	public void setType(String type) {
		this.type = type;
	}
	

	public String getWordFieldCodes() {
		return wordFieldCodes;
	}
	
	
	public void setWordFieldCodes(String wordFieldCodes) {
		this.wordFieldCodes = wordFieldCodes;
	}
}
