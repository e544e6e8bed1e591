/*
 * Holds a page's paper size, margins, header and footer spacing and gutter, plus a packed flag
 * word for orientation and gutter placement, and reads or writes them as one tagged record.
 * computeBounds turns these into the margin applied on each side and the resulting text-area width
 * and height, placing the gutter by gutter type and a side bit supplied by the caller. Landscape
 * swaps paper width and height only when the text area is computed; the stored fields keep their
 * values.
 */
package com.tf.writefilter.hwp2002;

import java.io.IOException;
import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.hwp2002.util.Extent;
import com.tf.writefilter.xmlmodel.XmlModelException;

public class PageDef {

   // Gutter types
   public static final int GUTTER_NONE = 0;
   public static final int GUTTER_ALTERNATE = 1;
   public static final int GUTTER_TOP = 2;
   public static final int GUTTER_DEFAULT = GUTTER_ALTERNATE;

   // Bit 0: landscape, bits 1-2: gutter type
   private long packedFlags;

   /**
    * readWrite moves each of these as an unsigned 32-bit value cast to int, so a stored value
    * above Integer.MAX_VALUE reads back negative.
    */
   private int width;
   private int height;
   private int left;
   private int right;
   private int top;
   private int bottom;
   private int headerMargin;
   private int footerMargin;
   private int gutter;

   public final int getWidth() { return width; }
   public final void setWidth(int width) { this.width = width; }
   /**
    * The getPaper*, get*Margin and *Alias accessors return the same fields as their plain getters.
    */
   public final int getPaperWidth() { return getWidth(); }
   public final void setHeight(int height) { this.height = height; }
   public final int getHeight() { return height; }
   public final int getPaperHeight() { return getHeight(); }
   public final void setLeft(int left) { this.left = left; }
   public final int getLeft() { return left; }
   public final int getLeftMargin() { return getLeft(); }
   public final void setRight(int right) { this.right = right; }
   public final int getRight() { return right; }
   public final int getRightMargin() { return getRight(); }
   public final void setTop(int top) { this.top = top; }
   public final int getTop() { return top; }
   public final int getTopMargin() { return getTop(); }
   public final void setBottom (int bottom) { this.bottom = bottom; }
   public final int getBottom() { return bottom; }
   public final int getBottomMargin() { return getBottom(); }
   public final void setHeaderMargin(int headerMargin) { this.headerMargin = headerMargin; }
   public final int getHeaderMargin() { return headerMargin; }
   public final int getHeaderMarginAlias() { return getHeaderMargin(); }
   public final void setFooterMargin(int footerMargin) { this.footerMargin = footerMargin; }
   public final int getFooterMargin() { return footerMargin; }
   public final int getFooterMarginAlias() { return getFooterMargin(); }
   public final void setGutter(int gutter) { this.gutter = gutter; }
   public final int getGutter() { return gutter; }
   public final int getGutterAlias() { return getGutter(); }

   // Bit 0
   public final void setLandscape(int landscape)
   {
      // Only bit 0 of packedFlags is meant to change here; the gutter type in bits 1-2 is set by
      // setGutterType.
      packedFlags = BitUtil.insert(packedFlags, 0, 1, landscape);
   }
   public final boolean isLandscape() { return BitUtil.extract(packedFlags, 0, 1) != 0; }
   public final boolean isLandscapeAlias() { return isLandscape(); }

   // Bits 1-2
   public final void setGutterType(int gutterType)
   {
      // The two-bit field holds 0 to 3; GUTTER_NONE, GUTTER_ALTERNATE and GUTTER_TOP use 0, 1 and
      // 2.
      packedFlags = BitUtil.insert(packedFlags, 1, 2, gutterType);
   }
   public final long getGutterType() { return BitUtil.extract(packedFlags, 1, 2); }
   public final long getGutterTypeAlias() { return getGutterType(); }

   /**
    * Portrait, gutter type 0 and no gutter; with these numbers computeBounds gives a text area
    * 59528-8504-8504 = 42520 wide and 84188-(5668+4252)-(4252+4252) = 65764 high.
    */
   void setDefaults()
   {
      setWidth(59528);
      setHeight(84188);
      setLeft(8504);
      setRight(8504);
      setTop(5668);
      setBottom(4252);
      setHeaderMargin(4252);
      setFooterMargin(4252);
      setGutter(0);
      setLandscape(0);
      setGutterType(0);
   }

   // Computes the width and height of the text area of the page.
   // Bit 0 of flags selects on which side the margins are swapped.
   void layoutBounds(long flags, Extent widthOut, Extent heightOut)
   {
      // Passing null makes computeBounds use its own scratch array, so only the two extents reach
      // the caller.
      this.computeBounds(flags, widthOut, heightOut, null);
   }

