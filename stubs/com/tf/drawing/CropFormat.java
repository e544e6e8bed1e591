/*
 * Stand-in for the maker's com.tf.drawing library (not available): how a shape's picture is cropped.
 */
package com.tf.drawing;

public class CropFormat extends PropertyGroup {

    /** Whether the crop is applied inside the picture (true) or by the frame (false). */
    public static final PropertyKey INTERNAL_CROP = new PropertyKey("CropFormat", "InternalCrop", Boolean.TRUE);

    public CropFormat() {
        this(false);
    }

    public CropFormat(boolean isDefault) {
        super("CropFormat", isDefault);
    }

    public void setInternalCrop(boolean internal) {
        setProperty(INTERNAL_CROP, Boolean.valueOf(internal));
    }
}
