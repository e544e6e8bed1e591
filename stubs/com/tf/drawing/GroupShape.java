/*
 * Stand-in for the maker's com.tf.drawing library (not available): a group of shapes; its children's bounds are RelativeBounds inside the group.
 */
package com.tf.drawing;

public class GroupShape extends Shape {

    private final ShapeCollection children = new ShapeCollection();

    public GroupShape() {
    }

    public ShapeList getChildren() {
        return children;
    }

    /** Same list as getChildren. */
    public ShapeCollection getChildShapes() {
        return children;
    }

    /** Same list as getChildren. */
    public IShapeList getShapeList() {
        return children;
    }

    public int getChildCount() {
        return children.size();
    }

    public IShape getChild(int index) {
        return children.getShape(index);
    }

    public void addChild(DrawingShape child) {
        children.add(child);
        child.setParent(this);
        child.setLayer(getLayer());
    }
}
