/*
 * Reads the block of layout data shared by embedded objects (anchoring, offsets, margins, sizes,
 * positions, ids) from an HWP stream into public fields, then exposes it as debug log lines or a
 * Swing tree. readFrom consumes the values in a fixed order with skipped gaps, so that order must
 * match the stored byte layout exactly. copyFrom lets a derived class take these values from
 * another instance without sharing its arrays. dumpDebug and buildTreeNode both look up
 * OBJECT_TYPE_NAMES by objectTypeIndex, so they expect it to hold 0 to 3.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 개체공통속성
 */
public class ObjectCommonRecord implements Sized
{
	// reference position
	// for row & column
	/** 글자 기준 위치 */	
	public static final int RELATIVE_TO_CHAR = 0;
	/** 문단 기준 위치*/
	public static final int RELATIVE_TO_PARA = 1;
	/** 페이지 기준 위치 */
	public static final int RELATIVE_TO_PAGE = 2;
	// for horzAlign
	/** 가운데 정렬 */
	public static final short HORZ_ALIGN_CENTER = 0;
	/** 오른쪽 정렬 */
	public static final short HORZ_ALIGN_RIGHT = 1;
	/** 왼쪽 정렬 */
	public static final short HORZ_ALIGN_LEFT = 2;
	/** 임의 위치 */
	public static final short HORZ_ALIGN_FREE = 3;
	
	private static final String[] TEXT_RELATIVE_NAMES
		= {"글자", "문단", "페이지", "종이"};

	//for text wrap
	public static final short WRAP_TAKE_PLACE = 0;
	public static final short WRAP_TRANSPARENT = 1;
	public static final short WRAP_FIT = 2;

	/**
	 * The three labels line up by position with WRAP_TAKE_PLACE (0), WRAP_TRANSPARENT (1) and
	 * WRAP_FIT (2).
	 */
	private static final String[] WRAP_NAMES
		= {"자리차지", "투명", "어울림"};


	// horizontal offset
	/** 기준 위치가 없음. 문단 참고 */
	public static final short HORZ_OFFSET_NONE = -1;
	public static final short HORZ_OFFSET_EDGE = -2;
	public static final short HORZ_OFFSET_OTHER = -3;
	public static final short PARA_NONE = 0;
	private static final String[] HORZ_ALIGN_NAMES
		= {"가운데", "오른쪽", "왼쪽", "임의"};
	/** 기준 위치가 없음. 문단 참고 */
	public static final short VERT_OFFSET_NONE = -1;
	public static final short VERT_OFFSET_BOTTOM = -2;
	public static final short VERT_OFFSET_TOP = -3;
	public static final short VERT_ALIGN_CENTER = 0;
	private static final String[] VERT_ALIGN_NAMES
		= {"가운데", "아래쪽", "위쪽", "임의"};
	
	public static final int SAMPLE_COUNT = 4;
	public static final int BUFFER_SIZE = 256;
	
	public static final int FLAG_NONE = 0;
	public static final short FLAG_OFF = 0;
	public static final short FLAG_ON = 1;
	public static final int BOX_TYPE_0 = 0;
	public static final int BOX_TYPE_1 = 1;
	public static final int BOX_TYPE_2 = 2;
	public static final int BOX_TYPE_3 = 3;
	public static final int BOX_TYPE_4 = 4;
	public static final int BOX_TYPE_5 = 5;
	public static final int TEXT_DIR_0 = 0;
	public static final int TEXT_DIR_1 = 1;
	public static final int TEXT_DIR_2 = 2;
	public static final int SIDE_0 = 0;
	public static final int SIDE_1 = 1;
	public static final int SIDE_2 = 2;
	public static final int SIDE_3 = 3;
	public static final int FILL_0 = 0;
	public static final int FILL_1 = 1;
	public static final int FILL_2 = 2;
	public static final int FILL_3 = 3;
	public static final String OBJECT_TYPE_NAMES[] = {"표", "글상자", "수식", "버튼"};
	public static final int LINE_TYPE_0 = 0;
	public static final int LINE_TYPE_1 = 1;
		
	// data
	/** PAD 영역 */	
	public short[] pad = new short[8];
	/** 기준 위치 */
	public short referencePosition = 0;
	
	/** 그림 효과 */
	public short pictureFillMode = 0;
	/** 가로 위치 */
	public short horizontalOffset = 0;
	/** 세로 위치 */
	public short verticalOffset = 0;
	/** 기타 옵션 */
	public int otherOptions = 0;
	/** 단위 크기 */
	public int unitSize = 10;  
	/** 여백 */	
	public int[][] margins = new int[3][4];
// --- CHwpShapeComponent 끝. 
	/** 박스 크기 */
	public int[] boxSize = new int[2];
	/** 캡션 크기 */
	public int[] captionSize = new int[3];
	/** 전체 크기 */
	public int[] totalSize = new int[2];
	/** 경계간격 */
	public short[] borderSpacing = new short[4];
	/** 줄간격보호 */
	public short lineSpacingProtect = 1;
	/** 예약영역*/
	public short reserveFlag = 0;
	/** 박스 위치 */
	public int[] boxPosition = new int[2];
	public short[] captionMargins = new short[4];
	/** 캡션중심위치 */
	public int captionPosition = 0;
	/** 개체번호 */
	public int objectNo = 0;
	public short[] extraFlags = new short[2];
	/** 컨트롤 ID */
	public int objectId = 0;
	/** 개체 종류 */
	public int objectTypeIndex = 0;
	/** 셀 개수 */
	public int cellCount = 0;
	/** 보호*/
	public int protectFlag = 0;
	
