/*
 * List whose new elements are empty SharedValue objects; cloneElement builds a SharedValue of the
 * same size and copies each slot across.
 */
package com.tf.writefilter.hwp2002;

public class ObjectList extends ListBase
{
    protected Object createElement()
    {
        return new SharedValue();
    }
    protected Object cloneElement(Object src)
    {
        SharedValue svsrc = (SharedValue)src;
        SharedValue sv = new SharedValue();
        sv.resize(svsrc.size());
        for (int i = 0; i < svsrc.size(); i++)
        {
            sv.set(i, svsrc.getAt(i));
        }
        return sv;
    }
}
