/*
 * Keeps six int counters that serialize writes or reads as six ints in order, raising any value
 * read below 1 to 1. The stream's isWriting flag picks the direction, and write simply calls
 * serialize, so on a reading stream it reads.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;

import java.io.IOException;

// Starting numbers for pages, footnotes, endnotes, pictures, tables and equations.
public class SixValueBlock
{
    /**
     * A new block holds zeros until reset, resetToOne or a read fills it.
     */
    private int [] values;

    public SixValueBlock()
    {
        values = new int [6];
    }

    public long getValue( int index )
    {
        if( DebugLog.ENABLED )
        {
            DebugLog.check( index >= 0 && index < 6 );
        }

        // The int is widened to long on return.
        return values[index];
    }

    public void setValue( int index, long value )
    {
        if( DebugLog.ENABLED )
        {
            DebugLog.check( index >= 0 && index < 6 &&
                value >= 1L );
        }

        // The long is narrowed to int and keeps its low 32 bits, so 4294967297L is stored as 1.
        // The range checks run only with debug on.
        values[index] = (int)value;
    }

    public boolean resetToOne()
    {
        for( int index = 0; index < 6; index++ )
        {
            values[index] = 1;
        }
        // Always returns true.
        return true;
    }

    public void reset()
    {
        resetToOne();
    }

    public void serialize( DataStream stream )
        throws IOException
    {
        int iValue;

        if( stream.isWriting() )
        {
            for( iValue = 0; iValue < 6; ++iValue )
            {
                stream.writeInt( values[iValue] ); 
            }
        }
        else
        {
            for( iValue = 0; iValue < 6; iValue++ )
            {
                values[iValue] = stream.readInt();
                // For example, a stored 0 or -5 is read back as 1, so a read never leaves a value
                // below 1.
                if( values[iValue] < 1 )
                {
                    values[iValue] = 1;
                }
            }

            if( DebugLog.VERBOSE )
            {
                dump();
            }
        }
    }

    void dump()
    {
        if( DebugLog.VERBOSE )
        {
            DebugLog.log( 1,
                "<시작번호 : 쪽/각주/미주/그림/표/수식> " );

            for( int iValue = 0; iValue < values.length; ++iValue )
            {
                // Every entry except the last ends in a comma; the last one ends in ")".
                if( iValue + 1 < values.length )
                {
                    DebugLog.log( -1, 
                        "Num[" + Integer.toString(iValue) +
                        "]=" + Integer.toString(values[iValue]) + "," );
                }
                else
                {
                    DebugLog.log( -1, 
                        "Num[" + Integer.toString(iValue) +
                        "]=" + Integer.toString(values[iValue]) + ")" );
                }
            }
        }
    }

    public void write( DataStream stream )
        throws IOException
    {
        serialize( stream );
    }
}
