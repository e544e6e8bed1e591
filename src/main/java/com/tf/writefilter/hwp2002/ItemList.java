package com.tf.writefilter.hwp2002;

import java.util.Vector;

/**
 * A list of items.
 */
public class ItemList extends ListBase
{
    Vector items = new Vector();

    //overrides ListBase
    protected Object
    createItem()
    {
        // Items created by this list are always ItemData.
        return new ItemData();
    }

    //overrides ListBase
    protected Object
    cloneItem(Object data)
    {
        // data must be an ItemData; anything else throws ClassCastException.
        return ((ItemData)data).clone();
    }
}
