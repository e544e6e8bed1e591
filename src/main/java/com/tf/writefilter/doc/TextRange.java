package com.tf.writefilter.doc;

/**
 * A text range in DOCUMENT Represents start position, end position and type.
 */
public class TextRange
{
    private int start;
    private int end;
    private int type;

    /**
     * Constructs text range
     */
    public TextRange(int start, int end, int type)
    {
        this.start = start;
        this.end = end;
        this.type = type;
    }

    public int getEnd()
    {
        return end;
    }

    public void setEnd(int end)
    {
        this.end = end;
    }

    public int getStart()
    {
        return start;
    }

    public void setStart(int start)
    {
        this.start = start;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    /**
     * Returns true if the given range has the same start and end positions
     */
    public boolean matchesReversed(TextRange textRange)
    {
        // The type is not compared.
        if (this.end == textRange.getEnd() && this.start == textRange.getStart())
            return true;
        return false;
    }

    /** The range's file position (fc). */
    public int getFilePosition()
    {
        // This is the same field as getStart, so setStart changes it too.
        return start;
    }

    /** The index of the piece that holds the position. */
    public int getPieceIndex()
    {
        // This is the same field as getEnd, so setEnd changes it too.
        return end;
    }

    /** The range's character position (cp). */
    public int getCharPosition()
    {
        // This is the same field as getType, so setType changes it too.
        return type;
    }

}
