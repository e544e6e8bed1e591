/*
 * Stand-in for the maker's com.tf.drawing library (not available): the text box properties of a shape (insets, anchoring, text flow).
 */
package com.tf.drawing;

import java.awt.Insets;

public class TextBoxFormat extends PropertyGroup {

    public static final PropertyKey INSETS = new PropertyKey("TextBoxFormat", "Insets");
    public static final PropertyKey ENABLED = new PropertyKey("TextBoxFormat", "Enabled");
    public static final PropertyKey ANCHOR = new PropertyKey("TextBoxFormat", "Anchor");
    public static final PropertyKey AUTO_MARGIN = new PropertyKey("TextBoxFormat", "AutoMargin");
    public static final PropertyKey COLUMN_COUNT = new PropertyKey("TextBoxFormat", "ColumnCount");
    public static final PropertyKey HORIZONTAL_ALIGNMENT = new PropertyKey("TextBoxFormat", "HorizontalAlignment");
    public static final PropertyKey TEXT_DIRECTION = new PropertyKey("TextBoxFormat", "TextDirection");
    public static final PropertyKey TEXT_FLOW = new PropertyKey("TextBoxFormat", "TextFlow");
    public static final PropertyKey TEXT_ID = new PropertyKey("TextBoxFormat", "TextId");
    public static final PropertyKey VERTICAL_ALIGNMENT = new PropertyKey("TextBoxFormat", "VerticalAlignment");
    public static final PropertyKey WRAP_MODE = new PropertyKey("TextBoxFormat", "WrapMode");

    public TextBoxFormat() {
        this(false);
    }

    public TextBoxFormat(boolean isDefault) {
        super("TextBoxFormat", isDefault);
    }

    public void setAnchor(int v) {
        setProperty(ANCHOR, new Integer(v));
    }

    public void setAutoMargin(boolean v) {
        setProperty(AUTO_MARGIN, Boolean.valueOf(v));
    }

    public void setColumnCount(int v) {
        setProperty(COLUMN_COUNT, new Integer(v));
    }

    public void setHorizontalAlignment(int v) {
        setProperty(HORIZONTAL_ALIGNMENT, new Integer(v));
    }

    public void setTextDirection(int v) {
        setProperty(TEXT_DIRECTION, new Integer(v));
    }

    public void setTextFlow(int v) {
        setProperty(TEXT_FLOW, new Integer(v));
    }

    public void setTextId(int v) {
        setProperty(TEXT_ID, new Integer(v));
    }

    public void setVerticalAlignment(int v) {
        setProperty(VERTICAL_ALIGNMENT, new Integer(v));
    }

    public void setWrapMode(int v) {
        setProperty(WRAP_MODE, new Integer(v));
    }

    public void setEnabled(boolean on) {
        setProperty(ENABLED, Boolean.valueOf(on));
    }

    public void setInsets(Insets insets) {
        setProperty(INSETS, insets);
    }

    /** The text insets; set them through the one returned. */
    public Insets getInsets() {
        Insets insets = (Insets) getProperty(INSETS);
        if (insets == null) {
            insets = new Insets(0, 0, 0, 0);
            setInsets(insets);
        }
        return insets;
    }
}
