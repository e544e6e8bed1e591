package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.EncryptedException;
import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.jviewer.JViewer;
import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.wordml.ColumnProps;
import com.tf.writefilter.xmlmodel.wordml.PageBorders;
import com.tf.writefilter.xmlmodel.wordml.PageProps;
import com.tf.writefilter.xmlmodel.wordml.SectionProperties;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 구역 정의 정보를 처리한다.
 */
public final class SectionDef {
	//=========================================================================
	// Static Fields
	//=========================================================================

	/** 레코드 사이즈 */
	public static final short RECORD_SIZE = 128;

	/** 용지 종류 이름들 */
	public static final String PAPER_SIZE_NAMES[]	= { "USER_DEFINED",
														"PRINT80",
														"PRINT132",
														"A4",
														"LETTER",
														"B5",
														"B4",
														"REGAL",
														"A3",
	};

	/** 용지 종류 : 사용자 정의 */
	public static final short PAPER_USER_DEFINED		= 0;
	/** 용지 종류 : PRINT80 (8.5" x 11") */
	public static final short PAPER_PRINT80 	= 1;
	/** 용지 종류 : PRINT132 (14.0" x 11") */
	public static final short PAPER_PRINT132 	= 2;
	/** 용지 종류 : A4 */
	public static final short PAPER_A4				= 3;
	/** 용지 종류 : LETTER */
	public static final short PAPER_LETTER			= 4;
	/** 용지 종류 : B5 */
	public static final short PAPER_B5				= 5;
	/** 용지 종류 : B4 */
	public static final short PAPER_B4				= 6;
	/** 용지 종류 : REGAL */
	public static final short PAPER_REGAL			= 7;
	/** 용지 종류 : A3 */
	public static final short PAPER_A3				= 8;

	/** 용지 종류별 용지 코드 */
	public static final int   PAPER_SIZE_CODES[]    = { 9,
		                                            9,
		                                            9,
		                                            9,
		                                            1,
		                                            9,
		                                            9,
		                                            5,
		                                            9,
	};

	/** 용지별 가로 길이 (HWP Units) */
	private static final int PAPER_WIDTHS[]	= {	HwpUnits.mmToHwp( 210.0 ),
	                                            HwpUnits.inchToHwp( 8.5 ),
	                                            HwpUnits.inchToHwp( 14.0 ),
	                                            HwpUnits.mmToHwp( 210.0 ),
	                                            HwpUnits.inchToHwp( 8.5 ),
	                                            HwpUnits.mmToHwp( 182.0 ),
	                                            HwpUnits.mmToHwp( 257.0 ),
	                                            HwpUnits.inchToHwp( 8.5 ),
	                                            HwpUnits.mmToHwp( 297.0 ),
	};

	/** 용지별 세로 길이 (HWP Units) */
	private static final int PAPER_HEIGHTS[]= { HwpUnits.mmToHwp( 297.0 ),
		                                          HwpUnits.inchToHwp( 11.0 ),
		                                          HwpUnits.inchToHwp( 11.0 ),
		                                          HwpUnits.mmToHwp( 297.0 ),
		                                          HwpUnits.inchToHwp( 11.0 ),
		                                          HwpUnits.mmToHwp( 257.0 ),
		                                          HwpUnits.mmToHwp( 364.0 ),
		                                          HwpUnits.inchToHwp( 14.0 ),
		                                          HwpUnits.mmToHwp( 420.0 ),
	};

	/** 단 구분선 종류 : 0 - 실선 */
	public static final short SEPARATOR_KIND_0		= 0;
	/** 단 구분선 종류 : 1 - 글자모양에 따름 */
	public static final short SEPARATOR_KIND_1		= 1;

	/** 단 구분선 너비 이름들 */
	public static final String SEPARATOR_WIDTH_NAMES[] = { "5cm", "2cm",
		                                                "단너비의 1/3",
		                                                "단너비",
		                                                "빈줄"
	};

