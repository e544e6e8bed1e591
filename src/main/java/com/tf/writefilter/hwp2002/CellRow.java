package com.tf.writefilter.hwp2002;

import com.tf.writefilter.xmlmodel.TypedList;

/**
 * The cells of a table row.
 */
public class CellRow extends TypedList<TableCell> {
}
