package com.tf.writefilter.hwp2002;

import com.tf.writefilter.xmlmodel.TypedList;

/**
 * The line segments of an equation after the first.
 */
public class RecordList extends TypedList<ControlRecord> {
}