	/** 단 구분선 너비 : 5cm */
	public static final short SEPARATOR_WIDTH_5CM	= 0;
	/** 단 구분선 너비 : 2cm */
	public static final short SEPARATOR_WIDTH_2CM	= 1;
	/** 단 구분선 너비 : 단너비의 1/3 */
	public static final short SEPARATOR_WIDTH_THIRD	= 2;
	/** 단 구분선 너비 : 단너비 */
	public static final short SEPARATOR_WIDTH_COLUMN = 3;
	/** 단 구분선 너비 : 빈줄 */
	public static final short SEPARATOR_WIDTH_NONE	= 4;

    /** 기본 플래그 값 */
	public static final int DEFAULT_FLAG	= 0;

	//=========================================================================
	// Instance Variables
	//=========================================================================

	// offset  0 (0x00) WORD: 커서 위치 - 줄
	/** 커서 위치 : 줄 */
	private int lineCount;

	// offset  2 (0x02) WORD: 커서 위치 - 칸
	/** 커서 위치 : 칸 */
	private int charCount;

	// offset  4 (0x04) BYTE: 용지 종류
	/** 용지 종류 */
	private short paperKind;

	// offset  5 (0x05) BYTE: 방향

	/** 방향 */
	private short direction;

	// offset  6 (0x06) WORD: 길이
	/** 길이 */
	private int length;

	// offset  8 (0x08) WORD: 너비
	/** 너비 */
	private int width;
	

	// offset 10 (0x0a) WORD: 위
	/** 위 쪽 여백(down-scaled, hwp units) */
	private int marginTop;

	// offset 12 (0x0c) WORD: 아래
	/** 아래 쪽 여백(down-scaled, hwp units) */
	private int marginBottom;

	// offset 14 (0x0e) WORD: 왼쪽
	/** 왼쪽 여백(down-scaled, hwp units) */
	private int marginLeft;

	// offset 16 (0x10) WORD: 오른쪽
	/** 오른쪽 여백(down-scaled, hwp units) */
	private int marginRight;
    
	// offset 18 (0x12) WORD: 머리말 여백
	/** 머리말 여백(down-scaled, hwp units) */
	private int headerMargin;

	// offset 20 (0x14) WORD: 꼬리말 여백
	/** 꼬리말 여백(down-scaled, hwp units) */
	private int footerMargin;

	// offset 22 (0x16) WORD: 제본
	/** 제본(down-scaled, hwp units) */
	private int gutter;

	// offset 24 (0x18) DWORD: 문서 보호
	/** 문서 보호 (0이면 일반 문서, 아니면 보호 문서) */
	private long documentProtection;

	// offset 28 (0x1c) WORD: 예약
	/** 예약 (1이면 외부 문서, 아니면 일반 문서) */
	private int reserved;

	// offset 30 (0x1e) BYTE: 쪽번호 연결
	/** 쪽번호 연결 (0이면 새로시작, 아니면 연결) */
	private short lineNumberLink;

	// offset 31 (0x1f) BYTE: 각주번호 연결
	/** 각주번호 연결 (0이면 새로시작, 아니면 연결) */
	private short footnoteNumberLink;

	// offset 32 (0x20) BYTE[40]: 예약

	// offset 72 (0x48) BYTE[24]: 문서 배경

	// offset 96 (0x60) WORD: 암호
	/** 암호 (0이면 암호가 아님) */
	private int encrypted;

	// offset 98 (0x62) WORD: 시작페이지

	/** 시작 페이지 */
	private int startPage;

	// offset 100 (0x64) WORD: 시작번호

	/** 각주 옵션 : 시작번호 */
	private int startNumber;

	// offset 102 (0x66) WORD: 개수

	/** 각주 옵션 : 개수 */
    private int columnCount;

	// offset 104 (0x68) WORD: 간격1

	/** 각주 옵션 : 간격1 */
	private int columnSpacing1;

	// offset 106 (0x6a) WORD: 간격2

