/*
 * Typed object list whose remove(int) hands index removal to removeAt and returns nothing.
 */
package com.tf.writefilter.xmlmodel.wordxml;

import com.tf.writefilter.xmlmodel.TypedList;

/**
 * w:body 아래의 구역(wx:sect) 목록.
 */
public class ChildList extends TypedList<Object> {

    public void remove(int index) {
        removeAt(index);
    }
}
