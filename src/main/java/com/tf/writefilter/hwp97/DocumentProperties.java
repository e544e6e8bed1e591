/*
 * Reads a document property block from an HwpImportIO stream, in this order: four values, a
 * 261-character name cut at its first NUL, then one unsigned byte. The fields have no accessors
 * here.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;

public class DocumentProperties
{
	private long flagsA;
	private long flagsB;
	private long flagsC;
	private long flagsD;
	private String fileName;
	private short versionFlags;

	public static final int DOC_NAME_LENGTH = 261;

	public static final int FLAG_NONE = 0;

	public static final int VERSION_2 = 2;

	/**
	 * Read
	 */
	public boolean readFrom(HwpImportIO hio)
	{
		flagsA = hio.readLongDWord();
		flagsB = hio.readLongDWord();
		flagsC = hio.readLongDWord();
		flagsD = hio.readLongDWord();
		fileName = hio.readString(DOC_NAME_LENGTH);
		fileName = HwpUnits.truncateAtNul(fileName);
		versionFlags = hio.readUnsignedByte();

		return true;
	}

}
