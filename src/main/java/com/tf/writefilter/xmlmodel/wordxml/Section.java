/*
 * Holds the paragraph elements of one wx:sect, together with its section properties, and writes
 * them. Elements arrive through visit; between beginBorderGroup and endBorderGroup they go into
 * the ParagraphBorderGroup that was appended to the list when the group opened, so each group
 * takes one slot in the element list. The writeXml overload that takes start and end writes every
 * element, then places the section properties either after them or on the last element. The
 * ParagraphPredicate methods map straight onto opening, querying and closing a border group.
 */
package com.tf.writefilter.xmlmodel.wordxml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.FragmentStartSettable;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import com.tf.writefilter.xmlmodel.wordml.BodyItem;
import com.tf.writefilter.xmlmodel.wordml.ElementList;
import com.tf.writefilter.xmlmodel.wordml.FieldCharElement;
import com.tf.writefilter.xmlmodel.wordml.ParaElement;
import com.tf.writefilter.xmlmodel.wordml.ParagraphPredicate;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.wordml.RunElement;
import com.tf.writefilter.xmlmodel.wordml.SectionProperties;
import com.tf.writefilter.xmlmodel.wordml.TextElement2;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;

/**
 WordXML, implement the <wx:sect> element for a writer. It contains
 paragraph elements. If beginBorderGroup() has been called, the
 subsequent elements up to endBorderGroup() will be written inside
 a <wx:pBdrGroup> element.
 */
public class Section implements XmlWritable, ParagraphPredicate, FragmentStartSettable {
	private ElementList elements;
	private SectionProperties sectPr;

	/**
	 * Non-null exactly while a border group is open; the same group object is also stored in
	 * elements.
	 */
	private ParagraphBorderGroup openGroup;
	private boolean startFragment;

	public Section() {
		this.elements = new ElementList();
		// A default SectionProperties exists from construction, so writing works without a
		// setSectPr call.
		this.sectPr = new SectionProperties();
		this.openGroup = null;
		this.startFragment = false;
	}

	public int size() {

		return this.elements.size();
	}

	/** Adds a paragraph element, into the open border group if there is one. */
	public void visit(ParaElement paraElement) {

		if (Debug.debug) {
			Debug.myAssert(!(paraElement instanceof ParagraphBorderGroup),
					"HPBdrGroup instances cannot be inserted into the HParagraphVector directly, though they implement IParaElt. "
							+ "Use method beginBdrGroup in order to insert a new HPBdrGroup instance...", true);
		}

		// An open group takes the element, so it appears in the output inside that group and not
		// as a direct child of the section.
		if (this.isBorderGroupOpen())
			this.openGroup.visit(paraElement);
		else
			this.elements.add(paraElement);
	}

	public void setSectPr(SectionProperties _sectPr) {

		this.sectPr = _sectPr;
	}

	public SectionProperties getSectPr() {

		return this.sectPr;
	}

	/** XmlWritable */
	public void writeXml(WriteContext wc, Writer writer) throws IOException, XmlModelException {
		// This overload writes nothing; output goes through writeXml(wc, writer, start, end).
		if (Debug.debug) {
			Debug.myAssert(false, "사용하지 않음", true);
		}
	}
	
