/*
 * Processing-instruction strings written before and after a fragment when its start or end flag is
 * set.
 */
package com.tf.writefilter.xmlmodel;

public interface FragmentMarkers {
	public static String START_FRAGMENT_MARKER = "<?StartFragment?>";
	public static String END_FRAGMENT_MARKER = "<?EndFragment?>";
}
