package com.tf.writefilter.doc.structure;

/**
 * Prm: a piece's property modifier. Either one sprm with a one-byte operand (type 0:
 * isprm, val) or the index of a grpprl in the Clx (type 1: igrpprl).
 */
public class PropertyGroupRef {

    /** fComplex */
    public int type;
    /** isprm (type 0) */
    public int sprm;
    /** operand (type 0) */
    public int value;
    /** igrpprl (type 1) */
    public int index;

    public PropertyGroupRef(int prm) {
        type = prm & 0x01;
        if (type == 0) {
            sprm = (prm >> 1) & 0x7f;
            value = (prm >> 8) & 0xff;
        } else {
            index = (prm >> 1) & 0x7fff;
        }
    }
}