	/**
	 * HWP 파일을 CommonShapeInfo 정보를 InputStream으로부터 읽어온다.
	 * @param in HwpImportIO
	 * @return boolean
	 */
	public final boolean readFrom(HwpImportIO in)
	{
		// The first 8 bytes are skipped, not read into pad, so pad keeps its initial zeros.
		in.skipBytes(8);
		// Reference position and picture fill mode take one unsigned byte each.
		referencePosition = in.readUnsignedByte();
		pictureFillMode = in.readUnsignedByte();
	
		// The offsets are read with readShortUnit rather than readUnsignedWord like the sizes
		// below.
		horizontalOffset = in.readShortUnit();
		verticalOffset = in.readShortUnit();
		// otherOptions is followed by 2 bytes that are skipped.
		otherOptions = in.readWord();
		in.skipBytes(2);
	
		// Twelve unsigned words are read row by row: margins[0][0..3], then margins[1][0..3], then
		// margins[2][0..3].
		for (int i = 0; i < margins.length; i++) {
			for (int j = 0; j < margins[i].length; j++) {
				margins[i][j] = in.readUnsignedWord();
			}
		}

		// Sizes follow in a fixed order: two box words, three caption words, then two total words.
		boxSize[0] = in.readUnsignedWord();
		boxSize[1]= in.readUnsignedWord();
		for (int i = 0; i < captionSize.length; i++)
			captionSize[i] = in.readUnsignedWord();
	
		for (int i = 0; i < totalSize.length; i++)
			totalSize[i] = in.readUnsignedWord();

		// These 4 bytes are skipped, so borderSpacing is never filled by this method.
		in.skipBytes(4);
		// Line spacing protection is a single byte, and the byte after it is skipped, so
		// reserveFlag keeps its default of 0.
		lineSpacingProtect = in.readUnsignedByte();
		in.skipBytes(1);
		boxPosition[0] = in.readUnsignedWord();
		boxPosition[1] = in.readUnsignedWord();

		// This gap of 4 bytes is skipped, so captionMargins stays unfilled.
		in.skipBytes(4);
		captionPosition = in.readWord();
		objectNo = in.readWord();
		// The 2 bytes between objectNo and objectId are skipped, so extraFlags stays unfilled.
		in.skipBytes(2);
		objectId = in.readWord();
		objectTypeIndex = in.readWord();
		cellCount = in.readWord();
		protectFlag = in.readWord();

		// The result is always true, because this method checks no read results or stream errors.
		return true;
	}

	/**
	 * CommonShapeInfo clone 동작시 값 복사 
	 * @param origin 값을 가져올 ShapeInfo(clone시에는 this)
	 */
	protected final void copyFrom(ObjectCommonRecord origin)
	{
		// Origin must be non-null. Arrays are copied element by element into this object's own
		// arrays, so later changes to origin do not show through. pad, borderSpacing, reserveFlag,
		// captionMargins and extraFlags are not copied and keep this object's values.
		referencePosition = origin.referencePosition;
		pictureFillMode = origin.pictureFillMode;
		horizontalOffset = origin.horizontalOffset;
		verticalOffset = origin.verticalOffset;
		otherOptions = origin.otherOptions;
		
		for (int i = 0; i < margins.length; i++) {
			for (int j = 0; j < margins[i].length; j++) {
				margins[i][j] = origin.margins[i][j];
			}
		}

		boxSize[0] = origin.boxSize[0];
		boxSize[1]= origin.boxSize[1];

		for (int i = 0; i < captionSize.length; i++)
			captionSize[i] = origin.captionSize[i];

		for (int i = 0; i < totalSize.length; i++)
			totalSize[i] = origin.totalSize[i];

		lineSpacingProtect = origin.lineSpacingProtect;
		boxPosition[0] = origin.boxPosition[0];
		boxPosition[1] = origin.boxPosition[1];

		captionPosition = origin.captionPosition;
		objectNo = origin.objectNo;
		objectId = origin.objectId;
		objectTypeIndex = origin.objectTypeIndex;
		cellCount = origin.cellCount;
		protectFlag = origin.protectFlag;
	}
	
