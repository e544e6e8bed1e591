package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.TypedList;

/**
 * 표(w:tbl)의 행 목록.
 */
public class RowList extends TypedList<WritableElement> {
}
