/*
 * Models one w:listDef and writes it with its optional children in a fixed order, followed by its
 * levels. Values come from two places: lsid, tmpl, plt and the list name sit in a Hashtable, while
 * the id, name and styleLink sit in plain fields. A child is written only when its value is
 * non-null. The id is always written.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;
import java.util.Hashtable;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;

/**
 * <p>
 * Description: &lt;w:listDef w:listDefId="..."&gt;
 * 
 * Children:
 * &lt;w:lsid&gt;
 * &lt;w:plt&gt;
 * &lt;w:tmpl&gt;
 * &lt;w:name&gt;
 * &lt;w:styleLink&gt;
 * &lt;w:listStyleLink&gt;
 * &lt;w:lvl&gt;
 * </p>
 * 
 */
public class ListDefinition implements XmlWritable {

	/**
	 * Keys "lsid", "tmpl", "plt" and "name" are used; a missing key makes the getter return null,
	 * and the matching child is then left out.
	 */
	private Hashtable properties = new Hashtable();
	/**
	 * Levels are kept in insertion order, which is also the order they are written in.
	 */
	private ListLevelVector levels = new ListLevelVector();

	public static final String SINGLE_LEVEL = "SingleLevel"; //$NON-NLS-1$
	public static final String MULTILEVEL = "Multilevel"; //$NON-NLS-1$
	public static final String HYBRID_MULTILEVEL = "HybridMultilevel"; //$NON-NLS-1$

	private int listDefId = 0;
	private String name = null;
	private String styleLink = null;

	/**
	 * Levels are appended without any duplicate check; more than nine only triggers a debug
	 * assertion.
	 */
	public void addLevel( ListLevel level ) {
		levels.add( level );

		if ( Debug.debug ) {
			Debug.myAssert( levels.size() <= 9, true );
		}
	}

	public ListLevel getLevel( int index ) {

		// An index past the end returns null instead of failing; for example, with 3 levels, index
		// 3 gives 3 < 4, so the result is null.
		if ( levels.size() < ( index + 1 ) ) {
			return null;
		} else {
			return levels.get( index );
		}
	}

	public void writeXml( WriteContext wc, Writer writer ) throws IOException,
		XmlModelException {
		// listDefId is written even when never set, in which case it is 0.
		writer.write( "<w:listDef w:listDefId=\"" + //$NON-NLS-1$
			getListDefId() + "\">" ); //$NON-NLS-1$
		{
			{

				if ( getLsid() != null ) {
					// lsid and tmpl go through toHexId, while plt and the names are written as
					// stored.
					writer.write( "<w:lsid w:val=\"" + //$NON-NLS-1$
						toHexId( getLsid().intValue() ) + "\" />" ); //$NON-NLS-1$
				}
			}
			{

				if ( getPlt() != null ) {
					writer.write( "<w:plt w:val=\"" + getPlt() + "\" />" ); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			{

				if ( getTmpl() != null ) {
					writer.write( "<w:tmpl w:val=\"" + //$NON-NLS-1$
						toHexId( getTmpl().intValue() ) + "\" />" ); //$NON-NLS-1$
				}
			}

			{

				if ( getListName() != null ) {
					// getListName feeds w:name, while getName further down feeds w:listStyleLink.
					writer.write( "<w:name w:val=\"" + getListName() + "\" />" ); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			{

				if ( getStyleLink() != null ) {
					writer.write( "<w:styleLink w:val=\"" + //$NON-NLS-1$
						getStyleLink() + "\" />" ); //$NON-NLS-1$
				}
			}
			{

				if ( getName() != null ) {
					writer.write( "<w:listStyleLink w:val=\"" + //$NON-NLS-1$
						getName() + "\" />" ); //$NON-NLS-1$
				}
			}
			{

				if ( Debug.debug ) {
					Debug.myAssert( levels.size() <= 9, true );
				}

				for ( int i = 0; i < levels.size(); i++ ) {
					levels.get( i ).writeXml( wc, writer );
				}
			}
		}
		writer.write( "</w:listDef>" ); //$NON-NLS-1$
	}

	public int getListDefId() {
		return listDefId;
	}

	public void setListDefId( int listDefId ) {
		this.listDefId = listDefId;
	}

	public String getName() {
		return name;
	}

	public void setName( String name ) {
		this.name = name;
	}

	public String getStyleLink() {
		return styleLink;
	}

	public void setStyleLink( String styleLink ) {
		this.styleLink = styleLink;
	}

	public Integer getLsid() {
		return (Integer) this.properties.get( "lsid" ); //$NON-NLS-1$
	}

	public Integer getTmpl() {
		return (Integer) this.properties.get( "tmpl" ); //$NON-NLS-1$
	}

	public void setLsid( int lsid ) {
		this.properties.put( "lsid", new Integer( lsid ) ); //$NON-NLS-1$
	}

	public void setTmpl( int tmpl ) {
		this.properties.put( "tmpl", new Integer( tmpl ) ); //$NON-NLS-1$
	}

	public void setPlt( String plt ) {
		this.properties.put( "plt", plt ); //$NON-NLS-1$
	}

	public String getPlt() {
		return (String) this.properties.get( "plt" ); //$NON-NLS-1$
	}

	public void setListName( String listName ) {
		this.properties.put( "name", listName ); //$NON-NLS-1$
	}

	public String getListName() {
		return (String) this.properties.get( "name" ); //$NON-NLS-1$
	}

	// upper case hex, left padded with zeros to 8 digits
	private static final String toHexId( int c ) {

		// For example, 255 gives "ff", which is padded with six zeros to "000000FF". A negative
		// value such as -1 already has eight hex digits, so l is 0 and the result is "FFFFFFFF".
		StringBuffer id = new StringBuffer();

		id.append( Integer.toHexString( c ) );
		int l = 8 - id.length();

		for ( int i = 0; i < l; i++ ) {
			id.insert( 0, '0' );
		}

		return id.toString().toUpperCase();
	}
}
