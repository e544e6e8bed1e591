package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 쪽번호 위치
 */
public class PageNumber {

	/** 쪽번호 모양 : 아라비아 숫자 */
	public static final int PAGE_NUMBER_TYPE_0 = 0;
	/** 쪽번호 모양 : 소문자 알파벳 */
	public static final int PAGE_NUMBER_TYPE_1 = 1;
	/** 쪽번호 모양 : 대문자 알파벳 */
	public static final int PAGE_NUMBER_TYPE_2 = 2;
	/** 쪽번호 모양 : 소문자 로마 */
	public static final int PAGE_NUMBER_TYPE_3 = 3;
	/** 쪽번호 모양 : 대문자 로마 */
	public static final int PAGE_NUMBER_TYPE_4 = 4;
	/** 쪽번호 모양 : 5 */
	public static final int PAGE_NUMBER_TYPE_5 = 5;

	/** 쪽번호 위치 : 0 - 번호 없음 */
	public static final int PAGE_NUMBER_POSITION_0 = 0;
	/** 쪽번호 위치 : 1 - 왼쪽 위 */
	public static final int PAGE_NUMBER_POSITION_1 = 1;
	/** 쪽번호 위치 : 2 - 가운데 위*/
	public static final int PAGE_NUMBER_POSITION_2 = 2;
	/** 쪽번호 위치 : 3 - 오른쪽 위*/
	public static final int PAGE_NUMBER_POSITION_3 = 3;
	/** 쪽번호 위치 : 4 - 왼쪽 아래*/
	public static final int PAGE_NUMBER_POSITION_4 = 4;
	/** 쪽번호 위치 : 5 - 가운데 아래*/
	public static final int PAGE_NUMBER_POSITION_5 = 5;
	/** 쪽번호 위치 : 6 - 오른쪽 아래*/
	public static final int PAGE_NUMBER_POSITION_6 = 6;
	/** 쪽번호 위치 : 7 - 바깥쪽 위*/
	public static final int PAGE_NUMBER_POSITION_7 = 7;
	/** 쪽번호 위치 : 8 - 바깥쪽 아래*/
	public static final int PAGE_NUMBER_POSITION_8 = 8;

	//Attribute

	// offset  0 (0x00) WORD: 쪽번호 위치

	/** 쪽번호 위치 (@see PAGE_NUMBER_POSITION_*) */
	private int position;

	// offset  2 (0x02) WORD: 모양

	/** 쪽번호 모양 (@see PAGE_NUMBER_TYPE_*) */
	private int type;


	/** 파일로부터 읽기 */
	public final boolean parse( HwpImportIO io ) {
		// The position word comes first. On an invalid position parse returns false at once and
		// leaves the type word unread, so the stream sits two bytes into the record.
		this.position = io.readWord();
		if( DebugLog.debug ) {
			DebugLog.myAssert( isValidPosition( position ), "Invalid page number position...", true );
		}
		// This check runs whatever the debug flag is, so an out-of-range value is rejected in
		// every build, not just asserted.
		if( isValidPosition( position ) == false ) {
			return false;
		}
		// Accepted types are 0 to 5. Any other value makes parse return false after both words
		// have been read.
		this.type = io.readWord();
		if( DebugLog.debug ) {
			DebugLog.myAssert( isValidType( type ), "Invalid page number type...", true );
		}
		if( isValidType( type ) == false ) {
			return false;
		}
		return true;
	}

	/**
	 * 주어진 값이 유효한 쪽번호 모양인지를 검사한다.
	 *
	 * @param type 쪽번호 모양 값 (@see PAGE_NUMBER_TYPE_*)
	 * @return 유효한 쪽번호 모양이면 true를 반환한다.
	 */
	private boolean isValidType( int type ) {
		switch ( type ) {
			case PAGE_NUMBER_TYPE_0:
			case PAGE_NUMBER_TYPE_1:
			case PAGE_NUMBER_TYPE_2:
			case PAGE_NUMBER_TYPE_3:
			case PAGE_NUMBER_TYPE_4:
			case PAGE_NUMBER_TYPE_5:
				return true;
			default:
				return false;
		}
	}


	/**
	 * Adds one node holding position and type as raw numbers, only when the XML tree view is
	 * enabled.
	 */
	public final void buildTree( DefaultMutableTreeNode pnode ) {
		if( DebugLog.xmlTreeEnabled == true ) {
			DefaultMutableTreeNode node = new DefaultMutableTreeNode( "쪽번호 위치" );
			node.add( new DefaultMutableTreeNode( "위치 : " + position ) );
			node.add( new DefaultMutableTreeNode( "모양 : " + type ) );
			pnode.add( node );
		}
	}
	/**
	 * 주어진 값이 유효한 쪽번호 위치인지 검사한다.
	 *
	 * @param position 쪽번호 위치 값 (@see PAGE_NUMBER_POSITION_*)
	 * @return 유효한 쪽번호 위치면 true를 반환한다.
	 */
	private boolean isValidPosition( int position ) {
		switch ( position ) {
			case PAGE_NUMBER_POSITION_0:
			case PAGE_NUMBER_POSITION_1:
			case PAGE_NUMBER_POSITION_2:
			case PAGE_NUMBER_POSITION_3:
			case PAGE_NUMBER_POSITION_4:
			case PAGE_NUMBER_POSITION_5:
			case PAGE_NUMBER_POSITION_6:
			case PAGE_NUMBER_POSITION_7:
			case PAGE_NUMBER_POSITION_8:
				return true;
			default:
				return false;
		}
	}

	/** 쪽번호 위치를 반환한다.<br> */
	public int getPosition() {
		return position;
	}
	
	/** 쪽번호 모양을 반환한다.<br> */
	public int getType() {
		return type;
	}

	/** 쪽번호 위치를 셋팅한다.<br> */
	public void setPosition( int position ) {
		 // The setters store the value without the range checks that parse applies.
		 this.position = position;
	}
	
	/** 쪽번호 모양을 셋팅한다.<br> */
	public void setType( int type ) {
		this.type = type;
	}
	
}
