/*
 * Reads a footnote or endnote control after its ID and turns it into a note body plus a reference
 * run in the owning paragraph. read checks number, type and width in that order and returns false
 * at the first bad value. writeTo depends on type and number from a successful read. It parses the
 * note's paragraphs through HwpParaList.parseContent into a properties object and then links that
 * object to the new run.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.wordml.Endnote;
import com.tf.writefilter.xmlmodel.wordml.EndnoteProperties;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.wordml.RunElement;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;
import com.tf.writefilter.xmlmodel.wordml.StyleProperties;
import com.tf.writefilter.xmlmodel.wordml.Text;
import com.tf.writefilter.xmlmodel.wordxml.Section;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 각주/미주에 대한 정보를 가지고 있음.
 */
public class Footnote {
	
	/**
	 * 각주를 나타냄.
	 */
	public static final int TYPE_FOOTNOTE = 0;
	/**
	 * 미주를 나타냄.
	 */
	public static final int TYPE_ENDNOTE = 1;
	
	/**
	 * 각주/미주 번호.
	 */
	private int number = 0;
	
	/**
	 * 각주/미주 타입.
	 */
	private int type = 0;
	
	/**
	 * 각주/미주 문단 넓이.
	 */
	private int width = 0;
	
	/**
	 * 이미 읽혀진 컨트롤 ID를 제외한 나머지 부분을 읽음.
	 */
	public final boolean read(HwpImportIO io) {
		// skip control id
		io.skipBytes(8);
		
		// 각주/미주 번호를 읽음.
		number = io.readWord();
		// number >= 0
		if (DebugLog.assertEnabled) {
			// The check only reports a problem when asserts are on; the if below rejects the value
			// either way.
			DebugLog.check(number >= 0, "Invalid footnote/endnote number...", true);
		}
		if (number < 0)
			return false;
		
		// 각주/미주 타입을 읽음.
		type = io.readWord();
		// type == 0 || type == 1
		if (DebugLog.assertEnabled) {
			DebugLog.check(type == TYPE_FOOTNOTE || type == TYPE_ENDNOTE, "Invalid footnote/endnote type...", true);
		}
		// Only 0 and 1 are accepted, which keeps the two-way branches in writeTo and buildTree
		// exact.
		if (type != TYPE_FOOTNOTE && type != TYPE_ENDNOTE)
			return false;
		
		// 각주/미주 문단 넓이를 읽음.
		width = io.readUnsignedWord();
		// width > 0
		if (DebugLog.assertEnabled) {
			DebugLog.check(width > 0, "Invalid footnote/endnote width...", true);
		}
		// A zero width fails the read even though width is kept only for the debug tree.
		if (width <= 0)
			return false;
		
		return true;
	}
	
	/**
	 * Footnote|Endnote를 작성함.
	 */
	public final void writeTo(Paragraph paragraph, Section section, HwpParaList paraList,
			FontFaceList tree, ImageContext imgCtx) {
		// TYPE_FOOTNOTE builds an EndnoteProperties and any other type builds an Endnote; the same
		// split chooses setTab or setFieldChar below, so the two branches must change together.
		StyleProperties prop = null;
		if(type == TYPE_FOOTNOTE){
			prop = new EndnoteProperties();
		} else {
			prop = new Endnote();
		}
		prop.setEnabled(true);
		// The note body is parsed into prop before the run is built, so the run is linked to an
		// already filled note.
		paraList.parseContent(section, prop, tree, imgCtx);
		
		RunElement run = new RunElement();
		RunProperties styleProp = new RunProperties();
		styleProp.setVertAlign(1);
		run.setRunProperties(styleProp);
		if(type == TYPE_FOOTNOTE){
			run.setTab((EndnoteProperties)prop);
		} else {
			run.setFieldChar((Endnote)prop);
		}

		Text txt = new Text();
		// The reference text is the number followed by the owner's separator character; for
		// example, number 3 with separator ')' gives "3)".
		txt.setText(number + "" + paraList.getOwner().getSeparatorChar());
		run.setText(txt);
		paragraph.addRun(run);
	}


	/**
	 * 각주/미주 종류, 번호, 문단 넓이를 트리에 추가함.
	 */
	public final void buildTree(DefaultMutableTreeNode treeList) {
		if (!DebugLog.xmlTreeEnabled)
			return;

		// Any type other than 0 is labelled as an endnote; after a successful read that can only
		// be 1.
		treeList.add(new DefaultMutableTreeNode("종류 : " + (type == 0 ? "각주" : "미주")));
		treeList.add(new DefaultMutableTreeNode("번호 : " + number));
		treeList.add(new DefaultMutableTreeNode("각주 문단 넓이 : " + width + " hunit"));
	}
}
