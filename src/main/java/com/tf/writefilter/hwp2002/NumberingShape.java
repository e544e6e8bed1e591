/*
 * Holds a seven-level outline numbering definition that is read from or written to an HWP record,
 * and converts it into a Word list definition plus an override. While numbering, it also remembers
 * the last item seen at each level. Each read stamps a fresh version taken from a static counter.
 * Because equals needs matching versions as well as sameAs, shapes read separately differ even
 * when their levels match, while a copyFrom copy equals its source. setItem must be called in
 * document order, since each item is numbered from the one remembered for its level.
 */
package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.hwp2002.util.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.ListDefinition;
import com.tf.writefilter.xmlmodel.wordml.ListLevel;
import com.tf.writefilter.xmlmodel.wordml.ListOverride;

public class NumberingShape extends HwpItem {
    /**
     * Default level format: '^' and 'N' followed by a NUL terminator.
     */
    private static char[] flags;
    /**
     * Shared by all instances; each nextVersion call takes its current value and then increments
     * it, so the first version issued is 0.
     */
    private static long counter;
    private NumberingLevel[] levels;
    private int startNumber;
    private long version;
    /**
     * Last item registered per level by setItem; a null slot means no item has been seen at that
     * level since its parent last changed.
     */
    private NumberingItem[] levelItems;

    static {
        flags = new char[3];
        flags[0] = '^';
        flags[1] = 'N';
        flags[2] = 0;
    }

    public NumberingShape() {
        super();
        this.levels = new NumberingLevel[7];
        this.levelItems = new NumberingItem[7];
        for (int i = 0; i<7; i++) {
            this.levels[i] = new NumberingLevel();
        }
        for (int i = 0; i<7; i++) {
            this.levelItems[i] = new NumberingItem();
        }
    }

