/*
 * Stand-in for the maker's com.tf.drawing library (not available): a shape whose outline is a VML path.
 */
package com.tf.drawing;

import com.tf.drawing.vml.VmlPath;

public class VmlShape extends BasicShape {

    private VmlPath path;

    public VmlShape() {
    }

    public void setPath(VmlPath path) {
        this.path = path;
    }
}
