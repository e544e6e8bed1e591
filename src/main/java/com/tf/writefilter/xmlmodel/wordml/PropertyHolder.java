/*
 * Shared constants for paragraph and run properties. Each integer code is a position in the
 * matching string array, so JC_BOTH (3) picks "both" from JUSTIFICATION_VALUES and LINE_RULE_EXACT
 * (1) picks "exact".
 */
package com.tf.writefilter.xmlmodel.wordml;

public abstract interface PropertyHolder
  {
   public static final int JC_LEFT = 0;
   public static final int JC_CENTER = 1;
   public static final int JC_RIGHT = 2;
   public static final int JC_BOTH = 3;
   public static final int JC_MEDIUM_KASHIDA = 4;
   public static final int JC_DISTRIBUTE = 5;
   public static final int JC_LIST_TAB = 6;
   public static final int JC_HIGH_KASHIDA = 7;
   public static final int JC_LOW_KASHIDA = 8;
   public static final int JC_THAI_DISTRIBUTE = 9;
   /**
    * VALIGN_BOTTOM_2 and JC_DISTRIBUTE_2 repeat the values of VALIGN_BOTTOM (3) and JC_DISTRIBUTE
    * (5), so they resolve to the same strings.
    */
   public static final int VALIGN_BOTTOM_2 = 3;
   public static final int JC_DISTRIBUTE_2 = 5;
   public static final int VALIGN_TOP = 0;
   public static final int VALIGN_CENTER = 1;
   public static final int VALIGN_BASELINE = 2;
   public static final int VALIGN_BOTTOM = 3;
   public static final int VALIGN_AUTO = 4;
   public static final String[] JUSTIFICATION_VALUES = { 
     "left", 
     "center", 
     "right", 
     "both", 
     "medium-kashida", 
     "distribute", 
     "list-tab", 
     "high-kashida", 
     "low-kashida", 
     "thai-distribute" };
  
    /**
     * Indexed by the VALIGN codes, e.g. VALIGN_BASELINE (2) gives "baseline".
     */
    public static final String[] VERTICAL_ALIGN_VALUES = { 
         "top", 
         "center", 
         "baseline", 
         "bottom", 
         "auto" };
    public static final int LINE_RULE_AUTO = 0;
    public static final int LINE_RULE_EXACT = 1;
    public static final int LINE_RULE_AT_LEAST = 2;
    public static final String[] LINE_RULE_VALUES = { 
      "auto", 
      "exact", 
      "at-least" };
  }
