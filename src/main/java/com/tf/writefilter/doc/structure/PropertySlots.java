package com.tf.writefilter.doc.structure;

import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * This defines an array of slot objects. Call initSlots to create all eight
 * slots, or place a BorderInfo object in a specific slot with setSlot. The
 * class handles the low level mapping of the numbered slots.
 */

public class PropertySlots {
    // Declared only to map up slot to the following field names.  Fields are
    // all BorderInfo objects.

    private BorderInfo slot0 = null;
    /**
     * Slots stay null until initSlots, setSlot or one of the read methods fills them; getSlot
     * returns null for an empty slot.
     */
    private BorderInfo slot1 = null;
    private BorderInfo slot2 = null;
    private BorderInfo slot3 = null;
    private BorderInfo slot4 = null;
    private BorderInfo slot5 = null;
    private BorderInfo slot6 = null;
    private BorderInfo slot7 = null;

    /**
     * Defines 8 BorderInfo objects, as dictated by the maximum number of slots.
     */
    public void initSlots() {
        // Replaces all eight slots with new objects, dropping anything read or set before, so call
        // it before reading, not after.
        slot0 = new BorderInfo();
        slot1 = new BorderInfo();
        slot2 = new BorderInfo();
        slot3 = new BorderInfo();
        slot4 = new BorderInfo();
        slot5 = new BorderInfo();
        slot6 = new BorderInfo();
        slot7 = new BorderInfo();
    }


    /**
     * Pulls the type for the slots 0 - 3.
     */
    public void read(LittleEndianBuffer leBuff, int offset) {
        // Set the type as read for the first 4 slots.
        this.setSlotType(0, leBuff.readUnsignedByte(offset++));
        // Consumes four bytes, one type per slot 0 to 3; slots 4 to 7 are left as they are.
        this.setSlotType(1, leBuff.readUnsignedByte(offset++));
        this.setSlotType(2, leBuff.readUnsignedByte(offset++));
        this.setSlotType(3, leBuff.readUnsignedByte(offset++));
    }

    //sets the type of a slot.
    private void setSlotType(int index, int slotType) {
        // A missing slot is created so the type is not lost; an existing slot keeps its other
        // values.
        BorderInfo slot = this.getSlot(index);
        //If that slot has no BorderInfo object, create one.
        if (slot == null) {
            slot = new BorderInfo();
            this.setSlot(index, slot);
        }
        slot.setType(slotType);
    }


    /**
     * Reads an optional color into the given slot, creating the slot if needed.
     */
    public void readOptionalColorAt(int index, LittleEndianBuffer leBuff, int offset) {
        // An existing slot object is reused, so values set on it earlier remain unless this read
        // replaces them.
        BorderInfo bi = getSlot(index);
        if (bi == null) {
            bi = new BorderInfo();
            this.setSlot(index, bi);
        }
        bi.readOptionalColor(leBuff, offset);
    }

    /**
     * Reads a border word into the given slot, creating the slot if needed.
     */
    public void readBorderWordAt(int index, LittleEndianBuffer leBuff, int offset) {
        BorderInfo bi = this.getSlot(index);
        if (bi == null) {
            bi = new BorderInfo();
            this.setSlot(index, bi);
        }
        bi.readBorderWord(leBuff, offset);
    }

    /**
     * Reads a border record into the given slot, creating the slot if needed.
     */
    public void readBorderRecordAt(int index, LittleEndianBuffer leBuff, int offset) {
        BorderInfo bi = this.getSlot(index);
        if (bi == null) {
            bi = new BorderInfo();
            this.setSlot(index, bi);
        }
        bi.readBorderRecord(leBuff, offset);
    }

    //Sets a slot.
    public void setSlot(int slotNumber, BorderInfo borderInfo) {
        //Hook it into the proper private field so it finds its slot.
        switch (slotNumber) {
            // A null borderInfo empties the slot. Indexes outside 0 to 7 are ignored; the
            // assertion only fires when DebugLog is enabled.
            case 0:
                this.slot0 = borderInfo;
                break;
            case 1:
                this.slot1 = borderInfo;
                break;
            case 2:
                this.slot2 = borderInfo;
                break;
            case 3:
                this.slot3 = borderInfo;
                break;
            case 4:
                this.slot4 = borderInfo;
                break;
            case 5:
                this.slot5 = borderInfo;
                break;
            case 6:
                this.slot6 = borderInfo;
                break;
            case 7:
                this.slot7 = borderInfo;
                break;
            default:
                if(DebugLog.enabled){
	                DebugLog.myAssert(false, "Invalid Value", true);
                }
        } // switch
    } // setSlot


