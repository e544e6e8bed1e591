/*
 * Stand-in for the maker's com.tf.drawing library (not available): the picture properties of a shape (image, crop, colour mode).
 */
package com.tf.drawing;

public class PictureFormat extends BlipFormat {

    public static final PropertyKey BRIGHTNESS = new PropertyKey("PictureFormat", "Brightness");
    public static final PropertyKey COLOR_MODE = new PropertyKey("PictureFormat", "ColorMode");
    public static final PropertyKey CONTRAST = new PropertyKey("PictureFormat", "Contrast");
    public static final PropertyKey CROP_BOUNDS = new PropertyKey("PictureFormat", "CropBounds");
    public static final PropertyKey SPACING = new PropertyKey("PictureFormat", "Spacing");
    public static final PropertyKey SPACING_SCALE = new PropertyKey("PictureFormat", "SpacingScale");

    public PictureFormat() {
        this(false);
    }

    public PictureFormat(boolean isDefault) {
        super("PictureFormat", isDefault);
    }

    public void setBrightness(double v) {
        setProperty(BRIGHTNESS, new Double(v));
    }

    public void setColorMode(int v) {
        setProperty(COLOR_MODE, new Integer(v));
    }

    public void setContrast(double v) {
        setProperty(CONTRAST, new Double(v));
    }

    public void setCropBounds(RelativeRect v) {
        setProperty(CROP_BOUNDS, v);
    }

    public void setSpacing(double v) {
        setProperty(SPACING, new Double(v));
    }

    public void setSpacingScale(double v) {
        setProperty(SPACING_SCALE, new Double(v));
    }

    public RelativeRect getCropBounds() {
        return (RelativeRect) getProperty(CROP_BOUNDS);
    }
}
