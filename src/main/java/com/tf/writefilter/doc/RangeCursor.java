/*
 * Matches text ranges against a list of expected range types, one key at a time, and looks up the
 * start and end ranges for each match. The keys and offsets are supplied through the setters, and
 * they must be set before tryMatch is called. tryMatch compares a range's type with the key at the
 * current index, and advance moves to the next key. The entries and ranges vectors are stored and
 * returned by index, without being tied to the matching.
 */
package com.tf.writefilter.doc;

import com.tf.writefilter.doc.structure.PropertyRange;
import com.tf.writefilter.doc.structure.FontNameRecord;
import com.tf.writefilter.xmlmodel.wordml.DateValue;

import java.util.Vector;

/**
 * Range information
 */
public class RangeCursor
{
    private Vector entries = null;
    private int[] matchKeys = null;
    private int[] matchOffsets = null;
    private Vector ranges = null;
    private DocReader source = null;
    /**
     * The current position in matchKeys. Only advance changes it; tryMatch just reads it.
     */
    private int index = 0;
    /**
     * startPos and endPos keep the ranges from the last successful match, because a failed
     * tryMatch leaves them unchanged.
     */
    private TextRange startPos = null;
    private TextRange endPos = null;

    /**
     * Create rangeCursor instance
     */
    public RangeCursor(DocReader source)
    {
        this.source = source;
    }

    /**
     * Trys to match text range to property range(TextRange), returns true if
     * property range was matched to the text range.
     */
    public boolean tryMatch(TextRange textRange)
    {
        // If no keys have been set, nothing can match.
        if (matchKeys == null)
            return false;
        // Once index has moved past the last key, every call returns false and no lookup is made.
        if (index < matchKeys.length && textRange.getType() == matchKeys[index])
        {
            // Each key uses two neighbouring offsets, so matchOffsets needs an element at index +
            // 1. For example, with index 0, keys {5, 9} and a range of type 5, the start comes
            // from offsets[0] and the end from offsets[1].
            startPos = source.getHeaderRange(matchOffsets[index]);
            endPos = source.getHeaderRange(matchOffsets[index + 1]);
            return true;
        }
        return false;

    }

    /**
     * index advances by 1
     */
    public void advance()
    {
        // tryMatch never moves the index itself, so the caller must call this after handling a
        // match, or the same key is compared again.
        index += 1;
    }

    public TextRange getEnd()
    {
        return endPos;
    }

    public TextRange getStart()
    {
        return startPos;
    }

    public int getIndex()
    {
        return index;
    }

    public FontNameRecord getEntry(int i)
    {
        return (FontNameRecord) entries.get(i);
    }

    public DateValue getRangeProperty(int i)
    {
        // Returns null while no ranges are set; otherwise the element at i must be a
        // PropertyRange.
        return ranges != null ? ((PropertyRange) ranges.get(i)).getProperty() : null;
    }

    public int[] getKeys()
    {
        return matchKeys;
    }

    public int[] getOffsets()
    {
        return matchOffsets;
    }

    public Vector getEntries()
    {
        return entries;
    }

    public Vector getRanges()
    {
        return ranges;
    }

    public void setKeys(int[] keys)
    {
        this.matchKeys = keys;
    }

    public void setOffsets(int[] offsets)
    {
        this.matchOffsets = offsets;
    }

    public void setEntries(Vector entries)
    {
        this.entries = entries;
    }

    public void setRanges(Vector ranges)
    {
        this.ranges = ranges;
    }

    /** The comment (ATRD) at index i: its author index, initials and bookmark. */
    public FontNameRecord getFontName(int i)
    {
        return getEntry(i);
    }

    public TextRange getStartRange()
    {
        return getStart();
    }

    public TextRange getEndRange()
    {
        return getEnd();
    }

    public boolean matches(TextRange textRange)
    {
        return tryMatch(textRange);
    }
}