	/** 각주 옵션 : 간격2 */
	private int columnSpacing2;

	// offset 108 (0x6c) WORD: 간격3

	/** 각주 옵션 : 간격3 */
	private int columnSpacing3;

	// offset 110 (0x6e) ECHAR: 각주 기호

	/** 각주 기호 */
	private byte separatorChar;

	// offset 111 (0x6f) BYTE: 분리선 너비 (@see SEPARATOR_WIDTH_*)

	/** 분리선 너비 (@see SEPARATOR_WIDTH_*) */
	private short separatorWidth;

	// offset 112 (0x70) WORD[4] : 테두리 간격 (왼쪽, 오른쪽, 위, 아래)
	private int[] borderSpacing = new int[4];

	// offset 120 (0x78) WORD: 테두리
	private int borderType;

	// offset 122 (0x7a) BYTE: 빈 줄 감추기
	private short hideEmptyLine;

	// offset 123 (0x7b) BYTE: 틀 옮김
	private short gridSnap;

	// offset 124 (0x7c) BYTE: 압축
	private short compressed;

	// offset 125 (0x7d) BYTE: SubRevision
	private short subRevision;

	// offset 126 (0x7e) WORD: 정보 블록 길이
	private int infoBlockLength;

	//=========================================================================
	// Public Methods
	//=========================================================================

	/**
	 * 파일로부터 데이타를 읽어 들인다.
	 *
	 * @param io 파일 입력 스트림
	 * @return 정상적으로 데이타를 파일로부터 읽어 들였다면 true 반환
	 * @throws EncryptedException 암호가 걸린 문서인 경우
	 */
	public final boolean parse( HwpImportIO io ) throws EncryptedException {
		// Fields are read strictly in record order. The offsets in the field comments add up to
		// RECORD_SIZE, 128 bytes, so adding or dropping a read shifts every later field.
		this.lineCount = io.readWord();
		this.charCount = io.readWord();
		// Any byte from 0 to 255 may arrive here. PAPER_SIZE_NAMES and PAPER_SIZE_CODES are both
		// indexed by this value, and both only cover 0 to 8.
		this.paperKind = io.readUnsignedByte();
		this.direction = io.readUnsignedByte();
		this.length = io.readUnsignedWord();
		this.width = io.readUnsignedWord();
		// Margins and gutter are stored exactly as read, with no scaling here.
		this.marginTop = io.readUnsignedWord();
		this.marginBottom = io.readUnsignedWord();
		this.marginLeft = io.readUnsignedWord();
		this.marginRight = io.readUnsignedWord();
		this.headerMargin = io.readUnsignedWord();
		this.footerMargin = io.readUnsignedWord();
		this.gutter = io.readUnsignedWord();
		this.documentProtection = io.readDWord();
		this.reserved = io.readWord();
		this.lineNumberLink = io.readUnsignedByte();
		this.footnoteNumberLink = io.readUnsignedByte();
		// These two skips move from offset 32, past 40 reserved bytes and 24 background bytes, to
		// offset 96.
		io.skipBytes(40);
		io.skipBytes(24);

		this.encrypted = io.readWord();
		// Any non-zero value aborts with EncryptedException after 98 of the 128 bytes. The rest of
		// the record is left unread and no later field is set.
		if( encrypted != 0 ) {
			if( DebugLog.debug == true ) {
				DebugLog.myAssert( false, "Encrypted File..." );
			}
			throw new EncryptedException();

		}
		this.startPage = io.readWord();
		this.startNumber = io.readWord();
		this.columnCount = io.readWord();
		this.columnSpacing1 = io.readUnsignedWord();
		this.columnSpacing2 = io.readUnsignedWord();
		this.columnSpacing3 = io.readUnsignedWord();
		// One byte is consumed here, since the next field starts at offset 111.
		this.separatorChar = io.readEChar();
		this.separatorWidth = io.readUnsignedByte();
		// Border spacings are stored left, right, top, bottom, and applyTo uses the same index
		// order.
		this.borderSpacing[ 0 ] = io.readUnsignedWord();
		this.borderSpacing[ 1 ] = io.readUnsignedWord();
		this.borderSpacing[ 2 ] = io.readUnsignedWord();
		this.borderSpacing[ 3 ] = io.readUnsignedWord();
		this.borderType = io.readWord();
		this.hideEmptyLine = io.readUnsignedByte();
		this.gridSnap = io.readUnsignedByte();
		this.compressed = io.readUnsignedByte();
		this.subRevision = io.readUnsignedByte();
		// This last read ends at offset 128, the end of the record.
		this.infoBlockLength = io.readWord();

		return true;
	}

