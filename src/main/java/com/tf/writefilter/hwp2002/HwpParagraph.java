package com.tf.writefilter.hwp2002;

/**
 * A paragraph a section definition lays out: it carries the section's break flags.
 */
public class HwpParagraph extends Paragraph {

    /** Sets or clears the break flag bits. */
    public void setFlag(long flag, boolean on) {
        setBreakFlagBit(flag, on);
    }
}
