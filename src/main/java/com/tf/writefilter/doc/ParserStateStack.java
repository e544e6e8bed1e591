/*
 * Keeps a stack of ParserState objects, seeded at construction with one fresh state; pushState,
 * peekState and popState work on the top, while getBaseState returns the bottom entry.
 */
package com.tf.writefilter.doc;

import java.util.Stack;

/**
 * Acts as a Stack for ParserStates
 */
public class ParserStateStack {

    private Stack states = new Stack();

    public ParserStateStack() {
        pushState(new ParserState());
    }

    public void pushState(ParserState state) {
        states.push(state);
    }

    public ParserState peekState() {
        return(ParserState) states.peek();
    }

    public ParserState popState() {
        return(ParserState) states.pop();
    }

    public ParserState getBaseState() {
        return (ParserState) states.firstElement();
    }
}
