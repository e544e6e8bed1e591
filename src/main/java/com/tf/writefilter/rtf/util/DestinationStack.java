package com.tf.writefilter.rtf.util;

import com.tf.writefilter.rtf.destinations.DestinationBase;

import java.util.Stack;

/**
 * The stack of destinations the reader has entered, one entry a group.
 */
public class DestinationStack extends Stack<DestinationBase> {

	private static final long serialVersionUID = 1L;
}
