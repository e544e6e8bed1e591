/*
 * Defines four int view modes, plain, outline, print and web, numbered 0 to 3.
 */
package com.tf.writefilter.doc;

/** Contains the view mode constants. */
public interface ViewConstants {

	public final static int PLAIN_VIEW = 0x00;
	public final static int OUTLINE_VIEW = 0x01;
	public final static int PRINT_VIEW = 0x02;
	public final static int WEB_VIEW = 0x03;

}
