/*
 * Plain holder for a rectangle's edges, size and rotation; clone returns a new PropertySet with
 * all seven int fields copied, so changing the copy leaves the source unchanged.
 */
package com.tf.writefilter.hwp2002;

public class PropertySet
{
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int width;
    public int height;
    public int rotation;

    public Object clone()
    {
        PropertySet obj = new PropertySet();
        obj.left = this.left;
        obj.top = this.top;
        obj.right = this.right;
        obj.bottom = this.bottom;
        obj.width = this.width;
        obj.height = this.height;
        obj.rotation = this.rotation;
        return obj;
    }
}
