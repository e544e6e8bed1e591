/*
 * Keeps the properties of one OLE object in a Hashtable under the fixed keys ProgID, ObjectID,
 * OCXName and CLSID; each getter returns null until its setter has stored a value.
 */
package com.tf.writefilter.doc;

import java.util.Hashtable;

/**
* Carries information used with ole objects
*
*/
public class OleObjectInfo {

	/** Store properties here */
	private Hashtable properties = new Hashtable();

	public String getProgId() {
		return (String)(properties.get("ProgID"));
	}

	public String getObjectId() {
		return (String)(properties.get("ObjectID"));
	}

	public String getOcxName() {
		return (String)(properties.get("OCXName"));
	}

	public com.tf.ole.compound.ClassId getClsid() {
		return (com.tf.ole.compound.ClassId)(properties.get("CLSID"));
	}

	/**
	 * Hashtable rejects null values, so passing null to any of these setters throws
	 * NullPointerException.
	 */
	public void setProgId(String progId) {
		properties.put("ProgID", progId);
	}

	public void setObjectId(String objectId) {
		properties.put("ObjectID", objectId);
	}

	public void setOcxName(String ocxName) {
		properties.put("OCXName", ocxName);
	}

	public void setClsid(com.tf.ole.compound.ClassId clsid) {
		properties.put("CLSID", clsid);
	}

}
