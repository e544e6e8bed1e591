/*
 * Stand-in for the maker's com.tf.common.awt library (not available): starts the AWT toolkit.
 */
package com.tf.common.awt;

import java.awt.HeadlessException;

public final class GraphicsInit {

    private GraphicsInit() {
    }

    /** Reads the screen once; throws HeadlessException where there is no display. */
    public static void initialize() throws HeadlessException {
        ScreenInfo.getScreenResolution();
    }
}
