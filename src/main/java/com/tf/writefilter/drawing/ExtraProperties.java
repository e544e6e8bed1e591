/*
 * A PropertyGroup under the group name "ExtraProperty" with five shape options: below-text, anchor
 * lock and absolute position as booleans, and wrap type and wrap side as integers. Getters read
 * through the inherited typed lookups, and setters store Boolean.TRUE or Boolean.FALSE or a boxed
 * Integer under the same keys. ShapeLayer reads isPositionAbsolute from the group it gets under
 * WordPropertyConstants.EXTRA_FORMAT and, when it is false, resets the shape's X and Y to 0 after
 * layout.
 */
package com.tf.writefilter.drawing;

import com.tf.drawing.PropertyGroup;
import com.tf.drawing.PropertyKey;

/**
 * 사용자가 지정한 속성을 담고 있는 그룹.
 */
public class ExtraProperties extends PropertyGroup {
    public static final String PROPERTY_GROUP = "ExtraProperty";

    public static final PropertyKey BELOW_TEXT_PROPERTY = new PropertyKey(PROPERTY_GROUP, "below-text", Boolean.FALSE);
    public static final PropertyKey ANCHOR_LOCK_PROPERTY = new PropertyKey(PROPERTY_GROUP, "AnchorLock", Boolean.FALSE);

    /**
     * ShapeLayer.findFirstHiddenIndex also reads this flag: it returns the index of the first
     * shape with it set to true, or the shape count if no shape has it.
     */
    public static final PropertyKey POSITION_ABSOLUTE_PROPERTY = new PropertyKey(PROPERTY_GROUP, "positionAbsolute", Boolean.FALSE);

    public static final PropertyKey WRAP_TYPE_PROPERTY = new PropertyKey(PROPERTY_GROUP, "WrapType", new Integer(0));
    public static final PropertyKey WRAP_SIDE_PROPERTY = new PropertyKey(PROPERTY_GROUP, "WrapSide", new Integer(0));

    public ExtraProperties() {
        super(PROPERTY_GROUP);
    }

    public ExtraProperties(boolean isDefault) {
        super(PROPERTY_GROUP, isDefault);
    }

    public boolean isAnchorLocked() {
        return getBooleanProperty(ANCHOR_LOCK_PROPERTY);
    }

    public void setAnchorLocked(boolean op) {
        setProperty(ANCHOR_LOCK_PROPERTY, op ? Boolean.TRUE : Boolean.FALSE);
    }

    public void setBelowText(boolean b) {
        setProperty(BELOW_TEXT_PROPERTY, b ? Boolean.TRUE : Boolean.FALSE);
    }

    public boolean isBelowText() {
        return getBooleanProperty(BELOW_TEXT_PROPERTY);
    }

    public int getWrapSide() {
        return getIntProperty(WRAP_SIDE_PROPERTY);
    }

    public void setWrapSide(int wrapSide) {
        setProperty(WRAP_SIDE_PROPERTY, new Integer(wrapSide));
    }

    public int getWrapType() {
        return getIntProperty(WRAP_TYPE_PROPERTY);
    }

    public void setWrapType(int wrapType) {
        setProperty(WRAP_TYPE_PROPERTY, new Integer(wrapType));
    }

    public void setPositionAbsolute(boolean flag) {
        setProperty(POSITION_ABSOLUTE_PROPERTY, flag ? Boolean.TRUE : Boolean.FALSE);
    }

    public boolean isPositionAbsolute() {
        return getBooleanProperty(POSITION_ABSOLUTE_PROPERTY);
    }

}
