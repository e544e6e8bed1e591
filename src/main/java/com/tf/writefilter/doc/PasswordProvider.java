package com.tf.writefilter.doc;

/**
 * Returning null makes the loader fail with WordFormatException(11).
 */
public interface PasswordProvider
{

	/**
	 * Returns the password for the given filename.
	 *
	 * @param filename Path to the file that has a password.
	 * @return The password for the given filename.
	 */
	public String getPassword(String filename);

}