	/**
	 * 구역 정의 레코드 크기(RECORD_SIZE)만큼 건너뛴다.
	 *
	 * @param io 파일 입력 스트림
	 */
	public final void skipPadding( HwpImportIO io ) {
		// Skips a whole record without reading it. Calling it after parse would skip 128 more
		// bytes, since parse already consumes the whole record.
		io.skipBytes( RECORD_SIZE );
	}

	/**
	 * 구역 정의 정보를 출력한다.
	 *
	 * @param xptr 현재 들여쓰기 정도
	 */
	public final void dump( int xptr ) {

		if( DebugLog.logEnabled == true ) {
	
			DebugLog.logLine( xptr, "[문서 정보]" );
			DebugLog.logLine( xptr + 1, "<커서 위치>" );
			DebugLog.logLine( xptr + 2, "줄 : " + lineCount + ", 칸 : " + charCount );
			DebugLog.logLine( xptr + 1, "<용지 정보>" );
			// paperKind must be 0 to 8 here, and separatorWidth 0 to 4 further on, because both
			// index name tables directly.
			DebugLog.logLine( xptr + 2, "종류 : " + PAPER_SIZE_NAMES[ paperKind ] + ", 방향 : " + ( ( direction == 0 ) ? "보통" : "넓게" ) + ", 길이 : " + length + ", 너비 : " + width );
			DebugLog.logLine( xptr + 1, "<용지 여백>" );
			DebugLog.logLine( xptr + 2, "위 : " + marginTop + ", 아래 : " + marginBottom + ", 왼쪽 : " + marginLeft + ", 오른쪽 : " + marginRight + ", 머리말 : "
				+ headerMargin + ", 꼬리말 : " + footerMargin + ", 제본 : " + gutter );
			DebugLog.logLine( xptr + 1, "<기타 정보1>" );
			DebugLog.logLine( xptr + 2, "문서 보호 : " + ( ( documentProtection == 0 ? "일반문서" : "보호 문서" ) ) + ", 예약 : " + ( ( reserved == 1 ? "외부문서" : "일반 문서" ) )
					+ ", 쪽번호 연결 : " + ( ( lineNumberLink == 0 ? "새로 시작" : "연결" ) ) + ", 각주번호 연결 : "
					+ ( ( footnoteNumberLink == 0 ? "새로 시작" : "연결" ) ) + ", 암호 : " + ( ( encrypted == 0 ? "X" : "O" ) ) + ", 시작페이지 : " + startPage );
			DebugLog.logLine( xptr + 1, "<각주 옵션>" );
			DebugLog.logLine( xptr + 2, "시작번호 : " + startNumber + ", 개수 : " + columnCount + ", 간격1 : " + columnSpacing1 + ", 간격2 : " + columnSpacing2 + ", 간격3 :"
					+ columnSpacing3 + ", 각주기호 : " + ( char )separatorChar + ", 분리선 너비 : " + SEPARATOR_WIDTH_NAMES[ separatorWidth ] );
			DebugLog.logLine( xptr + 1, "<테두리 정보>" );
			DebugLog.logLine( xptr + 2, "왼쪽 간격 : " + borderSpacing[0] + ", 오른쪽 간격 : " + borderSpacing[1] + ", 윗쪽 간격 : " + borderSpacing[2] + ", 아랫쪽 간격 : " + borderSpacing[3] + ", 테두리 종류 : "
					+ borderType );
			DebugLog.logLine( xptr + 1, "<기타 정보2>" );
			DebugLog.logLine( xptr + 2, "빈줄감춤 : " + ( hideEmptyLine == 0 ? "off" : "on" ) + ", 틀옮김 : " + ( gridSnap == 0 ? "off" : "on" ) + ", 압축 : "
					+ ( compressed == 0 ? "X" : "O" ) + ", sub revision : " + subRevision + ", 정보 블록 길이 : " + infoBlockLength + "bytes" );

		}
	}

