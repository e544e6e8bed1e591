/*
 * Reads a color string into an AWT color. It accepts one of sixteen lowercase names, #rgb,
 * #rrggbb, or bare hex digits. parse fills the name table lazily and rejects any string isValid
 * does not accept. It treats auto the same as invalid input, so callers get null in both cases.
 * Names are looked up in the table and every other accepted string goes to parseHex.
 */
package com.tf.writefilter.xmlmodel.vml;

import java.awt.Color;

class ColorParser {
  
  private static java.util.Hashtable colorByName = new java.util.Hashtable(16);
  private static boolean initialized = false;
  
  
  private ColorParser() {}
  
  private static void populate() {
    colorByName.put("black",   new Color(0x000000));         // black
    colorByName.put("navy",    new Color(0x000080));          // navy
    colorByName.put("maroon",  new Color(0x800000));        // maroon
    colorByName.put("olive",   new Color(0x808000));         // olive
    colorByName.put("green",   new Color(0x008000));         // green
    colorByName.put("teal",    new Color(0x008080));          // teal
    colorByName.put("blue",    new Color(0x0000ff));          // blue
    colorByName.put("gray",    new Color(0x808080));          // gray
    colorByName.put("red",     new Color(0xff0000));           // red
    colorByName.put("purple",  new Color(0x800080));        // purple
    colorByName.put("fuchsia", new Color(0xff00ff));       // fuchsia
    colorByName.put("yellow",  new Color(0xffff00));        // yellow
    colorByName.put("lime",    new Color(0x00ff00));          // lime
    colorByName.put("aqua",    new Color(0x00ffff));          // aqua
    colorByName.put("silver",  new Color(0xc0c0c0));        // silver
    colorByName.put("white",   new Color(0xffffff));         // white
    initialized = true;
  }
  
  
  
  
  
  
  public static Color parse(String colorString) {
    if (!initialized) populate();
    // isValid sees the string exactly as given; only after it passes is the text lowercased for
    // the name lookup below.
    if (!isValid(colorString))
      return null;
    else if ("auto".equalsIgnoreCase(colorString))
      return null;
    else {
      String str = colorString.toLowerCase();
      if (com.tf.writefilter.Debug.debug)
        com.tf.writefilter.Debug.myAssert(isValid(str), "Invalid Word color string... : " + str, true);
      
      if (colorByName.containsKey(str))
        return (Color) colorByName.get(str);
      else
        return parseHex(str);
    }
  }
  
  
  
  
  
  
  
  private static Color parseHex(String colorString) {
    Color result = null;
    String str = colorString.toLowerCase();
    // The short form doubles each digit: #1a3 becomes 11aa33, which is 0x11aa33.
    if (str.length() == 4) {                // #rgb (short form)
      String r = String.valueOf(str.charAt(1));
      String g = String.valueOf(str.charAt(2));
      String b = String.valueOf(str.charAt(3));
      String R = r + r;
      String G = g + g;
      String B = b + b;
      str = R + G + B;
      result = new Color(Integer.parseInt(str, 16));
    }
    
    else if (str.length() == 7) {           // #rrggbb (long form)
      str = str.substring(1,7);
      result = new Color(Integer.parseInt(str, 16));
    }
    
    
    
    
    
    
    
    
    
    
    else if (str.length() == 6) {           // rrggbb
      result = new Color(Integer.parseInt(str, 16));
    }
    
    // Any other length leaves the result null.
    return result;
  }
  
  private static boolean isValid(String colorString) {
    if (colorString == null) {
      return false;
    }
    else if ("auto".equalsIgnoreCase(colorString)) {
      return true;
    }
    else if (colorByName.containsKey(colorString)) {
      return true;
    }
    
    else if (colorString.length() == 4 && colorString.charAt(0)=='#' &&
        isHexDigits(colorString.substring(1,4))) {
      return true;
    }
    
    else if (colorString.length() == 7 && colorString.charAt(0)=='#' &&
        isHexDigits(colorString.substring(1,7))) {
      return true;
    }
    else {
      // Any other string passes only if the whole of it parses as a base-16 integer from 0 to
      // 0xffffff; a non-hex character makes parseInt throw, which gives false.
      try {
        int value = Integer.parseInt(colorString, 16);
        if (value < 0 || value > 0xffffff)
          return false;
        return true;
      } catch (NumberFormatException e) {      return false;      }
    }
  }
  
  private static boolean isHexDigits(String str) {
    String s = str.toLowerCase();
    for (int i=0 ; i < s.length(); ++i) {
      if (!isHexDigit(s.charAt(i)))
        return false;
    }
    return true;
  }
  
  /**
   * Accepts digits and the letters a to f in either case.
   */
  private static boolean isHexDigit(char c) {
    if (Character.isDigit(c)) {
      return true;
    }
    else if ( ('a'<=c && c<='f') || ('A'<=c && c<='F') ) {
      return true;
    }
    return false;
  }
  
}