   /**
    * bounds, if given, must hold at least four ints and receives left, right, top and bottom
    * margins; both Extents are then set from the paper size minus these.
    */
   void computeBounds(long flags, Extent widthOut, Extent heightOut, int[] bounds)
   {
      // temp stack array
      int[] scratch = new int[4];

      // A clear bit 0 counts as swapped and mirrors the outer margins, so flags 2 give swapped and
      // flags 3 do not.
      final boolean hwpIsSwapped = (flags & 1L) == 0L;

      // bounds: left, right, top and bottom margin
      if (bounds == null)
         bounds = scratch;

      // Header and footer spacing are added to top and bottom first, and GUTTER_TOP then adds its
      // gutter on top of these sums.
      bounds[2] = top + headerMargin;
      bounds[3] = bottom + footerMargin;

      switch ((int)this.getGutterType())
      {
         case GUTTER_ALTERNATE:
         {
            // When swapped, the right margin takes the left side and the gutter joins the left
            // margin on the right; left 8504, right 7000, gutter 1000 give bounds[0] = 7000 and
            // bounds[1] = 9504.
            if (hwpIsSwapped)
            {
               bounds[0] = right;
               bounds[1] = left + gutter;
            }
            else
            {
               bounds[0] = left + gutter;
               bounds[1] = right;
            }
         }
         break;

         case GUTTER_TOP:
         {
            bounds[0] = left;
            bounds[1] = right;
            // The gutter goes to the bottom when swapped and to the top otherwise; left and right
            // margins are used unchanged.
            if (hwpIsSwapped)
               bounds[3] += gutter;
            else
               bounds[2] += gutter;
         }
         break;

         // GUTTER_NONE and any other value add the gutter to the left margin, the same as the
         // unswapped alternate case.
         default:
         {
            bounds[0] = left + gutter;
            bounds[1] = right;
         }
      }

      // Each axis subtracts its two margins from its own paper dimension; nothing clamps the
      // result, so margins larger than the paper give a negative extent.
      if (!this.isLandscape())
      {
         widthOut.set(width - bounds[0] - bounds[1]);
         heightOut.set(height - bounds[2] - bounds[3]);
      }
      else
      {
         // landscape: width and height are exchanged
         widthOut.set(height - bounds[0] - bounds[1]);
         heightOut.set(width - bounds[2] - bounds[3]);
      }
   }


   // Read-write (signature 'I')
   void readWrite(DataStream zc1) throws IOException, XmlModelException
   {
       // Tag 73 opens the record, nine sizes follow as unsigned 32-bit values and then the flag
       // word; the read branch must consume them in this exact order.
       if (zc1.isWriting())
       {
           zc1.writeTag(73);
           zc1.writeUInt32(width);
           zc1.writeUInt32(height);
           zc1.writeUInt32(left);
           zc1.writeUInt32(right);
           zc1.writeUInt32(top);
           zc1.writeUInt32(bottom);
           zc1.writeUInt32(headerMargin);
           zc1.writeUInt32(footerMargin);
           zc1.writeUInt32(gutter);
           zc1.writeLong(packedFlags);
           zc1.endRecord();
       }
       else
       {
           zc1.readTag(73);
           width = (int)zc1.readUInt32();
           height = (int)zc1.readUInt32();
           left = (int)zc1.readUInt32();
           right = (int)zc1.readUInt32();
           top = (int)zc1.readUInt32();
           bottom = (int)zc1.readUInt32();
           headerMargin = (int)zc1.readUInt32();
           footerMargin = (int)zc1.readUInt32();
           gutter = (int)zc1.readUInt32();
           packedFlags = zc1.readLong();

           // Dumping happens before endRecord, once every field has been filled from the stream.
           if(DebugLog.dumpEnabled)
           {
              dump();
           }
           zc1.endRecord();
       }
   }

   /**
    * Writes two log lines, one for orientation, size and gutter type and one for the margins,
    * inside the indent level that open starts and indent(-1) ends.
    */
   void dump()
   {
      if(DebugLog.dumpEnabled){

         DebugLog.open(1, "[PageDef]");
         StringBuffer pagedef1 = new StringBuffer(128);
         pagedef1.append("<PAGEDEF> " +
         "Landscape=").append(Long.toString(isLandscapeAlias() ? 1 : 0));
         pagedef1.append(", " +
         "Width=").append(Long.toString(width));
         pagedef1.append(", " +
         "Height=").append(Long.toString(height));
         pagedef1.append(", " +
         "GutterType=").append(Long.toString(getGutterTypeAlias()));
         pagedef1.append("\r\n");
         DebugLog.write(0, pagedef1.toString());

         StringBuffer pagedef2 = new StringBuffer(128);
         pagedef2.append("<PAGEMARGIN> " +
         "Left=").append(Long.toString(left));
         pagedef2.append(", " +
         "Right=").append(Long.toString(right));
         pagedef2.append(", " +
         "Top=").append(Long.toString(top));
         pagedef2.append(", " +
         "Bottom=").append(Long.toString(bottom));
         pagedef2.append(", " +
         "Header=").append(Long.toString(headerMargin));
         pagedef2.append(", " +
         "Footer=").append(Long.toString(footerMargin));
         pagedef2.append(", " +
         "Gutter=").append(Long.toString(gutter));
         pagedef2.append("\r\n");
         DebugLog.write(0, pagedef2.toString());

         DebugLog.indent(-1);
      }
   }
}