    /**
     * Returns a single BorderInfo object at the specified offset.
     */
    public BorderInfo getSlot(int index) {
        // Returns null both for an empty slot and for an index outside 0 to 7.
        BorderInfo bi = null;
        // Here we map the actual object (slot0..slot7) to the desired
        // index value.
        switch (index) {
            case 0:
                bi = this.slot0;
                break;
            case 1:
                bi = this.slot1;
                break;
            case 2:
                bi = this.slot2;
                break;
            case 3:
                bi = this.slot3;
                break;
            case 4:
                bi = this.slot4;
                break;
            case 5:
                bi = this.slot5;
                break;
            case 6:
                bi = this.slot6;
                break;
            case 7:
                bi = this.slot7;
                break;
            default:
                if(DebugLog.enabled){
	                DebugLog.myAssert(false, "Invalid Value", true);
                }
        } // switch
        return bi;
    } // getSlot

    /**
     * @return Returns the slot2.
     */
    public BorderInfo getSlot2() {
        return slot2;
    }

    /**
     * @param slot2 The slot2 to set.
     */
    public void setSlot2(BorderInfo slot2) {
        this.slot2 = slot2;
    }

    /**
     * @return Returns the slot1.
     */
    public BorderInfo getSlot1() {
        return slot1;
    }

    /**
     * @param slot1 The slot1 to set.
     */
    public void setSlot1(BorderInfo slot1) {
        this.slot1 = slot1;
    }

    /**
     * @return Returns the slot3.
     */
    public BorderInfo getSlot3() {
        return slot3;
    }

    /**
     * @param slot3 The slot3 to set.
     */
    public void setSlot3(BorderInfo slot3) {
        this.slot3 = slot3;
    }

    /**
     * @return Returns the slot4.
     */
    public BorderInfo getSlot4() {
        return slot4;
    }

    /**
     * @param slot4 The slot4 to set.
     */
    public void setSlot4(BorderInfo slot4) {
        this.slot4 = slot4;
    }

    /**
     * @return Returns the slot5.
     */
    public BorderInfo getSlot5() {
        return slot5;
    }

    /**
     * @param slot5 The slot5 to set.
     */
    public void setSlot5(BorderInfo slot5) {
        this.slot5 = slot5;
    }

    /**
     * @return Returns the slot6.
     */
    public BorderInfo getSlot6() {
        return slot6;
    }

    /**
     * @param slot6 The slot6 to set.
     */
    public void setSlot6(BorderInfo slot6) {
        this.slot6 = slot6;
    }

    /**
     * @return Returns the slot7.
     */
    public BorderInfo getSlot7() {
        return slot7;
    }

    /**
     * @param slot7 The slot7 to set.
     */
    public void setSlot7(BorderInfo slot7) {
        this.slot7 = slot7;
    }

    /**
     * @return Returns the slot0.
     */
    public BorderInfo getSlot0() {
        return slot0;
    }

    /**
     * @param slot0 The slot0 to set.
     */
    public void setSlot0(BorderInfo slot0) {
        this.slot0 = slot0;
    }

    public boolean hasSlot0() {
        return this.isPresent(slot0);
    }

    public boolean hasSlot1() {
        return this.isPresent(slot1);
    }

    public boolean hasSlot2() {
        return this.isPresent(slot2);
    }

    public boolean hasSlot3() {
        return this.isPresent(slot3);
    }

    public boolean hasSlot4() {
        return this.isPresent(slot4);
    }

    public boolean hasSlot5() {
        return this.isPresent(slot5);
    }

    public boolean hasSlot6() {
        return this.isPresent(slot6);
    }

    public boolean hasSlot7() {
        return this.isPresent(slot7);
    }

    public boolean hasTypedSlot0() {
        return (this.isPresent(slot0) && this.hasType(slot0));
    }

    public boolean hasTypedSlot1() {
        return (this.isPresent(slot1) && this.hasType(slot1));
    }

    public boolean hasTypedSlot2() {
        return (this.isPresent(slot2) && this.hasType(slot2));
    }

    public boolean hasTypedSlot3() {
        return (this.isPresent(slot3) && this.hasType(slot3));
    }

    public boolean hasTypedSlot4() {
        return (this.isPresent(slot4) && this.hasType(slot4));
    }

    public boolean hasTypedSlot5() {
        return (this.isPresent(slot5) && this.hasType(slot5));
    }

    public boolean hasTypedSlot6() {
        return (this.isPresent(slot6) && this.hasType(slot6));
    }

    public boolean hasTypedSlot7() {
        return (this.isPresent(slot7) && this.hasType(slot7));
    }

    /**
     * Returns true if any of the slots 0 - 5 is present.
     */
    public boolean hasAnySlot() {
        // Only slots 0 to 5 are checked, so the diagonals 6 and 7 alone do not count, while
        // hasAnyTypedSlot checks all eight. A set holding only a typed diagonal border gives
        // hasBorders false but hasCellBorders true.
        boolean result = true;
        if (!this.hasSlot0() && !this.hasSlot1() &&
                !this.hasSlot2() && !this.hasSlot3() &&
                !this.hasSlot4() && !this.hasSlot5()
        ) {
            result = false;
        }
        return result;
    }

