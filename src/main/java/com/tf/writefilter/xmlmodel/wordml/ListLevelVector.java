/*
 * Typed list of ListLevel objects, with an extra set method that takes the level before its index
 * and forwards to set(index, level).
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.TypedList;

/**
 * 목록 수준(w:lvl) 목록.
 */
public class ListLevelVector extends TypedList<ListLevel> {

    public void set(ListLevel level, int index) {
        set(index, level);
    }
}