    // true when every level still has the default "^N" format
    public boolean isDefault() {
        for (int i = 0; i < 7; i++) {
            if (!this.levels[i].hasFormat(flags)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the levels, start number and version, but not the remembered items. It stops and
     * returns false at the first level whose copy fails, leaving the earlier levels already
     * overwritten.
     */
    public boolean copyFrom(NumberingShape numberingShape2) {
        for (int i = 0; i < 7; i++) {
            if(!this.levels[i].copyFrom(numberingShape2.levels[i])) {
                return false;
            }
        }
        this.startNumber = numberingShape2.startNumber;
        this.version = numberingShape2.version;
        return true;
    }

    /**
     * Compares the levels and start number only; the version is ignored here.
     */
    public boolean sameAs(NumberingShape numberingShape2) {
        for (int i = 0; i < 7; i++) {
            if (!this.levels[i].sameAs(numberingShape2.levels[i])) {
                return false;
            }
        }
        return this.startNumber == numberingShape2.startNumber;
    }

    /**
     * The argument must be a non-null NumberingShape because it is cast without a type check, and
     * the versions must match before the levels are compared.
     */
    public boolean equals(Object otherNumberingShape) {
        NumberingShape numberingShape = (NumberingShape) otherNumberingShape;
        if (this.version == numberingShape.version) {
            return sameAs(numberingShape);
        }
        return false;
    }

    public void reset() {
        for (int i = 0; i < 7; i++) {
            this.levels[i].reset();
        }
    }

    public void clearItems() {
        for (int i = 0; i < this.levelItems.length; i++) {
            this.levelItems[i] = null;
        }
    }

    // registers the item for the given level and forgets all deeper levels
    public void setItem(NumberingItem listItem, int i) {
        // The base number is the start number, or 1 when that is 0. For example, with start number
        // 0 the first level-0 item gets setPrevious(null, 1). A later item at a level whose
        // remembered item refreshes to number 3 gets setNumber(4, 1).
        long l = 1;
        long l2;
        if (this.startNumber != 0) {
            l2 = (long) this.startNumber;
        } else {
            l2 = 1;
        }
        if (this.levelItems[i] != null) {
            this.levelItems[i].refresh();
            l2 = this.levelItems[i].getNumber() + 1;
            listItem.setNumber(l2, l);
        } else if (i != 0) {
            int i3 = i - 1;
            NumberingItem listItem2 = null;
            while (true) {
                int i4 = i3;
                if (i4 < 0) {
                    break;
                } else if (this.levelItems[i4] != null) {
                    listItem2 = this.levelItems[i4];
                    break;
                } else {
                    i3 = i4 - 1;
                }
            }
            listItem.setNumber(l2, l);
        } else {
            listItem.setPrevious(null, l2);
        }
        // Clearing the deeper slots makes the next item at level i+1 restart instead of continuing
        // from items under a previous parent.
        this.levelItems[i] = listItem;
        for (int i5 = i + 1; i5 < 7; i5++) {
            this.levelItems[i5] = null;
        }
    }

    public void nextVersion() {
        // Overwrites the version with the next counter value; serialize calls this after every
        // read.
        this.version = counter++;
    }

    /**
     * Reading and writing use the same record tag 23 and the same order: seven levels, then the
     * start number word. The two branches must therefore be changed together. The int argument
     * only labels the debug dump.
     */
    public void serialize(DataStream hwpFile, int i) throws IOException, XmlModelException {
        int i2 = 0;
        if (hwpFile.isWriting()) {
            hwpFile.beginWrite(23L);
            while (i2 < 7) {
                this.levels[i2].transfer(hwpFile);
                i2++;
            }
            hwpFile.writeWord(this.startNumber);
            hwpFile.endRecord();
            return;
        }
        hwpFile.beginRead(23L);
        Debug.enter();
        while (i2 < 7) {
            this.levels[i2].transfer(hwpFile);
            i2++;
        }
        Debug.leave();
        this.startNumber = hwpFile.readWord();
        nextVersion();
        if (Debug.traceEnabled) {
            debugDump(i);
        }
        hwpFile.endRecord();
    }

    public void debugDump(int i) {
        int i2 = 0;
        if (Debug.traceEnabled) {
            Debug.beginBlock(1, "[NumberingShape ITEM = " + i + "]");
            while (i2 < 7) {
                Debug.indent(1);
                Debug.print(0, "[NUMBERINGLIST level=" + Long.toString((long) (i2 + 1)) + "]\r\n");
                this.levels[i2].dump();
                Debug.indent(-1);
                i2++;
            }
            Debug.print(0, "<StartNumber = " + Long.toString((long) this.startNumber) + ">\r\n");
            Debug.indent(-1);
        }
    }

    public final long getStartNumber() {
        return (long) this.startNumber;
    }

    public final void setStartNumber(long j) {
        // Narrows through short, so values outside the 16-bit signed range wrap; for example,
        // 70000 is stored as 4464.
        this.startNumber = (short) (int) j;
    }

    public final long getNumber() {
        return getStartNumber();
    }

    public final long getVersion() {
        return (long) this.version;
    }

    public final void setVersion(long j) {
        this.version = (int) j;
    }

    public final NumberingLevel getLevel(int i) {
        if (Debug.assertsEnabled) {
            Debug.check(i >= 0 && i < 7);
        }
        return this.levels[i];
    }

    public void setStartNumberChecked(int i) {
        if (Debug.assertsEnabled) {
            Debug.checkWithMessage(i >= 0, "개요번호-1은 0보다 크거나 같아야 한다.");
        }
        this.startNumber = i;
    }

    /**
     * Turns each '^' into '%' and keeps every other character, so a level format "^1." becomes
     * "%1." for the Word level text.
     */
    private String convertFormatChars(String original) {
        StringBuffer newStr = new StringBuffer();
        for (int i = 0; i < original.length(); i++) {
            char ch = original.charAt(i);
            switch (ch) {
                case '^':
                    newStr.append('%');
                    break;
                default:
                    newStr.append(original.charAt(i));
                    break;
            }
        }
        return newStr.toString();
    }

    /**
     * The list definition id is the given level, and the override gets ilfo level+1 with ilst
     * level, so 0 gives definition 0 and override 1. Every level starts at the same start number.
     */
    public void fillModel(HwpToXmlConverter converter, int level) {
        ListDefinition listDefinition = new ListDefinition();
        listDefinition.setListDefId(level);
        converter.outputDocument.addListDefinition(listDefinition);
        for (int i = 0; i < 7; i++) {
            ListLevel listLevel = new ListLevel();
            listDefinition.addLevel(listLevel);
            listLevel.setLevel(i);
            listLevel.setLevelText(convertFormatChars(this.levels[i].getFormat()));
            listLevel.setStartAt(this.startNumber);
            // Alignments 0 to 2 are copied as they are; any other value leaves setAlignment
            // uncalled for that level.
            switch ((int) this.levels[i].getAlignment()) {
                case 0:
                    listLevel.setAlignment(0);
                    break;
                case 1:
                    listLevel.setAlignment(1);
                    break;
                case 2:
                    listLevel.setAlignment(2);
                    break;
            }
            // HWP number format codes map onto the Word codes below, and several HWP codes share
            // one target. Codes above 14 leave setNumberFormat uncalled.
            switch ((int) this.levels[i].getNumberFormat()) {
                case 0:
                    listLevel.setNumberFormat(0);
                    break;
                case 1:
                    listLevel.setNumberFormat(18);
                    break;
                case 2:
                    listLevel.setNumberFormat(1);
                    break;
                case 3:
                    listLevel.setNumberFormat(2);
                    break;
                case 4:
                case 6:
                    listLevel.setNumberFormat(3);
                    break;
                case 5:
                case 9:
                    listLevel.setNumberFormat(24);
                    break;
                case 7:
                    listLevel.setNumberFormat(3);
                    break;
                case 8:
                    listLevel.setNumberFormat(24);
                    break;
                case 10:
                    listLevel.setNumberFormat(25);
                    break;
                case 11:
                    listLevel.setNumberFormat(25);
                    break;
                case 12:
                    listLevel.setNumberFormat(41);
                    break;
                case 13:
                case 14:
                    listLevel.setNumberFormat(44);
                    break;
            }
        }
        ListOverride listOverride = new ListOverride();
        listOverride.setIlfo(level + 1);
        listOverride.setIlst(level);
        converter.outputDocument.addListOverride(listOverride);
    }
}