	public void writeXml(WriteContext wc, Writer writer, int start, int end) throws IOException, XmlModelException {
		
		if (this.startFragment) {
			writer.write("<?StartFragment?>");
		}

		writer.write("<wx:sect>");
		if (Debug.debug)
			Debug.myAssert((this.sectPr != null), true);
		if (Debug.debug)
			Debug.myAssert((this.elements.size() > 0), true);
		if (Debug.debug)
			Debug.myAssert(!(this.isBorderGroupOpen()), "The last pBdrGroup is not closed...", true);

		if (Debug.debug) {
			// field begin (0) / separate (1) / end (2) characters must be balanced
			int depth = 0;
			for (int i = 0; i < this.elements.size(); i++) {
				ParaElement paraElement = (ParaElement) this.elements.get(i);
				if (paraElement instanceof Paragraph) {
					Paragraph p = (Paragraph) paraElement;
					Enumeration elements = p.getRuns();
					while (elements.hasMoreElements()) {
						BodyItem bodyItem = (BodyItem) elements.nextElement();
						if (bodyItem instanceof RunElement) {
							RunElement run = (RunElement) bodyItem;
							if (run.getContent() instanceof FieldCharElement) {
								FieldCharElement fldChar = (FieldCharElement) run.getContent();
								if (fldChar.getFldCharType().intValue() == 0) {
									if (Debug.debug)
										Debug.myAssert(depth == 0);
									depth = 1;
								} else if (fldChar.getFldCharType().intValue() == 2) {
									if (Debug.debug)
										Debug.myAssert(depth == 1);
									depth = 0;
								} else if (fldChar.getFldCharType().intValue() == 1) {
									if (Debug.debug)
										Debug.myAssert(depth == 1);
								}
							}
						} else if (bodyItem instanceof TextElement2) {
							if (Debug.debug)
								Debug.myAssert(depth == 1);
						}
					}
				}
			}
			Debug.myAssert(depth == 0);
		}

		// start and end only decide isLast and are not used to pick elements: start=3 and end=4
		// give isLast true, while start=0 and end=4 give false.
		boolean isLast = (end == start + 1);
		for (int i = 0; i < elements.size(); i++) {
			ParaElement paraElement = (ParaElement) this.elements.get(i);
			// When not last, the final element gets sectPr through write, and a border group
			// passes it on to its own last element; when last, sectPr is written once after all
			// elements instead.
			if (!isLast && i + 1 == elements.size()) {
				paraElement.write(wc, writer, this.getSectPr());
			} else {
				paraElement.writeXml(wc, writer);
			}
		}

		if (isLast) {
			if (Debug.debug) {
				Debug.myAssert(sectPr != null);
			}
			if (sectPr != null) {
				sectPr.writeXml(wc, writer);
			}
		}
		writer.write("</wx:sect>");
	}

	/** Add a border group at the end and open it. */
	public boolean beginBorderGroup(Borders borders) {
		if (Debug.debug)
			Debug.myAssert(!(this.isBorderGroupOpen()), "The previous pBdrGroup is not closed...", true);

		// Refuses a second open group and returns false, leaving the current one open.
		if (this.isBorderGroupOpen())
			return false;

		ParagraphBorderGroup theGroup = new ParagraphBorderGroup();

		// The group is appended before it becomes open, so it sits after elements added earlier
		// and before those added after endBorderGroup.
		this.attachBorderGroup(theGroup);
		this.openGroup = theGroup;
		this.openGroup.setBorders(borders);
		return true;
	}

	/** Close the last border group. */
	public boolean endBorderGroup() {
		if (Debug.debug)
			Debug.myAssert(this.isBorderGroupOpen(), "No pBdrGroup is opened", true);

		if (!(this.isBorderGroupOpen()))
			return false;

		// Only the reference is dropped; the group stays in elements with everything it collected.
		this.openGroup = null;
		return true;
	}

	/** Check if there is an open border group. */
	public boolean isBorderGroupOpen() {
		if (this.openGroup != null)
			return true;
		else
			return false;
	}

	/** An auxiliary method. It adds a border group at the end. */
	private void attachBorderGroup(ParagraphBorderGroup theGroup) {
		if (Debug.debug)
			Debug.myAssert((theGroup != null), "Null pointer...", true);
		if (Debug.debug)
			Debug.myAssert(!(this.isBorderGroupOpen()), "The previous pBdrGroup is not closed...", true);

		// Any open group is closed before the new one is appended, though beginBorderGroup already
		// returns early in that case.
		if (this.isBorderGroupOpen())
			this.endBorderGroup();

		this.elements.add(theGroup);
	}

	/**
	 * Returns null on an empty section; a border group counts as one element, not as its
	 * paragraphs.
	 */
	public ParaElement getFirstElement() {
		if (this.elements.size() == 0)
			return null;

		return (ParaElement) this.elements.get(0);
	}

	public ParaElement getLastElement() {
		if (this.elements.size() == 0)
			return null;

		return (ParaElement) this.elements.get(this.elements.size() - 1);
	}

	public void setStartFragment(boolean b) {
		this.startFragment = b;
	}

	/**
	 * Inserts straight into the section list, bypassing any open border group.
	 */
	public void insertElement(ParaElement paraElement, int index) {
		this.elements.insert(paraElement, index);
	}


    // ParagraphPredicate: 문단 테두리 묶음(wx:pBdrGroup) 열기, 열려 있는지, 닫기
    public boolean matches(Borders borders) {
        // Opens a group, so a second call before isRequired returns false; isRequired in turn
        // returns false when nothing is open.
        return beginBorderGroup(borders);
    }

    public boolean hasBorders() {
        return isBorderGroupOpen();
    }

    public boolean isRequired() {
        return endBorderGroup();
    }
}
