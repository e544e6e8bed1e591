package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.vml.VmlElement;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.wordxml.Section;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 한 개체 레코드를 읽어 들이고 이어지는 레코드 노드와 연결한다.
 */
public class RecordNode 
{
    /** 공통 데이터 */	
	private HwpStructure header = new HwpStructure();
    /** 각 개체별 데이터 */	
    private GenericRecord body = null;
    /** 전 레코드 */
    private RecordNode previousNode = null;
    private RecordNode nextNode = null;
    
	/**
	 * 한 레코드만큼 레코드 노드를 구성한다.
	 * @param in HwpImportIO
	 * @param currentPara 현재 문단 목록
	 * @return boolean
	 */
	public final boolean readRecord(HwpImportIO in, HwpParaList currentPara)
	{
		/**
         * 컨트롤 헤더 파싱
         * 객체 종류에 따라 다른 클래스를 생성해서 바디 채움
         */
		boolean success = header.read(in);
		// On header failure the body is not created or read, and the stream position is left
		// wherever the header read stopped.
		if(!success) return false;

		CharShape docInfo = header.getDocInfo();
		// attr20 documents carry 8 extra bytes before the body. These must be skipped, and the
		// paragraph list told to skip records, before the body is parsed.
		if(docInfo.isAttr20()) {
			in.skipBytes(8);
			currentPara.skipRecords();
		}

		int objectType = header.getHeader().getObjectType(); 
		// Type 6 needs the current paragraph list. Unknown types fall back to GenericRecord, which
		// still consumes its two length-prefixed blocks.
		switch(objectType) {
			case 0:
				body = new HwpShapeInfo();
				break;	
			case 1:
				body = new LineShapeInfo();
				break;	
			case 2:
				body = new HwpSimpleRecord();
				break;	
			case 3:
				body = new HwpPictureInfo();
				break;
			case 4:
				body = new ArcRecord();
				break;
			case 5:
				body = new HwpCurve();
				break;
			case 7:
				body = new PolygonInfo();
				break;
			case 8:
				body = new InfoLengthRecord();
				break;
			case 9:
				body = new TransformedArcRecord();
				break;
				
			case 6:
				body = new FieldRecord(currentPara);
				break;

			default :
				body = new GenericRecord();
		}
		// The body's read result is ignored: once the header is read, this returns true.
		body.read(in);

		return true;
	}

	public VmlElement render(
		  Section section
        , Paragraph para
        , RecordNode previousRecord
        , GroupShapeRecord parent
        , SectionDef secdef
        , FontFaceList fontfaces
        , ImageContext imgContext) 
	{
		// parent must be non-null. It supplies the detail header and is also passed as the picture
		// info.
		return body.render(section, para, header, 
			   parent.getDetailHeader(), previousRecord, parent, secdef, fontfaces, imgContext);
	}

	/**
	 * 디버깅을 위해 CRecordNode Tree를 구축한다. 
	 * @param parentNode 부모노드
	 * @param currentPara 현재 문단 목록
	 */
	public final void addToTree(DefaultMutableTreeNode parentNode, HwpParaList currentPara)
	{
		// The previous record's tree goes under this node and the next record's tree under the
		// same parent. Links are followed only when the header's isEncrypted()/isCompressed()
		// flags say so, not merely because set*Node was called.
		if(!DebugLog.xmlTreeEnabled) return;

		DefaultMutableTreeNode currentNode = createTreeNode(parentNode, currentPara);
	
		// 전 레코드 처리
		if (hasPreviousNode())
			getPreviousNode().addToTree(currentNode, currentPara);			
	
		// 다음 레코드 처리
		if (hasNextNode())
			getNextNode().addToTree(parentNode, currentPara);
	}

	/**
     * 개체의 종류에 맞는 generic record 노드를 만들어 반환한다.
     * @param parent XML Tree에서 부모 노드.
     * @return 새로 생성한 노드.
     */
    protected DefaultMutableTreeNode createTreeNode(DefaultMutableTreeNode parent, HwpParaList currentPara) {
		DefaultMutableTreeNode node = null;
		if (DebugLog.xmlTreeEnabled) {
			node = body.buildTreeNode(parent, currentPara, header.getDocInfo().isAttr20());
		}
		return node;
    }    

    
    
    /**
     * 개체 별 클래스를 반환한다.
     * @return 한 개체의 개체 별 클래스
     */
    public GenericRecord getBody() 	{ return body; }

	/** 공통 데이터를 지정 */
	public void setHeader(HwpStructure hdr) { header = hdr; }
	
	/** 개체 별 클래스를 지정 */
	public void setBody(GenericRecord r) { body = r; }

	/** 전 레코드를 지정 */
	public void setPreviousNode(RecordNode p) { previousNode = p; }
	/** 전 레코드를 반환 */
	public RecordNode getPreviousNode() { return previousNode; }

	/** 다음을 지정 */
	public void setNextNode(RecordNode p) { nextNode = p; }
	/** 다음을 반환 */
	public RecordNode getNextNode() { return nextNode; }

	/** 다음에 대한 인덱스가 있나? */
    public boolean hasNextNode() { return (header.isCompressed()); }
	/** 전에 대한 인덱스가 있나? */
	public boolean hasPreviousNode() { return (header.isEncrypted()); }

	public HwpStructure getHeader() { return header; }
}
