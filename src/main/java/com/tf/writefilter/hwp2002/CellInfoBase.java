package com.tf.writefilter.hwp2002;

/**
 * Where a cell of a table stands: its row and column, and how many it spans.
 */
public class CellInfoBase {

    public int row;
    public int column;
    public int rowSpan = 1;
    public int colSpan = 1;
}
