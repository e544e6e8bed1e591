/*
 * Builds the VML text box of a shape and writes it as v:textbox around a w:txbxContent body.
 * Paragraphs arrive through visit and go either into the top-level element list or, while a border
 * group is open, into that group. beginBdrGroup and endBdrGroup must be called in pairs around the
 * bordered paragraphs, and the ParagraphPredicate methods forward to them. Inset and fit-to-text
 * settings live in a string-keyed attribute table and are written as attributes of v:textbox.
 */
package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.BodyItem;
import com.tf.writefilter.xmlmodel.wordml.ElementList;
import com.tf.writefilter.xmlmodel.wordml.FieldCharElement;
import com.tf.writefilter.xmlmodel.wordml.ParaElement;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.wordml.RunElement;
import com.tf.writefilter.xmlmodel.wordml.TextElement2;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;
import com.tf.writefilter.xmlmodel.wordxml.Borders;
import com.tf.writefilter.xmlmodel.wordxml.ParagraphBorderGroup;

public class VmlTextBox implements com.tf.writefilter.xmlmodel.wordml.ParagraphPredicate {
    /**
     * Holds the keys mso_fit_shape_to_text and the four inset_ names; an absent key means that
     * setting was never made.
     */
    private java.util.Hashtable attributes = new java.util.Hashtable();
    protected ElementList elements = new ElementList();
    /**
     * Non-null exactly while a border group is open, which is what isBdrGroupOpen reports.
     */
    private ParagraphBorderGroup currentBdrGroup = null;
    boolean bdrOpen ;
    
    public void writeXml(WriteContext context, java.io.Writer out) throws java.io.IOException, XmlModelException {
        if (com.tf.writefilter.Debug.debug)
            com.tf.writefilter.Debug.myAssert(!isBdrGroupOpen(), "The last pBdrGroup is not closed...", true);
        
        out.write ("<v:textbox");
        // setInset stores all four values together, so a left inset means the other three are
        // present too. They are written comma-separated in left, top, right, bottom order.
        if (getInsetLeft() != null) {
            out.write (" inset=\"" + getInsetLeft().intValue() + ","
                    + getInsetTop().intValue()   + ","
                    + getInsetRight().intValue() + ","
                    + getInsetBottom().intValue()
                    + ",\"");
        }
        if (isFitShapeToText()) out.write (" style=\"mso-fit-shape-to-text:t\"");
        out.write (">");
        
        
        
        out.write ("<w:txbxContent>");
        // check that field characters open, separate and close in the right order
        if (com.tf.writefilter.Debug.debug) {
            // state 0 means outside a field and 1 means inside one. A begin (type 0) needs 0 and
            // sets 1, an end (type 2) needs 1 and sets 0, and a separate (type 1) needs 1. Only
            // paragraphs that sit directly in the list are scanned, not those inside border
            // groups.
            int state = 0;
            for (int i=0; i < elements.size(); ++i) {
                ParaElement pe = elements.get(i);
                if (pe instanceof Paragraph) {
                    java.util.Enumeration iter = ((Paragraph)pe).getRuns();
                    while (iter.hasMoreElements()) {
                        BodyItem item = (BodyItem) iter.nextElement();
                        if (item instanceof RunElement) {
                            RunElement runElt = (RunElement) item;
                            if ((runElt.getContent() instanceof FieldCharElement)) {
                                FieldCharElement fldChar = (FieldCharElement) runElt.getContent();
                                // begin
                                if (fldChar.getFldCharType().intValue() == 0) {
                                if (com.tf.writefilter.Debug.debug)
                                com.tf.writefilter.Debug.myAssert(state==0);
                                    state = 1; continue;
                                }
                                // end
                                else if (fldChar.getFldCharType().intValue() == 2) {
                                if (com.tf.writefilter.Debug.debug)
                                com.tf.writefilter.Debug.myAssert(state==1);
                                    state = 0; continue;
                                }
                                // separate
                                if (fldChar.getFldCharType().intValue() == 1) {
                                if (com.tf.writefilter.Debug.debug)
                                com.tf.writefilter.Debug.myAssert(state==1);
                                }
                            }
                        } else {
                            // A TextElement2 item that is not a RunElement must sit between a
                            // field's begin and end.
                            if (item instanceof TextElement2) {
                            if (com.tf.writefilter.Debug.debug)
                            com.tf.writefilter.Debug.myAssert(state==1);
                            }
                        }
                    }
                }
            }
        // Every field opened in the text box must also be closed by the end.
        com.tf.writefilter.Debug.myAssert(state==0);
        }
        
        // Border groups were added to the list when they were opened, so they are written in place
        // among the plain paragraphs.
        for (int i=0; i < elements.size(); ++i) {
            elements.get(i).writeXml(context, out);
        }
        out.write ("</w:txbxContent>");
        out.write ("</v:textbox>");
    }


