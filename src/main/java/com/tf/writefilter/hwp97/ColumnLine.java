package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 단 정의.
 */
class ColumnLine {

	/** 단 수 */
	public short count;

	/** 구분선 종류. 0:투명, 1:실선, 2:굵은 실선, 3:점선, 4:이중 실선
	 */
	public short lineStyle;

	/** 단 간격 */
	public int gap;

	/**
	 * read skips the four reserved bytes, so these stay 0 from the constructor.
	 */
	public short[] reserved;

	/** 구분선 종류 문자열. */
	public static final String[] LINE_STYLE_NAMES = { "투명", "실선", "굵은 실선", "점선",
			"이중 실선" };

	/** 생성자. */
	public ColumnLine() {
		// The default is one column, line style 0 (transparent) and gap 0.
		this(1, (short) 0, 0);
	}

	/**
	 * 생성자.
	 * 
	 * @param count
	 *            단 수
	 * @param lineStyle
	 *            구분선 종류. 0:투명, 1:실선, 2:굵은 실선, 3:점선, 4:이중 실선
	 * @param gap
	 *            단 간격
	 */
	public ColumnLine(int count, short lineStyle, int gap) {
		reserved = new short[4];

		// count is narrowed to short, so values above 32767 wrap to negative.
		this.count = (short) count;
		this.lineStyle = lineStyle;
		this.gap = gap;
		for (int i = 0; i < reserved.length; i++) {
			reserved[i] = 0;
		}
	}

	/**
	 * 데이터를 읽어온다.
	 * 
	 * @param input
	 *            데이터 스트림
	 * @return 수행 여부
	 */
	public final boolean read(HwpImportIO input) {
		// Layout: count (byte), line style (byte), gap (word), then 4 skipped bytes, 8 bytes in
		// all.
		count = input.readUnsignedByte();
		lineStyle = input.readUnsignedByte();
		if (DebugLog.debugEnabled) {
			if (((lineStyle < 0) || (lineStyle > 4))) {
				return DebugLog.check(false,
						"HwpParaStyle$HwpColumn.line - Invalid Value : "
								+ (lineStyle));
			}
		}
		gap = input.readUnsignedWord();
		input.skipBytes(4);

		return true;
	}

	/**
	 * 로그로 남긴다.
	 * 
	 * @param level
	 *            들여 쓰기 단위
	 */
	public final void dump(int level) {
		if (DebugLog.dumpEnabled) {
			StringBuffer buf = new StringBuffer();
			buf.append("<단 정의>");
			buf.append(" 단수 : " + (count) + ", ");
			// lineStyle indexes the five LINE_STYLE_NAMES entries, so it must be 0..4. read checks
			// this only in debug mode.
			buf.append("구분선 : " + LINE_STYLE_NAMES[lineStyle] + ", ");
			buf.append("간격 : " + (gap));
			DebugLog.logLine(level, buf.toString());
		}
	}

	/**
	 * 로그용 트리 노드를 만든다.
	 * 
	 * @param parent
	 *            붙을 부모 트리 노드
	 */
	public final void buildTree(DefaultMutableTreeNode parent) {
		if (DebugLog.xmlTreeEnabled) {
			parent.add(new DefaultMutableTreeNode("단 수 : " + (count)));
			parent.add(new DefaultMutableTreeNode("구분선 : "
					+ LINE_STYLE_NAMES[lineStyle]));
			parent.add(new DefaultMutableTreeNode("간격 : " + (gap)));
		}
	}

}
