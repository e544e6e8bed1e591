/*
 * Stand-in for the maker's com.tf.common.awt library (not available): screen facts from java.awt.Toolkit.
 */
package com.tf.common.awt;

import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Toolkit;

public final class ScreenInfo {

    private ScreenInfo() {
    }

    /** The screen's dots per inch; throws HeadlessException where there is no display. */
    public static int getScreenResolution() throws HeadlessException {
        if (GraphicsEnvironment.isHeadless()) {
            throw new HeadlessException();
        }
        return Toolkit.getDefaultToolkit().getScreenResolution();
    }

    /** The screen's dots per inch, 96 where there is no display. */
    public static int getPixelsPerInch() {
        try {
            return getScreenResolution();
        } catch (HeadlessException e) {
            return 96;
        }
    }
}
