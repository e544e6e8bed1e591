/*
 * Reads the fixed body of an arc drawing record and can show it as a debug tree node. read takes
 * three double words in a fixed order: the first detail length, the arc shape info, and the second
 * detail length. When assertions are on, these values are expected to be 4, one of 0 to 2, and 0.
 * buildTreeNode only shows the values that read stored.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

public class ArcRecord extends GenericRecord {
   public static final int INFO1_VALUE = 4;
   public static final int ARC_TYPE_0 = 0;
   public static final int ARC_KIND_0 = 0;
   public static final int ARC_KIND_1 = 1;
   public static final int ARC_KIND_2 = 2;
   /**
    * Second double word of the record. buildTreeNode prints it in hex, so a value of 2 shows as
    * "0x2".
    */
   private long arcInfo;

   /**
    * Always returns true. The checks report only through DebugLog when assertEnabled is set;
    * otherwise any values are stored as read.
    */
   public boolean read(HwpImportIO reader) {
      this.detailLength1 = reader.readDWord();
      if(DebugLog.assertEnabled) {
         DebugLog.myAssert(this.detailLength1 == 4L, "Invalid info1 value...", true);
      }

      this.arcInfo = reader.readDWord();
      if(DebugLog.assertEnabled) {
         DebugLog.myAssert(this.arcInfo == 0L || this.arcInfo == 1L || this.arcInfo == 2L, "Invalid arc info...", true);
      }

      this.detailLength2 = reader.readDWord();
      if(DebugLog.assertEnabled) {
         DebugLog.myAssert(this.detailLength2 == 0L, "Invalid info2 value...", true);
      }

      return true;
   }

   /**
    * Returns null when the tree view is off, so callers must allow for it. Otherwise it hangs an
    * arc node holding an attribute node and a detail node with three value lines under parent.
    */
   public DefaultMutableTreeNode buildTreeNode(DefaultMutableTreeNode parent, HwpParaList list, boolean debug) {
      if(DebugLog.xmlTreeEnabled) {
         DefaultMutableTreeNode lineNode = new DefaultMutableTreeNode("호");
         DefaultMutableTreeNode node2 = new DefaultMutableTreeNode("-{속성}-");
         DefaultMutableTreeNode node3 = new DefaultMutableTreeNode("세부 정보");
         node2.add(node3);
         node3.add(new DefaultMutableTreeNode("세부 정보 1의 길이 : " + this.detailLength1));
         node3.add(new DefaultMutableTreeNode("세부 정보 2의 길이 : " + this.detailLength2));
         node3.add(new DefaultMutableTreeNode("호의 모양 정보 : 0x" + Long.toHexString(this.arcInfo)));
         lineNode.add(node2);
         parent.add(lineNode);
         return lineNode;
      } else {
         return null;
      }
   }

   public long getArcInfo() {
      return this.arcInfo;
   }

   public void setArcInfo(long arcInfo) {
      this.arcInfo = arcInfo;
   }
}
