package com.tf.writefilter.hwp2002;

import java.util.Vector;

/**
 * The font table's entries by row (row 0 stays empty).
 */
public class FontVector extends Vector {
}
