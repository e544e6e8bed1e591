/*
 * Turns a single-bit selector into a table level from 1 to 12 and parses a run of property
 * modifiers into a new TableProperties for that level. getTable later returns what was parsed for
 * a level. Each dispatch for a level replaces the properties parsed for it earlier.
 */
package com.tf.writefilter.doc;

import com.tf.writefilter.Debug;
import com.tf.writefilter.doc.structure.TableProperties;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * dispatches sprm to corresponding sprm type manager
 */
public class SprmDispatcher implements SprmHandler
{
    /**
     * There are 13 slots, so levels 1 to 12 index directly. Slot 0 is never filled here, so
     * getTable(0) returns null.
     */
    private TableProperties tableLevels[] = new TableProperties[13];

    /**
     * {@inheritDoc}
     */
    public void dispatchSprm(int sprm, LittleEndianBuffer buffer, int spra, int lenSaved)
    {

        // each single-bit flag selects its own slot (1 -> 1, 2 -> 2, 4 -> 3, ... 2048 -> 12)
        switch (sprm)
        {
            case 1:
                readSprms(1, buffer, spra, lenSaved);
                break;

            case 2:
                readSprms(2, buffer, spra, lenSaved);
                break;

            case 4:
                readSprms(3, buffer, spra, lenSaved);
                break;

            case 8:
                readSprms(4, buffer, spra, lenSaved);
                break;

            case 16:
                readSprms(5, buffer, spra, lenSaved);
                break;

            case 32:
                readSprms(6, buffer, spra, lenSaved);
                break;

            case 64:
                readSprms(7, buffer, spra, lenSaved);
                break;

            case 128:
                readSprms(8, buffer, spra, lenSaved);
                break;

            case 256:
                readSprms(9, buffer, spra, lenSaved);
                break;

            case 512:
                readSprms(10, buffer, spra, lenSaved);
                break;

            case 1024:
                readSprms(11, buffer, spra, lenSaved);
                break;

            case 2048:
                readSprms(12, buffer, spra, lenSaved);
                break;

            // Any other value, such as 0 or a combination like 3, stores nothing.
            default:
                if (Debug.debug)
                    Debug.myAssert(false, "Invaid Value", true);
                break;
        }
    }

    private void readSprms(int level, LittleEndianBuffer buffer, int spra, int lenSaved)
    {
        // A new object is made on every call, so properties from an earlier dispatch at this level
        // are dropped.
        tableLevels[level] = new TableProperties();
        int sprmLength = 0;
        // Parsing goes on only while more than two bytes remain. For example, with lenSaved 7, one
        // 2-byte opcode and a consumed operand of 3 leave 2, so the loop ends.
        while (lenSaved > 2)
        {
            sprmLength = buffer.readUnsignedShort(spra);
            spra += 2;

            if (Debug.dump)
            {
                // Bits 10 to 12 of the opcode hold a group code, and code 5 is printed as TAP.
                if ((sprmLength & 0x1c00) >> 10 == 0x05)
                    System.out.println("\t****sprm3(TAP): " + Integer.toHexString(sprmLength));
                else
                    System.out.println("\t****sprm3(etc): " + Integer.toHexString(sprmLength));
            }

            // applySprm returns the operand length it used. A negative value ends the parse, and
            // the properties applied up to that point are kept.
            int consumelen = tableLevels[level].applySprm(sprmLength, buffer, spra);
            if (consumelen < 0)
                break;

            lenSaved -= 2;
            lenSaved -= consumelen;
            // Moving past the operand puts the next read on the next opcode.
            spra += consumelen;
        }
    }

    /**
     * Returns a table row property with selected inner table level
     */
    public TableProperties getTable(int innerLevel)
    {
        // Returns null for a level that was never dispatched.
        return tableLevels[innerLevel];
    }

    public TableProperties get(int innerLevel)
    {
        return getTable(innerLevel);
    }
}
