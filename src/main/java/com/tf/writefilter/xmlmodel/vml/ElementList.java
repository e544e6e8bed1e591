package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.xmlmodel.TypedList;

/**
 * VmlElement 들의 목록 (v:group 의 자식들).
 */
public class ElementList extends TypedList<VmlElement> {

    public void remove(int index) {
        removeAt(index);
    }
}
