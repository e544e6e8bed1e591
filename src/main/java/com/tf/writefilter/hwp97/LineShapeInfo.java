/*
 * Reads a line-shape record made of three DWords (a first length, a line style and a second
 * length) and can add a debug tree view of it. The static applyShapeStyle copies wrapping,
 * placement and size from a PictureInfo and the structure header onto a VmlShape in twips, using
 * the small mapping helpers below. The mapping helpers return -1 for any code they do not list.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.vml.VmlShape;

import javax.swing.tree.DefaultMutableTreeNode;

public class LineShapeInfo extends GenericRecord
{
    private long lineInfo;

    /** 선 종류 - 실선. */
    public static final int TYPE_SOLID = 4;

    /** 속성. 선 모양 - 선 없음 */
    public static final int LINE_NONE = 0x00;
    /** 속성. 선 모양 - 직선 */
    public static final int LINE_STRAIGHT = 0x00;
    /** 속성. 선 모양 - 파선 */
    public static final int LINE_DASHED = 0x01;
    /** 속성. 선 모양 - 점선 */
    public static final int LINE_DOTTED = 0x02;

    public boolean read(com.tf.writefilter.hwp97.util.HwpImportIO input)
    {
        
    	// The three DWords must be read in this order. Each check runs only when debugging is
    	// enabled, so in normal runs any value is stored as read.
    	detailLength1 = input.readDWord();
        if (DebugLog.debugEnabled) {
            DebugLog.check(detailLength1 == 4, "Invalid info1 value...", true);
        }

        lineInfo = input.readDWord();
        if (DebugLog.debugEnabled) {
            // Accepted line codes are 0, 1 and 2. LINE_NONE and LINE_STRAIGHT share the value 0,
            // so this check cannot tell them apart.
            DebugLog.check((lineInfo == LINE_NONE || lineInfo == LINE_DASHED || lineInfo == LINE_DOTTED), "Invalid line info...", true);
        }

        detailLength2 = input.readDWord();
        if (DebugLog.debugEnabled) {
            DebugLog.check(detailLength2 == 0, "Invalid info2 value...", true);
        }

        // Returns true whatever values were read.
        return true;
    }

    public DefaultMutableTreeNode buildTreeNode(DefaultMutableTreeNode parent, HwpParaList paraList, boolean isDrawningObj) {
        // The tree is built only when xmlTreeEnabled is set. Otherwise null is returned and parent
        // is left unchanged.
        if (DebugLog.xmlTreeEnabled) {
            DefaultMutableTreeNode node = new DefaultMutableTreeNode("선");
            DefaultMutableTreeNode subNode = new DefaultMutableTreeNode("-{속성}-");
            DefaultMutableTreeNode subSubNode = new DefaultMutableTreeNode("세부 정보");
            subNode.add(subSubNode);
            subSubNode.add(new DefaultMutableTreeNode("세부 정보 1의 길이 : " + detailLength1));
            subSubNode.add(new DefaultMutableTreeNode("세부 정보 2의 길이 : " + detailLength2));
            // The style is shown in hex, so a dashed line shows "0x1".
            subSubNode.add(new DefaultMutableTreeNode("선의 모양 정보 : 0x" + Long.toHexString(lineInfo)));
            node.add(subNode);
            parent.add(node);
            return node;
        }
        return null;
    }

    /**
     * @return Returns the lineInfo.
     */
    public long getLineInfo()
    {
        return lineInfo;
    }

    /**
     * @param lineInfo The lineInfo to set.
     */
    public void setLineInfo(long lineInfo)
    {
        this.lineInfo = lineInfo;
    }
    public static void applyShapeStyle(VmlShape shape, HwpStructure structure, PictureInfo pictureInfo){
    	//PictureInfo에 적용해야 할 것들을 한 후
		//shape에 적용한다.
    	if(pictureInfo.horzRelative != 0){
    		shape.setWrapType(mapAlign(pictureInfo.wrapType));
    	}else{
    		shape.setWrapType(0);
    	}
    	
    	if(pictureInfo.horzRelative != 0){
    		// The one horzRelative value feeds both the horizontal and the vertical relative
    		// setting. Both helpers give the same result: 1 becomes 2, 2 or 3 becomes 0, and
    		// anything else becomes -1.
    		shape.setMsoPositionHorizontalRelative(mapDashType(pictureInfo.horzRelative));
    		shape.setMsoPositionVerticalRelative(mapArrowType(pictureInfo.horzRelative));
    		// Offset types -1, -2 and -3 select fixed positions 0, 2 and 1. Any other value places
    		// the shape by margin instead.
    		switch(pictureInfo.horzOffsetType){
    			case -1:
    				shape.setMsoPositionHorizontal(0);
    				break;
    			case -2:
    				shape.setMsoPositionHorizontal(2);
    				break;
    			case -3:
    				shape.setMsoPositionHorizontal(1);
    				break;
    			default:
    				// For example, boxOffset[0] = 100 with a header PosX of 50 gives
    				// hwpToTwips(150).
    				shape.setMarginLeft(HwpUnits.hwpToTwips(pictureInfo.boxOffset[0]+(int)structure.getHeader().getPosX()));
    		}
    		
    		switch(pictureInfo.vertOffsetType){
    			case -1:
    				shape.setMsoPositionVertical(0);
    				break;
    			case -2:
    				shape.setMsoPositionVertical(2);
    				break;
    			case -3:
    				shape.setMsoPositionVertical(1);
    				break;
    			default:
    				shape.setMarginTop(HwpUnits.hwpToTwips(pictureInfo.boxOffset[1]+(int)structure.getHeader().getPosY()));
    				break;
    		}
    		shape.setAllowOverlap(false);
    		shape.setAnchorLock(false);
    	}
	    // Size and a new id are set in every case, even when horzRelative is 0.
	    shape.setWidth(HwpUnits.hwpToTwips((int) structure.getHeader().getWidth()));
	    shape.setHeight(HwpUnits.hwpToTwips((int) structure.getHeader().getHeight()));
	    shape.setId(IdGenerator.nextId());
    }
    
    
    /**
     * Maps 0 to 4, 1 to 5 and 2 to 1.
     */
    public static int mapAlign(int hwp){
    	        
    	switch(hwp){
    	case 0:
    		return 4;
    	case 1:
    		return 5;
    	case 2:
    		return 1;
    	}
    	return -1;
    }
    public static int mapDashType(int hwp){
    	
    	final int SQUARE = 2;
   		
    	switch(hwp){
    	case 1:
    		return SQUARE;
    	case 2:
    		return 0;
    	case 3:
    		return 0;
    	}
    	return -1;
    }
    public static int mapArrowType(int hwp){
    	
    	final int SQUARE = 2;
   		
    	switch(hwp){
    	case 1:
    		return SQUARE;
    	case 2:
    		return 0;
    	case 3:
    		return 0;
    	}
    	return -1;
    }
}
