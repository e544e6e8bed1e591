/*
 * Holds an automatic-number record of two words, a style type and a number. read checks the type
 * against the six TYPE_ codes before it takes the number, and buildTree shows both values as tree
 * children only when the XML tree view is on.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpDataReader;
import com.tf.writefilter.Debug;
import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

public class HwpAutoNumber {

    public static final int TYPE_DIGIT = 0;
    public static final int TYPE_CIRCLED_DIGIT = 1;
    public static final int TYPE_ROMAN_UPPER = 2;
    public static final int TYPE_ROMAN_LOWER = 3;
    public static final int TYPE_HANGUL = 4;
    public static final int TYPE_CIRCLED_HANGUL = 5;
    private int type;
    private int number;

    public HwpAutoNumber() {
    }

    /**
     * Reads the type word first. A type outside 0 to 5 returns false after only that word is
     * consumed, and number keeps its previous value; otherwise the number word is read and true is
     * returned. The assertion runs only when debug logging is on and does not replace the check
     * below.
     */
    public final boolean read(final HwpDataReader reader) {
        type = reader.readWord();
        if (DebugLog.enabled) {
            Debug.myAssert(isValidType(type), "Invalid auto numbering type... : " + type, true);
        }
        if (!isValidType(type)) {
            return false;
        }
        number = reader.readWord();
        return true;
    }

    public final void buildTree(final DefaultMutableTreeNode parent) {
        if (DebugLog.xmlTreeEnabled) {
            parent.add(new DefaultMutableTreeNode("\uC885\uB958 : " + type));
            parent.add(new DefaultMutableTreeNode("\uBC88\uD638 : " + number));
        }
    }

    /**
     * Accepts exactly the values of the six TYPE_ constants.
     */
    private boolean isValidType(final int i) {
        switch (i) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return true;
        }
        return false;
    }

    public int getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    public void setNumber(final int i) {
        number = i;
    }

    public void setType(final int i) {
        type = i;
    }
}
