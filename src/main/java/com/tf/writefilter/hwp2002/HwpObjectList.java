/*
 * Vector-backed list whose subclasses decide how items come into being. createItem fills slots
 * opened by resizing, and copyItem is applied to every value stored through set, add, addAll,
 * replaceAll and the insert methods, so those calls store copyItem's result rather than the
 * argument itself. getAt and get return the stored element as is.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;

import java.util.Vector;

public abstract class HwpObjectList
{
    Vector items;

    protected abstract Object createItem();

    protected abstract Object copyItem(Object object);

    public HwpObjectList()
    {
        items = new Vector();
    }

    public int size()
    {
        return items.size();
    }

    /**
     * Vector.setSize pads new slots with null, so the loop replaces each one with createItem().
     * Shrinking just drops the tail. The result is always true.
     */
    public boolean resize(int newSize)
    {
        int oldSize = size();
        items.setSize(newSize);
        if(oldSize < newSize)
        {
            for(int i = oldSize; i < newSize; i++)
                items.set(i, createItem());

        }
        return true;
    }

    public void clear()
    {
        items.clear();
    }

    public Object getAt(int idx)
    {
        return items.elementAt(idx);
    }

    public void set(int index, Object value)
    {
        items.set(index, copyItem(value));
    }

    public Object get(int index)
    {
        return getAt(index);
    }

    public void add(Object value)
    {
        items.add(copyItem(value));
    }

    public void addAll(ListBase src)
    {
        for(int i = 0; i < src.size(); i++)
            items.add(copyItem(src.getAt(i)));

    }

    public boolean replaceAll(ListBase other)
    {
        clear();
        for(int i = 0; i < other.size(); i++)
            items.add(copyItem(other.getAt(i)));

        return true;
    }

    /**
     * Inserting from the last value to the first at the same index keeps the array's order: [A,B]
     * inserted at 1 into [X,Y] gives [X,B,Y], then [X,A,B,Y].
     */
    public boolean insertAllAt(int index, Object values[])
    {
        for(int i = values.length - 1; i >= 0; i--)
            items.insertElementAt(copyItem(values[i]), index);

        return true;
    }

    public boolean insertCopies(int nIndex, Object pElement, int nCount)
    {
        if(nIndex < 0 && DebugLog.assertEnabled)
            DebugLog.checkWithMessage(false, "The index of CHncArray(CHncArray.InsertAt()) has been tried to set the invalid value : " + nIndex);
        if(nCount <= 0 && DebugLog.assertEnabled)
            DebugLog.checkWithMessage(false, "The parameter(nCount) of CHncArray.InsertAt() has been tried to set the invalid value : " + nCount);
        // Past the end, the list grows to nIndex+nCount with created items, and any gap before
        // nIndex keeps them. Otherwise it grows by nCount and the loop moves old elements up
        // starting from the end, so none is overwritten before it moves. Example: [a,b,c] with
        // nIndex 1 and nCount 2 becomes [a,b,c,b,c], and the fill below gives [a,p,p,b,c].
        if(nIndex >= size())
        {
            if(!resize(nIndex + nCount))
                return false;
        } else
        {
            int citSize = size();
            if(!resize(size() + nCount))
                return false;
            for(int i = citSize - 1; i >= nIndex; i--)
                items.set(i + nCount, items.get(i));
        }
        if(nIndex + nCount > size() && DebugLog.assertEnabled)
            DebugLog.checkWithMessage(false, "The value of (nIndex+nCount) is bigger than that of CHncArray size. nIndex+nCount = " + (nIndex + nCount) + ", CHncArray Size : " + size());
        // The post-decrement makes a positive nCount store pElement exactly nCount times, each
        // through set and so through copyItem.
        do
        {
            if(nCount-- == 0)
                break;
            set(nIndex++, pElement);
        } while(true);
        return true;
    }

    public boolean insertAt(int idx, Object value)
    {
        items.insertElementAt(copyItem(value), idx);
        return true;
    }

    public void removeAt(int index)
    {
        removeRange(index, 1);
    }

    public void removeRange(int index, int count)
    {
        // The count is clamped to the elements left, so size 5, index 3 and count 10 removes 2.
        // Removing at the same index each time works because later elements shift down.
        int numToRemove = Math.min(size() - index, count);
        for(int i = 0; i < numToRemove; i++)
            items.removeElementAt(index);

    }

    public boolean insertFrom(int index, ListBase src)
    {
        // As in insertAllAt, walking src backwards keeps its order at index.
        for(int i = src.size() - 1; i >= 0; i--)
            items.insertElementAt(copyItem(src.getAt(i)), index);

        return true;
    }
}
