/*
 * Debug switches read once from system properties when the class loads, plus assertion helpers
 * that print a message for a false condition and return the condition unchanged, and print helpers
 * for errors and for unfinished or unsupported features.
 */
package com.tf.writefilter;

import com.tf.common.debug.DebugMode;

public class Debug {

	/**
	 * Both debug and dump need DebugMode.enabled as well as their own property; noProgId depends
	 * on its property alone.
	 */
	public static boolean debug = DebugMode.enabled && (Boolean.getBoolean("tfo.writefilter.debug"));
	public static boolean dump = DebugMode.enabled && (Boolean.getBoolean("tfo.writefilter.dump"));	
	public static boolean noProgId = Boolean.getBoolean("tfo.writefilter.noprogid");
	/**
	 * DEBUG and ENABLED copy debug at class load, so later writes to debug don't change them.
	 */
	public static boolean DEBUG = debug;
	public static boolean ENABLED = debug;
	/**
	 * Unlike Boolean.getBoolean, which ignores case, this accepts only the exact lowercase text
	 * true.
	 */
	public static final boolean memoryDump = (System.getProperty("tfo.writefilter.memorydump", "false")).equals("true");
	
	/**
	 * Throwing and catching a fresh exception captures the caller's stack; with isTrace false
	 * nothing is printed at all.
	 */
	public static final void printStackTrace( boolean isTrace ) {
		try {
			throw new Exception();
		} catch( Exception e ) {
			if (isTrace)
				e.printStackTrace();
			return;
		}
	}
	
	public static final boolean myAssert( boolean bFlag ) {
		if (!bFlag) {
			System.out.println("myassert");
			printStackTrace(false);
		}
		return bFlag;
	}
		
	public static final boolean myAssert( boolean bFlag, String msg ) {
		if (!bFlag) {
			System.out.println("myassert("+msg+")");
			printStackTrace(false);
		}
		return bFlag;
	}

	public static final boolean myAssert( boolean bFlag, String msg, boolean isTrace ) {
		if (!bFlag) {
			System.out.println("myassert("+msg+")");
			printStackTrace(isTrace);
		}
		return bFlag;
	}	
	
	/**
	 * This form prints no message line, only the trace when isTrace is true.
	 */
	public static final boolean myAssert( boolean bFlag, boolean isTrace ) {
		if (!bFlag) {
			printStackTrace(isTrace);
		}
		return bFlag;
	}
	
	public static final boolean check( boolean bFlag ) {
		return myAssert(bFlag);
	}

	public static final boolean check( boolean bFlag, String msg, boolean isTrace ) {
		return myAssert(bFlag, msg, isTrace);
	}

	public static final boolean verify( boolean bFlag ) {
		return myAssert(bFlag);
	}

	public static final void printError(String msg) {
		System.err.println(msg);
	}
	
	public static final void printNotYet(String msg) {
		System.out.println(">>Not yet : "+msg);
	}

	public static final void printNotYet(String msg, String subMsg) {
		System.err.println(">>Not yet : "+msg+"\t\t\t\t(in "+subMsg+")");
	}	
	
	public static final void printUnsupported(String msg) {
		System.out.println(">>Unsupported : "+msg);
	}	
	
}
