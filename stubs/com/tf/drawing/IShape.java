/*
 * Stand-in for the maker's com.tf.drawing library (not available): a shape as the writers see it.
 */
package com.tf.drawing;

import java.awt.Insets;
import java.util.Map;

public interface IShape extends DrawingContainer {

    long getShapeId();

    /** Same as getShapeId. */
    long getId();

    /** Same as getShapeId. */
    long getShapeID();

    /** The [MS-ODRAW] shape type (MSOSPT), 0 for a group. */
    int getShapeType();

    /** Same as getShapeType. */
    int getType();

    Object getProperty(PropertyKey key);

    /** Same as getProperty. */
    Object get(PropertyKey key);

    ShapeAnchor getAnchor();

    void setId(long id);

    void setType(int type);

    void setType(long type);

    void setParent(DrawingShape parent);

    GroupShape getContainer();

    ShapeBounds getBounds();

    void setBounds(ShapeBounds bounds);

    void setFormat(PropertyKey key, PropertyGroup format);

    void setPropertyMap(Map map);

    void setInsets(Insets insets);

    void setCoordinateSpace(CoordinateSpace space);

    void setFillFormat(FillFormat format);

    void setStrokeFormat(StrokeFormat format);

    void setTextBoxFormat(TextBoxFormat format);

    void setLineStyleFormat(LineStyleFormat format);

    void setShadowFormat(ShadowFormat format);

    void setPictureFormat(PictureFormat format);
}
