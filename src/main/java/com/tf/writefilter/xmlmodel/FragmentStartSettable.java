package com.tf.writefilter.xmlmodel;

/**
 * Start Fragment를 가진 여러 문서 객체들이 상속하는 interface
 * 
 *
 */
public interface FragmentStartSettable extends FragmentMarkers {
	/**
	 * Tells the object whether to write START_FRAGMENT_MARKER before itself.
	 */
	public void setStartFragment(boolean isStartFragment);
}
