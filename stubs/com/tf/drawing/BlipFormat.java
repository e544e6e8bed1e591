/*
 * Stand-in for the maker's com.tf.drawing library (not available): a format that may refer to a picture of the image store by its blip index (0 = none).
 */
package com.tf.drawing;

public class BlipFormat extends PropertyGroup {

    public static final PropertyKey CROP = new PropertyKey("Blip", "Crop");
    public static final PropertyKey BLIP_INDEX = new PropertyKey("Blip", "BlipIndex", new Integer(0));

    public BlipFormat(String groupName, boolean isDefault) {
        super(groupName, isDefault);
    }

    public int getBlipIndex() {
        return getIntProperty(BLIP_INDEX);
    }

    public void setBlipIndex(int index) {
        setProperty(BLIP_INDEX, new Integer(index));
    }

    /** Same as setBlipIndex: the index of the image in the image store. */
    public void setImageId(int index) {
        setBlipIndex(index);
    }

    public void setCrop(CropRect crop) {
        setProperty(CROP, crop);
    }
}
