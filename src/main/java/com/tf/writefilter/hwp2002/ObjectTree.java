/*
 * Keeps three public version numbers and offers tree navigation methods that do nothing beyond
 * logging. Each of them logs "not yet" when debug is on, then returns a fixed value (false, null,
 * -1 or 0) or nothing. seek and indexOf forward to seekInternal and indexOfOrInsert with a fixed
 * flag, so they end the same way. clone is the one method that carries any state across.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;

public class ObjectTree
{
    public int majorVersion, minorVersion, buildVersion;
    
    public ObjectTree()
    {
    }

    public boolean hasNext()
    {
        if( DebugLog.ENABLED )
        {
            DebugLog.log( false, "not yet" );
        }
        return false;
    }

    public BinDataItem getNode( long index )
    {
        if( DebugLog.ENABLED )
        {
            DebugLog.log( false, "not yet" );
        }
        return null;
    }

    public void skip( long count )
    {
        if( DebugLog.ENABLED )
        {
            DebugLog.log( false, "not yet" );
        }
    }

    public void seek( long position )
    {
        // Passes true as the flag; seekInternal uses neither of its arguments.
        seekInternal( position, true );
    }

    public void seekInternal( long position, boolean flag )
    {
        if( DebugLog.ENABLED )
        {
            DebugLog.log( false, "not yet" );
        }
    }

    public int indexOf( BinDataItem item )
    {
        return indexOfOrInsert( item, false );
    }

    /**
     * Returns -1 for every item whatever insert says, so callers see each item as absent.
     */
    public int indexOfOrInsert( BinDataItem item, boolean insert )
    {
        if( DebugLog.ENABLED )
        {
            DebugLog.log( false, "not yet" );
        }

        return -1;
    }

    public void flush()
    {
        if( DebugLog.ENABLED )
        {
            DebugLog.log( false, "not yet" );
        }
    }

    void close()
    {
        if( DebugLog.ENABLED )
        {
            DebugLog.log( false, "not yet" );
        }
    }

    private BinDataItem getChild( int index )
    {
        if( DebugLog.ENABLED )
        {
            DebugLog.log( false, "not yet" );
        }
        return null;
    }

    private boolean isLeaf()
    {
        if( DebugLog.ENABLED )
        {
            DebugLog.log( false, "not yet" );
        }
        return false;
    }
    
    private long getSize()
    {
        if( DebugLog.ENABLED )
        {
            DebugLog.log( false, "not yet" );
        }
        return 0L;
    }

    /**
     * After the same "not yet" log, builds a new tree that holds only the three version numbers.
     * The result is typed Object, so callers must cast it.
     */
    public Object clone()
    {
        if( DebugLog.ENABLED )
        {
            DebugLog.log( false, "not yet" );
        }

        ObjectTree copy = new ObjectTree();
    
        copy.majorVersion = this.majorVersion;
        copy.minorVersion = this.minorVersion;
        copy.buildVersion = this.buildVersion;
        
        return copy;
    }
}
