/*
 * Presents a document summary field from a FieldCode: the inherited str2nd holds the information
 * text, and str3rd holds the reserved word that names it. Debug lines and tree nodes appear only
 * when the matching DebugLog switch is on. isStandardKey checks the reserved word against the key
 * constants declared here.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

public class DocInfoField extends FieldCode
{
	/**
	 * EMPTY_KEY and the six named keys together form the full set that isStandardKey accepts.
	 */
	public static final String EMPTY_KEY = "";

	public static final String TITLE_KEY = "title";
	public static final String SUBJECT_KEY = "subject";
	public static final String AUTHOR_KEY = "author";
	public static final String KEYWORDS_KEY = "keywords";
	public static final String CREATE_TIME_KEY = "createtime";
	public static final String COMMENT_KEY = "comment";

	public final void printDebug(int depth)
	{
		if (DebugLog.textEnabled)
		{
			DebugLog.logLine(depth, "{[5]Field Code - 문서요약, 위치 : " + (this.getBoundary() == 1 ? "시작" : "끝") + "}");
			DebugLog.logLine(depth + 1, "해당 정보 : \"" + getInfo() + "\"");
			DebugLog.logLine(depth + 1, "예약어 : \"" + getKey() + "\"");
		}
	}

	public final void addToTree(DefaultMutableTreeNode parent)
	{
		if (DebugLog.xmlTreeEnabled)
		{
			DefaultMutableTreeNode node = new DefaultMutableTreeNode("[5]Field Code - 문서요약, 위치 : "
					+ (this.getBoundary() == 1 ? "시작" : "끝"));
			node.add(new DefaultMutableTreeNode("해당 정보 : \"" + getInfo() + "\""));
			node.add(new DefaultMutableTreeNode("예약어 : \"" + getKey() + "\""));

			parent.add(node);
		}
	}

	/**
	 * 해당 정보를 리턴한다.
	 */
	public final String getInfo()
	{
		return str2nd;
	}

	/**
	 * 예약어를 리턴한다.
	 */
	public final String getKey()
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

	public final boolean isStandardKey()
	{
		// compareTo returning 0 means an exact, case-sensitive match, so "title" is standard but
		// "Title" is not. str3rd must be non-null, because the calls are made on it.
		if (str3rd.compareTo(EMPTY_KEY) == 0 || str3rd.compareTo(TITLE_KEY) == 0 || str3rd.compareTo(SUBJECT_KEY) == 0
				|| str3rd.compareTo(AUTHOR_KEY) == 0 || str3rd.compareTo(KEYWORDS_KEY) == 0 || str3rd.compareTo(CREATE_TIME_KEY) == 0
				|| str3rd.compareTo(COMMENT_KEY) == 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
