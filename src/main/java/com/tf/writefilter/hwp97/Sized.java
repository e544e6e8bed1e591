/*
 * Declares one no-argument method that returns an int size.
 */
package com.tf.writefilter.hwp97;

public interface Sized {

	int size();

}
