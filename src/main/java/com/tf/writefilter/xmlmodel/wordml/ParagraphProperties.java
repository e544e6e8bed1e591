/*
 * Stores a paragraph's formatting as a Hashtable from NameValue keys to values, where a missing
 * entry means unset and the typed getters return null for it. Most setters put directly, while
 * setProperty first asks matchesInherited whether the paragraph style, up to two parent
 * ParagraphProperties or the key's default already supplies the value, and then drops it instead
 * of storing it. writeXml walks the entries in a fixed order and emits one w:pPr element, handing
 * nested parts such as tabs, list, borders, shading, frame and run properties to their own
 * writeXml. clone and equals handle both the map and those nested objects.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.NameValue;
import com.tf.writefilter.xmlmodel.PropertyPool;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * clone is public and builds the copy with the constructor rather than super.clone, so callers get
 * a ParagraphProperties back without handling CloneNotSupportedException.
 */
public class ParagraphProperties implements XmlWritable, PropertyHolder, Cloneable {

    //
    // line spacing rule
    //
    static public final int LINE_RULE_AUTO    = 0;
    /**
     * Line rule codes read by writeSpacing and checked by setLineRule and setLineSpacingRule: 0
     * writes auto, 1 writes at-least, 2 writes exact, and any other value writes no line-rule
     * attribute.
     */
    static public final int LINE_RULE_AT_LEAST= 1;
    static public final int LINE_RULE_EXACT   = 2;
    
    //
    // property values keyed by NameValue
    //
    private Hashtable     properties = new Hashtable();
    
    //
    // Paragraph property keys and their default values
    //
    public static final NameValue P_STYLE               = new NameValue("pStyle", null);
    /**
     * Each key pairs an element name with the default that valueEquals compares against. For
     * example, KEEP_NEXT defaults to false, so setProperty(KEEP_NEXT, Boolean.FALSE) on a
     * paragraph with no style and no parents stores nothing. A null default, as on P_STYLE above,
     * never equals a non-null value, so such keys are kept unless the paragraph style or a parent
     * supplies the same value.
     */
    public static final NameValue KEEP_NEXT             = new NameValue("keepNext", new Boolean(false));
    public static final NameValue KEEP_LINES            = new NameValue("keepLines", new Boolean(false));
    public static final NameValue PAGE_BREAK_BEFORE     = new NameValue("pageBreakBefore", new Boolean(false));
    public static final NameValue FRAME_PR              = new NameValue("framePr", null);
    public static final NameValue WIDOW_CONTROL         = new NameValue("widowControl", new Boolean(true));
    /**
     * The LIST_PR and P_BDR defaults are single objects made once by createDefault when the class
     * loads. valueEquals compares candidate values against these shared instances with equals.
     */
    public static final NameValue LIST_PR               = new NameValue("listPr", ListProperties.createDefault());
    public static final NameValue SUPPRESS_LINE_NUMBERS = new NameValue("supressLineNumbers", new Boolean(false));
    public static final NameValue P_BDR                 = new NameValue("pBdr", ParagraphBorders.createDefault());
    public static final NameValue SHD                   = new NameValue("shd", null);
    public static final NameValue TABS                  = new NameValue("tabs", null);
    public static final NameValue SUPPRESS_AUTO_HYPHENS = new NameValue("suppressAutoHyphens", new Boolean(false));
    public static final NameValue KINSOKU               = new NameValue("kinsoku", new Boolean(false));
    public static final NameValue WORD_WRAP             = new NameValue("wordWrap", new Boolean(true));
    public static final NameValue OVERFLOW_PUNCT        = new NameValue("overflowPunct", new Boolean(true));
    public static final NameValue TOP_LINE_PUNCT        = new NameValue("topLinePunct", new Boolean(false));
    public static final NameValue AUTO_SPACE_DE         = new NameValue("autoSpaceDE", new Boolean(true));
    public static final NameValue AUTO_SPACE_DN         = new NameValue("autoSpaceDN", new Boolean(true));
    public static final NameValue BIDI                  = new NameValue("bidi", new Boolean(false));
    public static final NameValue ADJUST_RIGHT_IND      = new NameValue("adjustRightInd", new Boolean(true));
    public static final NameValue SNAP_TO_GRID          = new NameValue("snapToGrid", new Boolean(true));
    
    //
    // Spacing
    //
    public static final NameValue SPACING_BEFORE            = new NameValue("spacing-before", new IntPair(0, 2));
    /**
     * Spacing values are IntPair(amount, unit). The SPACING_BEFORE default above, IntPair(0, 2),
     * means zero in UNIT_LINES, and SPACING_AFTER uses the same default.
     */
    public static final NameValue SPACING_BEFORE_LINES      = new NameValue("spacing-before-lines", null);
    public static final NameValue SPACING_BEFORE_AUTOSPACING= new NameValue("spacing-before-autospacing", new Boolean(false));
    public static final NameValue SPACING_AFTER             = new NameValue("spacing-after", new IntPair(0, 2));
    public static final NameValue SPACING_AFTER_LINES       = new NameValue("spacing-after-lines", null);
    public static final NameValue SPACING_AFTER_AUTOSPACING = new NameValue("spacing-after-autospacing", new Boolean(false));
    /**
     * Holds a LineSpacing that carries both a line value and a rule. setLineSpacing and
     * setLineSpacingRule replace it with an updated copy instead of changing the stored object.
     */
    public static final NameValue SPACING_LINE              = new NameValue("spacing-line",  new LineSpacing(0, 0));
    public static final NameValue SPACING_LINE_RULE         = new NameValue("spacing-line-rule", null);
    //
    // Indentation
    //
    public static final NameValue IND_LEFT                  = new NameValue("ind-left", new IntPair(0, 1));
    /**
     * Indent values are IntPair(amount, unit) with unit UNIT_DXA or UNIT_CHARS; the defaults
     * IntPair(0, 1) mean zero in UNIT_CHARS. IND_FIRST_LINE uses the sign of the amount: a
     * negative amount is a hanging indent, zero or positive a first-line indent.
     */
    public static final NameValue IND_RIGHT                 = new NameValue("ind-right", new IntPair(0, 1));
    public static final NameValue IND_FIRST_LINE            = new NameValue("ind-first-line", new IntPair(0, 1));
    
    public static final NameValue CONTEXTUAL_SPACING        = new NameValue("contextualSpacing", new Boolean(false));
    /**
     * JC holds one of the JC_* codes and defaults to 0, which is JC_LEFT.
     */
    public static final NameValue JC                        = new NameValue("jc", new Integer(0));
    /**
     * setOutlineLevel accepts 0 to 9 in its debug check, and the default 9 is the top of that
     * range.
     */
    public static final NameValue OUTLINE_LVL               = new NameValue("outlineLvl", new Integer(9));  
    public static final NameValue DIV_ID                    = new NameValue("divId", null);
    public static final NameValue CNF_STYLE                 = new NameValue("cnfStyle", null);
    public static final NameValue SUPPRESS_OVERLAP          = new NameValue("suppressOverlap", new Boolean(false));
    /**
     * Codes 0 to 4 map to lr-tb, tb-rl, bt-lr, lr-tb-v and tb-rl-v in writeTextDirection; the
     * default 0 writes lr-tb.
     */
    public static final NameValue TEXT_DIRECTION            = new NameValue("textDirection", new Integer(0));
    /**
     * Codes 0 to 4 map to top, center, baseline, bottom and auto in writeTextAlignment; the
     * default 4 writes auto.
     */
    public static final NameValue TEXT_ALIGNMENT            = new NameValue("textAlignment", new Integer(4));
    
    //
    // Paragraph mark run properties
    //
    public static final NameValue R_PR                     = new NameValue("rPr", null);
    
