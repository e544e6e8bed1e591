package com.tf.writefilter.doc;

import com.tf.writefilter.doc.structure.FloatingShape;

import java.util.Vector;

/**
 * Walks section and header break positions in order. The indices move only through advanceSection
 * and advanceHeader, or their begin/end aliases.
 */
public class SectionIterator {

	/** List of section break info (section containers). */
	public Vector sectionList = null;
	/** Section break positions (CP offsets). */
	public long[] sectionCps = null;

	/** List of header info. */
	public Vector headerList = null;
	/** Header break positions (CP offsets). */
	public long[] headerCps = null;

// =========================================================================
//     private fields
// =========================================================================
	private int sectionIndex = 0;
	private int headerIndex = 0;

	private DocReader state;

// =========================================================================
//     Constructors
// =========================================================================
	public SectionIterator(DocReader fib) {
		this.state = fib;
	}

// =========================================================================
//     Public Methods
// =========================================================================
	/** @return true if the current position is a section boundary. */
	public boolean hasSection (TextRange range, int textType) {
		// The final entry of sectionCps never matches. With {0, 120, 300}, only 0 and 120 are
		// boundaries.
		if (sectionCps == null) {return false;}
		// Last cp is not part of section boundaries.
		if (((sectionIndex + 1) < sectionCps.length) &&
				((range.getType() + textType) == sectionCps[sectionIndex])) {
			return true;
		}
		return false;
	} // hasSection

	/** @return true if the current position is a header boundary. */
	public boolean hasHeader (TextRange range, int textType) {
		// Header positions pass through getHeaderOffset before the comparison; section positions
		// are compared as stored.
		if (headerCps == null) {return false;}
		// Last cp is not part of header boundaries.
		if (((headerIndex + 1) < headerCps.length ) &&
				((range.getType() + textType) == state.getHeaderOffset((int)headerCps[headerIndex]))) {				
			return true;
		}
		return false;
	} // hasHeader

	/** Step one section forward in the index. */
	public void advanceSection() {
		sectionIndex++;
	} // advanceSection

	/** Step one header forward in the index. */
	public void advanceHeader() {
		headerIndex++;
	} // advanceHeader

	/** @return Section container of the current section. */
	public FloatingShape currentSection() {
		// Vector.get throws ArrayIndexOutOfBoundsException once the index passes the list end, so
		// sectionList needs an entry for every index reached.
		return (FloatingShape)sectionList.get(sectionIndex);
	} // currentSection

	/** @return Header positioning info of the current header. */
	public FloatingShape currentHeader() {
		return (FloatingShape)headerList.get(headerIndex);
	} // currentHeader



	// =========================================================================
	//     Setter
	// =========================================================================

	public void setSectionList(Vector sections) {
		sectionList = sections;
	}
	public void setHeaderList(Vector headerInfos) {
		headerList = headerInfos;
	}
	public void setHeaderCps(long[] headerBreakPositions) {
		headerCps = headerBreakPositions;
	}
	public void setSectionCps(long[] sectionBreakPositions) {
		sectionCps = sectionBreakPositions;
	}

	/** True if a shape of the main document is anchored at the range. */
	public boolean matchBegin(TextRange range, int textType) {
		// These aliases provide the same matchBegin, matchEnd and advance names that FieldTracker
		// has.
		return hasSection(range, textType);
	}

	/** True if a shape of the headers is anchored at the range. */
	public boolean matchEnd(TextRange range, int textType) {
		return hasHeader(range, textType);
	}

	public FloatingShape currentBeginShape() {
		return currentSection();
	}

	public FloatingShape currentEndShape() {
		return currentHeader();
	}

	public void advanceBegin() {
		advanceSection();
	}

	public void advanceEnd() {
		advanceHeader();
	}

} // SectionIterator