    /**
     * A ParagraphBorderGroup must come in through beginBdrGroup, never here. While a group is
     * open, paragraphs go into it instead of the top-level list.
     */
    public void visit(ParaElement paragraph) {
        if (com.tf.writefilter.Debug.debug)
            com.tf.writefilter.Debug.myAssert(!(paragraph instanceof ParagraphBorderGroup),
                    "HPBdrGroup instances cannot be inserted into the HParagraphVector directly, though they implement IParaElt. Use method beginBdrGroup in order to insert a new HPBdrGroup instance...", true);
        
        if (isBdrGroupOpen())
            currentBdrGroup.visit(paragraph);
        else
            elements.add(paragraph);
    }

    public boolean isFitShapeToText() {
        Boolean b = (Boolean) attributes.get("mso_fit_shape_to_text");
        // Returns false when the setting was never made.
        if (b == null) return false;
        else return b.booleanValue();
    }

    public void setFitShapeToText(boolean b) {
        attributes.put("mso_fit_shape_to_text", new Boolean(b));
    }

    public void setInset(int left, int top, int right, int bottom) {
        attributes.put("inset_left"  , new Integer(left));
        attributes.put("inset_top"   , new Integer(top));
        attributes.put("inset_right" , new Integer(right));
        attributes.put("inset_bottom", new Integer(bottom));

    }

    public Integer getInsetLeft() {
        return (Integer) attributes.get("inset_left");
    }

    public Integer getInsetTop() {
        return (Integer) attributes.get("inset_top");
    }

    public Integer getInsetRight() {
        return (Integer) attributes.get("inset_right");
    }

    public Integer getInsetBottom() {
        return (Integer) attributes.get("inset_bottom");
    }

    /**
     * Returns false and changes nothing if a group is already open. Otherwise the new group goes
     * into the list first and then becomes current, so later visits fill it in place.
     */
    public boolean beginBdrGroup(Borders bdr) {
        if (com.tf.writefilter.Debug.debug) com.tf.writefilter.Debug.myAssert(!isBdrGroupOpen(), "The previous pBdrGroup is not closed...", true);
        if (isBdrGroupOpen())
            return false;
        ParagraphBorderGroup bdrGroup = new ParagraphBorderGroup();
        insertBdrGroup(bdrGroup);
        currentBdrGroup = bdrGroup;
        currentBdrGroup.setBorders(bdr);
        return true;
    }

    /**
     * Returns false when no group is open. Closing only drops the current reference; the group
     * stays in the list.
     */
    public boolean endBdrGroup() {
        if (com.tf.writefilter.Debug.debug)
            com.tf.writefilter.Debug.myAssert(currentBdrGroup != null, "No pBdrGroup is opened", true);
        if (currentBdrGroup == null)
            return false;
        currentBdrGroup = null;
        return true;
    }

    public boolean isBdrGroupOpen() {
        if (currentBdrGroup != null)
            return true;
        else
            return false;
    }

    /**
     * Closes any open group before adding, so at most one group is current at a time.
     */
    private void insertBdrGroup(ParagraphBorderGroup bdrGroup) {
        if (com.tf.writefilter.Debug.debug)
            com.tf.writefilter.Debug.myAssert(bdrGroup != null, "Null pointer...", true);
        if (com.tf.writefilter.Debug.debug)
            com.tf.writefilter.Debug.myAssert(!isBdrGroupOpen(), "The previous pBdrGroup is not closed...", true);
        if (isBdrGroupOpen())
            this.endBdrGroup();
        elements.add(bdrGroup);
    }

    // ParagraphPredicate: 문단 테두리 묶음(wx:pBdrGroup) 열기, 열려 있는지, 닫기
    public boolean matches(Borders borders) {
        return beginBdrGroup(borders);
    }

    public boolean hasBorders() {
        return isBdrGroupOpen();
    }

    public boolean isRequired() {
        return endBdrGroup();
    }
}
