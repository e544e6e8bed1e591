package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 *
 *      [9]탭
 */
public class Extent {
	//=========================================================================
	// Public Instance Variables
	//=========================================================================
	public int width;
	public int spacing;

	//=========================================================================
	// Public Methods
	//=========================================================================

	/**
	 * 파일로부터 데이타를 읽어 들인다.
	 *
	 * @param io 파일 입력 스트림
	 * @return 항상 true 반환
	 */
	public final boolean parse(HwpImportIO io) {
		// Width is read unsigned and spacing signed, in that order. Swapping the two reads would
		// misread both fields.
		width = io.readUnsignedWord();
		spacing = io.readWord();

		return true;
	}

	/**
	 * [9]탭 정보를 출력한다.
	 *
	 * @param xptr 현재 들여쓰기 정도
	 */
	public final void dump(int xptr) {
		if(DebugLog.logEnabled) {
			DebugLog.logLine(xptr, "{[9]탭}  폭 : " + width + ", 점끌기 : " + spacing);

		}
	}

	/**
	 * [9]탭 정보를 노드로 빌드한다.
	 *
	 * @param pnode 부모 노드
	 */
	public final void buildTree(DefaultMutableTreeNode pnode) {
		// The node is built only when the XML tree view is enabled. Otherwise pnode is left
		// untouched.
		if(DebugLog.xmlTreeEnabled == true) {
			DefaultMutableTreeNode node = new DefaultMutableTreeNode("[9]탭");

			node.add(new DefaultMutableTreeNode("폭 : " + width));
			node.add(new DefaultMutableTreeNode("점끌기 : " + spacing));

			pnode.add(node);
		}
	}

}
