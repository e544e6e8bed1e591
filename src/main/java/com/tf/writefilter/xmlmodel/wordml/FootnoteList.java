package com.tf.writefilter.xmlmodel.wordml;

import java.util.Vector;

/**
 * 각주 목록 (w:footnotePr 안의 구분선 각주 등).
 */
public class FootnoteList {
    private Vector items = new Vector();

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void add(Footnote note) {
        items.addElement(note);
    }

    public Footnote get(int index) {
        return (Footnote) items.elementAt(index);
    }
}
