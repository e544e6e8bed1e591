package com.tf.writefilter.hwp2002;

import com.tf.writefilter.xmlmodel.TypedList;

/**
 * The cell infos of a table after the first.
 */
public class CellInfoList extends TypedList<CellInfo> {
}
