/*
 * Parses a curve record: a detail-1 length expected to equal POINT_SIZE, a point count, a detail-2
 * length expected to be eight bytes per point, then the points as pairs of ints. The two lengths
 * live in the inherited detailLength1 and detailLength2 fields, and buildTreeNode lists them with
 * every point when the XML tree view is on.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpDataReader;
import com.tf.writefilter.Debug;
import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

public class HwpCurve extends GenericRecord {

    /**
     * Byte size of one coordinate; a point is two of them, so eight bytes.
     */
    public static final int POINT_SIZE = 4;
    private long pointCount;
    private int coords[];

    public HwpCurve() {
    }

    /**
     * Only the point count decides how many ints are read, because the length checks are debug
     * assertions. For pointCount 3, detailLength2 should be 24, and six ints fill coords as x1,
     * y1, x2, y2, x3, y3.
     */
    public boolean read(final HwpDataReader reader) {
        detailLength1 = reader.readDWord();
        if (DebugLog.enabled) {
            Debug.myAssert(detailLength1 == POINT_SIZE, "Invalid info1 length...", true);
        }
        pointCount = reader.readDWord();
        detailLength2 = reader.readDWord();
        if (DebugLog.enabled) {
            Debug.myAssert(detailLength2 == pointCount * (POINT_SIZE * 2), "Invalid info2 length...", true);
        }
        coords = new int[(int) pointCount * 2];
        for (int i = 0; i < coords.length; i++) {
            coords[i] = reader.readInt();
        }
        return true;
    }

    public DefaultMutableTreeNode buildTreeNode(final DefaultMutableTreeNode parent, final HwpParaList paraList, final boolean flag) {
        if (DebugLog.xmlTreeEnabled) {
            final DefaultMutableTreeNode node = new DefaultMutableTreeNode("\uACE1\uC120");
            final DefaultMutableTreeNode attributes = new DefaultMutableTreeNode("-{\uC18D\uC131}-");
            final DefaultMutableTreeNode details = new DefaultMutableTreeNode("\uC138\uBD80 \uC815\uBCF4");
            attributes.add(details);
            details.add(new DefaultMutableTreeNode("\uC138\uBD80 \uC815\uBCF4 \u0031\uC758 \uAE38\uC774 : " + detailLength1));
            details.add(new DefaultMutableTreeNode("\uC138\uBD80 \uC815\uBCF4 \u0032\uC758 \uAE38\uC774 : " + detailLength2));
            details.add(new DefaultMutableTreeNode("\uC810\uC758 \uAC1C\uC218 : " + pointCount));
            // Point i sits at coords[i * 2] and coords[i * 2 + 1]; the labels count from 1.
            for (int i = 0; i < pointCount; i++) {
                details.add(new DefaultMutableTreeNode("\uC810 " + (i + 1) + "\uC758 \uC88C\uD45C : (" + coords[i * 2] + ", " + coords[i * 2 + 1] + ")"));
            }
            node.add(attributes);
            parent.add(node);
            return node;
        } else {
            return null;
        }
    }

    public int[] getCoords() {
        return coords;
    }

    public long getPointCount() {
        return pointCount;
    }

    public void setCoords(final int coords[]) {
        this.coords = coords;
    }

    public void setPointCount(final long pointCount) {
        this.pointCount = pointCount;
    }
}
