/*
 * Ascending array of distinct longs, grown in blocks of 256. insertSorted places a value at its
 * binary-search position and ignores duplicates, while append writes at the end without checking
 * order. Lookups return 0-based indices; getByOrdinal and findOneBased use 1-based positions,
 * where 0 means none.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.hwp2002.util.IntHolder;

class SortedLongList
{
    private static final int BLOCK_SIZE = 256;
    /**
     * Capacity is a multiple of 256, and only the first count slots hold values; values stays null
     * until the first insert.
     */
    public long values[];
    public int count;

    public SortedLongList()
    {
    }

    public final long find(long value)
    {
        return search(value, new IntHolder());
    }

    public final void insertSorted(long value)
    {
        IntHolder cursor = new IntHolder();
        // A duplicate leaves the list unchanged.
        if((int)search(value, cursor) != -1)
        {
            return;
        } else
        {
            // The tail length is taken before ensureCapacity raises count, so it counts only the
            // existing elements from the insertion point onward.
            int numToMove = count - cursor.get();
            ensureCapacity();
            // shift the tail up by one to open the insertion slot
            if(numToMove > 0)
                System.arraycopy(values, cursor.get(), values, cursor.get() + 1, numToMove);
            values[cursor.get()] = value;
            return;
        }
    }

    /**
     * ensureCapacity raises count first, so count - 1 is the new slot; the value is not checked
     * against the order.
     */
    public final void append(long value)
    {
        ensureCapacity();
        values[count - 1] = value;
    }

    public final void clear()
    {
        values = null;
        count = 0;
    }

    public final long getAt(long idx)
    {
        if((int)idx >= 0 && (int)idx < count)
            return values[(int)idx];
        if(DebugLog.assertEnabled)
            DebugLog.check(false);
        return 0L;
    }

    /**
     * Position 0 returns 0, and positions 1..count map to indices 0..count-1; e.g. position 3
     * reads values[2].
     */
    public final long getByOrdinal(long lineNumber)
    {
        if(lineNumber == 0L)
            return 0L;
        if((int)lineNumber >= 1 && (int)lineNumber <= count)
            return values[(int)(lineNumber - 1L)];
        if(DebugLog.assertEnabled)
            DebugLog.check(false);
        return 0L;
    }

    /**
     * A miss returns 0 after the debug check; a match returns its 0-based index.
     */
    public final long findOrZero(long value)
    {
        long index = find(value);
        if((int)index == -1)
        {
            if(DebugLog.assertEnabled)
                DebugLog.check(false);
            return 0L;
        } else
        {
            return index;
        }
    }

    /**
     * Value 0 returns 0 without a search. A found value gives its index plus one, e.g. index 2
     * gives 3, and a miss gives 0.
     */
    public final long findOneBased(long value)
    {
        if(value == 0L)
            return 0L;
        long index = find(value);
        if((int)index == -1)
        {
            if(DebugLog.assertEnabled)
                DebugLog.check(false);
            return 0L;
        } else
        {
            return index + 1L;
        }
    }

    // Binary search; the cursor receives the match or the insertion position.
    private final long search(long value, IntHolder cursor)
    {
        if(count == 0)
        {
            cursor.set(0);
            return -1L;
        }
        cursor.set(0);
        int lower = 0;
        for(int upper = count - 1; lower <= upper;)
        {
            // After each step the cursor holds the slot where value would go. For [10,20,30] and
            // 25, it moves to 2 once 20 is passed and stays at 2 when 30 is above, so -1 is
            // returned with cursor 2.
            int current = (lower + upper) / 2;
            if(value == values[current])
            {
                cursor.set(current);
                return current;
            }
            if(value > values[current])
            {
                lower = current + 1;
                cursor.set(lower);
            } else
            {
                cursor.set(current);
                upper = current - 1;
            }
        }

        return -1L;
    }

    private final void ensureCapacity()
    {
        // Grows when count reaches a multiple of 256, including the first insert at count 0. For
        // example, count 256 gives a 512-slot array with the old values copied in. count is then
        // raised by one for the caller's new slot.
        if(count % 256 == 0)
        {
            long newValues[] = new long[((count / 256) + 1) * 256];
            if(values != null)
                System.arraycopy(values, 0, newValues, 0, values.length);
            values = newValues;
        }
        count++;
    }
}