    //
    // Justification
    //
    public static final int JC_LEFT = 0;
    /**
     * These codes match the cases in setJustification and writeJustification. A value outside 0 to
     * 9 is still stored but produces no jc element.
     */
    public static final int JC_CENTER = 1;
    public static final int JC_RIGHT = 2;
    public static final int JC_BOTH = 3;
    public static final int JC_MEDIUM_KASHIDA = 4;
    public static final int JC_DISTRIBUTE = 5;
    public static final int JC_LIST_TAB = 6;
    public static final int JC_HIGH_KASHIDA = 7;
    public static final int JC_LOW_KASHIDA = 8;
    public static final int JC_THAI_DISTRIBUTE = 9;
    
    //
    // ParagraphBorder
    //
    public static final int BORDER_MODE_NONE = 0;
    public static final int BORDER_MODE_ONE = 1;
    public static final int BORDER_MODE_TWO = 2;
    
    
    // Indent and spacing unit
    public static final int UNIT_DXA    = 0;
    /**
     * This is the second element of indent and spacing IntPairs. Indents take UNIT_DXA or
     * UNIT_CHARS, and spacing takes UNIT_DXA or UNIT_LINES. On output, DXA writes the plain
     * attribute, CHARS or LINES writes the -chars or -lines variant, and any other unit writes no
     * attribute for that side.
     */
    public static final int UNIT_CHARS  = 1;
    public static final int UNIT_LINES  = 2;
    
    
    //
    // boolean type
    //
    static public final boolean DEFAULT_FALSE = false;
    static public final boolean DEFAULT_TRUE = true;
    
    /**
     * Set by setStyle and setListStyle and returned by getStyle. The inheritance methods do not
     * read it; they use paragraphStyle instead.
     */
    private AbstractStyle style = null;
    
    /**
     * The style whose ParagraphProperties are consulted first by matchesInherited, hasProperty,
     * matchesParent and mergeParentTabs. Following getParagraphProperties on each style forms a
     * chain that those methods walk recursively.
     */
    private ParagraphStyle paragraphStyle = null;
    
    // Parent properties
    static public final int PARENT_FIRST = 0;
    static public final int PARENT_SECOND = 1;
    /**
     * Holds up to two further ParagraphProperties, indexed by PARENT_FIRST and PARENT_SECOND.
     * Their set or inherited values count in matchesInherited, and null slots are skipped.
     */
    private ParagraphProperties parents[] = new ParagraphProperties[2];
    private int styleLevel = 0;
    
    // margin position mode
    static public final int MODE_NONE = 0;
    static public final int MODE_ONE = 1;
    static public final int MODE_TWO = 2;
    static private final boolean INHERIT_DEFAULT = true;
    
    // property check state
    static public final int STATE_NONE = 0;
    /**
     * Return codes of checkProperty, which matchesInherited reads to decide whether a value is
     * inherited.
     */
    static public final int STATE_ONE = 1;
    static public final int STATE_TWO = 2;
    
    /**
     * When false, matchesInherited no longer treats equality with a key's default as inherited, so
     * default-valued properties stay stored. Only the style and the parents can then make a value
     * redundant. clone copies this flag.
     */
    private boolean inheritEnabled = true;
    
    /**
     * Starts with an empty map, so writeXml emits nothing until a property is set or a section is
     * passed.
     */
    public ParagraphProperties() {
    }
    
    /**
     * Counts only entries stored on this object, not values reachable through the style or the
     * parents.
     */
    public int propertyCount() {
    	return properties.size();
    }
    
    /**
     * Puts directly, bypassing setProperty's inheritance check. Hashtable rejects null values, so
     * passing null here or to the other direct setters throws NullPointerException;
     * removeProperty(TABS) clears the entry instead.
     */
    public void setTabs(TabStopList tabs) {
        properties.put(TABS, tabs);
    }
    
    public TabStopList getTabs() {
        return (TabStopList)properties.get(TABS);
    }
    
    public void setShading(Shading shd){
        properties.put(SHD, shd);
    }
    
    public Shading getShading() {
        return (Shading)properties.get(SHD);
    }

    public void setParagraphBorders(ParagraphBorders pb) {
        properties.put(P_BDR, pb);
    }
    
    public ParagraphBorders getParagraphBorders() {
        return (ParagraphBorders)properties.get(P_BDR);
    }
    
    //================================================================
    //
    // Xml Output Functions
    //
    //================================================================
    private void writeAsianTypography(WriteContext context, Writer writer) throws IOException {
        // These three calls fix the element order inside w:pPr: kinsoku, wordWrap, overflowPunct,
        // topLinePunct, autoSpaceDE, autoSpaceDN, then textAlignment.
        writeKinsokuFlags(context, writer);
        writeAutoSpaceFlags(context, writer);
        writeTextAlignment(context, writer);
    }
    
    /**
     * Each flag here follows one tri-state rule: unset writes nothing, true writes the bare
     * element, and false writes it with w:val="off".
     */
    private void writeKinsokuFlags(WriteContext context, Writer writer) throws IOException {
        if (getKinsoku() != null) {
            // Comparing with true unboxes the Boolean, which is why the null check comes first;
            // unboxing null would throw NullPointerException.
            if (getKinsoku() == true) {
                writer.write("<w:kinsoku />");
            } else {
                writer.write("<w:kinsoku w:val=\"off\" />");
            }
        }
        
        if (getWordWrap() != null) {
            if (getWordWrap() == true) {
        	writer.write("<w:wordWrap />");
            } else {
        	writer.write("<w:wordWrap w:val=\"off\" />");
            }
        }
        
        if (getOverflowPunct() != null) {
            if (getOverflowPunct() == true) {
        	writer.write("<w:overflowPunct />");
            } else {
        	writer.write("<w:overflowPunct w:val=\"off\" />");
            }
        }
    }
    
    /**
     * Uses the same tri-state rule as writeKinsokuFlags, for topLinePunct, autoSpaceDE and
     * autoSpaceDN in that order.
     */
    private void writeAutoSpaceFlags(WriteContext context, Writer writer) throws IOException {
        if (getTopLinePunct() != null) {
            if (getTopLinePunct() == true) {
                writer.write("<w:topLinePunct />");
            } else {
                writer.write("<w:topLinePunct w:val=\"off\" />");
            }
        }
        
        if (getAutoSpaceDE() != null) {
            if (getAutoSpaceDE() == true) {
                writer.write("<w:autoSpaceDE />");
            } else {
                writer.write("<w:autoSpaceDE w:val=\"off\" />");
            }
        }
        
        if (getAutoSpaceDN() != null) {
            if (getAutoSpaceDN() == true) {
                writer.write("<w:autoSpaceDN />");
            } else {
                writer.write("<w:autoSpaceDN w:val=\"off\" />");
            }
        } 
    }
    
    private void writeTextAlignment(WriteContext context, Writer writer) throws IOException {
        if (getTextAlignment() != null) {
            // Unboxes the stored Integer, which the null check above guarantees is present.
            switch (getTextAlignment().intValue()) {
                case 0: {
                    writer.write("<w:textAlignment w:val=\"top\" />");
                    break;
                }
                case 1: {
                    writer.write("<w:textAlignment w:val=\"center\" />");
                    break;
                }
                case 2: {
                    writer.write("<w:textAlignment w:val=\"baseline\" />");
                    break;
                }
                case 3: {
                    writer.write("<w:textAlignment w:val=\"bottom\" />");
                    break;
                }
                case 4: {
                    writer.write("<w:textAlignment w:val=\"auto\" />");
                    break;
                }
                // Codes outside 0 to 4 write nothing. With Debug.debug on, they also trigger an
                // assertion.
                default: {
                    if (Debug.debug) Debug.myAssert(false, true);
                }
            }
        }

    }
    
    private void writeTabs(WriteContext context, Writer writer) throws IOException {
        // getTabCount is 0 both when no list is stored and when the stored list is empty, so an
        // empty w:tabs pair is never written.
        if (getTabCount() > 0) {
            writer.write("<w:tabs>");
            
            TabStopList list = getTabs();
            // Each TabStop writes its own child element, in list order.
            for (int i = 0 ; i < list.size() ; ++i) {
                TabStop tab = list.get(i);
                tab.writeXml(context, writer);
            }
            
            writer.write("</w:tabs>");
        }
    }
    
