/*
 * Builds one note as a list of paragraph-level children and writes it as a w:endnote element, or
 * under whatever tag getTagName returns. Content arrives through visit or addParagraph. Between
 * beginBdrGroup and endBdrGroup, each visited element goes into the open paragraph border group
 * instead of the direct children. writeXml expects any group to be closed, writes the optional
 * w:type and w:suppressRef attributes, then writes each child in insertion order. The level and
 * the suppress flag are null until set, and while null their attribute is left out.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordxml.BorderGroupProperties;
import com.tf.writefilter.xmlmodel.wordxml.Borders;
import com.tf.writefilter.xmlmodel.wordxml.ParagraphBorderGroup;
import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;

public class Endnote
        implements StyleProperties {

    // ////////////////////////////////////////// Data Members ///////////////////////////////////
    protected ElementList children;

    /**
     * Note kind 0 to 3, or null to leave out w:type. It is set through setLevel or setType.
     */
    protected Integer type = null;

    private Boolean suppressRef = null;

    /**
     * The border group that visit currently fills, or null when none is open. The group itself is
     * already in children.
     */
    private ParagraphBorderGroup currentBdrGroup = null;

    // /////////////////////////////////////////// Constructors //////////////////////////////////
    public
            Endnote() {
        super();
        this.children = new ElementList();
    }

    // ////////////////////////////////////////////Public Methods ///////////////////////////////////
    /**
     * Writes the endnote as WordML.
     */
    public void writeXml(WriteContext c, Writer w)
            throws IOException, XmlModelException {
        if (Debug.debug == true)
            Debug.myAssert(this.isBdrGroupOpen() == false, "The last pBdrGroup is not closed...", true);

        w.write("<w:" + getTagName());

        // Write the attributes.
        if (this.getLevel() != null) {
            // Level 0 is written as normal, 1 as separator, 2 as continuation-separator and 3 as
            // continuation-notice. Any other value reaches the assertion and writes no w:type.
            switch (this.getLevel().intValue()) {
                case 0:
                    w.write(" w:type=\"normal\"");
                    break;

                case 1:
                    w.write(" w:type=\"separator\"");
                    break;

                case 2:
                    w.write(" w:type=\"continuation-separator\"");
                    break;

                case 3:
                    w.write(" w:type=\"continuation-notice\"");
                    break;

                default:
                    Debug.myAssert(false, true);
                    break;
            }
        }

        if ((this.getEnabled() != null) && (this.getEnabled() == true)) {
            w.write(" w:suppressRef=\"on\"");
        }

        w.write(">");

        // Check that the field chars are properly paired.
        if (Debug.debug == true) {
            // Checks field markers in top-level paragraphs, in debug mode only. Type 0 must come
            // outside a field and opens one; type 2 must come inside and closes it; type 1 must
            // come inside. A TextElement2 item must also come inside a field. For the sequence 0,
            // TextElement2, 2 the state goes 0, 1, 1, 0, and the final check passes.
            int state = 0; // 0 : outside a field, 1 : between BEGIN and END

            for (int i = 0; i < children.size(); i++) {
                ParaElement paraElt = children.get(i);

                if (paraElt instanceof Paragraph) {
                    Paragraph para = (Paragraph) paraElt;
                    for (Enumeration en = para.getRuns(); en.hasMoreElements();) {
                        BodyItem bodyElt = (BodyItem) en.nextElement();

                        if (bodyElt instanceof RunElement) {
                            RunElement re = (RunElement) bodyElt;

                            if (re.getContent() instanceof FieldCharElement) {
                                FieldCharElement f = (FieldCharElement) re.getContent();
                                if (f.getFldCharType().intValue() == 0) {
                                    if (Debug.debug == true)
                                        Debug.check(state == 0);

                                    state = 1;
                                } else if (f.getFldCharType().intValue() == 2) {
                                    if (Debug.debug == true)
                                        Debug.check(state == 1);

                                    state = 0;
                                } else if (f.getFldCharType().intValue() == 1) {
                                    if (Debug.debug == true)
                                        Debug.check(state == 1);
                                }
                            }

                        } else if (bodyElt instanceof TextElement2) {
                            if (Debug.debug == true)
                                Debug.check(state == 1);
                        }
                    }
                }
            }

            Debug.check(state == 0);
        }

        // Children are written in the order they were added, border groups included, so a group
        // appears at the point where beginBdrGroup was called.
        if (this.children.size() > 0) {
            for (int i = 0; i < this.children.size(); i++) {
                this.children.get(i).writeXml(c, w);
            }
        }

        w.write("</w:" + getTagName() + ">");
    }

    public void
            visit(ParaElement paraElt) {
        if (Debug.debug == true) {
            Debug.myAssert((!(paraElt instanceof ParagraphBorderGroup)),
                    "HPBdrGroup instances cannot be inserted into the HParagraphVector directly, though they implement IParaElt. Use method beginBdrGroup in order to insert a new HPBdrGroup instance...",
                    true);
        }

        // Insert the element into parent.
        if (isBdrGroupOpen() == true) {
            // An open group takes the element, so it is written inside that group rather than
            // directly under the note.
            this.currentBdrGroup.visit(paraElt);
        } else
            this.children.add(paraElt);
    }

    /**
     * Returns the level type of endnote
     */
    public Integer getLevel() {
        return this.type;
    }

    public void setLevel(int level) {
        if (Debug.debug == true) {
            switch (level) {
                case 0:
                case 1:
                case 2:
                case 3:
                    break;

                default:
                    Debug.myAssert(false, true);
                    break;
            }
        }

        // Outside debug mode any int is stored; writeXml then writes no w:type for values outside
        // 0 to 3.
        this.type = new Integer(level);
    }

    public boolean beginBdrGroup(Borders props) {
        if (Debug.debug == true)
            Debug.myAssert(this.isBdrGroupOpen() == false, "The previous pBdrGroup is not closed...", true);

        // Returns false without changing anything while a group is still open, so an open group
        // must be ended before a new one begins.
        if (this.isBdrGroupOpen() == true) {
            // A pBdrGroup instance is already opened.
            return (false);
        }

        // Create a new pBdrGroup instance and insert it to this.
        ParagraphBorderGroup bgPbdrGroup = new ParagraphBorderGroup();
        // The group is inserted before currentBdrGroup is set. In the reverse order,
        // insertBdrGroup would see an open group and end it at once.
        this.insertBdrGroup(bgPbdrGroup);

        // Update the currently opened pBdrGroup.
        this.currentBdrGroup = bgPbdrGroup;

        // Set Properties of new Pabragraph Border group.
        this.currentBdrGroup.setBorders(props);

        return (true);
    }

    public boolean endBdrGroup() {
        if (Debug.debug == true)
            Debug.myAssert(this.isBdrGroupOpen() == true, "No pBdrGroup is opened", true);

        // Closing only drops the reference. The group stays in children with every element visited
        // so far, and later visits go to the note directly.
        if (this.isBdrGroupOpen() == false)
            return (false);

        // Clear the currentPBdrGroup.
        currentBdrGroup = null;

        return (true);
    }

    public boolean isBdrGroupOpen() {
        if (this.currentBdrGroup != null) {
            return (true);
        } else {
            return (false);
        }
    }

    private void insertBdrGroup(ParagraphBorderGroup bdrGrpElt) {
        if (Debug.debug == true)
            Debug.myAssert(bdrGrpElt != null, "Null pointer...", true);

        if (Debug.debug == true) {
            Debug.myAssert(this.isBdrGroupOpen() == false, "The previous pBdrGroup is not closed...", true);
        }
        // An open group is ended here before the new one is added. Outside debug mode nothing else
        // stops this case.
        if (isBdrGroupOpen() == true)
            endBdrGroup();

        this.children.add(bdrGrpElt);
    }

    // Sets whether the suppressRef attribute is written.
    public void setEnabled(boolean enabled) {
        // Only true writes w:suppressRef="on". False is kept but is written the same as unset.
        suppressRef = new Boolean(enabled);
    }

    public Boolean getEnabled() {
        return suppressRef;
    }

    /** 요소 이름 (w:endnote) */
    protected String getTagName() {
        return "endnote";
    }

    public void setType(int type) {
        setLevel(type);
    }

    public void addParagraph(ParaElement paraElt) {
        visit(paraElt);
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
