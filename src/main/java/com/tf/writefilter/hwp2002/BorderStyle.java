/*
 * Holds one border's two colors, widths and styles in two-slot arrays, plus a thickness and a
 * spacing. clone copies each array element into the new object's own arrays, so the copy shares no
 * array with its source.
 */
package com.tf.writefilter.hwp2002;

public class BorderStyle
{

  public static final int FLAG_1 = 1;
  public static final int FLAG_2 = 2;  
  public static final int FLAG_4 = 4;
  public static final int FLAG_8 = 8;
  
  public static final int FLAG_32768 = 32768;
  
  public int[] colors;

  public int thickness;

  public int spacing;

  public int[] widths;

  public int[] styles;
  
  public BorderStyle()
  {
    // Each array has exactly two slots, and clone depends on the new object having these same
    // two-slot arrays.
    this.colors = new int[2];
    this.widths = new int[2];
    this.styles = new int[2];
  }

  public Object clone()
  {   
      BorderStyle bs = new BorderStyle();
      
      for (int i = 0; i < this.colors.length; ++i) {
          bs.colors[i] = this.colors[i];
      }
      
      for (int i = 0; i < this.widths.length; ++i) {
          bs.widths[i] = this.widths[i];
      }
      
      for (int i = 0; i < this.styles.length; ++i) {
          bs.styles[i] = this.styles[i];
      }
      
      bs.thickness = this.thickness;
      bs.spacing = this.spacing;
      
      return bs;
  }
  
}
