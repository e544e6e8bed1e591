package com.tf.writefilter.rtf.destinations;

import com.tf.writefilter.rtf.RtfConstants;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.util.CodePage;
import java.util.Stack;

/**
 * Base class for all destination parsers
 */
public abstract class DestinationBase implements RtfConstants {
    /**
     * popState and peekState return this when the stack is empty, so it is also the state the
     * first group inherits.
     */
    private static final int DEFAULT_LEVEL = 1;
    private RtfReader reader = null;
    private int depth = 0;
    private StringBuffer text = new StringBuffer();
    private boolean ignoring = false;

    private Stack stateStack = new Stack();

    private boolean stripFirst = false;

    /**
     * create instance of destination handler.
     *
     * @param tokenizer the tokenizer to be used for tokenizing the doc. Should not be null.
     */
    public DestinationBase(RtfReader tokenizer) {
        if (tokenizer == null) {
            throw new IllegalArgumentException();
        }
        this.reader = tokenizer;
    }

    /**
     * onOuterBegin runs before onBegin and before depth rises, so it sees depth 0. Each new level
     * gets a copy of the enclosing state, or DEFAULT_LEVEL when there is none. Nothing is pushed
     * if a state was already pushed for this depth.
     */
    public final void beginGroup() {
        if (depth == 0) {
            onOuterBegin();
        }
        onBegin();
        this.depth++;
        if (stateStack.size() < depth) {
            int state = peekState();
            pushState(state);
        }
    }

    /**
     * Here depth falls first, and onOuterEnd runs before onEnd. An extra endGroup leaves depth
     * negative and pops nothing.
     */
    public final void endGroup() {
        depth--;
        if (depth == 0) {
            onOuterEnd();
        }
        onEnd();

        if (depth >= 0 && stateStack.size() > depth) {
            popState();
        }
    }

    public final int getDepth() {
        return depth;
    }

    public final String getText() {
        return text.toString();
    }

    public final void resetText() {
        text = new StringBuffer();
    }

    public final void appendText(String txt) {
        text.append(txt);
    }

    public final int getTextLength() {
        return text.length();
    }

    public final RtfReader getReader() {
        return reader;
    }

    public boolean isIgnoring() {
        return ignoring;
    }

    public void setIgnoring(boolean ignoring) {
        this.ignoring = ignoring;
    }

    public abstract void handleText(String text);

    public abstract boolean handleControl(RtfToken t);

    public abstract boolean handleControlWithParam(RtfToken t, int param);

    /**
     * Override to execute some action when the group begins for the
     * first time, and the level becomes one.
     */
    public abstract void onOuterBegin();

    /**
     * Override to execute some action when the group ends for the
     * last time, and the level becomes 0
     */
    public abstract void onOuterEnd();

    /**
     * Override to execute some action when the group begins
     */
    public abstract void onBegin();

    /**
     * Override to execute some action when the group ends
     */
    public abstract void onEnd();

    public void pushState(int state) {
        // The stack holds only Integer objects, which popState and peekState cast back.
        stateStack.push(new Integer(state));
    }

    public int popState() {
        if (!stateStack.empty()) {
            return ((Integer) stateStack.pop()).intValue();
        }
        return DEFAULT_LEVEL;
    }

    public int peekState() {
        if (!stateStack.empty()) {
            return ((Integer) stateStack.peek()).intValue();
        }
        return DEFAULT_LEVEL;
    }

    /**
     * On an empty stack this only pushes, so the size grows by one.
     */
    public void replaceState(int state) {
        if (!stateStack.empty()) {
            popState();
        }
        pushState(state);
    }

    public void setStripFirst(boolean stripFirst) {
        this.stripFirst = stripFirst;
    }

    public boolean isStripFirst() {
        return stripFirst;
    }

    
    public void appendChar(int c) {
        // The cast keeps only the low 16 bits, so 0x1F600 becomes 0xF600.
        appendText(Character.toString( (char) c)); // surrogate pairs are not handled
    }
    
    /**
     * Stripping applies to one call only. The first decoded character is dropped, and then the
     * flag is cleared.
     */
    public void appendBytes(byte[] txt) {
        String bs = CodePage.decode(txt);
        if (isStripFirst()) {
            appendText(bs.substring(1));
            setStripFirst(false);
        }
        else {
            appendText(bs);
        }
    }
}