    /**
     * Tri-state output as in writeKinsokuFlags, in this order: keepNext, keepLines,
     * pageBreakBefore, widowControl, suppressLineNumbers, suppressAutoHyphens.
     */
    private void writeKeepFlags(WriteContext context, Writer writer) throws IOException {
        if (getKeepNext() != null) {
            if (getKeepNext() == true) {
                writer.write("<w:keepNext />");
            } else {
        	writer.write("<w:keepNext w:val=\"off\" />");
            }
        }
        
        if (getKeepLines() != null) {
            if (getKeepLines() == true) {
                writer.write("<w:keepLines />");
            } else {
        	writer.write("<w:keepLines w:val=\"off\" />");
            }
        }
        
        if (getPageBreakBefore() != null) {
            if (getPageBreakBefore() == true) {
        	writer.write("<w:pageBreakBefore />");
            } else {
        	writer.write("<w:pageBreakBefore w:val=\"off\" />");
            }
        }
        
        if (getWidowControl() != null) {
            if (getWidowControl() == true) {
                writer.write("<w:widowControl />");
            } else {
                writer.write("<w:widowControl w:val=\"off\" />");
            }
        }
        
        if (getSuppressLineNumbers() != null) {
            if (getSuppressLineNumbers() == true) {
                writer.write("<w:suppressLineNumbers />");
            } else {
        	writer.write("<w:suppressLineNumbers w:val=\"off\" />");
            }
        }
        
        if (getSuppressAutoHyphens() != null) {
            if (getSuppressAutoHyphens() == true) {
        	writer.write("<w:suppressAutoHyphens />");
            } else {
        	writer.write("<w:suppressAutoHyphens w:val=\"off\" />");
            }
        }
    }
    
    private void writeSnapAndIndent(WriteContext context, Writer writer) throws IOException {
        // adjustRightInd and snapToGrid come before w:ind and follow the same tri-state rule as
        // the other flags.
        if (getAdjustRightInd() != null) {
            if (getAdjustRightInd() == true) {
                writer.write("<w:adjustRightInd />");
            } else {
                writer.write("<w:adjustRightInd w:val=\"off\" />");
            }
        }
        
        if (getSnapToGrid() != null) {
            if (getSnapToGrid() == true) {
                writer.write("<w:snapToGrid />");
            } else {
                writer.write("<w:snapToGrid w:val=\"off\" />");
            }
        }
        
        // w:ind is written when any indent is set. It is also written when the list properties
        // carry list id 0 with no indent set, and then it comes out as a bare <w:ind />.
        if (needsIndentElement(context) || 
            (getListProperties() != null && getListProperties().getListId() != null && getListProperties().getListId().intValue() == 0)) {
            writer.write("<w:ind");
            if (getLeftIndent() != null) {
                // The unit picks the attribute for left and right. Left 720 in UNIT_DXA writes
                // w:left="720", and 2 in UNIT_CHARS writes w:left-chars="2".
                if (getLeftIndent().getSecond() == UNIT_DXA) {
                    writer.write(" w:left=\"" + Integer.toString(getLeftIndent().getFirst()) + "\"");
                } else if (getLeftIndent().getSecond() == UNIT_CHARS) {
                    writer.write(" w:left-chars=\"" + Integer.toString(getLeftIndent().getFirst()) + "\"");
                } else if (Debug.debug) {
                    Debug.myAssert(false, "Invalid unit value...", true);
                }
            }
            
            if (getRightIndent() != null) {
                if (getRightIndent().getSecond() == UNIT_DXA) {
                    writer.write(" w:right=\"" + Integer.toString(getRightIndent().getFirst()) + "\"");
                } else if (getRightIndent().getSecond() == UNIT_CHARS) {
                    writer.write(" w:right-chars=\"" + Integer.toString(getRightIndent().getFirst()) + "\"");
                } else if (Debug.debug) {
                    Debug.myAssert(false, "Invalid unit value...", true);
                }                
            }
            
            if (getFirstLineIndent() != null) {
                // The sign of the first-line amount picks the attribute. A stored -360 in UNIT_DXA
                // writes w:hanging="360" through Math.abs, 360 writes w:first-line="360", and zero
                // counts as first-line.
                if (getFirstLineIndent().getFirst() >= 0) {
                    if (getFirstLineIndent().getSecond() == UNIT_DXA) {
                        writer.write(" w:first-line=\"" + Integer.toString(getFirstLineIndent().getFirst()) + "\"");
                    } else if (getFirstLineIndent().getSecond() == UNIT_CHARS) {
                        writer.write(" w:first-line-chars=\"" + Integer.toString(getFirstLineIndent().getFirst()) + "\"");
                    } else if (Debug.debug) {
                        Debug.myAssert(false, "Invalid unit value...", true);
                    }                
                } else {
                    if (getFirstLineIndent().getSecond() == UNIT_DXA) {
                        writer.write(" w:hanging=\"" + Integer.toString(Math.abs(getFirstLineIndent().getFirst())) + "\"");
                    } else if (getFirstLineIndent().getSecond() == UNIT_CHARS) {
                        writer.write(" w:hanging-chars=\"" + Integer.toString(Math.abs(getFirstLineIndent().getFirst())) + "\"");
                    } else if (Debug.debug) {
                        Debug.myAssert(false, "Invalid unit value...", true);
                    }                
                }
            }
            
            writer.write(" />");
        }
    }
    
    private void writeSpacing(WriteContext context, Writer writer) throws IOException {
        // needsSpacingElement is true when any of these is set: before, after, either autospacing
        // flag, the LineSpacing, or the separate line rule.
        if (needsSpacingElement(context)) {
            writer.write("<w:spacing");
            
            if (getSpacingBefore() != null) {
                // Before and after accept UNIT_DXA or UNIT_LINES. UNIT_CHARS, which indents use,
                // writes no attribute here.
                if (getSpacingBefore().getSecond() == UNIT_DXA) {
                    writer.write(" w:before=\"" + Integer.toString(getSpacingBefore().getFirst()) + "\"");
                } else if (getSpacingBefore().getSecond() == UNIT_LINES) {
                    writer.write(" w:before-lines=\"" + Integer.toString(getSpacingBefore().getFirst()) + "\"");
                } else if (Debug.debug) {
                    Debug.myAssert(false, "Invalid unit value...", true);
                }                    
            }
            
            if (getSpacingBeforeAutospacing() != null && getSpacingBeforeAutospacing() != null) {
                if (getSpacingBeforeAutospacing() == true) {
                    writer.write(" w:before-autospacing=\"on\"");
                } else {
                    writer.write(" w:before-autospacing=\"off\"");
                }
            }
                
            if (getSpacingAfter() != null) {
                if (getSpacingAfter().getSecond() == UNIT_DXA) {
                    writer.write(" w:after=\"" + Integer.toString(getSpacingAfter().getFirst()) + "\"");
                } else if (getSpacingAfter().getSecond() == UNIT_LINES) {
                    writer.write(" w:after-lines=\"" + Integer.toString(getSpacingAfter().getFirst()) + "\"");
                } else if (Debug.debug) {
                    Debug.myAssert(false, "Invalid unit value...", true);
                }                    
            }
                    
            // Autospacing is written as an on or off attribute of w:spacing, not as a separate
            // element like the other flags.
            if (getSpacingAfterAutospacing() != null) {
                if (getSpacingAfterAutospacing() == true) {
                    writer.write(" w:after-autospacing=\"on\"");
                } else {
                    writer.write(" w:after-autospacing=\"off\"");
                }
            }
            
            // Line attributes are written when either the LineSpacing or the SPACING_LINE_RULE
            // entry exists. w:line comes only from the LineSpacing, so if only the rule is set, no
            // w:line attribute appears.
            if (getLineSpacing() != null || getLineRule() != null) {
                if (getLineSpacing() != null) {
                    writer.write(" w:line=\"" + Integer.toString(getLineSpacing().getLine()) + "\"");
                }
                
                // The rule prefers SPACING_LINE_RULE and falls back to the LineSpacing's own rule.
                // Example: setLineSpacing(240) then setLineSpacingRule(LINE_RULE_EXACT) gives
                // w:line="240" w:line-rule="exact". A later setLineRule(LINE_RULE_AUTO) changes
                // only the rule attribute, to auto. When the separate rule is set, getLineSpacing
                // is not evaluated on this line.
                int rule = getLineRule() != null ? getLineRule().intValue() : getLineSpacing().getRule();
                switch (rule) {
                    case LINE_RULE_AUTO: {
                        writer.write(" w:line-rule=\"auto\"");
                        break;
                    }
                    case LINE_RULE_AT_LEAST: {
                        writer.write(" w:line-rule=\"at-least\"");
                        break;
                    }
                    case LINE_RULE_EXACT: {
                        writer.write(" w:line-rule=\"exact\"");
                        break;
                    }
                    default: {
                        if (Debug.debug) {
                            Debug.myAssert(false, "invalid rule...", true);
                        }
                    }
                }
            }
            
            writer.write(" />");
        }
        
        // contextualSpacing is its own element, written after w:spacing closes and written even
        // when no w:spacing was emitted.
        if (getContextualSpacing() != null) {
            if (getContextualSpacing() == true) {
                writer.write("<w:contextualSpacing />");
            } else {
                writer.write("<w:contextualSpacing w:val=\"off\" />");
            }
        }
    }
    