	/** dumpDebug() */
	public final void dumpDebug(int tabCount) {
		// OBJECT_TYPE_NAMES has four entries, so an objectTypeIndex outside 0 to 3 throws
		// ArrayIndexOutOfBoundsException here.
		DebugLog.logLine(tabCount, "{{[10]" + OBJECT_TYPE_NAMES[objectTypeIndex] + "ID : "
				+ objectId + ", No :" + objectNo + "}");

		// 공통1
		DebugLog.logLine(tabCount + 1, "<옵션1>");
		// otherOptions is widened to long before conversion. A value of 5 prints as "101", but a
		// negative int prints as 64 binary digits.
		DebugLog.logLine(tabCount + 2, "기준위치 : " + referencePosition + ", 그림피함 : " + pictureFillMode
				+ ", 가로위치 : " + horizontalOffset + ", 세로위치 : " + verticalOffset + ", 기타옵션 : "
				+ Long.toBinaryString(otherOptions));
		
		// 여백
		DebugLog.logLine(tabCount + 1, "<여백>");
		// All twelve margins are joined onto one line in row order, each followed by two spaces.
		// For example, all zeros gives "0  0  0 ..." twelve times.
		StringBuffer marginBuffer = new StringBuffer();
		for (int i = 0; i < margins.length; i++) {
			for (int j = 0; j < margins[i].length; j++) {
				marginBuffer.append(margins[i][j] + "  ");
			}
		}
		
		DebugLog.logLine(tabCount + 2, marginBuffer.toString());		
		// 크기
		DebugLog.logLine(tabCount + 1, "<크기>");
		DebugLog.logLine(tabCount + 2, "박스크기 : " + boxSize[0] + ", " + boxSize[1] + "   캡션크기 : " + captionSize[0]
				+ ", " + captionSize[1] + ", " + captionSize[2] + "   전체크기 : " + totalSize[0] + ", " + totalSize[1]);
		// 위치
		DebugLog.logLine(tabCount + 1, "<위치>");
		DebugLog.logLine(tabCount + 2, "박스위치 : " + boxPosition[0] + ", " + boxPosition[1] + "   캡션위치 : "
				+ captionPosition);
		// 공통2
		DebugLog.logLine(tabCount + 1, "<옵션2>");
		DebugLog.logLine(tabCount + 2, "줄간격보호 : " + lineSpacingProtect + ", 셀개수 : "
				+ cellCount + ", 보호 : " + protectFlag);
	}
	
	/**
	 * Builds two levels: an object node labelled with type, ID and number, holding one info node
	 * with five children (options, margins, sizes, positions, second options). Both nodes are
	 * created whatever DebugLog.xmlTreeEnabled holds. The object node is attached to parent and
	 * returned.
	 */
	public final DefaultMutableTreeNode buildTreeNode(DefaultMutableTreeNode parent) {
		DefaultMutableTreeNode objectTypeNode = null, node = null;
		StringBuffer buffer = null;

		// Like dumpDebug, this label indexes OBJECT_TYPE_NAMES directly and needs objectTypeIndex
		// between 0 and 3.
		objectTypeNode = new DefaultMutableTreeNode("[10]" + OBJECT_TYPE_NAMES[objectTypeIndex] + " ID : "
				+ objectId + ", No :" + objectNo);

		/* CTreeNode 생성. 그림정보(CComShapeInfo 클래스) */
		node = new DefaultMutableTreeNode(OBJECT_TYPE_NAMES[objectTypeIndex] + "의 정보");

		// 공통1
		{
			node.add(new DefaultMutableTreeNode("옵션1 - 기준위치 : (" + referencePosition + ")" 
						+ ", 그림피함 : " + "(" + pictureFillMode + ")" 
						+ ", 가로위치 : " + "(" + horizontalOffset + ")"
						+ ", 세로위치 : " + "(" + verticalOffset + ")" 
						+ ", 기타옵션 : " + Long.toBinaryString(otherOptions)));
		}

		//여백
		{
			// The margin text is built the same way as in dumpDebug, so both outputs show the same
			// flattened row order.
			buffer = new StringBuffer();
			for (int i = 0; i < margins.length; i++) {
				for (int j = 0; j < margins[i].length; j++) {
					buffer.append(margins[i][j] + "  ");
				}
			}
		
			node.add(new DefaultMutableTreeNode("여  백 - " + buffer.toString()));
		}
		
		// 공통 - 크기  
		{
			node.add(new DefaultMutableTreeNode("크  기 - 박스크기 : " + boxSize[0] + ", " + boxSize[1] + "   캡션크기 : "
					+ captionSize[0] + ", " + captionSize[1] + ", " + captionSize[2] + "   전체크기 : "
					+ totalSize[0] + ", " + totalSize[1]));
		}
		// 공통 - 위치
		{
			node.add(new DefaultMutableTreeNode("위  치 - 박스위치 : " + boxPosition[0] + ", " + boxPosition[1] + "   캡션위치 : "
					+ captionPosition));
		}

		// 공통 2
		{
			node.add(new DefaultMutableTreeNode("옵션2 - 줄간격보호 : " + lineSpacingProtect + ", 셀개수 : "
					+ cellCount + ", 보호 : " + protectFlag));
		}

		objectTypeNode.add(node);
		parent.add(objectTypeNode);
		return objectTypeNode;
	}

	/**
	 * The result is the constant 10, even if the unitSize field has been changed.
	 */
	public int size() {
		return 10; // unit size
	}
}
