/*
 * Reads a record made of two double-word lengths from HwpImportIO and, when the debug tree is
 * enabled, shows them under a fixed label. read fills detailLength1 and then detailLength2, and
 * buildTreeNode only reports those stored values, so it shows meaningful numbers only after read
 * has run.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 타원 정보 길이 레코드이다.
 */

public class InfoLengthRecord extends GenericRecord
{
	/*******************************************************
	 *	Interface Methods
	 *******************************************************/
	/**
	 * 해당 길이레코드 읽기
	 *
	 * @param io
	 * @return 성공했는지의 여부
	 */
	public boolean read (HwpImportIO io)
	{
		// The two lengths are read back to back in this order; swapping them would shift the
		// stream and mislabel both values.
		detailLength1 = io.readDWord ();
        // The debug check expects the length to be zero, but a nonzero value is still stored and
        // reading continues.
        if (DebugLog.assertEnabled)
            DebugLog.assertWith ((detailLength1 == 0), "Invalid info1 length...", true);

		detailLength2 = io.readDWord ();
        if (DebugLog.assertEnabled)
            DebugLog.assertWith ((detailLength2 == 0), "Invalid info2 length...", true);

		// No value makes read fail; it returns true even when the zero checks fail.
		return true;
	}


	/*******************************************************
	 *	Debug int erface Methods
	 *******************************************************/
	/**
	 * DefaultMutableTreeNode 추가하기
	 * @param parent
	 * @param paraList
	 */
	public DefaultMutableTreeNode buildTreeNode (DefaultMutableTreeNode parent, HwpParaList paraList, boolean isChild)
	{
		// With the debug tree off, no nodes are built and null is returned, so callers must handle
		// null.
		if (DebugLog.xmlTreeEnabled == false)
			return null;

		DefaultMutableTreeNode record = new DefaultMutableTreeNode ("타원");
		DefaultMutableTreeNode attribute = new DefaultMutableTreeNode ("-{속성}-");
		DefaultMutableTreeNode detail = new DefaultMutableTreeNode ("세부 정보");

		// Both length lines hang under the detail node, which sits under the attribute node, which
		// sits under the record; the record is attached to parent and returned.
		attribute.add (detail);

		detail.add (new DefaultMutableTreeNode ("세부 정보 1의 길이 : " + detailLength1));
		detail.add (new DefaultMutableTreeNode ("세부 정보 2의 길이 : " + detailLength2));

		record.add (attribute);
		parent.add (record);

		return record;
	}
}