	/**
	 * 구역 정의 정보를 노드로 빌드하여 문서 정보 노드에 추가한다.
	 */
	public final void dumpTree() {
		// Appends seven group nodes to JViewer.instance.documentInfoNode, so that instance and
		// node must exist when the XML tree view is on. Calling this twice adds the groups twice.
		if( DebugLog.xmlTreeEnabled == true ) {
	
			DefaultMutableTreeNode node1 = new DefaultMutableTreeNode( "커서 위치" );
			DefaultMutableTreeNode node2 = new DefaultMutableTreeNode( "용지 정보" );
			DefaultMutableTreeNode node3 = new DefaultMutableTreeNode( "용지 여백" );
			DefaultMutableTreeNode node4 = new DefaultMutableTreeNode( "기타 정보1" );
			DefaultMutableTreeNode node5 = new DefaultMutableTreeNode( "각주 옵션" );
			DefaultMutableTreeNode node6 = new DefaultMutableTreeNode( "테두리 정보" );
			DefaultMutableTreeNode node7 = new DefaultMutableTreeNode( "기타 정보2" );
	
			node1.add( new DefaultMutableTreeNode( "줄 : " + lineCount ) );
			node1.add( new DefaultMutableTreeNode( "칸 : " + charCount ) );
			node2.add( new DefaultMutableTreeNode( "종류 : " + PAPER_SIZE_NAMES[ paperKind ] ) );
			node2.add( new DefaultMutableTreeNode( "방향 : " + ( ( direction == 0 ) ? "보통" : "넓게" ) ) );
			node2.add( new DefaultMutableTreeNode( "길이 : " + length ) );
			node2.add( new DefaultMutableTreeNode( "너비 : " + width ) );

			node3.add( new DefaultMutableTreeNode( "위 : " + marginTop ) );
			node3.add( new DefaultMutableTreeNode( "아래 : " + marginBottom ) );
			node3.add( new DefaultMutableTreeNode( "왼쪽 : " + marginLeft ) );
			node3.add( new DefaultMutableTreeNode( "오른쪽 : " + marginRight ) );
			node3.add( new DefaultMutableTreeNode( "머리말 : " + headerMargin ) );
			node3.add( new DefaultMutableTreeNode( "꼬리말 : " + footerMargin ) );
			node3.add( new DefaultMutableTreeNode( "제본 : " + gutter ) );
			node4.add( new DefaultMutableTreeNode( "문서 보호 : " + ( ( documentProtection == 0 ? "일반문서" : "보호 문서" ) ) ) );
			node4.add( new DefaultMutableTreeNode( "예약 : " + ( ( reserved == 1 ? "외부문서" : "일반 문서" ) ) ) );
			node4.add( new DefaultMutableTreeNode( "쪽번호 연결 : " + ( ( lineNumberLink == 0 ? "새로 시작" : "연결" ) ) ) );
			node4.add( new DefaultMutableTreeNode( "각주번호 연결 : " + ( ( footnoteNumberLink == 0 ? "새로 시작" : "연결" ) ) ) );
			node4.add( new DefaultMutableTreeNode( "암호 : " + ( ( encrypted == 0 ? "X" : "O" ) ) ) );
			node4.add( new DefaultMutableTreeNode( "시작 페이지 : " + startPage ) );
			node5.add( new DefaultMutableTreeNode( "시작 번호 : " + startNumber ) );
			node5.add( new DefaultMutableTreeNode( "개수 : " + columnCount ) );
			node5.add( new DefaultMutableTreeNode( "간격1 : " + columnSpacing1 ) );
			node5.add( new DefaultMutableTreeNode( "간격2 : " + columnSpacing2 ) );
			node5.add( new DefaultMutableTreeNode( "간격3 : " + columnSpacing3 ) );
			node5.add( new DefaultMutableTreeNode( "각주 기호 : " + ( char )separatorChar ) );
			node5.add( new DefaultMutableTreeNode( "분리선 너비 : " + SEPARATOR_WIDTH_NAMES[ separatorWidth ] ) );
			node6.add( new DefaultMutableTreeNode( "왼쪽 간격 : " + borderSpacing[0] ) );
			node6.add( new DefaultMutableTreeNode( "오른쪽 간격 : " + borderSpacing[1] ) );
			node6.add( new DefaultMutableTreeNode( "위쪽 간격 : " + borderSpacing[2] ) );
			node6.add( new DefaultMutableTreeNode( "아래쪽 간격 : " + borderSpacing[3] ) );
			node6.add( new DefaultMutableTreeNode( "테두리 종류 : " + borderType ) );
			node7.add( new DefaultMutableTreeNode( "빈줄 감춤 : " + ( hideEmptyLine == 0 ? "off" : "on" ) ) );
			node7.add( new DefaultMutableTreeNode( "틀옮김 : " + ( gridSnap == 0 ? "off" : "on" ) ) );
			node7.add( new DefaultMutableTreeNode( "압축 : " + ( compressed == 0 ? "X" : "O" ) ) );
			node7.add( new DefaultMutableTreeNode( "sub revision : " + subRevision ) );
			node7.add( new DefaultMutableTreeNode( "정보 블록 길이 : " + infoBlockLength + "bytes" ) );
			JViewer.instance.documentInfoNode.add( node1 );
			JViewer.instance.documentInfoNode.add( node2 );
			JViewer.instance.documentInfoNode.add( node3 );
			JViewer.instance.documentInfoNode.add( node4 );
			JViewer.instance.documentInfoNode.add( node5 );
			JViewer.instance.documentInfoNode.add( node6 );
			JViewer.instance.documentInfoNode.add( node7 );

		}
	}

