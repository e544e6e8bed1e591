package com.tf.writefilter.hwp2002;

/**
 * What keeps the cursor positions of a state key.
 */
public class StateTracker {

    private StateKey current;

    public StateKey getCurrent() {
        return current;
    }
}
