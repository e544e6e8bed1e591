package com.tf.writefilter.hwp2002;

/**
 * The BinData item an OLE object refers to.
 */
public class TabInfo {

    public BinDataItem tabDef;

    public void set(BinDataItem item, boolean addRef) {
        tabDef = item;
    }
}
