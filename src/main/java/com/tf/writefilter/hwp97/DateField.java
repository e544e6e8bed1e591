/*
 * Presents a creation-date field from a FieldCode. The date text and its format come from the
 * inherited str2nd and str3rd. printDebug and addToTree output them only when their DebugLog
 * switch is on, labelling a boundary of 1 as the start and any other value as the end.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 만든날짜 필드 코드
 */
public class DateField extends FieldCode
{
	public final void printDebug(int depth)
	{
		if (DebugLog.textEnabled)
		{
			DebugLog.logLine(depth, "{[5]Field Code - 만든날짜, 위치 : " + (this.getBoundary() == 1 ? "시작" : "끝") + "}");
			DebugLog.logLine(depth + 1, "만든날짜 : \"" + getDate() + "\"");
			DebugLog.logLine(depth + 1, "날짜형식 : \"" + getDateFormat() + "\"");
		}
	}

	public final void addToTree(DefaultMutableTreeNode parent)
	{
		if (DebugLog.xmlTreeEnabled)
		{
			// The node is built and attached to parent only when xmlTreeEnabled is on; otherwise
			// parent is left unchanged.
			DefaultMutableTreeNode node = new DefaultMutableTreeNode("[5]Field Code - 만든날짜, 위치 : " + (this.getBoundary() == 1 ? "시작" : "끝"));
			node.add(new DefaultMutableTreeNode("만든날짜 : \"" + getDate() + "\""));
			node.add(new DefaultMutableTreeNode("날짜형식 : \"" + getDateFormat() + "\""));

			parent.add(node);
		}
	}

	/**
	 * 만든 날짜를 리턴한다.
	 */
	public final String getDate()
	{
		return str2nd;
	}

	/**
	 * 날짜 형식을 리턴한다.
	 */
	public final String getDateFormat()
	{
		return str3rd;
	}

	/**
	 * 필드 시작위치를 반환한다.
	 */
	public final long getPosition()
	{
		return str2ndLen;
	}

	/**
	 * 필드 끝위치를 반환한다.
	 */
	public final long getEndPosition()
	{
		return str2ndLen;
	}

	/**
	 * 필드 구획위치를 반환한다.
	 */
	public final int getBoundary()
	{
		return posInfo;
	}
}
