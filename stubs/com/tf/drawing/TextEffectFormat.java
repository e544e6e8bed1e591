/*
 * Stand-in for the maker's com.tf.drawing library (not available): the text effect (WordArt text path) of a shape.
 */
package com.tf.drawing;

public class TextEffectFormat extends PropertyGroup {

    public static final PropertyKey ALIGNMENT = new PropertyKey("TextEffectFormat", "Alignment");
    public static final PropertyKey BOLD = new PropertyKey("TextEffectFormat", "Bold");
    public static final PropertyKey FONT_NAME = new PropertyKey("TextEffectFormat", "FontName");
    public static final PropertyKey FONT_SIZE = new PropertyKey("TextEffectFormat", "FontSize");
    public static final PropertyKey ITALIC = new PropertyKey("TextEffectFormat", "Italic");
    public static final PropertyKey KERNING = new PropertyKey("TextEffectFormat", "Kerning");
    public static final PropertyKey SPACING = new PropertyKey("TextEffectFormat", "Spacing");
    public static final PropertyKey TEXT = new PropertyKey("TextEffectFormat", "Text");
    public static final PropertyKey VERTICAL = new PropertyKey("TextEffectFormat", "Vertical");

    public TextEffectFormat() {
        this(false);
    }

    public TextEffectFormat(boolean isDefault) {
        super("TextEffectFormat", isDefault);
    }

    public void setAlignment(int v) {
        setProperty(ALIGNMENT, new Integer(v));
    }

    public void setBold(boolean v) {
        setProperty(BOLD, Boolean.valueOf(v));
    }

    public void setFontName(String v) {
        setProperty(FONT_NAME, v);
    }

    public void setFontSize(double v) {
        setProperty(FONT_SIZE, new Double(v));
    }

    public void setItalic(boolean v) {
        setProperty(ITALIC, Boolean.valueOf(v));
    }

    public void setKerning(boolean v) {
        setProperty(KERNING, Boolean.valueOf(v));
    }

    public void setSpacing(double v) {
        setProperty(SPACING, new Double(v));
    }

    public void setText(String v) {
        setProperty(TEXT, v);
    }

    public void setVertical(boolean v) {
        setProperty(VERTICAL, Boolean.valueOf(v));
    }
}
