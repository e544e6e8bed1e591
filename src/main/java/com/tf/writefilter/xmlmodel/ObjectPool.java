/*
 * Reuses equal objects. intern checks at most the ten newest entries, newest first, and returns an
 * equal one, or else appends and returns the argument. Older equal entries are not found.
 */
package com.tf.writefilter.xmlmodel;

import java.util.Vector;

class ObjectPool {

	private Vector items = new Vector();
	
	public ObjectPool() {
	}

    public Object intern(Object obj) {
    	for (int i=items.size()-1, c=0; i>=0 && c<10; i--, c++) // 가장 최근에 추가된 10개 항목만 검사
    		if (items.get(i).equals(obj))
    			return items.get(i);
    	
    	items.add(obj);
    	return obj;
    }
    
    public void clear() {
    	items.setSize(0);
    }
    
    static Vector getItems(ObjectPool pool) { return pool.items; }
}
