package com.tf.writefilter.hwp2002;

/**
 * The table of the border/fill definitions, the default table of the border fill references.
 */
public class StyleInfo extends ValidatingTable {
}
