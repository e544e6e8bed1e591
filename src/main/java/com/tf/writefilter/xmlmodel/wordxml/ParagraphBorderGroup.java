/*
 * Collects paragraph elements through visit and writes them inside one wx:pBdrGroup element, after
 * an optional StartFragment marker and its Borders. The write overload that takes section
 * properties stores them only for the length of one writeXml call, and that call hands them to the
 * last collected element. Under Debug.debug, writeXml also checks that the field characters across
 * all collected paragraphs are correctly paired.
 */
package com.tf.writefilter.xmlmodel.wordxml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.BodyItem;
import com.tf.writefilter.xmlmodel.wordml.ElementList;
import com.tf.writefilter.xmlmodel.wordml.FieldCharElement;
import com.tf.writefilter.xmlmodel.wordml.ParaElement;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.wordml.RunElement;
import com.tf.writefilter.xmlmodel.wordml.SectionProperties;
import com.tf.writefilter.xmlmodel.wordml.TextElement2;
import com.tf.writefilter.xmlmodel.wordml.Visitor;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;

/**
 WordXML <wx:pBdrGroup> element: writes a sequence of paragraphs that are
 grouped by a common border. Note that it is itself a paragraph element.
 */
public class ParagraphBorderGroup implements Visitor, ParaElement {
	private ElementList elements;
	private Borders borders = null;
	private boolean startFragment;
	/**
	 * Set only while write(wc, writer, sectPr) runs; null during a plain writeXml call.
	 */
	private SectionProperties pendingSectPr = null;

	public ParagraphBorderGroup() {
		this.elements = new ElementList();
		this.borders = null;
		this.startFragment = false;
	}

	public void visit(ParaElement element) {

		if (Debug.debug)
			Debug.myAssert(!(element instanceof ParagraphBorderGroup), true);

		// Elements are kept in arrival order, which is the order writeXml writes them in.
		this.elements.add(element);
	}

	/** XmlWritable */
	public void writeXml(WriteContext wc, Writer writer) throws IOException, XmlModelException {
		if (Debug.debug)
			Debug.myAssert((this.borders != null), true);
		if (Debug.debug)
			Debug.myAssert((this.elements.size() > 0), true);

		if (this.startFragment) {
			writer.write("<?StartFragment?>");
		}

		writer.write("<wx:pBdrGroup>");
		// Without borders the group tag is still written, just with no wx:borders child.
		if (this.borders != null) {
			this.borders.writeXml(wc, writer);
		}
		if (Debug.debug) {
			// field begin (0) / separate (1) / end (2) characters must be balanced
			int depth = 0;
			// Depth is tracked across paragraphs, so a field may open in one paragraph and close
			// in a later one. Only a begin at depth 0, and a separate or end at depth 1, are
			// accepted, and any TextElement2 run item must lie inside a field. Trace: begin, text,
			// separate, end gives depth 1, 1, 1, 0.
			for (int i = 0; i < this.elements.size(); i++) {
				ParaElement elt = this.elements.get(i);
				if (elt instanceof Paragraph) {
					Enumeration elements = ((Paragraph) elt).getRuns();
					while (elements.hasMoreElements()) {
						BodyItem bodyItem = (BodyItem) elements.nextElement();
						if (bodyItem instanceof RunElement) {
							RunElement run = (RunElement) bodyItem;
							if (run.getContent() instanceof FieldCharElement) {
								FieldCharElement fldChar = (FieldCharElement) run.getContent();
								if (((FieldCharElement) fldChar).getFldCharType().intValue() == 0) {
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
		for (int i = 0; i < this.elements.size(); i++) {
			ParaElement elt = this.elements.get(i);
			// Only the final element gets the section properties; with three elements and a
			// pending sectPr, indices 0 and 1 use writeXml and index 2 uses write.
			if (i == this.elements.size() - 1 && this.pendingSectPr != null) {
				elt.write(wc, writer, this.pendingSectPr);
			} else {
				elt.writeXml(wc, writer);
			}
		}

		writer.write("</wx:pBdrGroup>");
	}
	
	public void write(WriteContext wc, Writer writer, SectionProperties sectPr) throws IOException, XmlModelException {
		this.pendingSectPr = sectPr;
		try {
			this.writeXml(wc, writer);
		} finally {
			// Clearing in finally keeps the properties from leaking into a later plain writeXml,
			// even when writing throws.
			this.pendingSectPr = null;
		}
	}

	public final void setBorders(Borders _borders) {

		this.borders = _borders;
	}

	public final Borders getBorders() {

		return this.borders;
	}

	public void setStartFragment(boolean b) {
		this.startFragment = b;
	}

}
