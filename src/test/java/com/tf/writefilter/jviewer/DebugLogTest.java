/*
 * Checks that DebugLog.resetLog copies consoleDumpEnabled into the dump, log and assert guards but
 * leaves the XML guard off, and that a reset with the switch off empties the log and sets the
 * indent back to 0.
 */
package com.tf.writefilter.jviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DebugLogTest {

    @AfterEach
    void switchOff() {
        DebugLog.consoleDumpEnabled = false;
        DebugLog.testEnabled = false;
        DebugLog.resetLog();
    }

    @Test
    void resetLogTurnsTheReadersGuardsToTheViewersSwitches() {
        DebugLog.consoleDumpEnabled = true;
        DebugLog.resetLog();
        assertTrue(DebugLog.dumpEnabled && DebugLog.logEnabled && DebugLog.assertEnabled);
        assertFalse(DebugLog.xmlEnabled);

        DebugLog.logLine(1, "FileHeader");
        assertFalse(DebugLog.check(1 > 2, "bad size", false));
        assertTrue(DebugLog.myAssert(true));
        assertEquals(1, DebugLog.getIndent());
        // A level-1 line is indented by two spaces, the failed check writes its message on a line
        // of its own, and the passing myAssert writes nothing.
        assertEquals("  FileHeader\ncheck failed: bad size\n", DebugLog.logWriter.toString());

        DebugLog.consoleDumpEnabled = false;
        DebugLog.resetLog();
        assertFalse(DebugLog.dumpEnabled);
        assertEquals(0, DebugLog.getIndent());
        assertEquals("", DebugLog.logWriter.toString());
    }
}
