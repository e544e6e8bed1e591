/*
 * Debug helpers whose assertions print to standard output instead of throwing, so a failed check
 * never stops the caller. DEBUG reads the "debug" system property through Boolean.getBoolean.
 */
package com.tf.writefilter.jviewer.unit;

public class Assert {
	public final static boolean DEBUG = java.lang.Boolean.getBoolean("debug");

	public final static void assertTrue(boolean boolValue) {
		if (!boolValue) {
			System.out.println("ASSERT ERROR...");
		}
	}

	public final static void assertTrueWithMessage(boolean boolValue, String msg) {
		if (!boolValue) {
			System.out.println("ASSERT ERROR : " + msg);
		}
	}

	public final static void assertTrueWithTrace(boolean boolValue, String msg, boolean allFlag) {
		if (!boolValue) {
			System.out.println("ASSERT ERROR : " + msg);
			printStack(allFlag);
		}
	}

	private final static void printStack(boolean allFlag) {
		try {
			// Throwing and catching captures the current call stack, which is printed only when
			// allFlag is true.
			throw new Exception();
		} catch (Exception exception) {
			if (allFlag) {
				exception.printStackTrace();
			}
		}
	}
}
