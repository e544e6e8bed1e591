package com.tf.writefilter.hwp2002;

import com.tf.writefilter.xmlmodel.TypedList;

/**
 * The rows of a table.
 */
public class RowList extends TypedList<CellRow> {
}
