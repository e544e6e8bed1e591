/*
 * Stand-in for the maker's com.tf.drawing library (not available): how a shape is anchored: floating in the page (client anchor) or inside its group (child anchor).
 */
package com.tf.drawing;

public class ShapeAnchor {

    private final boolean floating;

    public ShapeAnchor(boolean floating) {
        this.floating = floating;
    }

    public boolean isFloating() {
        return floating;
    }
}
