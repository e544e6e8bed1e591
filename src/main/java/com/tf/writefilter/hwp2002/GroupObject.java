/*
 * Keeps a group id, an extent, a second flag word, a child list and an anchor; getOwner and
 * getAnchor both return that one anchor field.
 */
package com.tf.writefilter.hwp2002;

public class GroupObject extends LayoutNode
{
    private int groupId;

    public final int getGroupId()
    {
        return this.groupId;
    }

    /**
     * The long is narrowed to int, so any bits above the low 32 are dropped.
     */
    public final void setGroupId(long v)
    {
        this.groupId = (int)v;
    }

    private int extent;
    private Anchor anchor = null;
    public BaseControl getOwner() { return anchor; }

    private int flags2;
    private ObjectList children = new ObjectList();

    public Anchor getAnchor()
    {
        return anchor;
    }
}
