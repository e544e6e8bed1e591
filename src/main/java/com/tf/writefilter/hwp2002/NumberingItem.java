package com.tf.writefilter.hwp2002;

/**
 * The numbering state of one level while paragraphs are numbered: the current number and
 * the item of the level above it.
 */
public class NumberingItem {

    private NumberingItem previous;
    private long number;
    private long step = 1;

    public long getNumber() {
        return number;
    }

    public void setNumber(long number, long step) {
        this.number = number;
        this.step = step;
    }

    public void setPrevious(NumberingItem previous, long number) {
        this.previous = previous;
        this.number = number;
    }

    public NumberingItem getPrevious() {
        return previous;
    }

    /** Brings the number up to date before the next item of the level follows it. */
    public void refresh() {
        if (step == 0) {
            step = 1;
        }
    }
}
