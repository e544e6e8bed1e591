/*
 * Holds the fixed-size header that precedes an HWP control. read fills seven fields in stream
 * order from an HwpImportIO, buildTree shows them as a debug tree node, and the getters and
 * setters expose them to other code. Call read before buildTree or the getters; until then
 * headerLength is HEADER_SIZE and every other field is zero.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 한글문서의 컨트롤을 처리하기 위한 정보를 가지고 있음.
 */
public class ControlHeader {
	
	/**
	 * HWP파일에서 컨트롤 헤더부분의 크기.
	 */
	public static final int HEADER_SIZE = 24;
	
	/**
	 * 컨트롤 헤더의 길이. 24 bytes.
	 */
	private long headerLength = HEADER_SIZE;
	
	/**
	 * ZOrder.
	 */
	private long zOrder;
	/**
	 * 개체의 수.
	 */
	private long objectCount;

	/**
	 * X 좌표.
	 */
	private int areaX;
	/**
	 * Y 좌표.
	 */
	private int areaY;
	/**
	 * 폭.
	 */
	private int areaWidth;
	/**
	 * 높이.
	 */
	private int areaHeight;

	/**
	 * 다음의 속성들을 읽어들임.
	 * 헤더의 길이(DWORD), ZOrder(DWORD),개체의 수(DWORD), 차지 영역 X(WORD),
	 * 차지 영역 Y(WORD), 차지 영역 X크기(WORD), 차지 영역 Y크기(WORD).
	 */
	public final boolean read(HwpImportIO io) {

		// The reads must keep this order, three DWORDs and then the four area values, because each
		// read moves the stream forward; swapping two of them would shift every later field.
		headerLength = io.readDWord();
		zOrder = io.readDWord();
		objectCount = io.readDWord();
		areaX = io.readInt();
		areaY = io.readInt();
		areaWidth = io.readInt();
		areaHeight = io.readInt();
		
		// Never reports failure: out-of-range values are stored as read and true is still
		// returned.
		return true;
	}
	
	public final DefaultMutableTreeNode buildTree(DefaultMutableTreeNode tree) {
		// When the debug tree is off, the given tree is left untouched and null is returned, so
		// callers must check the result before adding children to it.
		if (!DebugLog.xmlTreeEnabled)
			return null;

		// 틀 헤더임.
		DefaultMutableTreeNode treeFrame = new DefaultMutableTreeNode("틀 헤더");
		treeFrame.add(new DefaultMutableTreeNode("헤더 길이 : " + headerLength + "bytes"));
		treeFrame.add(new DefaultMutableTreeNode("zorder : " + zOrder));
		treeFrame.add(new DefaultMutableTreeNode("개체 수 : " + objectCount));
		treeFrame.add(new DefaultMutableTreeNode("차지영역 X : " + areaX));
		treeFrame.add(new DefaultMutableTreeNode("차지영역 Y : " + areaY));
		treeFrame.add(new DefaultMutableTreeNode("차지영역 XSize : " + areaWidth));
		treeFrame.add(new DefaultMutableTreeNode("차지영역 YSize : " + areaHeight));
		
		// The new node is appended to the caller's tree and also returned, so the caller can hang
		// the control's own child nodes below it.
		tree.add(treeFrame);
		return treeFrame; 
	}
	
	public long getHeaderLength() {
		return headerLength;
	}

	public long getObjectCount() {
		return objectCount;
	}

	public int getAreaX() {
		return areaX;
	}

	public int getAreaWidth() {
		return areaWidth;
	}

	public int getAreaY() {
		return areaY;
	}

	public int getAreaHeight() {
		return areaHeight;
	}
	
	public long getZOrder() {
		return zOrder;
	}
	
	public void setHeaderLength(long headerLength) {
		this.headerLength = headerLength;
	}

	public void setObjectCount(long objectCount) {
		this.objectCount = objectCount;
	}

	public void setAreaX(int areaX) {
		this.areaX = areaX;
	}

	public void setAreaWidth(int areaWidth) {
		this.areaWidth = areaWidth;
	}

	public void setAreaY(int areaY) {
		this.areaY = areaY;
	}

	public void setAreaHeight(int areaHeight) {
		this.areaHeight = areaHeight;
	}
	
	public void setZOrder(long zorder) {
		this.zOrder = zorder;
	}
	
}
