/*
 * Base for objects carrying a name and a type code, both null until set; the setters, also used by
 * the two-argument constructor, check under debug that the name is non-null and the type is TYPE_0
 * or TYPE_1.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;

/** A base class for named type-dependent structures
 */
public abstract class NamedTypedBase
{
	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;

	private String name = null;
	private Integer type = null;

	public NamedTypedBase()
	{	
	}
	
	public NamedTypedBase(int type, String name)
	{
		setType(type);
		setName(name);
	}
	
	public void setName(String name)
	{
		if (Debug.debug) com.tf.writefilter.Debug.verify(name != null);
		this.name = name;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setType(int type)
	{
		if (Debug.debug) com.tf.writefilter.Debug.myAssert(type == TYPE_0 || type == TYPE_1, "Invalid type...", true);
		this.type = new Integer(type);
	}
	
	public Integer getType()
	{
		return type;
	}
}
