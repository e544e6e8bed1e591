/*
 * Reads a polygon record: detail length 1, a point count, detail length 2, and then the points as
 * interleaved x,y ints. The points are shown in the tree view and exposed to callers through
 * getters.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

public class PolygonInfo extends GenericRecord
{
    /**
     * 데이터 길이 세부 정보 1의 길이를 나타냄.
     */
    public static final int INFO1_LENGTH = 4;
    
    private long pointCount;
    private int [] coordinates;

    public boolean read(HwpImportIO input)
    {
        // The debug checks only log. Detail length 1 is expected to be 4, and detail length 2 to
        // be eight times the point count.
        detailLength1 = input.readDWord();
        if (DebugLog.debugEnabled) {
            DebugLog.check(detailLength1 == INFO1_LENGTH, "Invalid info1 length...", true);
        }

        pointCount = input.readDWord();

        detailLength2 = input.readDWord();
        if (DebugLog.debugEnabled) {
            DebugLog.check(detailLength2 == pointCount * 8, "Invalid info2 length...", true);
        }

        // This guard runs before allocation. pointCount is a long, so pointCount * 8 cannot
        // overflow, and the Integer.MAX_VALUE / 2 cap keeps pointCount * 2 within int. For
        // example, 3 points with detail length 24 pass and allocate 6 ints.
        if (pointCount < 0 || pointCount > Integer.MAX_VALUE / 2 || pointCount * 8 > detailLength2) {
            return false;
        }

        coordinates = new int [(int) pointCount * 2];

        // Coordinates are stored as x0, y0, x1, y1, and so on, so point i sits at indices 2i and
        // 2i+1.
        for (int i = 0; i < coordinates.length; i++)
        {
            coordinates[i] = input.readInt();
        }

        return true;
    }

    public DefaultMutableTreeNode buildTreeNode(DefaultMutableTreeNode parent, HwpParaList paraList, boolean isDrawningObj) {
        if (DebugLog.xmlTreeEnabled) {
            DefaultMutableTreeNode node = new DefaultMutableTreeNode("다각형");
            DefaultMutableTreeNode subNode = new DefaultMutableTreeNode("-{속성}-");
            DefaultMutableTreeNode subSubNode = new DefaultMutableTreeNode("세부 정보");
            subNode.add(subSubNode);
            subSubNode.add(new DefaultMutableTreeNode("세부 정보 1의 길이 : " + detailLength1));
            subSubNode.add(new DefaultMutableTreeNode("세부 정보 2의 길이 : " + detailLength2));
            subSubNode.add(new DefaultMutableTreeNode("점의 개수 : " + pointCount));

            // Points are labelled from 1. coordinates must hold at least 2 * pointCount values,
            // which the setters do not enforce.
            for (int i = 0; i < pointCount; i++)
            {
                subSubNode.add(new DefaultMutableTreeNode("점 " + (i + 1) + "의 좌표 : (" + coordinates[i * 2] + ", " + coordinates[i * 2 + 1] + ")"));
            }

            node.add(subNode);
            parent.add(node);
            return node;
        }
        return null;
    }

    /**
     * @return the coordinates
     */
    public int[] getCoordinates()
    {
        return coordinates;
    }

    /**
     * @return the point count
     */
    public long getPointCount()
    {
        return pointCount;
    }

    /**
     * @param coordinates the coordinates to set
     */
    public void setCoordinates(int[] coordinates)
    {
        this.coordinates = coordinates;
    }

    /**
     * @param pointCount the point count to set
     */
    public void setPointCount(long pointCount)
    {
        this.pointCount = pointCount;
    }
}
