/*
 * Groups operations on the entries of an EntryTable keyed by long ids: lookups of offsets, lengths
 * and flags, removal, renaming, storing, and static name checks.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;

public class DocumentStub {

	EntryTable table = new EntryTable();

    public static final int FLAG_ENABLED = 1;

    public static final int DEFAULT_MASK = 0x6000;

    long lookupLong(String name) {
		if (DebugLog.assertsEnabled) {
			DebugLog.assertMessage(false, "not yet");
		}
	    
	    return 0;
    }
    
    long getOrDefault(String name, long defo) {
		if (DebugLog.assertsEnabled) {
			DebugLog.assertMessage(false, "not yet");
		}

		return 0;
    }
    
    long findOffset(long localId, String name) {
		if (DebugLog.assertsEnabled) {
			DebugLog.assertMessage(false, "not yet");
		}

	    return 0;
    }
    
    long getEntryLength(long key) {
		if (DebugLog.assertsEnabled) {
			DebugLog.assertMessage(false, "not yet");
		}

		return 0;
    }
    
    long getEntryOffset(long key) {
		if (DebugLog.assertsEnabled) {
			DebugLog.assertMessage(false, "not yet");
		}

	    return 0;
    }    
    
    void removeEntry(long key) {
		if (DebugLog.assertsEnabled) {
			DebugLog.assertMessage(false, "not yet");
		}
    }
    
    boolean renameEntry(long key, String name) {
		if (DebugLog.assertsEnabled) {
			DebugLog.assertMessage(false, "not yet");
		}

		return false;
    }

    long getEntryFlags(long key) {
		if (DebugLog.assertsEnabled) {
			DebugLog.assertMessage(false, "not yet");
		}

		return 0;
    }
    
    boolean isRangeFree(long offset, long length) {
		if (DebugLog.assertsEnabled) {
			DebugLog.assertMessage(false, "not yet");
		}

		return false;    
	}
    
    /**
     * Answers false whatever the table holds.
     */
    boolean isEmpty() {
    	return false;
    }
    
    StorageEntry getEntryObject(long key) {
		if (DebugLog.assertsEnabled) {
			DebugLog.assertMessage(false, "not yet");
		}
	    
	    return null;
    }
    
    /**
     * Always passes true for check. Storing without the check needs a direct call to
     * putEntryChecked.
     */
    void putEntry(long key, StorageEntry value) {
      putEntryChecked(key, value, true);
    }
    
    void putEntryChecked(long key, StorageEntry value, boolean check) {
		if (DebugLog.assertsEnabled) {
			DebugLog.assertMessage(false, "not yet");
		}
    }

    ObjectTree getEntryItem(long key) {
		if (DebugLog.assertsEnabled) {
			DebugLog.assertMessage(false, "not yet");
		}

	    return null;
    }

    static boolean isKnownName(String name) {
		if (DebugLog.assertsEnabled) {
			DebugLog.assertMessage(false, "not yet");
		}

		return false;
    }
    
    static boolean namesMatch(String name1, String name2) {
		if (DebugLog.assertsEnabled) {
			DebugLog.assertMessage(false, "not yet");
		}

		return false;
    }
}
