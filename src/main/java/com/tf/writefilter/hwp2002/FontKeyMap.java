package com.tf.writefilter.hwp2002;

import java.util.Hashtable;

/**
 * The font table's entries by key (language level, name and flags).
 */
public class FontKeyMap extends Hashtable {
}
