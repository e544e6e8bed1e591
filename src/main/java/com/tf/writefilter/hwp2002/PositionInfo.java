/*
 * Tracks a position as start, end, inner start and inner end points, plus a count, a level and an
 * owning table cell; each point is a two-element int array.
 */
package com.tf.writefilter.hwp2002;

/**
 * 
 * 위치를 추적하는데 사용하는 객체
 */
public class PositionInfo
{

    public int[] startPoint = new int[2];
    public int[] endPoint = new int[2];
    public TableCell owner = null;
    public int count;
    public int[] innerStart = new int[2];
    public int[] innerEnd = new int[2];
    public int level;

    /**
     * Copies every array's contents into fresh arrays so the copy's points change independently,
     * while owner still refers to the same cell.
     */
    public Object clone()
    {
        PositionInfo pi = new PositionInfo();

        pi.startPoint[0] = this.startPoint[0];
        pi.startPoint[1] = this.startPoint[1];

        pi.endPoint[0] = this.endPoint[0];
        pi.endPoint[1] = this.endPoint[1];

        pi.owner = this.owner;
        pi.count = this.count;

        pi.innerStart[0] = this.innerStart[0];
        pi.innerStart[1] = this.innerStart[1];

        pi.innerEnd[0] = this.innerEnd[0];
        pi.innerEnd[1] = this.innerEnd[1];

        pi.level = this.level;

        return pi;
    }
}
