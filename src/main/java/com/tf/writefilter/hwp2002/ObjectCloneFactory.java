/*
 * List whose new items are empty PropertySets and whose copies come from PropertySet.clone().
 */
package com.tf.writefilter.hwp2002;

public class ObjectCloneFactory extends HwpObjectList
{
	protected Object createItem()
	{
		return new PropertySet();
	}

	protected Object copyItem(Object obj)
	{
		return ((PropertySet) obj).clone();
	}

}
