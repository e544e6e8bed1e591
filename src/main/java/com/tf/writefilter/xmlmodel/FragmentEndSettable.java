package com.tf.writefilter.xmlmodel;

/**
 * end fragment를 가진 여러 문서 객체들이 상속하는 interface
 * 
 *
 */
public interface FragmentEndSettable extends FragmentMarkers {
	/**
	 * Tells the object whether to write END_FRAGMENT_MARKER after itself.
	 */
	public void setEndFragment(boolean isEndFragment);
}