    private void writeSuppressOverlap(WriteContext context, Writer writer) throws IOException {
        // Tri-state output as in the other flag writers.
        if (getSuppressOverlap() != null) {
            if (getSuppressOverlap() == true) {
                writer.write("<w:suppressOverlap />");
            } else {
                writer.write("<w:suppressOverlap w:val=\"off\" />");
            }
        }
    }
    
    private void writeTextDirection(WriteContext context, Writer writer) throws IOException {
        if (getTextDirection() != null) {
            // Unboxes the stored Integer only after the null check above.
            switch (getTextDirection().intValue()) {
                case 0: {
                    writer.write("<w:textDirection w:val=\"lr-tb\" />");
                    break;
                }
                case 1: {
                    writer.write("<w:textDirection w:val=\"tb-rl\" />");
                    break;
                }
                case 2: {
                    writer.write("<w:textDirection w:val=\"bt-lr\" />");
                    break;
                }
                case 3: {
                    writer.write("<w:textDirection w:val=\"lr-tb-v\" />");
                    break;
                }
                case 4: {
                    writer.write("<w:textDirection w:val=\"tb-rl-v\" />");
                    break;
                }
                // Codes outside 0 to 4 are dropped with no output and no assertion, unlike
                // writeTextAlignment.
                default: {
                    break;
                }
            }
        }
    }
    
    private void writeJustification(WriteContext context, Writer writer) throws IOException {
        if (getJustification() != null) {
            // The switch unboxes the Integer, and the null check above keeps that from throwing.
            switch (getJustification()) {
                case JC_LEFT: {
                    writer.write("<w:jc w:val=\"left\" />");
                    break;
                }
                case JC_CENTER: {
                    writer.write("<w:jc w:val=\"center\" />");
                    break;
                }
                case JC_RIGHT: {
                    writer.write("<w:jc w:val=\"right\" />");
                    break;
                }
                case JC_BOTH: {
                    writer.write("<w:jc w:val=\"both\" />");
                    break;
                }
                case JC_MEDIUM_KASHIDA: {
                    writer.write("<w:jc w:val=\"medium-kashida\" />");
                    break;
                }
                case JC_DISTRIBUTE: {
                    writer.write("<w:jc w:val=\"distribute\" />");
                    break;
                }
                case JC_LIST_TAB: {
                    writer.write("<w:jc w:val=\"list-tab\" />");
                    break;
                }
                case JC_HIGH_KASHIDA: {
                    writer.write("<w:jc w:val=\"high-kashida\" />");
                    break;
                }
                case JC_LOW_KASHIDA: {
                    writer.write("<w:jc w:val=\"low-kashida\" />");
                    break;
                }
                case JC_THAI_DISTRIBUTE: {
                    writer.write("<w:jc w:val=\"thai-distribute\" />");
                    break;
                }
                default: {
                    // An unknown code writes no jc element; the assertion runs only when
                    // Debug.debug is on.
                    if (Debug.debug) Debug.myAssert(false, "invalid value");
                }
            }
        }
    }
    
    private void writeOutlineLevel(WriteContext context, Writer writer) throws IOException {
        if (getOutlineLevel() != null) {
            // Writes the stored number unchanged as the w:val attribute.
            writer.write("<w:outlineLvl w:val=\"" + Integer.toString(getOutlineLevel().intValue()) + "\" />");
        }
    }
    
    private void writeBidi(WriteContext context, Writer writer) throws IOException {
        if (getBidi() != null) {
            if (getBidi() == true) {
                writer.write("<w:bidi />");
            } else {
                writer.write("<w:bidi w:val=\"off\" />");
            }
        }
    }
    
    @Override
	public void writeXml(WriteContext context, Writer writer) throws IOException, XmlModelException {
        // Writes the same output as the three-argument form, with no section properties child.
        writeXml(context, writer, null);
    }

    public void writeXml(WriteContext context, Writer writer, SectionProperties sectionPr) throws IOException, XmlModelException {

        // Output is skipped only when nothing is stored and no section is given. A section alone
        // still produces a w:pPr that wraps just the section.
        if (properties.isEmpty() && sectionPr == null)
            return;

        writer.write("<w:pPr>");
        
        if (getStyleId() != null) {
            // The style id is written first, as the given string, inside the attribute.
            writer.write("<w:pStyle w:val=\"" + getStyleId() + "\" />");
        }
        
        // The call order below fixes the child element order in the output; moving a call moves
        // its elements.
        writeAsianTypography(context, writer);
        writeTabs(context, writer);
        writeKeepFlags(context, writer);
        writeSpacing(context, writer);
        writeSnapAndIndent(context, writer);
        writeSuppressOverlap(context, writer);
        writeJustification(context, writer);
        writeTextDirection(context, writer);
        // textAlignment is written by writeAsianTypography
        writeOutlineLevel(context, writer);
        writeBidi(context, writer);
        
        // Nested objects follow, each writing its own element, in this order: frame, list,
        // shading, borders, then run properties.
        if (getFrameProperties() != null) {
            getFrameProperties().writeXml(context, writer);
        }
        
        if (getListProperties() != null) {
            getListProperties().writeXml(context, writer);
        }
        
        if (getShading() != null) {
            getShading().writeXml(context, writer);
        }
        
        if (getParagraphBorders() != null) {
            getParagraphBorders().writeXml(context, writer);
        }
        
        // rPr (paragraph mark properties)
        if (getRunProperties() != null) {
            getRunProperties().writeXml(context, writer);
        }

        if (sectionPr != null) {
            // Section properties go last, inside w:pPr, just before the closing tag.
            sectionPr.writeXml(context, writer);        	
        }
        
        writer.write("</w:pPr>");
    }
    
    public void addTabStop(TabStop tabStop) {
        if (Debug.debug) Debug.myAssert(tabStop != null, "invalid parameter");
        
        // Creates the list on first use. The null check on tabStop is a debug-only assertion, so
        // without Debug.debug a null reaches TabStopList.add.
        if (getTabs() == null) {
            setTabs(new TabStopList());
        }
        
        getTabs().add(tabStop);
    }
    /**
     * Getters in this group return only what this object stores. Values held by the style or the
     * parents are not looked up, so null means unset here, not unset overall.
     */
    public Integer getJustification() {
        return (Integer)properties.get(JC);
    }
    
    public Boolean getWidowControl() {
        return (Boolean)properties.get(WIDOW_CONTROL);
    }
    
    public Boolean getAutoSpaceDE() {
        return (Boolean)properties.get(AUTO_SPACE_DE);
    }
    
