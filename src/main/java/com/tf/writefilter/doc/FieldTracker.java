package com.tf.writefilter.doc;

/**
 * Walks field begin and end positions in order. Matching checks only the current index, and the
 * caller advances it.
 */
public class FieldTracker {

	/** Character positions of field starts. */
	public int[] fieldBegins;
	/** Field begin flags. */
	public int[] fieldBeginFlags;
	/** Indices used to look up the ranges of field starts. */
	public int[] fieldStarts;

	/** Character positions of field ends. */
	public int[] fieldEnds;
	/** Field end flags. */
	public int[] fieldEndFlags;
	/** Indices used to look up the ranges of field ends. */
	public int[] fieldEndIds;


	private int beginIndex = 0;
	private int endIndex = 0;
	private TextRange beginPosition = null;
	private TextRange endPosition = null;
	private boolean nested = false;

	/** Document state. */
	private DocReader fib;


	public FieldTracker(DocReader fib) {
		this.fib = fib;
	}


	public boolean matchBegin(TextRange range, int textType) {
		if (fieldBegins == null) {return false;}
		// Cut out when last index has been passed
		if (beginIndex >= fieldBegins.length ) {return false;}

		// Positions are compared as range.getType() + textType. fieldStarts must hold an entry at
		// beginIndex + 1, one past the matched begin.
		if (range.getType() + textType == fieldBegins[beginIndex]) {
			beginPosition = fib.getFootnoteRange(fieldStarts[beginIndex]);
			endPosition =  fib.getFootnoteRange(fieldStarts[beginIndex + 1]);
			// nested becomes true when the begin flag at this index is zero or less, and false
			// when it is positive.
			nested = isBeginTopLevel();
			return true;
		} else {
			return false;
		}
	}

	public boolean matchEnd(TextRange range, int textType) {
		if (fieldEnds == null) {return false;}
		// Cut out when last index has been passed
		if (endIndex >= fieldEnds.length ) {return false;}

		// Works like matchBegin but for ends: fieldEndIds needs an entry at endIndex + 1, and the
		// ranges come from getAnnotationRange.
		if (range.getType() + textType == fieldEnds[endIndex]) {
			beginPosition = fib.getAnnotationRange(fieldEndIds[endIndex]);
			endPosition =  fib.getAnnotationRange(fieldEndIds[endIndex + 1]);
			nested = isEndTopLevel();
			return true;
		} else {
			return false;
		}

	}

	private boolean isBeginTopLevel() {
		if (fieldBeginFlags[beginIndex] > 0 ) {
			return false;
		} else {
			return true;
		}
	}

	private boolean isEndTopLevel() {
		if (fieldEndFlags[endIndex] > 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * matchBegin never advances by itself; without this call it stays on the same begin.
	 */
	public void advanceBegin() {
		beginIndex++;
	}

	public void advanceEnd() {
		endIndex++;
	}

// =========================================================================
//     Setter
// =========================================================================
	public void setEndFlags(int[] fieldEndInformation) {
		fieldEndFlags = fieldEndInformation;
	}

	public void setEndIndexes(int[] fieldEndCps) {
		fieldEnds = fieldEndCps;
	}

	public void setEndIds(int[] fieldEndMicroIds) {
		fieldEndIds = fieldEndMicroIds;
	}

	public void setBeginFlags(int[] fieldBeginInformation) {
		fieldBeginFlags = fieldBeginInformation;
	}

	public void setBeginIndexes(int[] fieldBeginCps) {
		fieldBegins = fieldBeginCps;
	}

	public void setBeginIds(int[] fieldBeginIds) {
		fieldStarts = fieldBeginIds;
	}

	public TextRange getEndPosition() {
		return endPosition;
	}
	public TextRange getBeginPosition() {
		return beginPosition;
	}

	public boolean isNested() {
		return nested;		
	}


} // FieldTracker
