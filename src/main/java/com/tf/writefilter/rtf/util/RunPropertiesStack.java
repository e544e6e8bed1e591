package com.tf.writefilter.rtf.util;

import com.tf.writefilter.xmlmodel.wordml.RunProperties;

import java.util.Stack;

/**
 * The stack of character properties, one entry a group.
 */
public class RunPropertiesStack extends Stack<RunProperties> {

	private static final long serialVersionUID = 1L;
}
