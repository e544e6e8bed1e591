/*
 * Cell-level properties kept in a Hashtable keyed by the NameValue constants at the end of the
 * class and written as a w:tcPr element in a fixed child order. The typed setters store boxed
 * values directly. putProperty instead drops a value when matchesProperty finds it equal to what
 * the parent chain or the key's default supplies, so that only overriding values remain. writeXml
 * skips unset keys and defaults such as gridSpan 1 and top alignment. clone copies the table and
 * separately clones the borders, shading, margins and text flow, while the parent reference is
 * shared.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.NameValue;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;

public class TableRowStyle implements XmlWritable, Cloneable, WordConstants {
    // min, max
    public static final int MIN_WIDTH = 0;
    /**
     * Bounds used only by the debug checks in setCellWidth: width type 3 allows 0 to 31678 and
     * type 2 allows 0 to 5000.
     */
    public static final int MAX_DXA_WIDTH = 31678;
    public static final int MIN_PCT_WIDTH = 0;
    public static final int MAX_PCT_WIDTH = 5000;

    public static final int MIN_GRID_SPAN = 0;
    /**
     * A gridSpan of this value is not written, and it is also the default of GRID_SPAN_KEY.
     */
    public static final int DEFAULT_GRID_SPAN = 1;

    public static final int VALUE_TWO = 2;


    // cell width
    public static final int TYPE_AUTO = 1;
    public static final int TYPE_NIL = 0;

    // cell margin
    public static final int DEFAULT_MARGIN_DXA = 1213;

    // vertical alignment
    public static final int VALIGN_TOP = 0;
    public static final int VALIGN_CENTER = 1;
    public static final int VALIGN_BOTTOM = 2;

    // horizontal merge
    public static final int HMERGE_RESTART = 1;
    public static final int HMERGE_CONTINUE = 2;

    /**
     * A missing key means the property is unset; such properties are neither written nor compared.
     */
    private java.util.Hashtable properties = new java.util.Hashtable();
    /**
     * Style consulted by matchesProperty, through getFrameProperties, for inherited values.
     */
    private CharacterStyle2 parent  = null;

    // vertical merge
    public static final int VMERGE_NONE = 0;
    public static final int VMERGE_RESTART = 1;
    public static final int VMERGE_CONTINUE = 2;

    /**
     * Hashtable.clone is shallow, so the four object-valued properties are replaced by their own
     * clones; Integer and Boolean values are immutable and can be shared.
     */
    public Object clone(){
        TableRowStyle newProps = new TableRowStyle();
        newProps.properties = (Hashtable)this.properties.clone();
        newProps.parent = this.parent;

        if (getBorders() != null)
            newProps.setBorders((TableCellBorders)getBorders().clone());

        if (getShading() != null)
            newProps.setShading((Shading)getShading().clone());

        if (getMargins() != null)
            newProps.setMargins((TableCellMargins)getMargins().clone());

        if (getTextFlow() != null)
            newProps.setTextFlow((ListProps)getTextFlow().clone());

        return newProps;
    }

    /**
     * Nothing is written without a width. The stored type is used as an index into
     * WordConstants.WIDTH_VALUES, so it must lie within that array.
     */
    private void writeTcW(Writer out) throws java.io.IOException {
        if (getTcWWidth() == null)
            return;

        if (Debug.debug)
            Debug.myAssert((getTcWWidth() != null), "cell의 너비가 설정안됨.", true);

        out.write("<w:tcW");
        if (getTcWWidth() != null) {
            out.write(" w:w=\"" + getTcWWidth().intValue() + "\"");
        }
        if (getTcWType() != null) {
            out.write(" w:type=\"" + WordConstants.WIDTH_VALUES[getTcWType().intValue()] + "\"");
        }
        out.write(" />");
    }
    private void writeGridSpan(Writer out) throws java.io.IOException {
        if (getGridSpan() == null || getGridSpan().intValue() == DEFAULT_GRID_SPAN)
            return; // default ("1") 일때는 생략......... 즉, 합칠 cell이 없다는 것을 말함.

        out.write("<w:gridSpan w:val=\"" + getGridSpan().intValue() + "\" />");
    }
    /**
     * Restart writes val="restart" and continue writes a bare w:vmerge; VMERGE_NONE and any other
     * value write nothing.
     */
    private void writeVMerge(Writer out) throws java.io.IOException {
        if (getVMerge() == null)
            return;

        switch(getVMerge().intValue()) {
            case VMERGE_RESTART :
                out.write("<w:vmerge w:val=\"restart\" />"); break;
            case VMERGE_CONTINUE : out.write("<w:vmerge />"); break;
            default : // VMERGE_NONE
                break;
        }
    }
    /**
     * Same pattern as vmerge, except that an unknown value fails an assertion in debug builds.
     */
    private void writeHMerge(Writer out) throws java.io.IOException {
        if (getHMerge() == null)
            return;

        switch(getHMerge().intValue()) {
            case HMERGE_RESTART : out.write("<w:hmerge w:val=\"restart\" />"); break;
            case HMERGE_CONTINUE : out.write("<w:hmerge />"); break;
            default : // does not happen
                if(Debug.debug)
                    Debug.myAssert(false, "Invalid Value", true);
                break;
        }
    }
    private void writeCellMargins(WriteContext wc, Writer out) throws java.io.IOException, XmlModelException {
        if (getMargins() != null)
            getMargins().writeXml(wc, out);
    }
    /**
     * Top is the default and is not written; values outside the three constants write nothing and
     * fail an assertion in debug builds.
     */
    private void writeVAlign(Writer out) throws java.io.IOException {
        if (getVAlign() == null)
            return;
        switch(getVAlign().intValue()) {
            case VALIGN_CENTER : out.write("<w:vAlign w:val=\"center\" />"); break;
            case VALIGN_BOTTOM : out.write("<w:vAlign w:val=\"bottom\" />"); break;
            case VALIGN_TOP : break; // default이니까 안 적음...
            default :
                if (Debug.debug)
                    Debug.myAssert(false, "cell의 수평정렬 값이 올바리지 않음.", true);
        }
    }

    /**
     * An unset value and false are both treated as absent, and so is a false fit-text flag below.
     */
    private void writeNoWrap(Writer out) throws java.io.IOException {
        if (getNoWrap() == null || (getNoWrap().booleanValue() == false))
            return;
        out.write("<w:noWrap />");
    }

    private void writeFitText(Writer out) throws java.io.IOException {
        if (getFitText() == null || (getFitText().booleanValue() == false))
            return;
        out.write("<w:tcFitText />");
    }

    public TableCellBorders getBorders() {
        return (TableCellBorders)properties.get(BORDERS_KEY);
    }
    public Shading getShading() {
        return (Shading)properties.get(SHADING_KEY);
    }
    public TableCellMargins getMargins() {
        return (TableCellMargins)properties.get(MARGINS_KEY);
    }

    public Integer getTcWWidth() {
        return (Integer)properties.get(TC_W_W_KEY);
    }
    public Integer getTcWType() {
        return (Integer)properties.get(TC_W_TYPE_KEY);
    }
    public Integer getGridSpan() { // HTML의 colspan
        return (Integer)properties.get(GRID_SPAN_KEY);
    }
    public Integer getVAlign() { // vertical alignment
        return (Integer)properties.get(VALIGN_KEY);
    }
    public Boolean getNoWrap() {
        return (Boolean)properties.get(NO_WRAP_KEY);
    }

    public ListProps getTextFlow() { // direction of text flow
        return (ListProps)properties.get(TEXT_FLOW_KEY);
    }

    public Boolean getFitText() {
        return (Boolean)properties.get(FIT_TEXT_KEY);
    }

    public Integer getGridCol() {
        return (Integer)properties.get(GRID_COL_KEY);
    }

    public void setBorders( TableCellBorders borders ) {
        if ( borders == null )
            properties.remove( BORDERS_KEY );
        else
            properties.put( BORDERS_KEY, borders );
    }

    public void setShading( Shading shading ) {
        if ( shading == null )
            properties.remove( SHADING_KEY );
        else
            properties.put( SHADING_KEY, shading );
    }

    public void setMargins( TableCellMargins margins ) {
        if ( margins == null )
            properties.remove( MARGINS_KEY );
        else
            properties.put( MARGINS_KEY, margins );
    }

    public void setTextFlow( ListProps textFlow ) {
        if ( textFlow == null )
            properties.remove( TEXT_FLOW_KEY );
        else
            properties.put( TEXT_FLOW_KEY, textFlow );
    }

    /**
     * The width goes under both gridCol and tcW-w, so the two agree until setGridCol changes
     * gridCol alone. In debug builds the range checks read the width type, so setTcWType must be
     * called first, or getTcWType returns null.
     */
    public void setCellWidth(int width) {
        if (Debug.debug) {
            Debug.myAssert(true, "cell 타입이 설정안됨.", true);
            if (getTcWType().intValue() == 2)
                Debug.myAssert((width >= MIN_PCT_WIDTH) && (width <= MAX_PCT_WIDTH), "Invalid Value", true);
            if (getTcWType().intValue() == 3)
                Debug.myAssert((width >= MIN_WIDTH) && (width <= MAX_DXA_WIDTH), "Invalid Value", true);
        }
        properties.put(GRID_COL_KEY, new Integer(width));
        properties.put(TC_W_W_KEY, new Integer(width) ) ;
    }

    /**
     * Debug builds accept only 0 to 3; writeTcW later uses the value as an index into
     * WIDTH_VALUES.
     */
    public void setTcWType(int tcWType) {
        if (Debug.debug) {
            switch (tcWType) {
                case 0 : break;
                case 1 : break;
                case 2 : break;
                case 3 : break;
                default :
                    Debug.myAssert(false, "tcW type값이 바르지 않음.", true);
            }
        }
        properties.put(TC_W_TYPE_KEY, new Integer(tcWType));
    }

    public void setGridSpan(int gridSpan) {
        properties.put(GRID_SPAN_KEY, new Integer(gridSpan));
    }

    /**
     * Debug builds accept VALIGN_TOP to VALIGN_BOTTOM, 0 to 2; a stored 0 is kept but not written.
     */
    public void setVAlign(int valign) {
        if (Debug.debug)
            Debug.myAssert((valign >= VALIGN_TOP) && valign <= VALIGN_BOTTOM, "Invalid Value", true);
        properties.put(VALIGN_KEY, new Integer(valign));
    }
    public void setNoWrap(boolean nowrap) {
        properties.put(NO_WRAP_KEY, nowrap);
    }

    public void setFitText( boolean on ) {
        properties.put( FIT_TEXT_KEY, on );
    }

    public Integer getVMerge() { return (Integer)properties.get(VMERGE_KEY); }
    public Integer getHMerge() { return (Integer)properties.get(HMERGE_KEY); }

    /**
     * Unlike putProperty, these setters store the value even when it equals the key default, such
     * as VMERGE_NONE.
     */
    public void setVMerge(int vmergeType) {
        if (Debug.debug)
            Debug.myAssert(vmergeType >= VMERGE_NONE && vmergeType <= VMERGE_CONTINUE, "Invalid Value", true);
        properties.put(VMERGE_KEY, new Integer(vmergeType));
    }
    public void setHMerge(int hmergeType) {
        if (Debug.debug)
            Debug.myAssert(hmergeType >= HMERGE_RESTART && hmergeType <= HMERGE_CONTINUE, "Invalid Value", true);
        properties.put(HMERGE_KEY, new Integer(hmergeType));
    }

    /**
     * Overwrites gridCol only, leaving the tcW-w width as setCellWidth stored it.
     */
    public void setGridCol( int idxCol ) {
        properties.put( GRID_COL_KEY, new Integer(idxCol) );
    }

    //---------- write
    private boolean instanceUsed = false;
    /**
     * In debug builds a second call on the same instance fails the assertion. An empty table
     * writes no tcPr, while one holding only unwritten or default values still writes an empty
     * tcPr pair, for example a gridSpan of 1 alone.
     */
    public void writeXml( WriteContext wc, Writer out ) throws java.io.IOException, XmlModelException {
        if (Debug.debug) {
            Debug.myAssert(!instanceUsed, "이미 사용된 instance입니다.", true);
            instanceUsed = true;
        }
        if (properties.isEmpty())
            return;

        out.write("<w:tcPr>");

        writeTcW(out); //Cell Width

        writeGridSpan(out); // Number of Columns Spanned by the Cell

        writeHMerge(out); // Horizontally Merged Cells

        writeVMerge(out); // Vertically Merged Cells[type(restart or continuation)]

        if (getBorders() != null) // Table Cell Borders
            getBorders().writeXml( wc, out );

        writeCellMargins(wc, out); // Cell Margins

        if (getShading() != null) // Shading of Table Cell
            getShading().writeXml(wc, out);

        writeVAlign(out); // Vertical Alignment in Cell

        writeNoWrap(out); // No cell Wrapping

        if (getTextFlow() != null) // Text Flow in Table cell
            getTextFlow().writeXml(wc, out);

        // (tcFitText) Fit Text within Cell
        writeFitText(out);

        out.write("</w:tcPr>");
    }

    public CharacterStyle2 getParent() {
        return parent;
    }

    public void setParent(CharacterStyle2 newParent) {
        parent = newParent;
    }


    // returns 1 if the key holds the same value, 2 if a different one, 0 if the key is not set
    public int compareProperty(Object key, Object value) {
        int result;
        // The stored value's equals decides, so a null value gives 2 for any key that is set.
        if (properties.containsKey(key)) {
            if (properties.get(key).equals(value)) {
                result = 1;
            }
            else {
                result = 2;
            }
        }
        else {
            result = 0;
        }
        return result;
    }

    /**
     * Checks if this prop's value matches the given value.
     * @param key The key to search.
     * @param value The value to check the key's value against.
     */
    public boolean matchesProperty(NameValue key, Object value) {
        // With no parent, the result is true only when the key's own default equals value. With a
        // parent lacking frame properties, only the grandparent's frame properties are consulted,
        // and only if that grandparent is a CharacterStyle2. Otherwise the parent's stored value
        // decides: equal gives true, a different value returns false at once, and absence recurses
        // into the parent. Example: GRID_SPAN_KEY with Integer 1 and no parent gives true.
        boolean found = false;

        if (parent != null) {
            // Compare with parent's value
            TableRowStyle parentProps = parent.getFrameProperties();
            if (parentProps == null) {
                // base style
                boolean recurse = true;
                AbstractStyle elex = parent.getParent();
                if (recurse) {
                    if (elex != null) {
                        // check for non-null
                        if (elex instanceof CharacterStyle2) {
                            // check for null
                            if (((CharacterStyle2)elex).getFrameProperties() != null) {
                                if (((CharacterStyle2)elex).getFrameProperties().matchesProperty(key, value)) {
                                    found = true;
                                }
                            }
                        }
                    }
                }
            }
            else {
                // compareProperty results: 1 means the same value is stored, 2 a different one, 0
                // none.
                int ret = parentProps.compareProperty(key, value);
                if (ret == 1) {
                    found = true; // this property should be removed
                }
                else if (ret == 2) {
                    return false; // this property must be present
                }
                else {
                    found = parentProps.matchesProperty(key, value);
                }
            }

            // inherit from parent
            if (!found && inheritFromParent) {
                // Reached only when the parent chain found no match; the key default is compared
                // last.
                if (value.equals(key.getValue())) {
                    found = true;
                }
            }
        }
        else {
            // don't have parent
            if (key.getValue() != null) {
                if (key.getValue().equals(value)) {
                    found = true;
                }
            }
        }

        return found;
    }

    public void removeProperty(NameValue key) {
        properties.remove(key);
    }

    /**
     * Puts a named value to this properties set.
     * For each put method, the following steps will be needed:
     *  - remove property if value is the same as parent's value
     *  - keep property if value is different from parent's value.
     */
    public void putProperty(NameValue key, Object value) {
        if (value == null) {
            // nothing to put here...
            return;
        }
        // Example: VMERGE_KEY with Integer 0 and no parent matches the key default VMERGE_NONE, so
        // vmerge is removed rather than stored.
        if (matchesProperty(key, value)) {
            // remove the property
            removeProperty(key);
        }
        else {
            properties.put(key, value);
        }
    }

    /**
     * Re-runs putProperty on each stored entry against the current parent and inheritance setting,
     * removing entries that now match an inherited or default value.
     */
    public void reapplyProperties() {
        Enumeration en = properties.keys();
        NameValue key;
        while (en.hasMoreElements()) {
            key = (NameValue)en.nextElement();
            putProperty(key, properties.get(key));
        }
    }

    /**
     * When false, a style with a parent no longer falls back to the key's default in
     * matchesProperty; without a parent the default is compared regardless.
     */
    private boolean inheritFromParent = true;
    public void setInheritFromParent(boolean val) {
        inheritFromParent = val;
    }

    // Cell properties
    public static final NameValue CNF_STYLE_KEY     = new NameValue("cnfStyle", null);
    public static final NameValue TC_W_KEY          = new NameValue("tcW", null);
    public static final NameValue TC_W_W_KEY        = new NameValue("tcW-w", null);
    public static final NameValue TC_W_TYPE_KEY     = new NameValue("tcW-type", null);
    public static final NameValue GRID_SPAN_KEY     = new NameValue("gridSpan", new Integer(DEFAULT_GRID_SPAN));
    public static final NameValue HMERGE_KEY        = new NameValue("hmerge", null);
    public static final NameValue VMERGE_KEY        = new NameValue("vmerge", new Integer(VMERGE_NONE));
    public static final NameValue BORDERS_KEY       = new NameValue("tcBorders", TableCellBorders.DEFAULT);
    public static final NameValue SHADING_KEY       = new NameValue("shd", Shading.DEFAULT);
    public static final NameValue NO_WRAP_KEY       = new NameValue("noWrap", null);
    public static final NameValue MARGINS_KEY       = new NameValue("tcMar", null);
    public static final NameValue TEXT_FLOW_KEY     = new NameValue("textFlow", null);
    public static final NameValue FIT_TEXT_KEY      = new NameValue("tcFitText", null);
    public static final NameValue VALIGN_KEY        = new NameValue("vAlign", null);
    public static final NameValue GRID_COL_KEY      = new NameValue("gridCol", null);

    /** 셀 너비 (w:tcW w:w) */
    public Integer getWidth() {
        // Same value as getTcWWidth; gridCol can differ from it after setGridCol.
        return getTcWWidth();
    }
}
