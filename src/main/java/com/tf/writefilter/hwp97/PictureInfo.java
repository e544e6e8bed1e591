/*
 * Holds the placement and image block of an object record. readRecord fills the public fields in
 * stream order, and toVml copies wrapping, wrap margins, position and box size onto a VmlShape.
 * copyFrom lets a subclass start from an instance that has already been read, while logDebugInfo
 * and toTreeNode dump the fields for debugging. The private steps in toVml depend on their order.
 * applyWrapping sets the wrap type that applyWrapType and applyWrapMargins read, and applyPosition
 * reads back the relative values it has just set.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.vml.VmlShape;
import com.tf.writefilter.xmlmodel.wordml.Hyperlink;

import javax.swing.tree.DefaultMutableTreeNode;

public class PictureInfo {
   public static final int WRAP_INLINE = 0;
   public static final int WRAP_SQUARE = 1;
   public static final int WRAP_TOP_BOTTOM = 2;
   public static final int HORZ_REL_PAGE = 0;
   public static final int HORZ_REL_PARA = 1;
   public static final int HORZ_REL_COLUMN = 2;
   public static final int VERT_REL_PAGE = 0;
   public static final int VERT_REL_PARA = 1;
   public static final int VERT_REL_LINE = 2;
   public static final int VERT_REL_PAPER = 3;
   public static final int MAX_SIZE = 256;
   public static final String EXTRA_INFO_TAG = "E$$";
   public static final String BMP_TAG = "BMP";
   public static final int SIZE_LIMIT = 348;
   public static final short ALIGN_LEFT = 0;
   public static final short ALIGN_CENTER = 1;
   public static final short ALIGN_RIGHT = 2;
   public static final short ALIGN_JUSTIFY = 3;
   public static final short SEPARATOR_NONE = 0;
   public static final short SEPARATOR_SINGLE = 1;
   public static final short SEPARATOR_DOUBLE = 2;
   public static final short OPTION_NEG1 = -1;
   public static final short OPTION_NEG2 = -2;
   public static final short OPTION_NEG3 = -3;
   public static final short CAPTION_NONE = 0;
   public static final short CAPTION_NEG1 = -1;
   public static final short CAPTION_NEG2 = -2;
   public static final short CAPTION_NEG3 = -3;
   public static final short BORDER_NONE = 0;
   public static final int BORDER_SOLID = 1;
   public static final int BORDER_DASHED = 2;
   public static final int EFFECT_NONE = 0;
   public static final short FLIP_NONE = 0;
   public static final short FLIP_HORZ = 1;
   public static final int KIND_0 = 0;
   public static final int KIND_1 = 1;
   public static final int KIND_2 = 2;
   public static final int KIND_3 = 3;
   public static final int KIND_4 = 4;
   public static final int KIND_5 = 5;
   public static final int MODE_0 = 0;
   public static final int MODE_1 = 1;
   public static final int MODE_2 = 2;
   public static final int TYPE_0 = 0;
   public static final int TYPE_1 = 1;
   public static final int TYPE_2 = 2;
   public static final int TYPE_3 = 3;
   public static final int OBJECT_EXTERNAL = 0;
   public static final int OBJECT_OLE = 1;
   public static final int OBJECT_EMBEDDED = 2;
   public static final int OBJECT_DRAWING = 3;
   /**
    * Indexed by objectKind in logDebugInfo and toTreeNode. A kind outside 0 to 3 throws
    * ArrayIndexOutOfBoundsException there; the default kind 2 gives "Embedded Image".
    */
   private static final String[] OBJECT_TYPE_NAMES = new String[]{
      "External Image", "OLE Object", "Embedded Image", "Drawing Object"
   };
   public static final short WRAP_FLAG_A = 0;
   public static final short WRAP_FLAG_B = 1;
   public static final short WRAP_FLAG_C = 2;
   public static final short SIDE_A = 0;
   public static final short SIDE_B = 1;
   /**
    * The initial values below stay in place until readRecord or copyFrom overwrites them.
    */
   public long extraInfoLength = 0L;
   public short[] reserved = new short[4];
   /**
    * Zero means the object is inline: applyWrapping forces wrap type 0 and applyPosition does
    * nothing. Any other value goes through both mapping functions.
    */
   public short horzRelative = 0;
   public short wrapType = 0;
   public short horzOffsetType = 0;
   public short vertOffsetType = 0;
   public int otherOptions = 2;
   public int flags = 11;
   /**
    * Row 0 feeds the wrap distances in applyWrapMargins, by column: 0 is left, 1 is right, 2 is
    * top and 3 is bottom.
    */
   public int[][] cellMargins = new int[3][4];
   /**
    * Index 0 is the width and index 1 the height; toVml converts both with hwpToTwips.
    */
   public int[] boxSize = new int[2];
   public int[] cellSizes = new int[3];
   public int[] totalSize = new int[2];
   public short[] padding = new short[4];
   public short lineSpacingFlag = 1;
   public short reservedShort = 0;
   /**
    * Offsets used as the left margin (index 0) and the top margin (index 1) when the offset type
    * is not -1, -2 or -3.
    */
   public int[] boxOffset = new int[2];
   public short[] extraPadding = new short[4];
   public int cellOffset = 0;
   public int objectNumber = 0;
   public short objectKind = 2;
   public int[] gapDistance = new int[2];
   public int[] scaleRatio = new int[2];
   /**
    * Read as a fixed 256-character field and trimmed only for display.
    */
   public String fileName = "";
   public short brightness = 0;
   public short contrast = 0;
   public short imageEffect = 0;
   public short imageBorder = 0;
   public short[] extraData = new short[5];

   /**
    * Every read and skip must follow the byte layout. Removing or reordering any step shifts all
    * the fields after it. Always returns true, and no field is checked here.
    */
   public final boolean readRecord(HwpImportIO reader) {
      this.extraInfoLength = reader.readDWord();
      // Gap bytes are skipped to keep the later fields at their offsets, and none of them are
      // kept.
      reader.skipBytes(4);
      this.horzRelative = reader.readUnsignedByte();
      this.wrapType = reader.readUnsignedByte();
      this.horzOffsetType = reader.readShortUnit();
      this.vertOffsetType = reader.readShortUnit();
      this.otherOptions = reader.readWord();
      this.flags = reader.readChar();

      int row;
      int col;
      // Reads 12 unsigned words row by row: [0][0..3], then [1][0..3], then [2][0..3].
      for(row = 0; row < this.cellMargins.length; ++row) {
         for(col = 0; col < this.cellMargins[row].length; ++col) {
            this.cellMargins[row][col] = reader.readUnsignedWord();
         }
      }

      this.boxSize[0] = reader.readUnsignedWord();
      this.boxSize[1] = reader.readUnsignedWord();

      for(row = 0; row < this.cellSizes.length; ++row) {
         this.cellSizes[row] = reader.readUnsignedWord();
      }

      this.totalSize[0] = reader.readUnsignedWord();
      this.totalSize[1] = reader.readUnsignedWord();
      // The skips here, below, and at the end of the method pass over further gap bytes in the
      // layout.
      reader.skipBytes(4);
      this.lineSpacingFlag = reader.readUnsignedByte();
      reader.skipBytes(1);
      this.boxOffset[0] = reader.readShortUnit();
      this.boxOffset[1] = reader.readShortUnit();
      reader.skipBytes(4);
      this.cellOffset = reader.readWord();
      this.objectNumber = reader.readWord();
      this.objectKind = reader.readUnsignedByte();
      this.gapDistance[0] = reader.readUnsignedWord();
      this.gapDistance[1] = reader.readUnsignedWord();
      this.scaleRatio[0] = reader.readWord();
      this.scaleRatio[1] = reader.readWord();
      this.fileName = reader.readString(256);
      this.brightness = reader.readUnsignedByte();
      this.contrast = reader.readUnsignedByte();
      this.imageEffect = reader.readUnsignedByte();
      this.imageBorder = reader.readUnsignedByte();
      reader.skipBytes(5);
      return true;
   }

   /**
    * The apply steps run in a fixed order, and none of them calls IdGenerator. currentId therefore
    * returns the id assigned on the first line. Size is set last, from boxSize converted to twips.
    */
   public String toVml(VmlShape shape, SectionDef docinfo, Hyperlink link) {
      shape.setId(IdGenerator.nextId());
      this.applyWrapping(shape);
      this.applyWrapType(shape);
      this.applyWrapMargins(shape);
      this.applyPosition(shape, docinfo);
      shape.setWidth(HwpUnits.hwpToTwips(this.boxSize[0]));
      shape.setHeight(HwpUnits.hwpToTwips(this.boxSize[1]));
      return IdGenerator.currentId();
   }

   /**
    * Maps 1 to 2, 2 to 0 and 3 to 1, and any other value to -1. mapVertRelative uses the same
    * table, so horzRelative 2, for example, sets both relative values to 0.
    */
   private static int mapHorzRelative(int relative) {
      switch(relative) {
      case 1:
         return 2;
      case 2:
         return 0;
      case 3:
         return 1;
      default:
         return -1;
      }
   }

   private static int mapVertRelative(int relative) {
      switch(relative) {
      case 1:
         return 2;
      case 2:
         return 0;
      case 3:
         return 1;
      default:
         return -1;
      }
   }

   /**
    * Skipped for inline objects. Offset types -3, -2 and -1 select fixed position values 1, 2 and
    * 0. Any other type turns boxOffset into a margin. Example: horzRelative 3 maps to relative 1;
    * with boxOffset[0] 1000 and a section left margin of 2000, the left margin becomes
    * hwpToTwips(3000). The sum is converted once, after adding. A relative of -1 matches no case,
    * so no margin is set.
    */
   private void applyPosition(VmlShape shape, SectionDef docInfo) {
      if(this.horzRelative != 0) {
         shape.setMsoPositionHorizontalRelative(mapHorzRelative(this.horzRelative));
         shape.setMsoPositionVerticalRelative(mapVertRelative(this.horzRelative));
         if(DebugLog.assertEnabled) {
            DebugLog.myAssert(shape.getMsoPositionHorizontalRelative() != null, "mso horizontal relative must be assigned in advance...", true);
            DebugLog.myAssert(shape.getMsoPositionVerticalRelative() != null, "mso vertical relative must be assigned in advance...", true);
         }

         switch(this.horzOffsetType) {
         case -3:
            shape.setMsoPositionHorizontal(1);
            break;
         case -2:
            shape.setMsoPositionHorizontal(2);
            break;
         case -1:
            shape.setMsoPositionHorizontal(0);
            break;
         default:
            if(shape.getMsoPositionHorizontalRelative() != null) {
               switch(shape.getMsoPositionHorizontalRelative().intValue()) {
               case 0:
               case 2:
                  shape.setMarginLeft(HwpUnits.hwpToTwips(this.boxOffset[0]));
                  break;
               case 1:
                  shape.setMarginLeft(HwpUnits.hwpToTwips(this.boxOffset[0] + docInfo.getMarginLeft()));
               }
            }
         }

         switch(this.vertOffsetType) {
         case -3:
            shape.setMsoPositionVertical(1);
            break;
         case -2:
            shape.setMsoPositionVertical(2);
            break;
         case -1:
            shape.setMsoPositionVertical(0);
            break;
         default:
            if(shape.getMsoPositionVerticalRelative() != null) {
               switch(shape.getMsoPositionVerticalRelative().intValue()) {
               case 0:
               case 2:
                  shape.setMarginTop(HwpUnits.hwpToTwips(this.boxOffset[1]));
                  break;
               case 1:
                  // For relative 1, the top margin also adds the section's top margin and header
                  // margin before conversion.
                  shape.setMarginTop(HwpUnits.hwpToTwips(this.boxOffset[1] + docInfo.getMarginTop() + docInfo.getHeaderMargin()));
               }
            }
         }

         // Every positioned (non-inline) shape gets both flags turned off.
         shape.setAllowOverlap(false);
         shape.setAnchorLock(false);
      }

   }

   /**
    * An inline object always gets wrap type 0, whatever wrapType holds. Otherwise wrapType 0 maps
    * to 4, 1 maps to 5 with z-index -1, and 2 maps to 1. Any other value leaves the wrap type
    * unset, so the two later wrap steps see null and do nothing.
    */
   private void applyWrapping(VmlShape shape) {
      if(this.horzRelative == 0) {
         shape.setWrapType(Integer.valueOf(0));
      } else {
         switch(this.wrapType) {
         case 0:
            shape.setWrapType(Integer.valueOf(4));
            break;
         case 1:
            shape.setWrapType(Integer.valueOf(5));
            shape.setZIndex(-1);
            break;
         case 2:
            shape.setWrapType(Integer.valueOf(1));
            break;
         default:
            if(DebugLog.assertEnabled) {
               DebugLog.myAssert(false, "Invalid wrapping type...", true);
            }
         }
      }

   }

   /**
    * Must run after applyWrapping. Only wrap type 1 gets wrap side 3; every other type returns
    * without changes.
    */
   private void applyWrapType(VmlShape shape) {
      if(DebugLog.assertEnabled) {
         DebugLog.myAssert(shape.getWrapType() != null, "wrap type must be assigned in advance...", true);
      }

      if(shape.getWrapType() != null) {
         switch(shape.getWrapType().intValue()) {
         case 1:
            shape.setWrapSide(Integer.valueOf(3));
            break;
         default:
            return;
         }
      }

   }

   /**
    * Uses only row 0 of cellMargins, converted to twips. Type 1 sets all four distances, and type
    * 4 sets only top and bottom. For example, a non-inline object with wrapType 0 gets type 4, so
    * only its vertical distances are set.
    */
   private void applyWrapMargins(VmlShape shape) {
      if(DebugLog.assertEnabled) {
         DebugLog.myAssert(shape.getWrapType() != null, "wrap type must be assigned in advance...", true);
      }

      if(shape.getWrapType() != null) {
         int type = shape.getWrapType().intValue();
         int top = HwpUnits.hwpToTwips(this.cellMargins[0][2]);
         int left = HwpUnits.hwpToTwips(this.cellMargins[0][0]);
         int bottom = HwpUnits.hwpToTwips(this.cellMargins[0][3]);
         int right = HwpUnits.hwpToTwips(this.cellMargins[0][1]);
         switch(type) {
         case 1:
            shape.setMsoWrapDistances(top, left, bottom, right);
            break;
         case 4:
            shape.setWrapDistanceVertical(top, bottom);
            break;
         default:
            return;
         }
      }

   }

   /**
    * Arrays are copied element by element into this instance's own arrays, so later changes to
    * pi's arrays do not reach this copy. Fields not assigned here, such as flags, keep this
    * instance's values. pi.fileName must not be null, or the String constructor throws.
    */
   protected final void copyFrom(PictureInfo pi) {
      this.extraInfoLength = pi.extraInfoLength;
      this.horzRelative = pi.horzRelative;
      this.wrapType = pi.wrapType;
      this.horzOffsetType = pi.horzOffsetType;
      this.vertOffsetType = pi.vertOffsetType;
      this.otherOptions = pi.otherOptions;

      int n;
      for(int m = 0; m < this.cellMargins.length; ++m) {
         for(n = 0; n < this.cellMargins[m].length; ++n) {
            this.cellMargins[m][n] = pi.cellMargins[m][n];
         }
      }

      this.boxSize[0] = pi.boxSize[0];
      this.boxSize[1] = pi.boxSize[1];

      for(n = 0; n < this.cellSizes.length; ++n) {
         this.cellSizes[n] = pi.cellSizes[n];
      }

      for(n = 0; n < this.totalSize.length; ++n) {
         this.totalSize[n] = pi.totalSize[n];
      }

      this.lineSpacingFlag = pi.lineSpacingFlag;
      this.boxOffset[0] = pi.boxOffset[0];
      this.boxOffset[1] = pi.boxOffset[1];
      this.cellOffset = pi.cellOffset;
      this.objectNumber = pi.objectNumber;
      this.objectKind = pi.objectKind;
      this.gapDistance[0] = pi.gapDistance[0];
      this.gapDistance[1] = pi.gapDistance[1];
      this.scaleRatio[0] = pi.scaleRatio[0];
      this.scaleRatio[1] = pi.scaleRatio[1];
      this.fileName = new String(pi.fileName);
      this.brightness = pi.brightness;
      this.contrast = pi.contrast;
      this.imageEffect = pi.imageEffect;
      this.imageBorder = pi.imageBorder;
   }

   /**
    * Writes only when dumpEnabled is set. depth sets the indentation, with sub-headings at depth+1
    * and values at depth+2. The margins are flattened into 12 values in row order, and
    * otherOptions is shown in binary, so the default 2 prints as "10".
    */
   public final void logDebugInfo(int depth) {
      if(DebugLog.dumpEnabled) {
         DebugLog.logLine(depth, "{[11]" + OBJECT_TYPE_NAMES[this.objectKind] + ", File : \"" + this.fileName.trim() + "\", No :" + this.objectNumber + "}");
         DebugLog.logLine(depth + 1, "<옵션1>");
         DebugLog.logLine(depth + 2, "기준위치 : " + this.horzRelative + ", 그림피함 : " + this.wrapType + ", 가로위치 : " + this.horzOffsetType + ", 세로위치 : " + this.vertOffsetType + ", 추가정보길이 : " + this.extraInfoLength + ", 기타옵션 : " + Long.toBinaryString((long)this.otherOptions));
         DebugLog.logLine(depth + 1, "<여백>");
         StringBuffer margins = new StringBuffer();

         for(int n = 0; n < this.cellMargins.length; ++n) {
            for(int m = 0; m < this.cellMargins[n].length; ++m) {
               margins.append("" + this.cellMargins[n][m] + "  ");
            }
         }

         DebugLog.logLine(depth + 2, margins.toString());
         DebugLog.logLine(depth + 1, "<크기>");
         DebugLog.logLine(depth + 2, "박스크기 : " + this.boxSize[0] + ", " + this.boxSize[1] + "   캡션크기 : " + this.cellSizes[0] + ", " + this.cellSizes[1] + ", " + this.cellSizes[2] + "   전체크기 : " + this.totalSize[0] + ", " + this.totalSize[1]);
         DebugLog.logLine(depth + 1, "<위치>");
         DebugLog.logLine(depth + 2, "박스위치 : " + this.boxOffset[0] + ", " + this.boxOffset[1] + "   캡션위치 : " + this.cellOffset + "   건너뜀 : " + this.gapDistance[0] + ", " + this.gapDistance[1] + "   확대비율 : " + this.scaleRatio[0] + ", " + this.scaleRatio[1]);
         DebugLog.logLine(depth + 1, "<옵션2>");
         DebugLog.logLine(depth + 2, "줄간격보호 : " + this.lineSpacingFlag + ", 밝기 : " + this.brightness + ", 명암 : " + this.contrast + ", 그림효과 : " + this.imageEffect + ", 그림보호 : " + this.imageBorder);
      }

   }

   /**
    * Builds the same content as logDebugInfo as a tree. It adds an element node with one info
    * child to parent and returns that node. Returns null, adding nothing, when the tree view is
    * off.
    */
   public final DefaultMutableTreeNode toTreeNode(DefaultMutableTreeNode parent) {
      if(DebugLog.xmlTreeEnabled) {
         DefaultMutableTreeNode elementNode = new DefaultMutableTreeNode("[11]" + OBJECT_TYPE_NAMES[this.objectKind] + ", File : \"" + this.fileName.trim() + "\", No :" + this.objectNumber);
         DefaultMutableTreeNode node2 = new DefaultMutableTreeNode("그림 정보");
         node2.add(new DefaultMutableTreeNode("옵션1 : 기준위치 : " + this.horzRelative + ", 그림피함 : " + this.wrapType + ", 가로위치 : " + this.horzOffsetType + ", 세로위치 : " + this.vertOffsetType + ", 추가정보길이 : " + this.extraInfoLength + ", 기타옵션 : " + Long.toBinaryString((long)this.otherOptions)));
         StringBuffer margins = new StringBuffer();

         for(int n = 0; n < this.cellMargins.length; ++n) {
            for(int m = 0; m < this.cellMargins[n].length; ++m) {
               margins.append("" + this.cellMargins[n][m] + "  ");
            }
         }

         node2.add(new DefaultMutableTreeNode("여백 : " + margins.toString()));
         node2.add(new DefaultMutableTreeNode("크기 : 박스크기 : " + this.boxSize[0] + ", " + this.boxSize[1] + "   캡션크기 : " + this.cellSizes[0] + ", " + this.cellSizes[1] + ", " + this.cellSizes[2] + "   전체크기 : " + this.totalSize[0] + ", " + this.totalSize[1]));
         node2.add(new DefaultMutableTreeNode("위치 : 박스위치 : " + this.boxOffset[0] + ", " + this.boxOffset[1] + "   캡션위치 : " + this.cellOffset + "   건너뜀 : " + this.gapDistance[0] + ", " + this.gapDistance[1] + "   확대비율 : " + this.scaleRatio[0] + ", " + this.scaleRatio[1]));
         node2.add(new DefaultMutableTreeNode("옵션2 : 줄간격보호 : " + this.lineSpacingFlag + ", 밝기 : " + this.brightness + ", 명암 : " + this.contrast + ", 그림효과 : " + this.imageEffect + ", 그림보호 : " + this.imageBorder));
         elementNode.add(node2);
         parent.add(elementNode);
         return elementNode;
      } else {
         return null;
      }
   }
}
