/*
 * Holds a tab definition: two auto-tab flag bits and a list of `Rect` tab stops. The dump labels
 * the `Rect` fields as position in `left`, type in `top` and leader in `right`. `setTabs` fills
 * the list from an array, `readWrite` moves the flags, count and stops through a `DataStream`, and
 * `equals` compares the flags and each stop in turn.
 */
package com.tf.writefilter.hwp2002;

import java.io.IOException;
import java.util.Vector;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;

public class TabDef extends DefinitionRecord {

    public static final int TYPE_LEFT = 0;
    public static final int TYPE_RIGHT = 1;
    public static final int TYPE_CENTER = 1;
    public static final int TYPE_DECIMAL = 1;

    /**
     * Bit 0 is the auto-tab-left flag and bit 1 the auto-tab-right flag.
     */
    private long flags;
    /**
     * Holds only `Rect` elements; `getTab` casts each element to `Rect`.
     */
    private Vector tabs = new Vector();

    /**
     * Constructor.
     */
    public TabDef() {
        super();
    }
    
    /// @return always true.
    public boolean isValid() {
        return true;
    }

    public boolean copyFrom(TabDef other) {
        flags = other.flags;

        tabs.setSize( other.tabs.size() );
        for ( int i = 0; i < other.tabs.size(); i++ ){
            // Copies references, so both definitions share the same `Rect` objects afterwards and
            // a change to one stop shows in both.
            tabs.set( i, other.tabs.elementAt( i ) );
        }

        return true;
    }

    public boolean equals( Object _other ) {
        if ( !( _other instanceof TabDef ) ){
            return false;
        }
        TabDef other = (TabDef)_other;
        if ( flags != other.flags ){
            return false;
        }

        if ( this.tabs.size() != other.tabs.size() ) return false;

        int size;
        // Definitions are equal only if the flags match, the counts match and the stops match
        // pairwise in order.
        if ( ( size = this.tabs.size() ) != 0 ) {
            for ( int i = 0; i < size; i++ ){
                if ( !this.getTab( i ).equals( other.getTab( i ) ) ) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Autotab bit fields.
     */
    public final long getAutoTabLeftFlag() {
        return BitUtil.getBits( flags, 0, 1 );
    }

    public final void setAutoTabLeftFlag( int value ) {
        flags = BitUtil.setBits( flags, 0, 1, value );
    }
    
    public final long getAutoTabLeft() {
        return getAutoTabLeftFlag();
    }

    public final long getAutoTabRightFlag() {
        return BitUtil.getBits( flags, 1, 1 );
    }
    
    public final void setAutoTabRightFlag( int value ) {
        flags = BitUtil.setBits( flags, 1, 1, value );
    }

    public final long getAutoTabRight() {
        return getAutoTabRightFlag();
    }

    /**
     * Returns the number of tabs.
     */
    public final int getTabCount() {
        return tabs.size();
    }

    /**
     * Returns a tabulation assists.
     */
    public final Rect getTab( int index ) {
        return (Rect) tabs.elementAt( index );
    }

    /**
     * Sets tabulation assists.
     * @return false if the tabs' positions are not all of the same unit type.
     */
    public final boolean setTabs(Rect[] arr, int n) {
        // Only the first `n` array entries are used; each one is compared with the one before it,
        // so n = 3 checks pairs (1,0) and (2,1), and on any mismatch the method returns at once
        // with the list unchanged.
        for (int i = 1; i < n; i++)
            if ( ObjectKinds.unitType(arr[i].left) != ObjectKinds.unitType(arr[i-1].left) )
                return false;

        // With n = 0 the list is simply emptied and true is returned.
        tabs.setSize( n );

        for ( int i = 0; i < n; i++ ){
            tabs.setElementAt( new Rect(), i );
        }

        if ( n > 0 ){
            Vector vtr = new Vector( n );
            vtr.setSize( n );
            for ( int i = 0; i < n; i++ ){
                Rect r = getTab( i );
                // Values are copied into new `Rect` objects, so later changes to the caller's
                // array do not reach this definition.
                arr[ i ].copyTo( r );
                vtr.set( i, r );
            }
            tabs = vtr;
        }

        return true;
    }

    public final void readWrite(DataStream d, int id )
            throws IOException, XmlModelException {

        if ( d.isWriting() ) {
            d.beginWrite( 22 );
            final int n = getTabCount();
            d.writeLong( flags );
            // The count is written before the stops so that the read side knows how many `Rect`
            // records follow.
            d.writeDword( n );
            if ( n > 0 ){
                for ( int i = 0; i < n; i++ ){
                    ((Rect)tabs.get( i )).serialize( d );
                }
            }

        } else {
            d.beginRead( 22 );
            flags = d.readLong();
            final int n = (int) d.readDword();
            // A negative count makes the read fail with an exception before the old list is
            // cleared.
            if ( n < 0 )
                throw new XmlModelException();
            // Clearing first means a read replaces the stops instead of adding to them.
            tabs.clear();
            if ( n > 0 ){
                for ( int i = 0; i < n; i++ ){
                    Rect r = new Rect();
                    r.serialize( d );
                    tabs.add( r );
                }
            }

            // The dump runs before `endRead`, while the read is still open.
            if ( DebugLog.dumpEnabled ) dump(id);
            d.endRead();
        }
    }

    public final void dump( int id ) {
        // dump only
        if ( DebugLog.dumpEnabled ) {
            int n = tabs.size();

            DebugLog.traceBlock(1, "[TabDef ITEM ID =" + id + "]");
            DebugLog.trace( 0, "<Attribute> " +
                "AutoTabLeft=" + Long.toString( getAutoTabLeft() ) + ", " +
                "AutoTabRight=" + Long.toString( getAutoTabRight() ) + "\r\n" );

            for ( int i = 0; i < n; i++ ){
                DebugLog.trace( 0,
                    "<TabItem" + Long.toString( i ) + "> " +
                    "Pos=" + Long.toString( getTab(i).left ) + ", " +
                    "Type=" + Long.toString( getTab(i).top ) + ", " +
                    "Leader=" + Long.toString( getTab(i).right ) + "\r\n" );
            }

            DebugLog.indent(-1);
        }
    }
}
