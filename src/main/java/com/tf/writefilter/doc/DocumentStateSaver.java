/*
 * Applies one textbox story of the main document or of the headers through DocReader while
 * protecting DocReader's static character, paragraph and table property sets. saveAndApply clones
 * all three sets, applies the story, then puts clones of the saved copies back. applyType looks up
 * the story's start and end ranges by story number. applyRange applies paragraph properties across
 * that span, then walks character runs one piece at a time up to a boundary. During the walk, each
 * run that starts with 0x0014 and carries a picture offset overwrites the bookmark name that
 * getBookmarkName returns.
 */
package com.tf.writefilter.doc;

import com.tf.writefilter.doc.structure.CharacterProperties;
import com.tf.writefilter.doc.structure.ParagraphPropertyGroup;
import com.tf.writefilter.doc.structure.TableProperties;
import com.tf.writefilter.jviewer.DebugLog;

/**
* Saves document state and reads a story, and then restores the old state.
**/
public class DocumentStateSaver {

// =========================================================================
//     STATES
// =========================================================================
	private DocReader state = null;
	/**
	 * Story kind fixed at construction: 0 selects main textboxes and 1 header textboxes; applyType
	 * handles no other value.
	 */
	private int type;
	/**
	 * Null until a walked run yields a name; keeps its value across later saveAndApply calls.
	 */
	private java.lang.String bookmarkName;

// =========================================================================
//     Constructor
// =========================================================================
	public DocumentStateSaver (DocReader documentState, int storyType) {
		this.state = documentState;
		this.type = storyType;
	}

// =========================================================================
//     Public Methods
// =========================================================================
	public void saveAndApply(int storyCount) {
		// Save the current state
		CharacterProperties savedCharSprms = (CharacterProperties)DocReader.characterSprms.clone();
		ParagraphPropertyGroup savedParaSprms = (ParagraphPropertyGroup)DocReader.paragraphSprms.clone();
		TableProperties savedTableSprms =	(TableProperties)DocReader.tableSprms.clone();
		
		// Applying may change DocReader's static property sets, and the restore below undoes that;
		// there is no finally block, so if applyType throws, the changed sets stay in place.
		applyType(storyCount);
		
		// Restore the state
		DocReader.characterSprms = (CharacterProperties)savedCharSprms.clone();
		// The saved copies are cloned again rather than handed over, so DocReader gets fresh
		// objects.
		DocReader.paragraphSprms = (ParagraphPropertyGroup)savedParaSprms.clone();
		DocReader.tableSprms = (TableProperties)savedTableSprms.clone();
	}

// =========================================================================
//     private Methods
// =========================================================================
	private void applyType(int storyCount) {
		TextRange start, end;

		switch (type) {
			case 0:
				start = state.getMainTextboxRange(storyCount, 0);
				// The end of story n is looked up from story number n+1 with second argument 1,
				// e.g. storyCount 2 spans from story 2 to story 3.
				end = state.getMainTextboxRange(storyCount+1, 1);
				applyRange(start, end);
				break;
			case 1:
				start = state.getHeaderTextboxRange(storyCount, 0);
				end = state.getHeaderTextboxRange(storyCount+1, 1);
				applyRange(start, end);
				break;
			default:
				if (DebugLog.verbose) { DebugLog.myAssert(false, "Invalid Value", true); }
		} // switch
	} // applyType

	private void applyRange(TextRange start, TextRange end) {
		// apply paragraph properties and find the boundary for the character runs
		TextRange markerEnd = state.findNextBoundary(start, end);
		state.applyParagraphRange(start, end);

		// walk the character runs up to the boundary
		while(true) {
			TextRange foundEnd = nextBoundary(start, markerEnd);
			// Stops when no run end was found or start has reached the marker end's position.
			if (!hasMore(start, foundEnd, markerEnd)) { break; }
			state.applyCharacterRange(start, foundEnd);
			captureBookmark(start, foundEnd, markerEnd);
			// Moves to the found end so the next pass handles the following run; the loop ends
			// only through hasMore.
			start = foundEnd;
		}
	} // applyRange

	private TextRange nextBoundary(TextRange start, TextRange end) {
		int charBoundary = state.findCharacterBoundary(start.getStart());
		// Combines the current range's end, the next character boundary from its start and the
		// outer limit into the next run end; a null result ends the walk.
		TextRange foundEnd = state.clampPieceEnd(start.getEnd(), charBoundary, end);
		return foundEnd;
	} // nextBoundary

	private boolean hasMore(TextRange start, TextRange foundEnd, TextRange end) {
		if (foundEnd == null) {return false;}
		// getType() serves as the position: a start at or past the boundary ends the walk.
		if (start.getType() >= end.getType()) {
			return false;
		}
		return true;
	} // hasMore


	private void captureBookmark(TextRange start, TextRange foundEnd, TextRange end) {

		// store Bookmark
		char[] newBuffer = state.getRangeChars(start, foundEnd);
		// Empty runs are passed over; only a run whose first char is 0x0014 is considered.
		if ((newBuffer.length != 0) && (newBuffer[0] == 0x0014)) {
			// These static character properties were just updated by applyCharacterRange for this
			// same run.
			CharacterProperties charProperties = DocReader.characterSprms;
			if (charProperties.getFcPic() != null) {
				// The name is an underscore followed by the picture offset, e.g. fcPic 1234 gives
				// "_1234".
				bookmarkName = new StringBuffer().append("_").append(charProperties.getFcPic().intValue()).toString();
			}
		}
	} // captureBookmark

// =========================================================================
//     Getter
// =========================================================================
	public java.lang.String getBookmarkName() {
		// Null if no run of the walked stories produced a name.
		return bookmarkName;
	}

} // DocumentStateSaver