	// get/set methods
	public int getInfoBlockLength() {
		return infoBlockLength;
	}

	public boolean isCompressed() {
		// Any non-zero byte counts as compressed.
		return this.compressed != 0;
	}
	
	 /** 구역 속성에 용지 크기, 여백, 테두리를 설정한다.<br> */ 
 	 public void applyTo( SectionProperties section ) {

		// Width and length stay in HWP units until the twips conversion below.
		int w = width;
		int h = length;
			
		// 넓게(가로 방향)인 경우 너비와 길이를 바꾼다
		if (direction == 1) {
			w = length;
			h = width;
		}
		
		PageProps pageProps = section.getPageSize();
		ColumnProps pageMargins = section.getPageMargins();

		if (DebugLog.debug) {
			// Both objects are dereferenced right below, and the null check is only asserted in
			// debug mode.
			DebugLog.myAssert( pageProps != null && pageMargins != null, "...", true);
		}
		
		pageProps.setWidth( HwpUnits.hwpToTwips( w ) ); //Page width
		pageProps.setHeight( HwpUnits.hwpToTwips( h ) ); //Page height
		// Any non-zero direction gives orientation 1, but the width/length swap above happens only
		// when direction is exactly 1.
		pageProps.setOrientation( direction == 0 ? 0 : 1 ); //Page orientation
		// Uses the same paperKind index as PAPER_SIZE_NAMES, so the two tables must keep the same
		// length and order.
		pageProps.setCode( PAPER_SIZE_CODES[paperKind] ); //Paper size
		
		// The top and bottom margins include the header and footer margins. For example, marginTop
		// 1000 with headerMargin 500 gives hwpToTwips(1500), while setHeader below gets only 500.
		pageMargins.setTop( HwpUnits.hwpToTwips( marginTop + headerMargin ) ); //Top
		pageMargins.setBottom( HwpUnits.hwpToTwips( marginBottom + footerMargin ) ); //Bottom
		pageMargins.setLeft( HwpUnits.hwpToTwips( marginLeft ) ); //Left
		pageMargins.setRight( HwpUnits.hwpToTwips( marginRight ) ); //Right
		
		pageMargins.setHeader( HwpUnits.hwpToTwips( headerMargin ) ); //Header
		pageMargins.setFooter( HwpUnits.hwpToTwips( footerMargin ) ); //Footer
		pageMargins.setGutter( HwpUnits.hwpToTwips( gutter ) ); //Gutter
		
		// A border is built only for a non-zero borderType, and the section is left untouched when
		// it is 0. borderType also indexes HwpUnits.EMPTY_INTS, so it must stay within that array.
		if( borderType != 0 ) {
			
			PageBorders pageBorders = new PageBorders();
			
			pageBorders.setOffsetFrom( 0 ); //offset from
			pageBorders.setZOrder( 1 );
			
			pageBorders.setDisplay( PageBorders.DISPLAY_ALL_PAGES ); //always
			pageBorders.setStyle( HwpUnits.EMPTY_INTS[borderType] ); //style
	
			// Type 2 gets a width of 1.0, every other non-zero type 0.5.
			if(borderType == 2) {
				pageBorders.setWidth(1.0);
			} else {
				pageBorders.setWidth(0.5);
			}
			
			pageBorders.setColor( Color2.BLACK );
			pageBorders.setShadow( false );
			
			// Spacing is converted to millimetres and the int cast truncates toward zero, so 2.9
			// mm becomes 2.
			pageBorders.getLeft().setSpace( (int)HwpUnits.hwpToMm( borderSpacing[0] ) ); //left
			pageBorders.getRight().setSpace( (int)HwpUnits.hwpToMm( borderSpacing[1] ) ); //right
			pageBorders.getTop().setSpace( (int)HwpUnits.hwpToMm( borderSpacing[2] ) ); //top
			pageBorders.getBottom().setSpace( (int)HwpUnits.hwpToMm( borderSpacing[3] ) ); //bottom

			section.setDocGrid( pageBorders );
		}
	
	}
 	 
