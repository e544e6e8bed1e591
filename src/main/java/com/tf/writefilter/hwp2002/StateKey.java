/*
 * A hash key made of seven position cursors, two indexes and four counters, all cleared when the
 * key is built. equals compares the indexes, the counters, and each cursor's owner by identity
 * plus its item id.
 */
package com.tf.writefilter.hwp2002;

/**
 * 스테이트 관련 키를 구성하는 클래스
 */
public class StateKey
{
    PositionCursor[] slots = new PositionCursor[7];

    int primaryIndex, secondaryIndex;

    int[] counters = new int[4];

    StateTracker owner;

    public StateKey() {
        this(null);
    }
    /**
     * 생성자
     * @param owner
     */
    public StateKey(StateTracker owner) {
        for (int i = 0; i < slots.length; i++)
            slots[i] = new PositionCursor();
        secondaryIndex = 0;
        primaryIndex = 0;
        for (int i = 0; i < counters.length; i++)
            counters[i] = 0;
        for (int i = 0; i < 7; i++)
            slots[i].clearCursor();

        this.owner = owner;
    }

    public int hashCode() {
        long t = 0;

        for (int i = 0; i < 7; i++) {
            long ownerId, itemId;

            // An empty slot adds 0; a filled slot adds one to both the owner index and the item
            // id, so index 0 and id 0 still differ from an empty slot.
            if (this.slots[i].getOwner() != null) {
                ownerId = (this.slots[i].getOwner().getIndex() + 1);
                itemId = (this.slots[i].getItem().getId() + 1);
            } else {
                itemId = 0;
                ownerId = 0;
            }
            // Each step multiplies the running value by 33 before adding; for example, owner index
            // 0 and item id 2 add (1<<4)+3 = 19.
            t = (t << 5) + t + (ownerId << 4) + itemId;
        }
        // The counters are left out of the hash but checked by equals, so keys that are equal
        // still hash alike.
        t += (this.primaryIndex + this.secondaryIndex) >> 4;

        return (int) t;
    }

    public boolean equals(Object o) {
        StateKey key = (StateKey) o;
        if (this.primaryIndex != key.primaryIndex
                || this.secondaryIndex != key.secondaryIndex)
            return false;

        for (int i = 0; i < this.counters.length; i++) {
            if (this.counters[i] != key.counters[i])
                return false;
        }
        for (int i = 0; i < 7; i++) {
            PositionCursor a = this.slots[i], b = key.slots[i];
            if (a.getOwner() != b.getOwner()
                    || (a.getOwner() != null && a.getItem().getId() != b.getItem().getId()))
                return false;
        }

        return true;
    }
}
