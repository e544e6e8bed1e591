/*
 * Growable table of Parameter slots kept in a Vector. The table owns its stored items, and callers
 * exchange values by copying fields. writeItem creates or reuses the slot's Parameter, clears it
 * and copies the source fields in; readItem copies a stored item's fields out. Object fields such
 * as paramSet and recordTable are shared references, not deep copies. Slots of type 32768 carry a
 * ParameterSet, read through getTarget and written through setTarget.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.Debug;
import java.util.Vector;

public class RecordTable {
	Vector items = new Vector();
	
    /**
     * New slots are null, so readItem and getTarget report nothing until writeItem fills them.
     */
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
        // Out-of-range indexes and empty slots both give false and leave incoming untouched.
        if (!(nth >= 0 && nth < items.size()))
            return false;
        Parameter stored_item = (Parameter) items.elementAt(nth);
        if (stored_item == null)
            return false;
        
        incoming.type = stored_item.type;
    	incoming.flags = stored_item.flags | 1;
    	incoming.stringValue = stored_item.stringValue;
    	incoming.intValue = stored_item.intValue;
    	incoming.longValue = stored_item.longValue;
    	incoming.paramSet = stored_item.paramSet;
    	incoming.recordTable = stored_item.recordTable;
        
        return true;
    }
    
    public boolean writeItem(int nth, Parameter src_p)
    {
    	// Writing past the end grows the table to nth + 1 and pads it with null slots; nth must
    	// not be negative.
    	if(nth >= items.size())
            items.setSize(nth + 1);
        
        Parameter item = (Parameter) items.elementAt(nth);
        if (item == null) {
            item = new Parameter();
            items.setElementAt(item, nth);
        }
        // Clearing first drops whatever the reused slot held before the copy.
        Parameter.clear(item);
        item.type = src_p.type;
        item.flags = src_p.flags & ~1;
        item.stringValue = src_p.stringValue;
        item.intValue = src_p.intValue;
        item.longValue = src_p.longValue;
        item.paramSet = src_p.paramSet;
        item.recordTable = src_p.recordTable;
        // The source is marked as a handed-out copy once its fields are stored.
        src_p.flags |= 1;
        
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
            // Any other type, or an empty slot, gives null.
            if ( p == null || p.type != 32768 )
                return null;
            return p.paramSet;
        }
        return null;
    }

    public boolean setTarget(int nth, ParameterSet target)
    {
        Parameter r = new Parameter();
        // A temporary keyed Parameter carries the set; writeItem copies its fields into the slot,
        // so the temporary itself is not kept.
        Parameter.initWithKey(r, 32768);
        r.paramSet = target;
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
                // On a failed copy the table is cut to the i items already copied, and false is
                // returned.
                items.setSize(i);
                return false;
            }
        }
        return true;
    }

    public RecordTable duplicate()
    {
        // Sizing first and then copying gives a table of the same length; a failed copy yields
        // null.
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
