/*
 * A PropertyGroup under the group name "PostionProperty" holding a shape's horizontal and vertical
 * positions, what each is relative to, and two booleans for overlap and placement in a cell.
 * Getters read through the inherited getIntProperty and getBooleanProperty. Setters store boxed
 * Integers or Boolean.TRUE and Boolean.FALSE under the same keys, so a getter reads back what its
 * matching setter stored.
 */
package com.tf.writefilter.drawing;

import com.tf.drawing.PropertyGroup;
import com.tf.drawing.PropertyKey;

/**
 * 도형의 위치 속성을 담고 있는 그룹.
 */
public class PositionProperties extends PropertyGroup {
    public static final String PROPERTY_GROUP = "PostionProperty";

    public static final PropertyKey POSITION_HORIZONTAL_PROPERTY = new PropertyKey(PROPERTY_GROUP, "PostionHorizontal", new Integer(0));
    /**
     * The two relative keys are built with the value 2, while the two position keys use 0; the key
     * names are used exactly as written.
     */
    public static final PropertyKey POSITION_HORIZONTAL_RELATIVE_PROPERTY = new PropertyKey(PROPERTY_GROUP, "PostionHorizontalRealive", new Integer(
            2));

    public static final PropertyKey POSITION_VERTICAL_PROPERTY = new PropertyKey(PROPERTY_GROUP, "PositionVertical", new Integer(0));
    public static final PropertyKey POSITION_VERTICAL_RELATIVE_PROPERTY = new PropertyKey(PROPERTY_GROUP, "PositionVerticalRelative", new Integer(
            2));

    /**
     * Both boolean keys here are built with Boolean.TRUE, unlike the keys in ExtraProperties,
     * which all use Boolean.FALSE or 0.
     */
    public static final PropertyKey ALLOW_OVERLAP_PROPERTY = new PropertyKey(PROPERTY_GROUP, "AllowOverlap", Boolean.TRUE);
    public static final PropertyKey ALLOW_IN_CELL_PROPERTY = new PropertyKey(PROPERTY_GROUP, "AllowInCell", Boolean.TRUE);

    public PositionProperties() {
        super(PROPERTY_GROUP);
    }

    /**
     * The isDefault flag is passed unchanged, together with the group name, to the PropertyGroup
     * constructor.
     */
    public PositionProperties(boolean isDefault) {
        super(PROPERTY_GROUP, isDefault);
    }

    public int getPositionHorizontal() {
        return getIntProperty(POSITION_HORIZONTAL_PROPERTY);
    }

    public void setPositionHorizontal(int horizontal) {
        setProperty(POSITION_HORIZONTAL_PROPERTY, new Integer(horizontal));
    }

    public int getPositionHorizontalRelative() {
        return getIntProperty(POSITION_HORIZONTAL_RELATIVE_PROPERTY);
    }

    public void setPositionHorizontalRelative(int horizontalRelative) {
        setProperty(POSITION_HORIZONTAL_RELATIVE_PROPERTY, new Integer(horizontalRelative));
    }

    public int getPositionVertical() {
        return getIntProperty(POSITION_VERTICAL_PROPERTY);
    }

    public void setPositionVertical(int vertical) {
        setProperty(POSITION_VERTICAL_PROPERTY, new Integer(vertical));
    }

    public int getPositionVerticalRelative() {
        return getIntProperty(POSITION_VERTICAL_RELATIVE_PROPERTY);
    }

    public void setPositionVerticalRelative(int verticalRelative) {
        setProperty(POSITION_VERTICAL_RELATIVE_PROPERTY, new Integer(verticalRelative));
    }

    public boolean isAllowInCell() {
        return getBooleanProperty(ALLOW_IN_CELL_PROPERTY);
    }

    public void setAllowInCell(boolean op) {
        setProperty(ALLOW_IN_CELL_PROPERTY, op ? Boolean.TRUE : Boolean.FALSE);
    }

    public boolean isAllowOverlap() {
        return getBooleanProperty(ALLOW_OVERLAP_PROPERTY);
    }

    public void setAllowOverlap(boolean op) {
        setProperty(ALLOW_OVERLAP_PROPERTY, op ? Boolean.TRUE : Boolean.FALSE);
    }

}
