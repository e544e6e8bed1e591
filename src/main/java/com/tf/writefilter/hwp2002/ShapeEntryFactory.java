/*
 * A list of ShapeEntry items: createItem makes a new entry, and copyItem casts its argument and
 * returns that entry's clone.
 */
package com.tf.writefilter.hwp2002;

//____________________________________________________________________

public class ShapeEntryFactory extends HwpObjectList
{
    protected Object createItem()
    {
        return new ShapeEntry();
    }

    protected Object copyItem(Object obj)
    {
        return ((ShapeEntry) obj).clone();
    }

}
