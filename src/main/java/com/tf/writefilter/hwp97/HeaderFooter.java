package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.wordml.BorderElement;
import com.tf.writefilter.xmlmodel.wordml.DocumentSettings;
import com.tf.writefilter.xmlmodel.wordxml.Section;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Type and side of one header or footer. The body itself is parsed from the paragraph list in
 * writeTo.
 */
public class HeaderFooter {
	
	/**
	 * 머리말을 나타냄.
	 */
	public static final int TYPE_HEADER = 0;
	
	/**
	 * 꼬리말을 나타냄.
	 */
	public static final int TYPE_FOOTER = 1;

	/**
	 * 양쪽 페이지에서 모두 적용되는 머리말/꼬리말을 나타냄.
	 */
	public static final int SIDE_BOTH = 0;
	
	/**
	 * 짝수 페이지에서 적용되는 머리말/꼬리말을 나타냄.
	 */
	public static final int SIDE_EVEN = 1;
	/**
	 * 홀수 페이지에서 적용되는 머리말/꼬리말을 나타냄.
	 */
	public static final int SIDE_ODD = 2;
	
	/**
	 * 머리말/꼬리말의 종류.
	 */
	private short type;
	
	/**
	 * 어느 쪽에 적용되는 머리말/꼬리말인지.
	 */
	private short side;
	
	/**
	 * hwp에 저장되어 있는 머리말/꼬리말 정보를 읽어 들임.
	 * 순서는 다음과 같다.
	 * 
	 * 컨트롤 ID(2*DWORD), 종류(BYTE), 적용 쪽(BYTE)
	 */
	public final boolean read(HwpImportIO io) {
		// 이전에 컨트롤 ID를 읽었으므로 2*DWORD만큼 대충 건너뜀.
		io.skipBytes(8);
		
		// 머리말/꼬리말 종류. (0 : 머리말, 1 : 꼬리말).
		type = io.readUnsignedByte();
		// if ((type < 0) || (type > 1)) -> 에러.
		if (DebugLog.assertEnabled) {
			DebugLog.check(type == TYPE_HEADER || type == TYPE_FOOTER, "Invalid header/footer type...", true);
		}
		// This repeats the debug check so invalid input fails read even when assertions are off.
		if (type != TYPE_HEADER && type != TYPE_FOOTER)
			return false;
		
		// 어느 쪽에 적용되는 머리말/꼬리말인지.
		side = io.readUnsignedByte();
		// if ((side < 0) || (side > 2)) -> 에러.
		if (DebugLog.assertEnabled) {
			DebugLog.check(isValidSide(side), "Invalid header/footer side type...", true);
		}
		if (!isValidSide(side))
			return false;

		return true;
	}
	
	/**
	 * 머리말/꼬리말 트리노드를 작성함.
	 */
	public final void buildTree(DefaultMutableTreeNode tree) {
		if (!DebugLog.xmlTreeEnabled)
			return;

		// A type other than 0 is labelled 꼬리말. Any side other than BOTH or EVEN is labelled 홀수면.
		DefaultMutableTreeNode tree1 = new DefaultMutableTreeNode("" + (type == 0 ? "머리말" : "꼬리말"));
		DefaultMutableTreeNode tree2 = new DefaultMutableTreeNode("" + (side == SIDE_BOTH ? "양쪽면" :
				side == SIDE_EVEN ? "짝수면" : "홀수면"));
		
		tree.add(tree1);
		tree.add(tree2);
	}

	/** 
	 * 해당 머리말/꼬리말을 작성함.
	 */
	public final void writeTo(Section section, HwpParaList paraList, FontFaceList tree, 
			ImageContext imgCtx, DocumentSettings optSect) {
		
        // true marks a header. isHeader() later decides whether this goes to the header or the
        // footer list.
        BorderElement ftr = new BorderElement(type ==0?true:false);
        paraList.parseContent(section, ftr, tree, imgCtx);
        // BOTH and ODD both use flag 1, and only EVEN uses 2. The even/odd document setting is
        // taken from this element's side alone.
        switch(side){
	        case SIDE_BOTH :
	        	ftr.setFlags(1);
				optSect.setEvenAndOddHeaders(false);				
				break;
			case SIDE_EVEN :
				ftr.setFlags(2);
				optSect.setEvenAndOddHeaders(true);				
				break;
			case SIDE_ODD :
				ftr.setFlags(1);
				optSect.setEvenAndOddHeaders(true);
				break;
			// Unreachable after a successful read. The element is still added, but without flags.
			default : 
				if(DebugLog.assertEnabled){
					DebugLog.check(false, "Invalid header/footer side type...", true);	
				}
				break;
        }
        if(ftr.isHeader()){
        	section.getSectPr().addHeader(ftr);
        }else {
        	section.getSectPr().addFooter(ftr);
        }
	}
	
	/**
	 * 해당 머리말/꼬리말이 어느 쪽에 적용되는 것인지에 대한 값이 유효한지
	 * 유효하다면 true를, 그렇지 않다면 false를 반환함.
	 */
	private boolean isValidSide(int side) {
		switch (side) {
		case SIDE_BOTH:
		case SIDE_EVEN:
		case SIDE_ODD:
			return true;
		default :
			return false;
		}
	}
}