    public boolean hasAnyTypedSlot() {
        boolean result = true;
        if (!this.hasTypedSlot0() && !this.hasTypedSlot1() &&
                !this.hasTypedSlot2() && !this.hasTypedSlot3() &&
                !this.hasTypedSlot4() && !this.hasTypedSlot5() &&
                !this.hasTypedSlot6() && !this.hasTypedSlot7()
        ) {
            result = false;
        }
        return result;
    }

    private boolean hasType(BorderInfo bi) {
        boolean result = true;
        // Type 0 counts as no border. bi must not be null; the typed checks test presence first.
        if (bi.type == 0) {
            result = false;
        }
        return result;
    }

    private boolean isPresent(BorderInfo bi) {
        boolean result = true;
        if (bi == null) {
            result = false;
        }
        return result;
    }

    // Slots by side: 0 top, 1 left, 2 bottom, 3 right, 4 inside horizontal, 5 inside
    // vertical, 6 top-left to bottom-right, 7 top-right to bottom-left.

    /** Single 1/2 pt borders on the four sides and inside (a table without borders of its own). */
    public void initDefaults() {
        // All eight slots are replaced first. Slots 0 to 5 then get type 1 and width 4, which is
        // the 1/2 pt above when counted in eighths of a point; the diagonals 6 and 7 stay as fresh
        // objects.
        initSlots();
        for (int i = 0; i < 6; i++) {
            BorderInfo bi = getSlot(i);
            bi.type = 1;
            bi.width = 4;
        }
    }

    public void setBorder(int side, BorderInfo borderInfo) {
        setSlot(side, borderInfo);
    }

    /** BRC80 (4 bytes) of a side. */
    public void readBorder(int side, LittleEndianBuffer leBuff, int offset) {
        // Sides use the slot numbers listed above.
        readBorderWordAt(side, leBuff, offset);
    }

    /** BRC (8 bytes) of a side. */
    public void readWideBorder(int side, LittleEndianBuffer leBuff, int offset) {
        BorderInfo bi = getSlot(side);
        if (bi == null) {
            bi = new BorderInfo();
            setSlot(side, bi);
        }
        // Creates the slot if it is missing, like the other read methods.
        bi.readExtended(leBuff, offset);
    }

    public void readBorderColor(int side, LittleEndianBuffer leBuff, int offset) {
        readOptionalColorAt(side, leBuff, offset);
    }

    public void readBorderType(LittleEndianBuffer leBuff, int offset) {
        // Reads only the four type bytes for slots 0 to 3.
        read(leBuff, offset);
    }

    public boolean hasBorders() {
        return hasAnySlot();
    }

    /** True if a cell border of any side is drawn. */
    public boolean hasCellBorders() {
        return hasAnyTypedSlot();
    }

    public BorderInfo getTop() {
        // Side getters return null when the side was never read or set.
        return getSlot(0);
    }

    public boolean hasTop() {
        return hasSlot0();
    }

    public boolean hasCellTop() {
        // Requires the slot to be present and to have a nonzero type; hasTop only checks presence.
        return hasTypedSlot0();
    }

    public BorderInfo getLeft() {
        return getSlot(1);
    }

    public boolean hasLeft() {
        return hasSlot1();
    }

    public boolean hasCellLeft() {
        return hasTypedSlot1();
    }

    public BorderInfo getBottom() {
        return getSlot(2);
    }

    public boolean hasBottom() {
        return hasSlot2();
    }

    public boolean hasCellBottom() {
        return hasTypedSlot2();
    }

    public BorderInfo getRight() {
        return getSlot(3);
    }

    public boolean hasRight() {
        return hasSlot3();
    }

    public boolean hasCellRight() {
        return hasTypedSlot3();
    }

    public BorderInfo getInsideH() {
        return getSlot(4);
    }

    public boolean hasInsideH() {
        return hasSlot4();
    }

    public boolean hasCellInsideH() {
        return hasTypedSlot4();
    }

    public BorderInfo getInsideV() {
        return getSlot(5);
    }

    public boolean hasInsideV() {
        return hasSlot5();
    }

    public boolean hasCellInsideV() {
        return hasTypedSlot5();
    }

    public BorderInfo getTl2br() {
        return getSlot(6);
    }

    public boolean hasTl2br() {
        return hasSlot6();
    }

    public boolean hasCellTl2br() {
        return hasTypedSlot6();
    }

    public BorderInfo getTr2bl() {
        return getSlot(7);
    }

    public boolean hasTr2bl() {
        return hasSlot7();
    }

    public boolean hasCellTr2bl() {
        return hasTypedSlot7();
    }
}
