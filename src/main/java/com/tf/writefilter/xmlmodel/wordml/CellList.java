package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.TypedList;

/**
 * 표 행(w:tr)의 셀 목록.
 */
public class CellList extends TypedList<WritableWithContext> {
}
