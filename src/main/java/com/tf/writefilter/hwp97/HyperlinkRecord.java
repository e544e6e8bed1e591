package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpDataReader;
import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.wordml.AltTextElement;
import com.tf.writefilter.xmlmodel.wordml.FieldCharElement;
import com.tf.writefilter.xmlmodel.wordml.Hyperlink;
import com.tf.writefilter.xmlmodel.wordml.Hyperlink2;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.wordml.RunElement;
import com.tf.writefilter.xmlmodel.wordml.TextElement;
import com.tf.writefilter.xmlmodel.wordml.TextElement2;

import java.util.StringTokenizer;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Layout in read order: file name (256), target name (16 chars), 0x145 unsigned bytes, one type
 * byte, then 3 padding bytes.
 */
public class HyperlinkRecord 
{
	public static final int PADDING_SIZE = 3;
	/** 버전 코드 */
	public static final int VERSION_CODE = 0x269;
	/** 건너뛸 파일 이름 크기 */		
	public static final int FILE_NAME_SIZE = 256;
	/** 책갈피 이름 크기 */
	public static final int TARGET_NAME_SIZE = 16;
	/** 추가 데이터 크기 */
	public static final int EXTRA_DATA_SIZE = 0x145;

	/** Anchor */
	public static final int TYPE_NONE = 0;
	/** 파일 */
	public static final int TYPE_LOCAL = 1;
	/** URL */
	public static final int TYPE_URL = 2;
	
	//==========
	/** 예약영역 */	
	public long reservedFlags;
	/** 건너뛸 파일 이름 */		
	public String fileName = "";
	/** 책갈피 이름 */
	public String targetFrame = "";
	/** 추가 데이터 */	
	public short extraData[] = new short[EXTRA_DATA_SIZE];
	/** 링크 종류 */
	public short type;

	/**
	 * 하이퍼링크 정보를 읽는다.
	 * @param input HwpImportIO
	 * @return 항상 true
	 */
	public final boolean read(HwpDataReader input) 
	{
		// The type byte must be read before trimAtNull runs, because trimming depends on whether
		// this link is a URL.
		fileName = input.readString(FILE_NAME_SIZE);
		targetFrame = new String(input.readChars(TARGET_NAME_SIZE));
		extraData = input.readUnsignedBytes(EXTRA_DATA_SIZE);
		type = input.readUnsignedByte();
		
		this.fileName = trimAtNull(this.fileName);
		this.targetFrame = HwpUnits.truncateAtNul(this.targetFrame);

		// 패딩
		input.skipBytes(PADDING_SIZE);
		return true;
	}

	/**
	 * Returns the text before the first NUL, e.g. "abc\0\0" gives "abc". A non-URL name that
	 * starts with NUL yields "\0", and so does an empty or all-NUL string. createTarget treats
	 * "\0" as "no file name".
	 */
	private String trimAtNull(String str){
		// TODO: 전문적으로 쓸 클래스면 꺼내기 전에 검색을 해서 null의 index를 가지고 있는 편이 더 좋을 것 같다.
		if(type == TYPE_URL || str.indexOf(0) != 0){
			StringTokenizer tokenizer = new StringTokenizer(str, "\0");
			if(tokenizer.hasMoreTokens()){
				return tokenizer.nextToken();
			}
		}
		return "\0";
	}
	
	/**
	 * @function 이 메서드는 Hyperlink 정보를 MS Word Object 구조에 복사한다.
	 * 
	 * @return 생성한 하이퍼링크 요소
	 */
	public Hyperlink createTarget(Paragraph para) 
	{
		Hyperlink link = null;

		if (type == TYPE_URL) {
			link = new Hyperlink2();
			String address = fileName;
			if (!address.matches("(?s)[a-zA-Z][a-zA-Z0-9+.-]*://.*")) {
				address = "http://" + address; //앞의 prefix가 없는 경우가 있다...
			}
			((Hyperlink2)link).setAddress(address);
		} else if (!fileName.equals("\0")) {
			link = new AltTextElement();
			((AltTextElement)link).setText(fileName);
			
			String fName = this.targetFrame;
			// The start-of-document target is written as the "_top" bookmark.
			if(this.targetFrame.equals("[문서의 처음]")) {
				fName = "_top";
			}
			
			((AltTextElement)link).setBookmark(fName);
		} else {
			link = new TextElement();
			String fName = this.targetFrame;
			if(this.targetFrame.equals("[문서의 처음]")) {
				fName = "_top";
			}
			((TextElement)link).setText(fName);
		}

		return link;		
	}

	/**
	 * Opens a field: the FieldCharElement(0) run, a quoted-address instruction only for URLs, an
	 * empty run, then the FieldCharElement(1) run. writeEndXml must follow the link text to close
	 * it.
	 */
	public void writeXml(Paragraph para){
		RunElement charBeginRun = new RunElement();
		charBeginRun.setFieldChar( new FieldCharElement(0) );
		para.addRun(charBeginRun);

		if(type == TYPE_URL) {
			// 필드 명령: 따옴표로 감싼 URL
			RunElement instrRun = new RunElement();
			TextElement2 instrText = new TextElement2(26);
			instrText.setText("\"" + fileName + "\"");
			instrRun.setContent(instrText);
			para.addRun(instrRun);
		}

		RunElement runPlaceholder = new RunElement();
		para.addRun(runPlaceholder);
	
		RunElement charSeparateRun = new RunElement();
		charSeparateRun.setFieldChar( new FieldCharElement(1) );
		para.addRun(charSeparateRun);
	}
	public void writeEndXml(Paragraph para){
		RunElement charEndRun = new RunElement();
		charEndRun.setFieldChar( new FieldCharElement(2) );
		para.addRun(charEndRun);
	}

	public final void dumpDebug(int tabCount) {
        // Nothing is logged unless logging is enabled.
        if (!DebugLog.logEnabled) return;

        DebugLog.logLine(tabCount, "<HyperText Info. Type : " + type + ">");                
        DebugLog.logLine(tabCount + 1, "건너뛸 파일 이름 : " + fileName.trim());
        DebugLog.logLine(tabCount + 1, "건너뛸 책갈피 : " + targetFrame.trim());
	}
	
	public final void buildTreeNode(DefaultMutableTreeNode parent) {
		if (!DebugLog.xmlTreeEnabled) return;

        /*
         * CHyperlink개체 영역이 만들어졌음을 알린다.
         */
		DefaultMutableTreeNode dmn = new DefaultMutableTreeNode("하이퍼텍스트, Type : " + type);
        /* 
         * CHyperlink개체의 자식 CTreeNode 생성. 
         * - 건너뛸 파일 이름, 건너뛸 책갈피 표시
         */
		DefaultMutableTreeNode subNode = new DefaultMutableTreeNode("건너뛸 파일 이름 : " + fileName.trim());  
		dmn.add(subNode);
		subNode = new DefaultMutableTreeNode("건너뛸 책갈피 : " + targetFrame.trim());  
		dmn.add(subNode);

        /*
         * 찾아낸 CHyperlink개체를 자신의 부모인 Tree에 붙인다.
         */

		parent.add(dmn);
	}
}
