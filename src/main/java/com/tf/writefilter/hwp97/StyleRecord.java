/*
 * Holds one style entry: a 20-byte name, then a character style and a paragraph style, read in
 * that order from the same stream. read returns false at the first part that fails, and later
 * parts keep their defaults. dump and buildTree pass the work on to the two parts under the
 * style's name.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.jviewer.JViewer;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 스타일 단위 정보를 담음.
 */
public class StyleRecord {
	
	/**
	 * 이름길이.
	 */
	public static final int NAME_LENGTH = 20; // 20 bytes
	
	/**
	 * 스타일이름.
	 */
	private String name = null;
	
	/**
	 * 글자속성.
	 */
	private CharStyle charShape = new CharStyle();
	
	/**
	 * 문단속성.
	 */
	private ParaStyle paraShape = new ParaStyle();
	
	/**
	 * 스타일 정보 부분을 읽어들임.
	 */
	public final boolean read(HwpImportIO io) {
		// 스타일이름을 읽어들임.
		name = HwpUnits.truncateAtNul(io.readString(NAME_LENGTH));
		
		// 글자모양을 읽어들임.
		if (!charShape.read(io))
			return false;
		
		// 문단모양을 읽어들임.
		if (!paraShape.readFrom(io))
			return false;
		
		// The name is stored with everything after its first zero removed, so StyleTable sees the
		// trimmed name.
		return true;
	}
	
	public final void dump(int depth) {
		DebugLog.logLine(depth, "{스타일 : \"" + name + "\"}");
		charShape.dump(depth + 1);
		paraShape.printDebug(depth + 1);
	}
	
	public final void buildTree() {
		if (!DebugLog.xmlTreeEnabled)
			return;

		// The record node is built first so that both style parts can add their children under it
		// before it is attached to the shared styleNode.
		DefaultMutableTreeNode itemRecord = new DefaultMutableTreeNode("이름 : \"" + name + "\"");
		charShape.buildTree(itemRecord, 0);
		paraShape.addToTree(itemRecord);
		JViewer.instance.styleNode.add(itemRecord);		
	}

	public CharStyle getCharShape() {
		return charShape;
	}

	public ParaStyle getParaShape() {
		return paraShape;
	}

	public String getName() {
		return name;
	}
}
