package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.vml.VmlElement;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.wordxml.Section;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 알 수 없는 개체 정보를 읽어들인다.
 */
public class GenericRecord 
{
	/** 데이터 크기 */	
	protected long detailLength1;
	/** 데이터 크기 */	
	protected long detailLength2;		
	/** 세부 정보 */	
	private short[] detailData1 = null;
	/** 세부 정보 */	
	private short[] detailData2 = null;

	/**
	 * CRecOfObjInfo클래스에 해당하는 부분의 실제 데이터를 InputStream으로부터 읽어온다.
	 * @param input HwpImportIO
	 * @return boolean
	 */	
	public boolean read(HwpImportIO input) 
	{
		// The record body is two blocks read in order. Each block is a DWord length followed by
		// that many unsigned bytes, widened to shorts. A zero length reads nothing and leaves that
		// array null. Both blocks must be consumed so the stream ends after this record.
		detailLength1 = input.readDWord();
		if (detailLength1 > 0) {
			detailData1 = new short[(int)detailLength1];
			detailData1 = input.readUnsignedBytes((int)detailLength1);
		}

		detailLength2 = input.readDWord();
		if (detailLength2 > 0) {
			detailData2 = new short[(int)detailLength2];
			detailData2 = input.readUnsignedBytes((int)detailLength2);
		}
		
		return true;
	}

	/**
     * 개체를 VML 요소로 변환한다. 기본 구현은 아무것도 만들지 않는다.
     * @return 생성한 VML 요소, 기본 구현은 null
     */
    public VmlElement render(
			Section section,
			Paragraph para,
			HwpStructure header,
			ControlHeader detailHeader,
			RecordNode previousRecord, 
			PictureInfo shapeInfo,
			SectionDef secdef,
			FontFaceList fontfaces,
			ImageContext imgContext)
    {
    	// Unknown objects produce no VML, so callers always get null from this class.
    	return null;
    }

	/**
     * 개체의 종류에 맞는 generic record 노드를 만들어 반환한다.
	 *
     * @param nParent XML Tree에서 부모 노드.
     * @return 새로 생성한 노드.
     */
    public DefaultMutableTreeNode buildTreeNode(DefaultMutableTreeNode nParent, HwpParaList currentPara, boolean attr20) {
		// With the XML tree view off, nothing is attached to nParent and null is returned.
		if (!DebugLog.xmlTreeEnabled) return null;

        // 새로 생성할 그림 개체에 대한 노드
        DefaultMutableTreeNode dmsTreeNode = new DefaultMutableTreeNode("알수없는 개체 형식");

        // 그림 개체의 속성을 나타내는 노드
        DefaultMutableTreeNode dmsAttrHeader = new DefaultMutableTreeNode("-{속성}-");
        // 그림 개체의 추가 정보를 나타내는 노드
        DefaultMutableTreeNode dmsDetailInfo = new DefaultMutableTreeNode("세부 정보");
        // 그림 개체의 속성에 추가 정보 붙임. 
        dmsAttrHeader.add(dmsDetailInfo);
        // 세부 정보에 길이 등에 값을 붙임
        dmsDetailInfo.add(new DefaultMutableTreeNode("세부 정보 1의 길이 : " + detailLength1));
        dmsDetailInfo.add(new DefaultMutableTreeNode("세부 정보 2의 길이 : " + detailLength2));

        // 그림 개체 전체에 속성 붙임
        dmsTreeNode.add(dmsAttrHeader);
        // 생성한 그림 개체를 부모 노드에 붙임
        nParent.add(dmsTreeNode);

		return dmsTreeNode;
    }
}
