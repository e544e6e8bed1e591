package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.Debug;
import java.util.Vector;

public class RecordTable {
	Vector items = new Vector();
	
    public static RecordTable createWithSize(int numItems)
    {
    	RecordTable aNew;
    	aNew = new RecordTable();
        if (aNew == null)
            return null;
        aNew.items.setSize(numItems);
        return aNew;
    }
    
    public int size()
    {
        return items.size();
    }
    
    public boolean resize(int numItems)
    {
        items.setSize(numItems);
        return true;
    }
    
    // bit 0 of attr is set on copies handed out and cleared on stored items
    public boolean readItem(int nth, Parameter incoming)
    {
        if (!(nth >= 0 && nth < items.size()))
            return false;
        Parameter stored_item = (Parameter) items.elementAt(nth);
        
        incoming.key = stored_item.key;
    	incoming.attr = stored_item.attr | 1;
    	incoming.value1 = stored_item.value1;
    	incoming.value2 = stored_item.value2;
    	incoming.value3 = stored_item.value3;
    	incoming.target = stored_item.target;
    	incoming.extra = stored_item.extra;
        
        return true;
    }
    
    public boolean writeItem(int nth, Parameter src_p)
    {
    	if(nth >= items.size())
            items.setSize(nth + 1);
        
        Parameter item = (Parameter) items.elementAt(nth);
        if (item == null) {
            item = new Parameter();
            items.setElementAt(item, nth);
        }
        Parameter.clear(item);
        item.key = src_p.key;
        item.attr = src_p.attr & ~1;
        item.value1 = src_p.value1;
        item.value2 = src_p.value2;
        item.value3 = src_p.value3;
        item.target = src_p.target;
        item.extra = src_p.extra;
        src_p.attr |= 1;
        
        // SHADOW_COPY가 되지 않도록 막음
        if(Debug.enabled) {
	        Debug.check(
	        		item != src_p,
	        		"SHADOW_COPY 에러");
        }
        return true;
    }

    public ParameterSet getTarget(int nth)
    {
        if ( nth >= 0 && nth < items.size() )
        {
            Parameter p = (Parameter) items.elementAt(nth);
            if ( p.key != 32768 )
                return null;
            return p.target;
        }
        return null;
    }

    public boolean setTarget(int nth, ParameterSet target)
    {
        Parameter r = new Parameter();
        Parameter.initWithKey(r, 32768);
        r.target = target;
        return writeItem(nth, r);
    }
    
    public boolean copyFrom(RecordTable from)
    {
        int size = from.items.size();
        items.setSize(size);
        
        for (int i = 0; i < size; ++i)
        {
            Parameter item = (Parameter) items.elementAt(i);
            if (item == null) {
                item = new Parameter();
                items.setElementAt(item, i);
            }
            if (!(item.copyFrom((Parameter) from.items.elementAt(i))))
            {
                items.setSize(i);
                return false;
            }
        }
        return true;
    }

    public RecordTable duplicate()
    {
        RecordTable aNew = createWithSize(items.size());
        if(aNew == null)
            return null;
        if (!aNew.copyFrom(this))
        {
            return null;
        }
        return aNew;
    }

    public boolean resizeItems(int numEntries)
    {
        return resize(numEntries);
    }
}
