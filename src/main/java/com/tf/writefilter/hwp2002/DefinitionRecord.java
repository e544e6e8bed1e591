package com.tf.writefilter.hwp2002;

import java.util.Vector;

/**
 * A DocInfo definition that holds a list of entries (the tab stops of a TabDef).
 */
public class DefinitionRecord extends BaseRecord {

    /** The entries, in file order. */
    protected Vector tabs = new Vector();

    public void reset() {
        tabs.clear();
    }

    public boolean isValid() {
        return true;
    }
}