    public Boolean getAutoSpaceDN() {
        return (Boolean)properties.get(AUTO_SPACE_DN);
    }
    
    public Boolean getKeepLines() {
        return (Boolean)properties.get(KEEP_LINES);
    }
    
    public Boolean getKeepNext() {
        return (Boolean)properties.get(KEEP_NEXT);
    }
    
    public Boolean getPageBreakBefore() {
        return (Boolean)properties.get(PAGE_BREAK_BEFORE);
    }
    
    public Boolean getSuppressAutoHyphens() {
        return (Boolean)properties.get(SUPPRESS_AUTO_HYPHENS);
    }
    
    public Boolean getSuppressLineNumbers() {
        return (Boolean)properties.get(SUPPRESS_LINE_NUMBERS);
    }
    
    public Boolean getWordWrap() {
        return (Boolean)properties.get(WORD_WRAP);
    }
    
    /**
     * Validation runs only when Debug.debug is on, and the value is stored whatever it is. It is
     * stored directly, not through setProperty, so a value equal to the inherited one stays until
     * normalizeProperties runs.
     */
    public void setJustification(int value) {
        if (Debug.debug) {
            switch (value) {
            case JC_LEFT:
            case JC_CENTER:
            case JC_RIGHT:
            case JC_BOTH:
            case JC_MEDIUM_KASHIDA:
            case JC_DISTRIBUTE:
            case JC_LIST_TAB:
            case JC_HIGH_KASHIDA:
            case JC_LOW_KASHIDA:    
            case JC_THAI_DISTRIBUTE:    
                break;
            default:
                Debug.myAssert(false, "invalid value");
            }            
        }
        
        properties.put(JC, new Integer(value));
    }
    
    /**
     * The boolean setters below put directly into the map, bypassing setProperty's inheritance
     * check; each call replaces the previous entry.
     */
    public void setWidowControl(boolean value) {
        properties.put(WIDOW_CONTROL, new Boolean(value));
    }
    
    public void setAutoSpaceDE(boolean value) {
        properties.put(AUTO_SPACE_DE, new Boolean(value));
    }
    
    public void setAutoSpaceDN(boolean value) {
        properties.put(AUTO_SPACE_DN, new Boolean(value));
    }
    
    public void setKeepLines(boolean value) {
        properties.put(KEEP_LINES, new Boolean(value));
    }

    public void setKeepNext(boolean value) {
        properties.put(KEEP_NEXT, new Boolean(value));
    }
    
    public void setPageBreakBefore(boolean value) {
        properties.put(PAGE_BREAK_BEFORE, new Boolean(value));
    }
    
    public void setSuppressAutoHyphens(boolean value) {
        properties.put(SUPPRESS_AUTO_HYPHENS, new Boolean(value));
    }
    
    public void setSuppressLineNumbers(boolean value) {
        properties.put(SUPPRESS_LINE_NUMBERS, new Boolean(value));
    }
    
    public void setWordWrap(boolean value) {
        properties.put(WORD_WRAP, new Boolean(value));
    }    
    
    public void setSuppressOverlap(boolean bSuppress) {
        properties.put(SUPPRESS_OVERLAP, new Boolean(bSuppress));
    }    
    
    public void setTextDirection(int textDirection) {
        // The switch only rejects values outside 0 to 4 while DebugLog.enabled; its valid cases
        // just break. An out-of-range code is still stored, and writeTextDirection later writes
        // nothing for it.
        if (DebugLog.enabled) {
            switch (textDirection) {
                case 0: {
                    break;
                }
                case 1: {
                    break;
                }
                case 2: {
                    break;
                }
                case 3: {
                    break;
                }
                case 4: {
                    break;
                }
                default: {
                    if (DebugLog.enabled) DebugLog.myAssert(false, "Invalid Value - textDirection", true);
                }
            }
        }
        
        properties.put(TEXT_DIRECTION, new Integer(textDirection));
    }
    
    public Boolean getSuppressOverlap() {
        return (Boolean)properties.get(SUPPRESS_OVERLAP);
    }    

    //
    // OutlineLevel
    //
    public Integer getOutlineLevel() {
        return (Integer)properties.get(OUTLINE_LVL);
    }
    
    public void setOutlineLevel(int level) {
        // The range check runs only under Debug.debug; the level is stored regardless.
        if (Debug.debug) {
            switch (level) {
            case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9:
                break;
            default:
                Debug.myAssert(false, "invalid value");
            }
        }
        
        properties.put(OUTLINE_LVL, new Integer(level));
    }
    
    public Integer getLeftChars() {
            // Returns the amount only when it was stored in UNIT_CHARS. For example, setLeft(720)
            // makes getLeft() 720 and getLeftChars() null.
            if (getLeftIndent() != null && getLeftIndent().getSecond() == UNIT_CHARS)
                return new Integer(getLeftIndent().getFirst());
            else
                return null;
        }
    
    /**
     * Returns the amount only when the right indent was stored in UNIT_CHARS, and null otherwise.
     */
    public Integer getRightChars() {
        if (getRightIndent() != null && getRightIndent().getSecond() == UNIT_CHARS)
            return new Integer(getRightIndent().getFirst());
        else
            return null;
    }
        
    /**
     * First-line and hanging share the IND_FIRST_LINE entry and are told apart by sign. This
     * getter answers for zero or positive amounts, and getHangingChars answers for negative ones.
     */
    public Integer getFirstLineChars() {
        if (getFirstLineIndent() != null && getFirstLineIndent().getSecond() == UNIT_CHARS && getFirstLineIndent().getFirst() >= 0) {
            return new Integer(getFirstLineIndent().getFirst());
        }
        
        return null;
    }
    
    /**
     * The hanging amount comes back negative, as stored. After setHangingChars(2), this returns
     * -2.
     */
    public Integer getHangingChars() {
        if (getFirstLineIndent() != null && getFirstLineIndent().getSecond() == UNIT_CHARS && getFirstLineIndent().getFirst() < 0) {
            return new Integer(getFirstLineIndent().getFirst());
        }
        
        return null;
    }
    
    public void setLeftChars(int chars) {
        setLeftIndent(chars, UNIT_CHARS);
    }
    
    public Integer getLeft() {
        // Returns the amount only when the left indent was stored in UNIT_DXA.
        if (getLeftIndent() != null && getLeftIndent().getSecond() == UNIT_DXA)
            return new Integer(getLeftIndent().getFirst());
        else
            return null;
    }
    
    public void setLeft(int left) {
        setLeftIndent(left, UNIT_DXA);
    }
    
    public Integer getRight() {
        if (getRightIndent() != null && getRightIndent().getSecond() == UNIT_DXA)
            return new Integer(getRightIndent().getFirst());
        else
            return null;
    }
    
    public void setRight(int right) {
        setRightIndent(right, UNIT_DXA);
    }
    
    public void setRightChars(int chars) {
        setRightIndent(chars, UNIT_CHARS);
    }
    
    public void setFirstLineChars(int chars) {
        // Stores the absolute value, so the entry reads as first-line: setFirstLineChars(-3)
        // stores 3. Because first-line and hanging share one key, this replaces any hanging
        // indent.
        setFirstLineIndent(chars > 0 ? chars : -chars, UNIT_CHARS);
    }
    
    public void setHangingChars(int hangingChars) {
        // Stores a non-positive amount: setHangingChars(3) stores -3, and -3 stays -3. A value of
        // 0 stores 0, which getFirstLineChars reports rather than getHangingChars.
        setFirstLineIndent(hangingChars > 0 ? -hangingChars : hangingChars, UNIT_CHARS);
    }
    
    public Integer getFirstLine() {
        // Returns only non-negative first-line amounts stored in UNIT_DXA.
        if (getFirstLineIndent() != null && getFirstLineIndent().getSecond() == UNIT_DXA && getFirstLineIndent().getFirst() >= 0) {
            return new Integer(getFirstLineIndent().getFirst());
        }
            
        return null;
    }