	public char getSeparatorChar() {
		// Casting the signed byte sign-extends it, so a byte above 0x7F comes out as a char in the
		// 0xFF80..0xFFFF range.
		return (char)this.separatorChar;
	}
	
	public int getGutter() {
		return this.gutter;
	}

	public int getMarginBottom() {
		return this.marginBottom;
	}

	public int getFooterMargin() {
		return this.footerMargin;
	}

	public int getHeaderMargin() {
		return this.headerMargin;
	}

	public int getMarginLeft() {
		return this.marginLeft;
	}

	public int getMarginRight() {
		return this.marginRight;
	}

	public int getMarginTop() {
		return this.marginTop;
	}	

	/**
	 * The setters take the same down-scaled HWP units that parse stores. applyTo reads these
	 * fields, so changes made before applyTo reach the output.
	 */
	public void setGutter( int gutter ) {
		this.gutter = gutter;
	}

	public void setMarginBottom(int marginBottom) {
		this.marginBottom = marginBottom;
	}

	public void setFooterMargin(int footerMargin) {
		this.footerMargin = footerMargin;
	}

	public void setHeaderMargin(int headerMargin) {
		this.headerMargin = headerMargin;
	}

	public void setMarginLeft(int marginLeft) {
		this.marginLeft = marginLeft;
	}

	public void setMarginRight(int marginRight) {
		this.marginRight = marginRight;
	}

	public void setMarginTop(int marginTop) {
		this.marginTop = marginTop;
	}
}
