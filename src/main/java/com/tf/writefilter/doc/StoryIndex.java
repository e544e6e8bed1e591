/*
 * Maps character positions to per-story entries for eight story kinds. Each kind has a pair of
 * fields set from outside: a Vector of entries and an int array of positions that share indexes. A
 * lookup scans the position array for the first index whose stored position equals the range's
 * getType(). Main positions are compared as stored; the others first pass through a DocReader
 * offset method. The entry at that index is returned. findInfo uses the same pairing to find a
 * field's begin entry and match it with its end entry by counting nesting.
 */
package com.tf.writefilter.doc;

import com.tf.writefilter.doc.structure.CharacterState;
import com.tf.writefilter.doc.structure.FieldDescriptor;
import com.tf.writefilter.doc.structure.FieldInfo;
import com.tf.writefilter.jviewer.DebugLog;

import java.util.Vector;

public class StoryIndex {

	/** All main story character states. */
	public Vector mainStories;
	/** Character positions of main stories. */
	public int[] mainCps;

	/** All footnote story character states. */
	public Vector footnoteStories;
	/** Character positions of footnote stories. */
	public int[] footnoteCps;

	/** All header story character states. */
	public Vector headerStories;
	/** Character positions of header stories. */
	public int[] headerCps;

	/** All comment story character states. */
	public Vector commentStories;
	/** Character positions of comment stories. */
	public int[] commentCps;

	/** All endnote story character states. */
	public Vector endnoteStories;
	/** Character positions of endnote stories. */
	public int[] endnoteCps;

	/** All textbox story character states. */
	public Vector textboxStories;
	/** Character positions of textbox stories. */
	public int[] textboxCps;

	/** All header textbox story character states. */
	public Vector headerTextboxStories;
	/** Character positions of header textbox stories. */
	public int[] headerTextboxCps;

	/** All other story character states. */
	public Vector otherStories;
	/** Character positions of other stories. */
	public int[] otherCps;

	/** Document state. */
	private DocReader state;


	public StoryIndex(DocReader state) {
		this.state = state;
	}

	/**
	 * Dispatches on textboxType: 0 main, 1 footnote, 2 header, 3 getEndnoteStory, 4
	 * getCommentStory, 5 textbox, 6 header textbox, 7 other, each given range.getType(); any other
	 * value asserts in verbose mode and returns null.
	 */
	public CharacterState getStory(TextRange range, int textboxType) {
		switch (textboxType) {

			case 0:
				return getMainStory(range.getType());

			case 1:
				return getFootnoteStory(range.getType());

			case 2:
				return getHeaderStory(range.getType());

			case 3:
				return getEndnoteStory(range.getType());

			case 4:
				return getCommentStory(range.getType());

			case 5:
				return getTextboxStory(range.getType());

			case 6:
				return getHeaderTextboxStory(range.getType());

			case 7:
				return getOtherStory(range.getType());

			default:
				if (DebugLog.verbose)
				{
					DebugLog.myAssert(false, new StringBuffer().append("Invalid Value - textType: ").append(textboxType).toString(), true);
				}
				return null;
		} // switch (textboxType)

	} // getStory

	/**
	 * Linear scan with raw positions; the first match wins, so a duplicate position hides later
	 * entries. Returns null when the array is unset or nothing matches, and mainStories must hold
	 * an entry at every index of mainCps.
	 */
	public CharacterState getMainStory(int position) {
		if (mainCps == null) {
			return null;
		}
		for (int i = 0; i < mainCps.length; i++) {
			if (mainCps[i] == position) {
				return (CharacterState)mainStories.get(i);
			}
		}
		return null;
	} // getMainStory

	/**
	 * Same scan as getMainStory, but each stored position is converted before comparing, e.g.
	 * stored cp 5 matches only if getHeaderOffset(5) equals the requested position.
	 */
	public CharacterState getFootnoteStory(int position) {
		if (footnoteCps == null) {
			return null;
		}
		for (int i = 0; i < footnoteCps.length; i++) {
			if (state.getHeaderOffset(footnoteCps[i]) == position) {
				return (CharacterState)footnoteStories.get(i);
			}
		}
		return null;
	} // getFootnoteStory

	public CharacterState getHeaderStory(int position) {
		if (headerCps == null) {
			return null;
		}
		for (int i = 0; i < headerCps.length; i++) {
			if (state.getFootnoteOffset(headerCps[i]) == position) {
				return (CharacterState)headerStories.get(i);
			}
		}
		return null;
	} // getHeaderStory

	/**
	 * Scans endnoteCps converted with getMicroOffset and returns the entry from endnoteStories at
	 * the matching index.
	 */
	public CharacterState getCommentStory(int position) {
		if (endnoteCps == null) {
			return null;
		}
		for (int i = 0; i < endnoteCps.length; i++) {
			if (state.getMicroOffset(endnoteCps[i]) == position) {
				return (CharacterState)endnoteStories.get(i);
			}
		}
		return null;
	} // getCommentStory

	/**
	 * Scans commentCps converted with getAnnotationOffset and returns the entry from
	 * commentStories at the matching index.
	 */
	public CharacterState getEndnoteStory(int position) {
		if (commentCps == null) {
			return null;
		}
		for (int i = 0; i < commentCps.length; i++) {
			if (state.getAnnotationOffset(commentCps[i]) == position) {
				return (CharacterState)commentStories.get(i);
			}
		}
		return null;
	} // getEndnoteStory

