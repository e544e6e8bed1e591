/*
 * Reads the body of a transformed arc record: two double-word detail lengths, each expected to be
 * zero when assertions are on. It can also show these lengths as a debug tree node.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

public class TransformedArcRecord extends GenericRecord {
   /**
    * Reads exactly two double words and always returns true. A nonzero length is only reported
    * through DebugLog when assertEnabled is set.
    */
   public boolean read(HwpImportIO reader) {
      this.detailLength1 = reader.readDWord();
      if(DebugLog.assertEnabled) {
         DebugLog.myAssert(this.detailLength1 == 0L, "Invalid info1 length...", true);
      }

      this.detailLength2 = reader.readDWord();
      if(DebugLog.assertEnabled) {
         DebugLog.myAssert(this.detailLength2 == 0L, "Invalid info2 length...", true);
      }

      return true;
   }

   /**
    * Returns null when the tree view is off. Otherwise it adds a node with the two length lines
    * under parent; unlike the plain arc record, there is no shape-info line.
    */
   public DefaultMutableTreeNode buildTreeNode(DefaultMutableTreeNode parent, HwpParaList list, boolean debug) {
      if(DebugLog.xmlTreeEnabled) {
         DefaultMutableTreeNode lineNode = new DefaultMutableTreeNode("변형된 호");
         DefaultMutableTreeNode node2 = new DefaultMutableTreeNode("-{속성}-");
         DefaultMutableTreeNode node3 = new DefaultMutableTreeNode("세부 정보");
         node2.add(node3);
         node3.add(new DefaultMutableTreeNode("세부 정보 1의 길이 : " + this.detailLength1));
         node3.add(new DefaultMutableTreeNode("세부 정보 2의 길이 : " + this.detailLength2));
         lineNode.add(node2);
         parent.add(lineNode);
         return lineNode;
      } else {
         return null;
      }
   }
}
