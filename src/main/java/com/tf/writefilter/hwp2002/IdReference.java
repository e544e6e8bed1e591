package com.tf.writefilter.hwp2002;

/**
 * A reference to a numbering of the document by its one-based key; 0 is none.
 */
public class IdReference {

    public int id;

    /** The numbering referred to, null for none. */
    public Object resolve() {
        return IdTables.numberingTable().get(id);
    }
}