	public CharacterState getTextboxStory(int position) {
		if (textboxCps == null) {
			return null;
		}
		for (int i = 0; i < textboxCps.length; i++) {
			if (state.getEndnoteOffset(textboxCps[i]) == position) {
				return (CharacterState)textboxStories.get(i);
			}
		}
		return null;
	} // getTextboxStory

	public CharacterState getHeaderTextboxStory(int position) {
		if (headerTextboxCps == null) {
			return null;
		}
		for (int i = 0; i < headerTextboxCps.length; i++) {
			if (state.getTextboxOffset(headerTextboxCps[i]) == position) {
				return (CharacterState)headerTextboxStories.get(i);
			}
		}
		return null;
	} // getHeaderTextboxStory

	public CharacterState getOtherStory(int position) {
		if (otherCps == null) {
			return null;
		}
		for (int i = 0; i < otherCps.length; i++) {
			if (state.getHeaderTextboxOffset(otherCps[i]) == position) {
				return (CharacterState)otherStories.get(i);
			}
		}
		return null;
	} // getOtherStory


	// =========================================================================
	// Setter
	// =========================================================================


	public void setMainStories(Vector mainTextboxes) {
		mainStories = mainTextboxes;
	}
	public void setMainCps(int[] mainCps) {
		this.mainCps = mainCps;
	}

	public void setCommentStories(Vector commentTextboxes) {
		commentStories = commentTextboxes;
	}
	public void setCommentCps(int[] commentCps) {
		this.commentCps = commentCps;
	}

	public void setTextboxStories(Vector textboxes) {
		textboxStories = textboxes;
	}
	public void setTextboxCps(int[] textboxCps) {
		this.textboxCps = textboxCps;
	}

	public void setHeaderStories(Vector headerTextboxes) {
		headerStories = headerTextboxes;
	}
	public void setHeaderCps(int[] headerCps) {
		this.headerCps = headerCps;
	}

	public void setFootnoteStories(Vector footnoteTextboxes) {
		footnoteStories = footnoteTextboxes;
	}
	public void setFootnoteCps(int[] footnoteCps) {
		this.footnoteCps = footnoteCps;
	}

	public void setOtherStories(Vector otherTextboxes) {
		otherStories = otherTextboxes;
	}
	public void setOtherCps(int[] otherCps) {
		this.otherCps = otherCps;
	}

	public void setEndnoteStories(Vector endnoteTextboxes) {
		endnoteStories = endnoteTextboxes;
	}
	public void setEndnoteCps(int[] endnoteCps) {
		this.endnoteCps = endnoteCps;
	}

	public void setHeaderTextboxStories(Vector headerTextTextboxes) {
		headerTextboxStories = headerTextTextboxes;
	}
	public void setHeaderTextboxCps(int[] headerTextboxCps) {
		this.headerTextboxCps = headerTextboxCps;
	}

	/**
	 * Returns the field whose begin character stands at the range's position in the
	 * given story: its type and the flags of its matching end character; null if none.
	 */
	public FieldInfo findInfo(TextRange range, int textboxType) {
		Vector stories;
		int[] cps;
		switch (textboxType) {
			case 0: stories = mainStories; cps = mainCps; break;
			case 1: stories = footnoteStories; cps = footnoteCps; break;
			case 2: stories = headerStories; cps = headerCps; break;
			case 3: stories = endnoteStories; cps = endnoteCps; break;
			case 4: stories = commentStories; cps = commentCps; break;
			case 5: stories = textboxStories; cps = textboxCps; break;
			case 6: stories = headerTextboxStories; cps = headerTextboxCps; break;
			case 7: stories = otherStories; cps = otherCps; break;
			default: return null;
		}
		if (stories == null || cps == null) {
			return null;
		}
		int position = range.getType();
		// Bounded by both lengths, so a Vector shorter than its position array is never indexed
		// past its end.
		for (int i = 0; i < cps.length && i < stories.size(); i++) {
			if (toDocumentCp(cps[i], textboxType) != position) {
				continue;
			}
			FieldDescriptor begin = (FieldDescriptor) stories.get(i);
			// The first position match ends the search: if its ch is not 0x13, null is returned
			// instead of trying later indexes.
			if (begin.ch != 0x13) {
				return null;
			}
			// Counts nested begins after index i: each 0x13 raises depth, and each 0x15 either
			// closes this field at depth 0 or lowers depth. Example: with the following chars
			// 0x13, 0x15, 0x15, depth goes to 1 and back to 0, and the second 0x15 becomes the
			// end. Other chars are passed over.
			int depth = 0;
			for (int j = i + 1; j < stories.size(); j++) {
				FieldDescriptor f = (FieldDescriptor) stories.get(j);
				if (f.ch == 0x13) {
					depth++;
				} else if (f.ch == 0x15) {
					if (depth == 0) {
						return new FieldInfo(begin, f);
					}
					depth--;
				}
			}
			// No closing 0x15 before the Vector ends, so the field is returned with a null end.
			return new FieldInfo(begin, null);
		}
		return null;
	}

	/**
	 * Converts a stored story position to the document position used by findInfo; type 0 and any
	 * value outside 1 to 7 pass through unchanged.
	 */
	private int toDocumentCp(int cp, int textboxType) {
		switch (textboxType) {
			case 1: return state.getHeaderOffset(cp);
			case 2: return state.getFootnoteOffset(cp);
			case 3: return state.getAnnotationOffset(cp);
			case 4: return state.getMicroOffset(cp);
			case 5: return state.getEndnoteOffset(cp);
			case 6: return state.getTextboxOffset(cp);
			case 7: return state.getHeaderTextboxOffset(cp);
			default: return cp;
		}
	}

} // StoryIndex
