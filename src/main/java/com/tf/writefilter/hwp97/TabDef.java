/*
 * Holds one tab stop: alignment type, leader flag and position. read fills them from two bytes and
 * a WORD in stream order. dump and buildTree print them by indexing ALIGN_NAMES with alignType, so
 * they expect a value from 0 to 3.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

public class TabDef {
	
	/**
	 * 왼쪽 정렬.
	 */
	public static final short ALIGN_LEFT = 0;
	
	/**
	 * 오른쪽 정렬.
	 */
	public static final short ALIGN_RIGHT = 1;
	
	/**
	 * 가운데 정렬.
	 */
	public static final short ALIGN_CENTER = 2;
	
	/**
	 * 소수점 정렬.
	 */
	public static final short ALIGN_DECIMAL = 3;

	
	/**
	 * Indexed by alignType, it swaps the codes for right (1) and center (2), while left and
	 * decimal keep 0 and 3.
	 */
	public static final int[] ALIGN_CODES = {
		0, // ALIGN_LEFT,
		2,	// ALIGN_CENTER,
		1,	// ALIGN_RIGHT,
		3, // ALIGN_DECIMAL
	};
	
	/**
	 * 탭 종류.
	 */
	public static final String[] ALIGN_NAMES = {
		"왼쪽", "오른쪽", "가운데", "소수점 탭",
	};
	
	
	/**
	 * 점끌기 없음.
	 */
	public static final short LEADER_NONE = 0;
	
	/**
	 * 점끌기 있음.
	 */
	public static final short LEADER_ON = 1;

	/**
	 * 탭의 종류.
	 */
	public short alignType;

	/**
	 * 점끌기 여부. 
	 */
	public short leader;

	/**
	 * 탭위치.
	 */
	public int position;
	
	/**
	 * The default tab is left-aligned with no leader at position 0.
	 */
	public TabDef() {
		this(ALIGN_LEFT, LEADER_NONE, 0);
	}
	
	public TabDef(short type, short dot, int position) {
		this.alignType = type;
		this.leader = dot;
		this.position = position;
	}

	public final boolean read(HwpImportIO io) {
		// 탭의 종류.
		alignType = io.readUnsignedByte();
		// 0 <= this.type <= 3
		if (DebugLog.assertEnabled && (alignType < 0 || alignType > 3)) {
			return DebugLog.verify(false,
					"HwpParaStyle$HwpTab.type - Invalid Value : " + alignType);
		}
		
		// 점끌기 여부.
		leader = io.readUnsignedByte();
		// 0 <= this.dot <= 1
		if (DebugLog.assertEnabled && (leader < 0 || leader > 1)) {
			// An early return here leaves position as it was before this read.
			return DebugLog.verify(false,
					"HwpParaStyle$HwpTab.dot - Invalid Value : " + leader);
		}
		
		// Read last, after both checks have passed or been skipped.
		position = io.readUnsignedWord();
		return true;
	}
	
	public final boolean hasLeader() {
		return leader == LEADER_ON;
	}
	
	public final void dump(int depth) {
		// An alignType above 3 would index past ALIGN_NAMES, so this depends on read's range rule.
		DebugLog.logLine(depth, "{탭} 종류 : " + ALIGN_NAMES[alignType] + ", 점끌기여부 : " + (hasLeader() ? "O" : "X") + ", 탭위치 : " + position);
	}
	
	public final void buildTree(DefaultMutableTreeNode paraStyleTree, int count) {
		paraStyleTree.add(new DefaultMutableTreeNode("탭 " + count + " : " + "종류 - " + ALIGN_NAMES[alignType] + ", 점끌기여부 - " +
				(hasLeader() ? "O" : "X") + ", 탭위치 : " + position));
	}
	
	public int getPosition() {
		return position;
	}
	
	public short getAlignType(){
		return alignType;
	}
	
	public void setPosition(int position){
		this.position = position;
	}
	
	public void setAlignType(short alignType){
		this.alignType = alignType;
	}
}
