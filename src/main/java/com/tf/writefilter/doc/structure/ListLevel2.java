package com.tf.writefilter.doc.structure;

/**
 * TBD: a tab stop's alignment (jc) and leader (tlc).
 */
public class ListLevel2 {

    /** jc: 0 left, 1 center, 2 right, 3 decimal, 4 bar, 5 clear (Word 6), 6 list */
    public int alignmentCode;
    /** tlc: 0 none, 1 dot, 2 hyphen, 3 underscore, 4 heavy, 5 middle dot */
    public int leaderCode;

    public ListLevel2(int tbd) {
        alignmentCode = tbd & 0x07;
        leaderCode = (tbd >> 3) & 0x07;
    }

    public int getVal() {
        return alignmentCode;
    }

    public int getAlignment() {
        return alignmentCode;
    }

    public int getLeader() {
        return leaderCode;
    }
}
