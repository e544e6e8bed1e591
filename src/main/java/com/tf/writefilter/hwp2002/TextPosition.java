package com.tf.writefilter.hwp2002;

/**
 * A position in the text: a paragraph and a character offset in it.
 */
public class TextPosition {

    public Paragraph paragraph;
    public long offset;

    /** The control the position is bound to. */
    protected HwpControl control;

    void setPosition(Paragraph para, long offset) {
        this.paragraph = para;
        this.offset = offset;
    }

    void copyFrom(TextPosition other) {
        this.paragraph = other.paragraph;
        this.offset = other.offset;
        this.control = other.control;
    }

    void placeAtStart(Paragraph para) {
        setPosition(para, 0);
    }

    /** At the paragraph's last character (its paragraph end). */
    void placeAtEnd(Paragraph para) {
        setPosition(para, para.getCharCount() > 0 ? para.getCharCount() - 1 : 0);
    }

    /** Past the paragraph's last character. */
    void placeAfter(Paragraph para) {
        setPosition(para, para.getCharCount());
    }

    void bindTo(HwpControl control) {
        this.control = control;
    }

    /** The char shape run the position is in. */
    HwpRecordHeader getItem() {
        long index = 0;
        while (index + 1 < paragraph.getCharShapeCount() && paragraph.getCharShape(index + 1).getPos() <= offset) {
            index++;
        }
        return paragraph.getCharShape(index);
    }
}
