/*
 * Holds one shared pair of pools that intern paragraph and run property objects, so equal property
 * sets that arrive close together share one instance. Callers pass a freshly built properties
 * object and use the object that comes back. printStatsAndReset empties both pools, and first
 * prints how many pooled objects carry each property count when Debug.memoryDump is set.
 */
package com.tf.writefilter.xmlmodel;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.wordml.ParagraphProperties;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <code>ParagraphProperties</code>, <code>RunProperties</code>의 
 * 객체를 재사용하기 위한 객체풀.
 * 
 *
 */
public class PropertyPool {
	
	private static PropertyPool instance;

	private ObjectPool paragraphProps = new ObjectPool();
	private ObjectPool runProps = new ObjectPool();
	
	public static PropertyPool getInstance() {
		// The instance is created on the first request, and later calls return that same instance.
		if (instance == null)
			instance = new PropertyPool();
		return instance;
	}
	
    public ParagraphProperties internParagraphProps(ParagraphProperties pProps) {
    	// Returns an equal object if one is among the pool's ten newest entries; otherwise it
    	// pools pProps and returns it.
    	return (ParagraphProperties) paragraphProps.intern(pProps);
    }
    
    public RunProperties internRunProps(RunProperties rProps) {
    	return (RunProperties) runProps.intern(rProps);
    }
    
    public void printStatsAndReset() {
    	if (Debug.memoryDump) {
    		
    		int count = ObjectPool.getItems(paragraphProps).size();
    		// Maps a property count to the number of pooled pPr objects with that count; counts 2,
    		// 2 and 5 print a total of 3, with lines for 2 (two objects) and 5 (one).
    		Hashtable size = new Hashtable();
    		for (int i=0; i<count; i++) {
    			int propCount = ((ParagraphProperties)(ObjectPool.getItems(paragraphProps).get(i))).propertyCount();
    			Integer targetCount = (Integer)size.get(new Integer(propCount));
    			if (targetCount != null)
    				size.put(new Integer(propCount), new Integer(targetCount.intValue()+1));
    			else
    				size.put(new Integer(propCount), new Integer(1));
    		}
    		System.out.println("::::::::::::::::::::::::::: Pool pPr 통계 :::::::::::::::::::::::::::::");
    		System.out.println("Total pPr count : " + count);
    		// Hashtable gives its keys in no set order, so the per-count lines can come out in any
    		// order.
    		Enumeration keys = size.keys();
    		while (keys.hasMoreElements()) {
    			Integer key = (Integer) keys.nextElement();
    			Integer targetCount = (Integer) size.get(key);
    			System.out.println("\t" + key.intValue() + " property pPr : " + targetCount.intValue() + "개");
    		}
    		
    		count = ObjectPool.getItems(runProps).size();
    		size = new Hashtable();
    		for (int i=0; i<count; i++) {
    			int propCount = ((RunProperties)(ObjectPool.getItems(runProps).get(i))).propertyCount();
    			Integer targetCount = (Integer)size.get(new Integer(propCount));
    			if (targetCount != null)
    				size.put(new Integer(propCount), new Integer(targetCount.intValue()+1));
    			else
    				size.put(new Integer(propCount), new Integer(1));
    		}
    		System.out.println("::::::::::::::::::::::::::: Pool rPr 통계 :::::::::::::::::::::::::::::");
    		System.out.println("Total rPr count : " + count);
    		keys = size.keys();
    		while (keys.hasMoreElements()) {
    			Integer key = (Integer) keys.nextElement();
    			Integer targetCount = (Integer) size.get(key);
    			System.out.println("\t" + key.intValue() + " property rPr : " + targetCount.intValue() + "개");
    		}
    	}
    	
    	// Clearing runs whether or not stats were printed, so instances handed out earlier are no
    	// longer matched by later intern calls.
    	paragraphProps.clear();
    	runProps.clear();
    }
}
