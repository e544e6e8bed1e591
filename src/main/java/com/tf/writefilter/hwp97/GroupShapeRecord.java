/*
 * Handles a grouped drawing object whose placement data comes from a PictureInfo that has already
 * been read. readObject reads a detail header and then a tree of RecordNode shapes linked through
 * previous and next pointers. It must run before toTreeNode or writeObject, because objectTree
 * stays null until then. readChildren and writeObjectNode walk the tree in the same depth-first
 * order: first the node, then its whole previous branch, then its next branch. Each rendered node
 * becomes a Pict run added to the given paragraph.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.vml.Pict;
import com.tf.writefilter.xmlmodel.vml.VmlElement;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.wordml.RunElement;
import com.tf.writefilter.xmlmodel.wordxml.Section;

import javax.swing.tree.DefaultMutableTreeNode;

public class GroupShapeRecord extends PictureInfo {
   /**
    * Read first by readObject, before any shape node, and shown in the debug tree.
    */
   private ControlHeader detailHeader = new ControlHeader();
   private RecordNode objectTree = null;

   public GroupShapeRecord(PictureInfo objectRec) {
      this.copyFrom(objectRec);
      Object header = null;
   }

   public final boolean readObject(HwpImportIO reader, HwpParaList parent) {
      this.detailHeader.read(reader);
      this.objectTree = new RecordNode();
      this.objectTree.readRecord(reader, parent);
      this.readChildren(this.objectTree, reader, parent);
      return true;
   }

   /**
    * The reads must match the stream order. The previous branch is read completely before the next
    * branch, and a node with neither link ends the recursion. The recursion depth grows with the
    * depth of the tree.
    */
   private final void readChildren(RecordNode parent, HwpImportIO reader, HwpParaList parentList) {
      if(parent.hasPreviousNode()) {
         RecordNode previous = new RecordNode();
         previous.readRecord(reader, parentList);
         parent.setPreviousNode(previous);
         this.readChildren(previous, reader, parentList);
      }

      if(parent.hasNextNode()) {
         RecordNode next = new RecordNode();
         next.readRecord(reader, parentList);
         parent.setNextNode(next);
         this.readChildren(next, reader, parentList);
      }

   }

   /**
    * Returns null when the tree view is off. Otherwise the picture info node from
    * PictureInfo.toTreeNode gets the detail header and an object node that holds the shape tree.
    */
   public final DefaultMutableTreeNode toTreeNode(DefaultMutableTreeNode parent, HwpParaList parentList) {
      if(DebugLog.xmlTreeEnabled) {
         DefaultMutableTreeNode shapeNode = this.toTreeNode(parent);
         this.detailHeader.buildTree(shapeNode);
         DefaultMutableTreeNode objectNode = new DefaultMutableTreeNode("개체");
         this.objectTree.addToTree(objectNode, parentList);
         shapeNode.add(objectNode);
         return shapeNode;
      } else {
         return null;
      }
   }

   public final void writeObject(Section section, Paragraph paragraph, SectionDef docinfo, FontFaceList fs, ImageContext context) {
      this.writeObjectNode(section, paragraph, null, this.objectTree, docinfo, null, fs, context);
   }

   /**
    * A node that renders null adds no run, but its links are still walked. The previous branch
    * gets currentNode as its parent and this node's shape as its reference. The next branch keeps
    * the caller's parent and reference, so previous links act as children and next links as
    * siblings.
    */
   private final void writeObjectNode(Section section, Paragraph paragraph, RecordNode parentNode, RecordNode currentNode, SectionDef docinfo, VmlElement referenceShape, FontFaceList fs, ImageContext context) {
      VmlElement shape = currentNode.render(section, paragraph, parentNode, this, docinfo, fs, context);
      if(shape != null) {
         RunElement run = new RunElement();
         Pict picture = new Pict();
         picture.setPict(shape);
         run.setContent(picture);
         paragraph.addRun(run);
      }

      if(currentNode.hasPreviousNode()) {
         this.writeObjectNode(section, paragraph, currentNode, currentNode.getPreviousNode(), docinfo, shape, fs, context);
      }

      if(currentNode.hasNextNode()) {
         this.writeObjectNode(section, paragraph, parentNode, currentNode.getNextNode(), docinfo, referenceShape, fs, context);
      }

   }

   public ControlHeader getDetailHeader() {
      return this.detailHeader;
   }

   public RecordNode getObjectTree() {
      return this.objectTree;
   }

   public void setDetailHeader(ControlHeader detailHeader) {
      this.detailHeader = detailHeader;
   }

   public void setObjectTree(RecordNode objectTree) {
      this.objectTree = objectTree;
   }
}
