/*
 * Gets and sets five integer layout properties (ids 911, 912, 913, 914 and 959) stored in a
 * shape's PropertySet. For 911 to 914 the getter reads -1 from getProperty as "absent" and returns
 * that property's DEFAULT_VALUE. The setter removes the property when the value equals that
 * default, so a default is never stored. Property 959 maps -1 to 0 and is always stored.
 * getLayoutLowBits and getLayoutHighBits pass its value to BitUtil.bits with 9 and 15.
 */
package com.tf.writefilter.doc.drawing;

import com.tf.drawing.filter.record.PropertySet;
import com.tf.drawing.util.BitUtil;
import com.tf.writefilter.drawing.WordPropertyConstants;

/*******************************************************************************
 * <p>Accessors for the custom layout properties of a shape's property set.
 * A value equal to the default is removed instead of stored.
 * </p>
 ******************************************************************************/
public class ShapeWrapProperties implements WordPropertyConstants{
	
	/**
	 * Second arguments for BitUtil.bits in the two bit accessors for property 959.
	 */
	private static final int BITS_9 = 9;
	private static final int BITS_15 = 15;

	public static final int DEFAULT_VALUE_A = 0;

	public static final int DEFAULT_VALUE_B = 2;

	public static final int DEFAULT_VALUE_C = 0;

	public static final int DEFAULT_VALUE_D = 2;

	/**
	 * getProperty returns a long that is cast to int; -1 is read as "not set" and becomes
	 * DEFAULT_VALUE_A (0).
	 */
	public static final int getLayoutA(PropertySet propSet){
		  int val = (int)propSet.getProperty(911L);
		  if(val == -1)
			   val = DEFAULT_VALUE_A;
		  return val;
	}

	/**
	 * Setting 0 removes 911 rather than storing it, and getLayoutA then reports 0 again through
	 * the -1 check.
	 */
	public static final void setLayoutA(PropertySet propSet, int value){
		  if(value == DEFAULT_VALUE_A)
			   propSet.removeProperty(911);
		  else
			   propSet.setProperty(911, value);
	}

	public static final int getLayoutB(PropertySet propSet){
		  int val = (int)propSet.getProperty(912L);
		  if(val == -1)
			   val = DEFAULT_VALUE_B;
		  return val;
	}

	/**
	 * For example, setLayoutB(set, 2) removes 912, and getLayoutB then returns 2 provided
	 * getProperty yields -1 for the missing id.
	 */
	public static final void setLayoutB(PropertySet propSet, int value){
		  if(value == DEFAULT_VALUE_B)
			   propSet.removeProperty(912);
		  else
			   propSet.setProperty(912, value);
	}

	public static final int getLayoutC(PropertySet propSet){
		  int val = (int)propSet.getProperty(913L);
		  if(val == -1)
			   val = DEFAULT_VALUE_C;
		  return val;
	}

	public static final void setLayoutC(PropertySet propSet, int value){
		  if(value == DEFAULT_VALUE_C)
			   propSet.removeProperty(913);
		  else
			   propSet.setProperty(913, value);
	}

	public static final int getLayoutD(PropertySet propSet){
		  int val = (int)propSet.getProperty(914L);
		  if(val == -1)
			   val = DEFAULT_VALUE_D;
		  return val;
	}

	public static final void setLayoutD(PropertySet propSet, int value){
		  if(value == DEFAULT_VALUE_D)
			   propSet.removeProperty(914);
		  else
			   propSet.setProperty(914, value);
	}

	public static final int getLayoutLowBits(PropertySet propSet){
		return BitUtil.bits(getLayoutE(propSet), BITS_9);
	}

	public static final int getLayoutHighBits(PropertySet propSet){
		return BitUtil.bits(getLayoutE(propSet), BITS_15);
	}

	/**
	 * -1 from getProperty becomes 0, so "unset" and an explicit 0 read the same.
	 */
	public static final int getLayoutE(PropertySet propSet){
		  int val = (int)propSet.getProperty(959L);
		  if(val == -1)
		   val = 0;
		  return val;
	}

	/**
	 * Unlike the four setters above, this always stores the value, including 0.
	 */
	public static final void setLayoutE(PropertySet propSet, int value){
		 propSet.setProperty(959, value);
	}
	
}