    public void setFirstLine(int firstLine) {
        // Stores the absolute value in UNIT_DXA, so setFirstLine(-240) stores 240.
        setFirstLineIndent(firstLine > 0 ? firstLine : -firstLine, UNIT_DXA);
    }
    
    public Integer getHanging() {
        // Returns the stored negative amount. After setHanging(360), this returns -360.
        if (getFirstLineIndent() != null && getFirstLineIndent().getSecond() == UNIT_DXA && getFirstLineIndent().getFirst() < 0) {
            return new Integer(getFirstLineIndent().getFirst());
        }
        
        return null;
    }

    public void setHanging(int hanging) {
        // setHanging(360) stores -360, which writeSnapAndIndent writes as w:hanging="360".
        setFirstLineIndent(hanging > 0 ? -hanging : hanging, UNIT_DXA);
    }
    
    public void setSnapToGrid(boolean state) {
        properties.put(SNAP_TO_GRID, new Boolean(state));
    }

    public Boolean getSnapToGrid() {
        return (Boolean)properties.get(SNAP_TO_GRID);
    }
    
    public Integer getLineRule() {
        // Returns only the separate SPACING_LINE_RULE entry, not the rule inside the LineSpacing.
        return (Integer)properties.get(SPACING_LINE_RULE);
    }
    
    /**
     * Stores the rule in its own SPACING_LINE_RULE entry, which writeSpacing prefers over the rule
     * that setLineSpacingRule keeps inside the LineSpacing.
     */
    public void setLineRule(int rule) {
        if (Debug.debug) {
            switch (rule) {
            case LINE_RULE_AUTO:
            case LINE_RULE_AT_LEAST:
            case LINE_RULE_EXACT:
                break;
            default:
                Debug.myAssert(false, "invalid value");
            }
                
        }
        
        properties.put(SPACING_LINE_RULE, new Integer(rule));
    }
    
    public RunProperties getRunProperties() {
        return (RunProperties)properties.get(R_PR);
    }
    
    public void setRunProperties(RunProperties runProps) {
        // Stores whatever instance PropertyPool.internRunProps returns for runProps, which is not
        // necessarily the object passed in.
        properties.put(R_PR, PropertyPool.getInstance().internRunProps(runProps));
    }
    
    public String getStyleId() {
        return (String)properties.get(P_STYLE);
    }
    
    public void setStyleId(String styleId) {
        // Puts directly. Because Hashtable rejects null, a null id throws instead of clearing the
        // style; removeProperty(P_STYLE) does that.
        properties.put(P_STYLE, styleId);
    }

    /**
     * Changing the style changes what matchesInherited and hasProperty see. Entries already stored
     * are not re-checked until normalizeProperties runs.
     */
    public void setParagraphStyle(ParagraphStyle paragraphStyle){
        this.paragraphStyle = paragraphStyle;
    }

    
    //
    // List properties
    //
    public ListProperties getListProperties() {
        return (ListProperties)properties.get(LIST_PR);
    }
    
    public void setListProperties(ListProperties props) {
        properties.put(LIST_PR, props);
    }
    
    //
    // FrameProperties
    //
    public CharacterProperties getFrameProperties() {
        // FRAME_PR holds a CharacterProperties object, which writeXml asks to write itself.
        return (CharacterProperties)properties.get(FRAME_PR);
    }
    
    public void setFrameProperties(CharacterProperties props) {
        properties.put(FRAME_PR, props);
    }
    
    public Boolean getAdjustRightInd() {
        return (Boolean)properties.get(ADJUST_RIGHT_IND);
    }
    
    public void setAdjustRightInd(boolean adjust) {
        properties.put(ADJUST_RIGHT_IND, new Boolean(adjust));
    }

    private boolean hasAnyIndent() {
        if (getFirstLineIndent() == null &&
        	getLeftIndent() == null &&
        	getFirstLineIndent() == null) {
            return false;
        }
        
        return true;
    }
    
    /**
     * True when any of the three indents is set.
     */
    private boolean needsIndentElement(WriteContext context) {
        if (getLeftIndent() == null && getRightIndent() == null && getFirstLineIndent() == null) {
            return false;
        }
        
        return true;
    }
    
    /**
     * True when any of the six spacing-related entries is set, matching the attributes
     * writeSpacing can emit.
     */
    private boolean needsSpacingElement(WriteContext context) {
        if (getSpacingBefore() == null && 
            getSpacingAfter() == null &&
            getSpacingBeforeAutospacing() == null &&
            getSpacingAfterAutospacing() == null && 
            getLineSpacing() == null && getLineRule() == null) {
            return false;
        }
        
        return true;
    }
    
    public void setTextAlignment(int alignment) {
        // Uses isValidTextAlignment, which accepts 0 to 4, only under Debug.debug; the value is
        // stored regardless.
        if (Debug.debug) Debug.myAssert(isValidTextAlignment(alignment), "Invalid Text Alignment Value...", true);
        properties.put(TEXT_ALIGNMENT, new Integer(alignment));
    }
    
    public Integer getTextAlignment() {
        return (Integer)properties.get(TEXT_ALIGNMENT);
    }
    
    public Integer getTextDirection() {
        return (Integer)properties.get(TEXT_DIRECTION);
    }

