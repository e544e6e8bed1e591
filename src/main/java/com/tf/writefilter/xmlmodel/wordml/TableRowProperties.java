/*
 * Stores table-row formatting in a Hashtable keyed by the NameValue constants and writes the
 * stored entries as one w:trPr element. Plain setters store values directly. setProperty first
 * asks matchesInherited whether the parent style chain or the key's default already supplies the
 * value, and if so removes the entry, so only differences are kept. reapplyProperties reruns that
 * test for every stored entry, for example after the parent changes. clone copies the table and
 * gives the copy its own width objects.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.NameValue;
import com.tf.writefilter.xmlmodel.XmlWritable;
import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;

public class TableRowProperties implements XmlWritable, WordConstants, Cloneable {
    
    public static final int  WIDTH_TYPE_NIL = 0;
    public static final int  WIDTH_TYPE_PCT = 1;
    public static final int  WIDTH_TYPE_DXA = 2;
    
    public  static final    int     DEFAULT_VALUE = 0;
    /**
     * Upper bound that setHeightValue asserts in debug builds.
     */
    public  static final    int     MAX_TABLE_WIDTH = 31678;
    
    private Hashtable properties = new Hashtable();
    private CharacterStyle2   parent;
    
    /**
     * Each key carries a default value, null for most. matchesInherited compares against it when
     * the style chain gives no answer, so setProperty drops a GRID_BEFORE value of 0.
     */
    public static final NameValue  CNF_STYLE            =   new NameValue( "cnfStyle", null );
    public static final NameValue  DIV_ID               =   new NameValue( "divId", null );
    public static final NameValue  GRID_BEFORE          =   new NameValue( "gridBefore", new Integer( 0 ) );
    public static final NameValue  GRID_AFTER           =   new NameValue( "gridAfter", new Integer( 0 ));
    public static final NameValue  W_BEFORE             =   new NameValue( "wBefore", new BeforeWidth( ));
    public static final NameValue  W_AFTER              =   new NameValue( "wAfter", new AfterWidth( ));
    public static final NameValue  CANT_SPLIT           =   new NameValue( "cantSplit", null );
    public static final NameValue  TR_HEIGHT            =   new NameValue( "trHeight", null );
    public static final NameValue  TR_HEIGHT_VAL		=	new NameValue( "trHeight-val", null);
    public static final NameValue  TR_HEIGHT_H_RULE		=	new NameValue( "trHeight-h-rule", null);
    public static final NameValue  TBL_HEADER           =   new NameValue( "tblHeader", null );
    public static final NameValue  TBL_CELL_SPACING     =   new NameValue( "tblCellSpacing", null ); //cellSpacing
    public static final NameValue  TBL_CELL_SPACING_TYPE=   new NameValue( "tblCellSpacing-type", null ); //cellSpacing-type
    public static final NameValue  JC                   =   new NameValue( "jc", null );
    
    /**
     * When false, a style that has a parent no longer treats a value equal to the key's default as
     * inherited; styles without a parent are unaffected.
     */
    private boolean	inheritFromParent = true;
    
    public static final int HEIGHT_RULE_NONE	=	0;
    public static final int HEIGHT_RULE_EXACT	=	1;
    public static final int HEIGHT_RULE_AUTO	=	2;
    
    /* (non-Javadoc)
     * @see com.tf.writefilter.xmlmodel.XmlWritable#writeXml(com.tf.writefilter.xmlmodel.wordml.WriteContext, java.io.Writer)
     */
    public void writeXml(WriteContext context, Writer out) throws IOException {
        // An empty table writes nothing, not even an empty w:trPr. A table holding only a
        // gridBefore of 0 still writes <w:trPr></w:trPr>.
        if( properties.isEmpty() ) return;
    	out.write( "<w:trPr>" );
        
        // Child elements are written in this fixed order, whatever order the values were set in.
        if ( getDivId() != null ) out.write( "<w:divId w:val=\"" + getDivId().intValue() + "\" />" );
        if ( getCnfStyle() != null ) out.write( "<w:cnfStyle w:val=\"" + getCnfStyle() + "\" />" );
    	// Grid counts equal to DEFAULT_VALUE are left out, as if they were unset.
    	if ( getGridBefore() != null && getGridBefore().intValue() != DEFAULT_VALUE ) 
    		out.write( "<w:gridBefore w:val=\"" + getGridBefore().intValue() + "\" />" );
    	if ( getGridAfter() != null && getGridAfter().intValue() != DEFAULT_VALUE ) 
    		out.write( "<w:gridAfter w:val=\"" + getGridAfter().intValue() + "\" />" );
    	if ( getWBefore() != null ) getWBefore().writeXml( context, out );
    	if ( getWAfter() != null ) getWAfter().writeXml( context, out );
    	// Boolean flags are written only when TRUE; a stored FALSE writes nothing.
    	if ( getCantSplit() != null ) if ( getCantSplit() ) out.write( "<w:cantSplit/>" );
    	// Either the rule or the value alone starts w:trHeight. Rule EXACT with value 300 gives
    	// <w:trHeight w:h-rule="exact" w:val="300" />, and rule NONE adds no attribute.
    	if ( getHeightRule() != null || getHeightValue() != null ) {
    		out.write( "<w:trHeight");
    		if ( getHeightRule() != null ) switch ( getHeightRule().intValue() ) {
    		case HEIGHT_RULE_NONE:
    			break;
    		case HEIGHT_RULE_EXACT:
    			out.write( " w:h-rule=\"exact\"" );
    			break;
    		case HEIGHT_RULE_AUTO:
    			out.write( " w:h-rule=\"auto\"" );
    			break;
				default:
					if ( Debug.debug ) Debug.myAssert( false, "Invalid Value", true );
					break;
    		}    			
    		if ( getHeightValue() != null  ) out.write( " w:val=\"" + getHeightValue().intValue() + "\"");
    		out.write( " />" );
    	}
        if ( getTblHeader() != null ) if ( getTblHeader() ) out.write( "<w:tblHeader/>" );
        writeTblCellSpacing( out );
        writeJc( out );
    	out.write( "</w:trPr>" );
    }
    
    private void writeTblCellSpacing(Writer out) throws IOException {
    	// Both the spacing and its type must be stored; otherwise nothing is written.
    	if ( getTblCellSpacing() == null || getTblCellSpacingType() == null ) return;
    	
    	int type = getTblCellSpacingType().intValue();
    	out.write( "<w:tblCellSpacing" );
    	out.write( " w:w=\"" );
		// WIDTH_TYPE_PCT always writes 0, and type 3 writes half the stored value (40 gives "20").
		// Any other type leaves w:w empty, after a debug assertion.
		switch ( type ) {
		case WIDTH_TYPE_PCT:
			out.write( "0" );
		    break;
		case 3:
			if (Debug.debug) Debug.myAssert( getTblCellSpacing() != null, "값이 설정되지 않았습니다.", true );
		    out.write( String.valueOf( getTblCellSpacing().intValue() / 2 ) );
		    break;
				default:
					if ( Debug.debug ) Debug.myAssert( false, "타입이 잘못 되었습니다.", true );
					break;
		}
		out.write( "\"" );
    	// The type also indexes WIDTH_VALUES, so it must lie within that array.
    	out.write( " w:type=\"" + WIDTH_VALUES[ type ] + "\"" );
    	out.write( " />" );
}
    
    private void writeJc(Writer out) throws IOException {
    	if ( getJc() == null ) return;
    	if ( Debug.debug ) Debug.myAssert( getJc() != null, "테이블의 정렬값이 설정되지 않았습니다.", true );
    	// A value of 0 writes nothing; any other value writes its entry in JC_VALUES.
    	if ( getJc().intValue() == 0 ) return;
    	out.write( "<w:jc" );
    	out.write( " w:val=\"" + JC_VALUES[ getJc().intValue() ] + "\"" );
    	out.write( " />" );
    }

    public Integer getHeightRule() {
    	return ( Integer )properties.get( TR_HEIGHT_H_RULE );
    }
    
    public Integer getHeightValue() {
    	return ( Integer )properties.get( TR_HEIGHT_VAL );
    }
    
    public void setHeightRule( int n ) {
    	// Debug builds accept only HEIGHT_RULE_NONE and HEIGHT_RULE_EXACT here.
    	if (Debug.debug) Debug.myAssert( n == HEIGHT_RULE_NONE || n == HEIGHT_RULE_EXACT, "Invalid Value", true );
    	properties.put( TR_HEIGHT_H_RULE, new Integer( n ) );
    }
    
    public void setHeightValue( int n ) {
    	if (Debug.debug) Debug.myAssert( n >= 0 && n <= MAX_TABLE_WIDTH, "Invalid Value", true );
    	properties.put( TR_HEIGHT_VAL, new Integer( n ) );
    }
    
    public Integer getDivId() {
    	return ( Integer )properties.get( DIV_ID );
    }
    
    public void setDivId( int n ) {
    	properties.put( DIV_ID, new Integer( n ) );
    }
    
    public String getCnfStyle() {
    	return ( String )properties.get( CNF_STYLE );
    }
    
    public void setCnfStyle( String astr ) {
    	properties.put( CNF_STYLE, astr );
    }
    
    public Integer getGridBefore() {
    	return ( Integer )properties.get( GRID_BEFORE );
    }
    
    public void setGridBefore( int n ) {
    	properties.put( GRID_BEFORE, new Integer( n ) );
    }
    
    public Integer getGridAfter() {
    	return ( Integer )properties.get( GRID_AFTER );
    }
    
    public void setGridAfter( int n ) {
    	properties.put( GRID_AFTER, new Integer( n ) );
    }
    
    public AfterWidth getWAfter() {
    	return ( AfterWidth )properties.get( W_AFTER );
    }
    
    public BeforeWidth getWBefore() {
    	return ( BeforeWidth )properties.get( W_BEFORE );
    }
    
    public void setWAfter( AfterWidth tw ) {
    	properties.put( W_AFTER, tw );
    }
    
    public void setWBefore( BeforeWidth tw ) {
    	properties.put( W_BEFORE, tw );
    }
    
    public Boolean getCantSplit() {
    	return ( Boolean )properties.get( CANT_SPLIT );
    }
    
    public void setCantSplit( boolean f ) {
    	// The boolean is autoboxed, so getCantSplit returns null only when the flag was never set.
    	properties.put( CANT_SPLIT, f );
    }
    
    public Boolean getTblHeader() {
    	return ( Boolean )properties.get( TBL_HEADER );
    }
    
    public void setTblHeader( boolean f ) {
    	properties.put( TBL_HEADER, f );
    }
    
    public void setJc( int n ) {
    	properties.put( JC, new Integer( n ) );
    }

    public Integer getJc() {
    	return ( Integer )properties.get( JC );
    }
    
    public void setTblCellSpacing( int n ) {
    	properties.put( TBL_CELL_SPACING, new Integer( n ) );
    }

    public Integer getTblCellSpacing() {
    	return ( Integer )properties.get( TBL_CELL_SPACING );
    }
    
    public void setTblCellSpacingType( int n ) {
    	properties.put( TBL_CELL_SPACING_TYPE, new Integer( n ) );
    }
    
    public Integer getTblCellSpacingType() {
    	return ( Integer )properties.get( TBL_CELL_SPACING_TYPE );
    }
    
    public Object clone() {
        // This is a new instance, so the copy's inheritFromParent starts at true whatever this one
        // holds.
        TableRowProperties n = new TableRowProperties();
        // Shallow copy: the Integer, String and Boolean values are shared, and so is the parent.
        n.properties = ( Hashtable )properties.clone();
        n.parent = parent;
        
        // Width objects are replaced with clones, so changing one copy's widths leaves the other's
        // alone.
        if ( getWAfter() != null ) n.setWAfter( ( AfterWidth )( getWAfter().clone() ) );
        if ( getWBefore() != null ) n.setWBefore( ( BeforeWidth )( getWBefore().clone() ) );
        
        return n;
    }

    public CharacterStyle2 getParent() {
        return parent;
    }

    public void setParent(CharacterStyle2 parent) {
        this.parent = parent;
    }
    
    /**
     *	0, 값이 없다.
     *	1, 값이 같다.
     *	2, 값이  다르다.
     */
    public int compareProperty( Object name, Object value ) {
    	// Compares with the stored value's equals, so a null value counts as different when the
    	// key is present.
    	if ( properties.containsKey( name ) ) {
    		if ( properties.get( name ).equals( value ) ) {
    			return 1;
    		} else {
    			return 2;
    		}
    	} else {
    		return 0;
    	}
    }   

    /**
     * 
     * 상위에서 물려받은 값들과 비교해서 값의 채택 여부 결정 
     * @param name TableRowProperties에 들어가는 NameValue name
     * @param value TableRowProperties에 들어가는 property값
     */
    public boolean matchesInherited( NameValue name, Object value ) {
        
    	// Walks up the styles. The parent's TableRowProperties answer first: 1 means inherited, 2
    	// means overridden, and 0 passes the question on to their own parent. If the parent has
    	// none, the grandparent style's properties are asked when that style is a CharacterStyle2.
    	// When no answer is found, the key's default decides; value must be non-null on this
    	// branch, since equals is called on it.
    	if ( parent != null ) {
    		TableRowProperties inherited = parent.getTableProperties();
    		if ( inherited == null ) {
    			AbstractStyle style = parent.getParent();
    			if ( style != null && style instanceof  CharacterStyle2 ) {
    				CharacterStyle2 cstyle2 = ( CharacterStyle2 )style;
    				if ( cstyle2.getTableProperties() != null ) {
    					if ( cstyle2.getTableProperties().matchesInherited( name, value ) ) return true;
    				}
    			}
    		} else {
    			int i = inherited.compareProperty( name, value );
    			if ( i == 1 ) {
    				return true;
    			} else if ( i == 2 ) {
    				return false;
    			} else {
    				if ( inherited.matchesInherited( name, value ) ) return true;
    			}
    		}
    		if ( inheritFromParent ) {
	        	if ( value.equals( name.getValue() ) ) return true;	        	
	        }
    		return false;
        } else {
        	// Without a parent, only a non-null default can match: GRID_AFTER with 0 matches, and
        	// CNF_STYLE never does.
        	if ( name.getValue() != null ) {
        		if ( name.getValue().equals( value ) ) return true;
        	}
			return false;
        }    	    	
    }

    public void removeProperty(NameValue name)
    {
        properties.remove(name);
    }

    public void setProperty(NameValue name, Object value)
    {
        // A null value is ignored and leaves any stored entry in place.
        if (value == null) return;
        // A value that is inherited or equals the default is removed instead of stored, so
        // writeXml does not repeat it.
        if (matchesInherited(name, value))
        {
            removeProperty(name);
        } else {
            properties.put(name, value);
        }
    }

    /**
     * Re-evaluates every stored property against the inherited values.
     */
    public void reapplyProperties()
    {
        // Entries that now match an inherited or default value are removed; the rest are put back
        // unchanged.
        for (Enumeration e = properties.keys(); e.hasMoreElements();)
        {
        	NameValue name = (NameValue) e.nextElement();
            setProperty(name, properties.get(name));
        }
    }

	public void setInheritFromParent(boolean b) {
		inheritFromParent  = b;		
	}	
}
