package com.tf.writefilter.hwp2002;

/**
 * The place of a cell of a table.
 */
public class CellInfo extends CellInfoBase {
}