    private boolean isValidTextAlignment(int alignment) {
        switch (alignment) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return true;
            default:
                return false;
        }
    }
    
    public void setKinsoku(boolean flag) {
        properties.put(KINSOKU, new Boolean(flag));
    }
    
    public Boolean getKinsoku() {
        return (Boolean)properties.get(KINSOKU);
    }
    
    public void setOverflowPunct(boolean flag) {
        properties.put(OVERFLOW_PUNCT, new Boolean(flag));
    }

    public Boolean getOverflowPunct() {
        return (Boolean)properties.get(OVERFLOW_PUNCT);
    }

    public void setTopLinePunct(boolean flag) {
        properties.put(TOP_LINE_PUNCT, new Boolean(flag));
    }
    
    public Boolean getTopLinePunct() {
        return (Boolean)properties.get(TOP_LINE_PUNCT);
    }
    
    public void setBidi(boolean flag) {
        properties.put(BIDI, new Boolean(flag));
    }

    public Boolean getBidi() {
        return (Boolean)properties.get(BIDI);
    }
    
    public void setLeftIndent(int left, int unitType) {
        // The unit check is debug-only. Each call stores a new IntPair instead of changing the old
        // one, which keeps copies made by clone from seeing the change.
        if (Debug.debug) Debug.myAssert(unitType == UNIT_DXA || unitType == UNIT_CHARS, "Invalid unit type...", true);
        
        IntPair indent = new IntPair(left, unitType);
        properties.put(IND_LEFT, indent);
    }

    public void setRightIndent(int right, int unitType) {
        if (Debug.debug) Debug.myAssert(unitType == UNIT_DXA || unitType == UNIT_CHARS, "Invalid unit type...", true);

        IntPair indent = new IntPair(right, unitType);
        properties.put(IND_RIGHT, indent);
    }
    
    public void setFirstLineIndent(int firstLine, int unitType) {
        if (Debug.debug) Debug.myAssert(unitType == UNIT_DXA || unitType == UNIT_CHARS, "Invalid unit type...", true);

        IntPair indent = new IntPair(firstLine, unitType);
        properties.put(IND_FIRST_LINE, indent);
    }
    
    public IntPair getLeftIndent() {
        return (IntPair)properties.get(IND_LEFT);
    }
    
    public IntPair getRightIndent() {
        return (IntPair)properties.get(IND_RIGHT);
    }
    
    public IntPair getFirstLineIndent() {
        return (IntPair)properties.get(IND_FIRST_LINE);
    }
    
    public void setSpacingBefore(int before, int unitType) {
        // The debug checks require UNIT_DXA or UNIT_LINES and a non-negative amount. Without
        // debug, any pair is stored.
        if (Debug.debug) Debug.myAssert(unitType == UNIT_DXA || unitType == UNIT_LINES, "Invalid unit type...", true);
        if (Debug.debug) Debug.myAssert(before >= 0, "negative before...", true);
        
        IntPair spacing = new IntPair(before, unitType);
        properties.put(SPACING_BEFORE, spacing);
    }
    
    public void setSpacingAfter(int after, int unitType) {
        // The same debug-only unit and sign checks as setSpacingBefore, applied to the after
        // spacing.
        if (Debug.debug) Debug.myAssert(unitType == UNIT_DXA || unitType == UNIT_LINES, "Invalid unit type...", true);
        if (Debug.debug) Debug.myAssert(after >= 0, "negative before...", true);

        IntPair spacing = new IntPair(after, unitType);
        properties.put(SPACING_AFTER, spacing);
    }
    
    public void setSpacingBeforeAutospacing(boolean autoSpacing) {
        properties.put(SPACING_BEFORE_AUTOSPACING, new Boolean(autoSpacing));
    }
    
    public void setSpacingAfterAutospacing(boolean autoSpacing) {
        properties.put(SPACING_AFTER_AUTOSPACING, new Boolean(autoSpacing));
    }
    
    public void setLineSpacing(int line) {
        LineSpacing lineSpacing = getLineSpacing() != null ? (LineSpacing) getLineSpacing().clone() : new LineSpacing();
        lineSpacing.setLine(line);

        properties.put(SPACING_LINE, lineSpacing);
    }
    
    public void setLineSpacingRule(int rule) {
        if (Debug.debug) {
            switch (rule) {
            case LINE_RULE_AUTO:
            case LINE_RULE_AT_LEAST:
            case LINE_RULE_EXACT:
                break;
            default:
                Debug.myAssert(false,"invalid value");
            };
        }
        
        // As in setLineSpacing, the stored LineSpacing is copied and replaced, so the line value
        // is kept and clones are unaffected.
        LineSpacing lineSpacing = getLineSpacing() != null ? (LineSpacing) getLineSpacing().clone() : new LineSpacing();
        lineSpacing.setRule(rule);
        properties.put(SPACING_LINE, lineSpacing);
    }
    
    /**
     * Returns IntPair where the first is spacing and the second is unit type
     * which can be UNIT_DXA or UNIT_LINES
     */
    public IntPair getSpacingBefore() {
        return (IntPair)properties.get(SPACING_BEFORE);
    }

    /**
     * Returns IntPair where the first is spacing and the second is unit type
     * which can be UNIT_DXA or UNIT_LINES
     */
    public IntPair getSpacingAfter() {
        return (IntPair)properties.get(SPACING_AFTER);
    }

    /**
     * Returns Boolean where true value means autospacing is on; false value
     * means autospacing is off.
     */
    public Boolean getSpacingBeforeAutospacing() {
        return (Boolean)properties.get(SPACING_BEFORE_AUTOSPACING);
    }
    
    /**
     * Returns Boolean where true value means autospacing is on; false value
     * means autospacing is off.
     */
    public Boolean getSpacingAfterAutospacing() {
        return (Boolean)properties.get(SPACING_AFTER_AUTOSPACING);
    }
    
    
    public LineSpacing getLineSpacing() {
        return (LineSpacing)properties.get(SPACING_LINE);
    }
    
    public void setContextualSpacing(boolean flag) {
        properties.put(CONTEXTUAL_SPACING, new Boolean(flag));
    }
    
    public Boolean getContextualSpacing() {
        return (Boolean)properties.get(CONTEXTUAL_SPACING);
    }
    
    public void setStyle(AbstractStyle style) {
        // Only this field changes; inheritance follows paragraphStyle, so this does not affect
        // setProperty.
        this.style = style;
    }
    
    public AbstractStyle getStyle() {
        return style;
    }
    
    public int getTabCount() {
        // Returns 0 when no list is stored, so callers need no null check.
        if (getTabs() != null) {
            return getTabs().size();
        } else {
            return 0;
        }
    }
    
    /**
     * Shallow-copies the map, then replaces tabs, run properties, borders, frame and list with
     * clones, so edits to those on the copy stay local. Other values such as IntPair, LineSpacing
     * and Boolean stay shared, and the setters replace them rather than mutate them.
     * paragraphStyle and the parents are shared by reference, while style and styleLevel start at
     * their defaults.
     */
    public Object clone() {
        ParagraphProperties m = new ParagraphProperties();
        
        m.inheritEnabled = inheritEnabled;
        m.properties = (Hashtable)properties.clone();
        
        if (getTabs() != null) {
            m.setTabs((TabStopList)getTabs().clone());
        }
        
        if (getRunProperties() != null) {
            // setRunProperties sends the cloned object through PropertyPool, so the copy holds
            // whatever instance the pool returns for it.
            m.setRunProperties((RunProperties)getRunProperties().clone());
        }
        
        if (getParagraphBorders() != null) {
            m.setParagraphBorders((ParagraphBorders)getParagraphBorders().clone());
        }
        
        if (getFrameProperties() != null) {
            m.setFrameProperties((CharacterProperties)getFrameProperties().clone());
        }
        
        if (getListProperties() != null) {
            m.setListProperties((ListProperties)getListProperties().clone());
        }
        
        if (paragraphStyle != null) {
            m.setParagraphStyle(paragraphStyle);
        }
        
        for (int i = 0; i < parents.length; ++i) {
            m.parents[i] = parents[i];
        }
        
        return m;
    }
  	/**
  	 * Compares, in order, the paragraph style, each parent slot (recursively through equals), the
  	 * whole property map, and then the nested objects one by one. Borders use isEqualTo rather
  	 * than equals. The style field and inheritEnabled are not part of the comparison.
  	 */
  	public boolean equals(Object pp) {
        if (pp instanceof ParagraphProperties && pp != null) {
            ParagraphProperties other = (ParagraphProperties) pp;
            
            /*
             * compare style.
             */
            if (paragraphStyle == null) {
                if (other.paragraphStyle != null) {
                    return false;
                }
            } else if(!paragraphStyle.equals(other.paragraphStyle)) {
            	return false;
            }
            /*
             * compare parents.
             */
            if (parents.length != other.parents.length) {
                return false;
            }
            for (int i = 0; i < parents.length; ++i) {
                if (other.parents[i] == null) {
                    if (parents[i] != null) {
                        return false;
                    }
                } else if (!other.parents[i].equals(parents[i])) {
                    return false;
                }
            }
            
            /*
             * compare properties.
             */
            if (!properties.equals(other.properties)) {
                return false;
            }
            
            /*
             * compare run properties.
             */
            if (getRunProperties() == null) {
                if (other.getRunProperties() != null) {
                    return false;
                }
            } else if (!getRunProperties().equals(other.getRunProperties())) {
                return false;
            }
            
            /*
             * compare list properties.
             */
            if (getListProperties() == null) {
                if (other.getListProperties() != null) {
                    return false;
                }
            } else if (!getListProperties().equals(other.getListProperties())) {
                return false;
            }
            
            /*
             * compare tabstops.
             */
            if (getTabs() == null) {
                if (other.getTabs() != null) {
                    return false;
                }
            } else if (!getTabs().equals(other.getTabs())) {
                return false;
            }
            
            /*
             * compare paragraph borders.
             */
            if (getParagraphBorders() == null) {
                if (other.getParagraphBorders() != null) {
                    return false;
                }
            } else if (!getParagraphBorders().isEqualTo(other.getParagraphBorders())) {
                return false;
            }
            
            /*
             * compare frame properties.
             */
            if (getFrameProperties() == null) {
                if (other.getFrameProperties() != null) {
                    return false;
                }
            } else if (!getFrameProperties().equals(other.getFrameProperties())) {
                return false;
            }            
            
            return true;
        }
        return false;
    }
    
    public void setFirstParent(ParagraphProperties parent) {
        // Replaces slot PARENT_FIRST. Stored entries are not re-checked until normalizeProperties
        // runs.
        this.parents[PARENT_FIRST] = parent;
    }
    
    public void setSecondParent(ParagraphProperties parent) {
        this.parents[PARENT_SECOND] = parent;
    }
    
    public void removeProperty(NameValue property) {
        // Removes only this object's entry. Any value the style or the parents hold stays visible
        // to matchesInherited and hasProperty.
        properties.remove(property);
    }
    
    //
    // state: 0 - not set, 1 - set to the value, 2 - set to another value
    //
    public int checkProperty(NameValue name, Object value) {
        // Looks only at this object's own map, never at its style or parents. Equality uses the
        // stored value's equals.
        if (properties.containsKey(name)) {
            if (properties.get(name).equals(value)) {
                return STATE_ONE;
            }
            return STATE_TWO;
        }
        return STATE_NONE;
    }
    
    public boolean matchesInherited(NameValue name, Object value) {
        // Answers whether storing value under name here would be redundant because it would be
        // inherited anyway. The paragraph style's own entry decides first: the same value gives
        // true, and a different value gives false.
        int state = STATE_NONE;
        if (paragraphStyle != null) {
            state = paragraphStyle.getParagraphProperties().checkProperty(name, value);
        }
        
        if (state == STATE_ONE) {
            return true;
        }
        if (state == STATE_TWO) {
            return false;
        }
        
        boolean match = false;
        
        if (paragraphStyle != null) {
            // If the style does not set the key, the style is asked recursively. matchesParent
            // always ends in valueEquals, so the first branch means the style chain inherits value
            // and value is not the key's default. A chain that does not inherit it gives false.
            // Otherwise the method goes on to the default and parent checks.
            match = paragraphStyle.getParagraphProperties().matchesInherited(name, value);
            if (match && !matchesParent(name, value)) {
                return true;
            }
            if (!match) {
                return false;
            }
        }
        
        // With inheritEnabled, equality with the key's default counts as a match. For example,
        // KEEP_NEXT with Boolean(false), no style and no parents returns true here, so setProperty
        // drops it.
        match = inheritEnabled ? valueEquals(name, value) : false;
        boolean unmatch = false;
        
        // test parents
        for (int i = 0; i < parents.length; ++i) {
            // Each parent can vote. Setting or inheriting the same value adds a match, while
            // setting another value, or reaching the key through its own style, adds an unmatch. A
            // single unmatch makes the result false even if the other parent matches.
            ParagraphProperties parent = parents[i];
            if (parent != null) {
                state = parent.checkProperty(name, value);
                if (state == STATE_ONE) {
                    match = true;
                } else if (state == STATE_TWO) {
                    unmatch = true;
                } else if (parent.matchesInherited(name, value)) {
                    match = true;
                } else if (parent.hasProperty(name)) {
                    unmatch = true;
                }
            }
        }

        // Example: for WIDOW_CONTROL with value Boolean(true) and no style, the default gives a
        // match, but a first parent storing false gives an unmatch, so the result is false and
        // setProperty keeps true.
        return (match && !unmatch);
    }
    
    public boolean matchesParent(NameValue name, Object value) {
        // Follows the paragraphStyle chain to its end and compares value with the key's default
        // there; entries stored in the styles are not consulted.
        if (paragraphStyle == null) {
            return valueEquals(name, value);
        }
        return paragraphStyle.getParagraphProperties().matchesParent(name, value);
    }
    
    private static boolean valueEquals(NameValue name, Object value) {
        // value must be non-null because equals is called on it. A key with a null default never
        // matches.
        if (value.equals(name.getValue())) {
            return true;
        }
        return false;
    }
    
    public boolean hasProperty(NameValue name) {
        // Searches this map, then up the paragraphStyle chain; the parents are not searched.
        if (properties.containsKey(name)) {
            return true;
        }
        if (paragraphStyle != null) {
            return paragraphStyle.getParagraphProperties().hasProperty(name);
        }
        return false;
    }
    
    public void setStyleLevel(int styleLevel) {
        this.styleLevel = styleLevel;
    }
    
    public void setProperty(NameValue name, Object value) {
        // The one path that applies inheritance. A redundant value is not stored, and any existing
        // entry is also removed, so setting a value equal to the inherited one clears an override.
        if (matchesInherited(name, value)) {
            removeProperty(name);
        } else {
            properties.put(name, value);
        }
    }

    /** Same as {@link #setProperty(NameValue, Object)} (the RTF reader's name). */
    public void put(NameValue name, Object value) {
        setProperty(name, value);
    }

    /** Takes over every property that <code>other</code> sets (a list level's indents, ...). */
    public void merge(ParagraphProperties other) {
        // A null source is ignored. Each entry goes through setProperty, so values this object
        // would inherit anyway are dropped rather than copied, and nested objects are stored by
        // reference, not cloned.
        if (other == null) return;
        Enumeration e = other.properties.keys();
        while (e.hasMoreElements()) {
            NameValue name = (NameValue) e.nextElement();
            setProperty(name, other.properties.get(name));
        }
    }
    
    public void normalizeProperties() {
        // Re-runs setProperty on each stored entry, so entries that now equal their inherited
        // value are removed. This is needed after changing paragraphStyle, the parents or
        // inheritEnabled, since those setters do not re-check stored entries.
        Enumeration e = properties.keys();
        
        while (e.hasMoreElements()) {
            NameValue name = (NameValue) e.nextElement();
            setProperty(name, properties.get(name));         
        }
    }
    
    public void mergeParentTabs() {
        // For each tab stop in the direct style's list that this list lacks, as judged by
        // TabStopList.contains, adds a stop at the same position and leader with val 7. The list
        // is created if needed, and nothing happens when there is no style or the style has no tab
        // list.
        if (paragraphStyle != null) {
            TabStopList tabList = paragraphStyle.getParagraphProperties().getTabs();
            if (tabList != null) {
                if (getTabs() == null) {
                    setTabs(new TabStopList());
                }
                for (int i = 0; i < tabList.size(); ++i) {
                    TabStop ts = tabList.get(i);
                    if (!getTabs().contains(ts)) {
                        // add a cleared tab stop at the inherited position
                        TabStop deletedTabStop =new TabStop();
                        deletedTabStop.setVal(7);
                        deletedTabStop.setPos(ts.getPos());
                        deletedTabStop.setLeader(ts.getLeader());
                        getTabs().add(deletedTabStop);
                    }
                }
            }
        }
    }
    
    public void setInheritEnabled(boolean enabled) {
        // Applies to later setProperty and matchesInherited calls; entries already stored stay
        // until normalizeProperties runs.
        this.inheritEnabled = enabled;
    }

    /** 이 속성이 쓰이는 곳 (0 문단, 1 문단 스타일, 2 표 스타일) */
    public void setScope(int scope) {
        // setScope, setStyleType and setStyleLevel all write the same styleLevel field, so the
        // last call wins.
        setStyleLevel(scope);
    }

    public void setStyleType(int styleType) {
        setStyleLevel(styleType);
    }

    /** 스타일에서 물려받는 값과 같은 속성을 지운다 */
    public void refresh() {
        normalizeProperties();
    }

    /**
     * Same as refresh; both only run normalizeProperties.
     */
    public void refreshProperties() {
        normalizeProperties();
    }

    public void setListStyle(ListStyle style) {
        // Stores the list style in the style field, so getStyle returns it and it plays no part in
        // inheritance.
        setStyle(style);
    }

    /** 문단 틀 (w:framePr) */
    public void setCharacterProperties(CharacterProperties props) {
        // Stores under FRAME_PR, the same key setFrameProperties and writeXml's frame output use.
        setFrameProperties(props);
    }

    public void write(WriteContext context, Writer writer, SectionProperties sectionPr) throws IOException, XmlModelException {
        // Alias of the three-argument writeXml, with identical output.
        writeXml(context, writer, sectionPr);
    }

    public void writeTo(WriteContext context, Writer writer, SectionProperties sectionPr) throws IOException, XmlModelException {
        // Another alias of the three-argument writeXml, with identical output.
        writeXml(context, writer, sectionPr);
    }
}
