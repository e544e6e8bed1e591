/*
 * Builds one w:r run and writes it out. Scalar options, namely break type, break clearing and the
 * reference, separator, hyphen and page-number markers, live in a string-keyed Hashtable, while
 * child objects (tab, field char, object, drawing, extension) and a single content node sit in
 * fields. writeXml emits them in a fixed order inside <w:r> and </w:r>, optionally wrapped in
 * StartFragment and EndFragment processing instructions, and writes each part only when it has
 * been set. Setters may be called in any order before writing.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;
import java.util.Hashtable;
import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.PropertyPool;
import com.tf.writefilter.xmlmodel.XmlModelException;

public final class RunElement implements BodyItem {
    //<line-break-type>
    public static final int BR_TYPE_COLUMN = 0; // <xsd:enumeration value="column" />
    public static final int BR_TYPE_TEXT_WRAPPING = 1; // <xsd:enumeration value="text-wrapping" />
    public static final int BR_TYPE_PAGE = 2; // <xsd:enumeration value="page" />

    //<line-clear-identifier>
    public static final int CLEAR_NONE = 0;
    public static final int CLEAR_LEFT = 1;
    public static final int CLEAR_RIGHT = 2;
    public static final int CLEAR_ALL = 3;

    /**
     * Keys used are br_type, br_clear, annotationRef, endnoteRef, footnoteRef,
     * continuationSeparator, separator, softHyphen, noBreakHyphen and pgNum; an absent key means
     * the option is unset and nothing is written for it.
     */
    private Hashtable properties = new Hashtable();
    protected RunProperties runProperties = null;
    // Content
    protected StyleNode content = null;

    private EndnoteProperties tab = null;
    private Endnote fieldChar =  null;
    private SymbolElement object = null;
    private TabStop drawing = null;
    private RunExtension extension = null;
    private boolean carriageReturn = false;
    
	public void setContent(StyleNode node) {
       // StyleProperties nodes, used for footnotes and endnotes, are flagged by a debug assertion
       // here.
       if(Debug.debug)Debug.myAssert(node!=null);
        if (Debug.debug)
            Debug.myAssert(!(node instanceof StyleProperties),
                "Use set_footnote/endnote when assigning foot/endnote elements.",
                true);
        content = node;
    }

    public StyleNode getContent() {
        return content;
    }

    public void writeXml(WriteContext ctx, Writer out)
        throws IOException, XmlModelException {
        // The fragment markers sit outside the w:r tags, so a run can open or close a marked
        // fragment.
        if (startFragment)
        	out.write("<?StartFragment?>");
        out.write("<w:r>");
        if (runProperties != null)
            runProperties.writeXml(ctx, out);

        // w:clear is only considered inside this branch, so a clear value with no break type is
        // never written.
        if (getBrType() != null) {
            // Example: a page break with CLEAR_ALL yields <w:br w:type="page" w:clear="all" />.
            out.write("<w:br ");
            switch (getBrType().intValue()) {
                case BR_TYPE_COLUMN :
                    {
                        out.write("w:type=\"column\" ");
                        break;
                    }
                case BR_TYPE_TEXT_WRAPPING :
                    {
                        out.write("w:type=\"text-wrapping\" ");
                        break;
                    }
                case BR_TYPE_PAGE :
                    {
                        out.write("w:type=\"page\" ");
                        break;
                    }
                // An unrecognised break type writes no w:type attribute and only reaches the
                // assertion.
                default :
                    Debug.myAssert(false, true);
            }

            if (getBrClear() != null) {
                switch (getBrClear().intValue()) {
                    case CLEAR_NONE :
                        {
                            out.write("w:clear=\"none\" ");
                            break;
                        }
                    case CLEAR_LEFT :
                        {
                            out.write("w:clear=\"left\" ");
                            break;
                        }
                    case CLEAR_RIGHT :
                        {
                            out.write("w:clear=\"right\" ");
                            break;
                        }
                    case CLEAR_ALL :
                        {
                            out.write("w:clear=\"all\" ");
                            break;
                        }
                    default :
                        Debug.myAssert(false, true);
                }
            }
            out.write("/>");
        }

        // These markers need a stored value that is also true, so setting them to false suppresses
        // the element.
        if (getAnnotationRef() != null && getAnnotationRef().booleanValue())
        	out.write("<w:annotationRef />");

        if (getEndnoteRef() != null && getEndnoteRef().booleanValue())
        	out.write("<w:endnoteRef />");

        if (getFootnoteRef() != null && getFootnoteRef().booleanValue())
        	out.write("<w:footnoteRef />");

        if (getContinuationSeparator() != null
            && getContinuationSeparator().booleanValue())
        	out.write("<w:continuationSeparator />");

        if (getSeparator() != null && getSeparator().booleanValue())
        	out.write("<w:separator />");

        if (getTab()!=null)
            getTab().writeXml(ctx,out);

        if (getFieldChar()!=null)
            getFieldChar().writeXml(ctx,out);

        if (getObject()!=null)
            getObject().writeXml(ctx,out);

        // For pgNum and the two hyphens, the mere presence of the key triggers output; their
        // setters only ever store true.
        if (getPgNum()!=null)
        	out.write("<w:pgNum />");

        if (getSoftHyphen()!=null)
        	out.write("<w:softHyphen />");

        if (getNoBreakHyphen()!=null)
        	out.write("<w:noBreakHyphen />");

        if (getDrawing() != null) {
            drawing.writeXml(ctx, out);
        }
        
        // Content 를 처리
        if (content != null) {
            // Content is written after the drawing and before w:cr and the extension, so the child
            // order stays fixed.
            content.writeXml(ctx, out);
        }

        if (isCarriageReturn())
        	out.write("<w:cr />");
        
        if (getExtension() != null) {
            getExtension().writeXml(ctx, out);
        }

        out.write("</w:r>");
        if (endFragment)
        	out.write("<?EndFragment?>");
    }

    public RunProperties getRunProperties() {
        return runProperties;
    }

    public void setRunProperties(RunProperties props) {
        // Stores the value returned by PropertyPool's internRunProps rather than the argument
        // itself.
        runProperties = PropertyPool.getInstance().internRunProps(props);
    }

    public Integer getBrType() {
        return (Integer) properties.get("br_type");
    }

    /**
     * The debug check accepts only the three BR_TYPE constants; outside debug mode any int is
     * stored.
     */
    public void setBrType(int brtype) {
        if (Debug.debug) {
            switch (brtype) {
                case BR_TYPE_COLUMN :
                case BR_TYPE_TEXT_WRAPPING :
                case BR_TYPE_PAGE :
                    break;
                default :
                    Debug.myAssert(false, true);
            }
        }

        properties.put("br_type", new Integer(brtype));
    }

    public Integer getBrClear() {
        return (Integer) properties.get("br_clear");
    }

    /**
     * The debug check accepts only CLEAR_NONE through CLEAR_ALL, 0 to 3; outside debug mode any
     * int is stored.
     */
    public void setBrClear(int brtype) {
        if (Debug.debug) {
            switch (brtype) {
                case CLEAR_NONE :
                case CLEAR_LEFT :
                case CLEAR_RIGHT :
                case CLEAR_ALL :
                    break;
                default :
                    Debug.myAssert(false, true);
            }
        }

        properties.put("br_clear", new Integer(brtype));
    }

    public Endnote getFieldChar() {
        return fieldChar;
    }

    public EndnoteProperties getTab() {
        return tab;
    }

    /**
     * Fills the fieldChar field, written right after the tab; the FieldCharElement overload
     * instead replaces the content node.
     */
    public void setFieldChar(Endnote fieldChar) {
        this.fieldChar = fieldChar;
    }

    public void setTab(EndnoteProperties tab) {
        this.tab = tab;
    }

    public Boolean getAnnotationRef() {
        return (Boolean) properties.get("annotationRef");
    }

    public Boolean getEndnoteRef() {
        return (Boolean) properties.get("endnoteRef");
    }

    public Boolean getFootnoteRef() {
        return (Boolean) properties.get("footnoteRef");
    }

    public void setAnnotationRef(boolean ref) {
        properties.put("annotationRef", new Boolean(ref));
    }

    public void setEndnoteRef(boolean ref) {
        properties.put("endnoteRef", new Boolean(ref));
    }

    public void setFootnoteRef(boolean ref) {
        properties.put("footnoteRef", new Boolean(ref));
    }

    public SymbolElement getObject() {
        return object;
    }

    public void setObject(SymbolElement symbol) {
        object = symbol;
    }

    public Boolean getContinuationSeparator() {
        return (Boolean) properties.get("continuationSeparator");
    }

    public Boolean getSeparator() {
        return (Boolean) properties.get("separator");
    }

    public void setContinuationSeparator(boolean separator) {
        properties.put("continuationSeparator", new Boolean(separator));
    }

    public void setSeparator(boolean separator) {
        properties.put("separator", new Boolean(separator));
    }

    /**
     * Can only turn the marker on; no method here removes the key once it is set.
     */
    public void setSoftHyphen() {
        properties.put("softHyphen", new Boolean(true));
    }

    public Boolean getSoftHyphen() {
        return (Boolean) properties.get("softHyphen");
    }

    public void setNoBreakHyphen() {
        properties.put("noBreakHyphen", new Boolean(true));
    }

    public Boolean getNoBreakHyphen() {
        return (Boolean) properties.get("noBreakHyphen");
    }

    public void setPgNum() {
        properties.put("pgNum", new Boolean(true));
    }

    public Boolean getPgNum() {
        return (Boolean) properties.get("pgNum");
    }
	
	public TabStop getDrawing()
	{
		return drawing;
	}
	
	public void setDrawing( TabStop drawing )
	{
		this.drawing = drawing;
	}

    public void setExtension(RunExtension extension) {
        this.extension = extension;
    }
    
    public RunExtension getExtension() {
        return extension;
    }
    
    public boolean isCarriageReturn(){
    	return carriageReturn;
    }
    
    public void setCarriageReturn(boolean cr){
    	carriageReturn = cr;
    }

    private boolean startFragment = false;
    private boolean endFragment = false;

	/**
	 * Written as <?StartFragment?> before the opening <w:r>.
	 */
	public void setStartFragment(boolean value) {
		startFragment = value;
	}
	/**
	 * Written as <?EndFragment?> after the closing </w:r>.
	 */
	public void setEndFragment(boolean value) {
		endFragment = value;
	}
    Boolean flagOne;
    Boolean flagTwo;

    /** 필드 문자(w:fldChar)를 run 의 내용으로 둔다 */
    public void setFieldChar(FieldCharElement fieldChar) {
        // Stores the field character as the run's content, replacing any text; TableCell's debug
        // nesting check reads field characters from this slot.
        setContent(fieldChar);
    }

    /** 글(w:t, w:instrText ...)을 run 의 내용으로 둔다 */
    public void setText(StyleNode text) {
        // Replaces any field character held as content, since both share the one slot.
        setContent(text);
    }
}
