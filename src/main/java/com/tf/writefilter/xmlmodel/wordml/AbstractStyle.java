/*
 * Holds the settings shared by every WordML style kind and writes them as the child elements of a
 * w:style element. String, Boolean and Integer settings live in one Hashtable keyed by property
 * name, so a getter returns null for anything never set, and writeXml skips those. Subclasses
 * write the opening w:style tag with its type, default and styleId attributes, call writeXml here
 * for the common children, then add their own property block. Styles also form a parent/child tree
 * through setParent, and refresh walks it, running each subclass's refreshSelf before descending
 * to the children.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;
import java.util.Hashtable;
import java.util.Vector;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlEscaper;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;

public abstract class AbstractStyle implements XmlWritable{
    /**
     * Property bag keyed by fixed names such as "name" or "rsid"; the value is a String, Boolean
     * or Integer depending on the key, and each typed getter casts to match. An absent key means
     * the property is unset.
     */
    private Hashtable properties = new Hashtable();

    public static final int CHARACTER_TYPE = 0;

    public static final int PARAGRAPH_TYPE = 1;

    public static final int TABLE_TYPE = 2;

    public static final int LIST_TYPE = 3;

    /**
     * One of the four type codes above; getTypeName maps it to the w:type text.
     */
    private int styleType = PARAGRAPH_TYPE;

    private AbstractStyle parent;

    /**
     * Created on the first addChild, so it stays null for a leaf style; refreshChildren treats
     * null as having no children.
     */
    private Vector children = null;

    /**
     * Creates a new AbstractStyle object.
     *
     * @param styleType or style type.
     */
    public AbstractStyle( int styleType ){
        // The type code is checked only when Debug.debug is on; otherwise any int is stored, and
        // getTypeName later returns null for it.
        if( Debug.debug ){
            switch( styleType ){
                case CHARACTER_TYPE:
                case PARAGRAPH_TYPE:
                case TABLE_TYPE:
                case LIST_TYPE:
                    break;

                default:
                    Debug.myAssert( false, "invalid style type...", true );
            }
        }
        this.styleType = styleType;
    }

    /**
     * test for equality.
     *
     * @param other other object.
     *
     * @return true when equal.
     *
     */
    public boolean equals( Object other ){
        if( other == null ){
            return false;
        }
        // Equality rests solely on the style id string; name, type and the other properties are
        // not compared.
        AbstractStyle otherStyle = (AbstractStyle)other;
        return getStyleId().equals( otherStyle.getStyleId() );
    }

    /**
     * write this as WordML Format.
     *
     * @param context            write context.
     * @param output             writer.
     */
    public void writeXml( WriteContext context, Writer output )
                  throws IOException, XmlModelException{
        // Each optional child is written only when set, and values are XML-escaped because names
        // and ids are free text. The sequence of statements here fixes the element order in the
        // output.
        if( getName() != null ){
            output.write( "<w:name w:val=\"" );
            XmlEscaper.writeEscaped( output, getName() );
            output.write( "\" />" );
        }
        if( getAliases() != null ){
            output.write( "<w:aliases w:val=\"" );
            XmlEscaper.writeEscaped( output, getAliases() );
            output.write( "\" />" );
        }
        if( getUiName() != null ){
            output.write( "<wx:uiName wx:val=\"" );
            XmlEscaper.writeEscaped( output, getUiName() );
            output.write( "\" />" );
        }
        if( getBasedOn() != null ){
            output.write( "<w:basedOn w:val=\"" );
            XmlEscaper.writeEscaped( output, getBasedOn() );
            output.write( "\" />" );
        }
        if( getNext() != null ){
            output.write( "<w:next w:val=\"" );
            XmlEscaper.writeEscaped( output, getNext() );
            output.write( "\" />" );
        }
        if( getLink() != null ){
            output.write( "<w:link w:val=\"" );
            XmlEscaper.writeEscaped( output, getLink() );
            output.write( "\" />" );
        }
        // Boolean flags become empty elements written only when stored as true; a stored false
        // produces the same output as never setting the flag.
        if( getAutoRedefine() != null && getAutoRedefine().booleanValue() ){
            output.write( "<w:autoRedefine />" );
        }
        if( getHidden() != null && getHidden().booleanValue() ){
            output.write( "<w:hidden />" );
        }
        if( getSemiHidden() != null && getSemiHidden().booleanValue() ){
            output.write( "<w:semiHidden />" );
        }
        if( getPersonal() != null && getPersonal().booleanValue() ){
            output.write( "<w:personal />" );
        }
        if( getPersonalCompose() != null && getPersonalCompose().booleanValue() ){
            output.write( "<w:personalCompose />" );
        }
        if( getPersonalReply() != null && getPersonalReply().booleanValue() ){
            output.write( "<w:personalReply />" );
        }
        // rsid is written as eight upper-case hex digits, for example 0x1A2B becomes 00001A2B.
        if( getRsid() != null ){
            output.write(
                "<w:rsid w:val=\"" + toPaddedHex( getRsid().intValue() ) + "\" />" );
        }
    }

    /**
     * return WordML style type name.
     *
     * @return WordML style type name.
     *
     */
    public String getTypeName(){

        // Unknown codes reach the default branch, which asserts in debug builds and otherwise
        // yields null.
        switch( getStyleType() ){

            case CHARACTER_TYPE:
                return "character";

            case PARAGRAPH_TYPE:
                return "paragraph";

            case TABLE_TYPE:
                return "table";

            case LIST_TYPE:
                return "list";

            default:
                if( Debug.debug ){
                    Debug.myAssert( false, "invalid style type...", true );
                }
                return null;
        }
    }

    /**
     * return style type.
     *
     * @return style type.
     *
     */
    public int getStyleType(){
        return styleType;
    }

    //
    // style properties.
    //
    public String getName(){
        return (String)properties.get( "name" );
    }

    public String getStyleId(){
        return (String)properties.get( "styleId" );
    }

    /**
     * Null arguments are ignored rather than stored, so once a String property is set it cannot be
     * cleared back to unset through its setter; the other String setters behave the same way.
     */
    public void setName( String name ){
        if( name != null ){
            properties.put( "name", name );
        }
    }

    public void setStyleId( String styleId ){
        if( styleId != null ){
            properties.put( "styleId", styleId );
        }
    }

    public String getUiName(){
        return (String)properties.get( "uiName" );
    }

    public void setUiName( String uiName ){
        if( uiName != null ){
            properties.put( "uiName", uiName );
        }
    }

    public Boolean getDefault(){
        return (Boolean)properties.get( "default" );
    }

    /**
     * Boolean setters always store a value, so the getter is non-null after any call. The default
     * flag is not written by writeXml here; subclasses read it for the w:default attribute.
     */
    public void setDefault( boolean b ){
        properties.put( "default", new Boolean( b ) );
    }

    public String getBasedOn(){
        return (String)properties.get( "basedOn" );
    }

    public String getNext(){
        return (String)properties.get( "next" );
    }

    public void setBasedOn( String basedOn ){
        if( basedOn != null ){
            properties.put( "basedOn", basedOn );
        }
    }

    public void setNext( String next ){
        if( next != null ){
            properties.put( "next", next );
        }
    }

    public String getAliases(){
        return (String)properties.get( "aliases" );
    }

    public void setAliases( String aliases ){
        if( aliases != null ){
            properties.put( "aliases", aliases );
        }
    }

    public Boolean getAutoRedefine(){
        return (Boolean)properties.get( "autoRedefine" );
    }

    public void setAutoRedefine( boolean autoRedefine ){
        properties.put( "autoRedefine", new Boolean( autoRedefine ) );
    }

    public Boolean getHidden(){
        return (Boolean)properties.get( "hidden" );
    }

    public void setHidden( boolean hidden ){
        properties.put( "hidden", new Boolean( hidden ) );
    }

    public Boolean getPersonal(){
        return (Boolean)properties.get( "personal" );
    }

    public void setPersonal( boolean b ){
        properties.put( "personal", new Boolean( b ) );
    }

    public Boolean getPersonalCompose(){
        return (Boolean)properties.get( "personalCompose" );
    }

    public void setPersonalCompose( boolean b ){
        properties.put( "personalCompose", new Boolean( b ) );
    }
    public Boolean getPersonalReply(){
        return (Boolean)properties.get( "personalReply" );
    }

    public void setPersonalReply( boolean b ){
        properties.put( "personalReply", new Boolean( b ) );
    }

    public Boolean getSemiHidden(){
        return (Boolean)properties.get( "semiHidden" );
    }

    public void setSemiHidden( boolean semiHidden ){
        properties.put( "semiHidden", new Boolean( semiHidden ) );
    }

    public String getLink(){
        return (String)properties.get( "link" );
    }

    public void setLink( String link ){
        if( link != null ){
            properties.put( "link", link );
        }
    }

    public Integer getRsid(){
        return (Integer)properties.get("rsid");
    }

    public void setRsid( int rsid ){
        properties.put( "rsid", new Integer( rsid ) );
    }

    /**
     * Integer.toHexString gives lower-case digits without leading zeros, and for a negative value
     * the full eight digits of its two's-complement form. The loop left-pads to eight digits, then
     * the text is upper-cased: 255 gives "ff", six zeros are inserted, and the result is 000000FF.
     */
    private final static String toPaddedHex( int i ){
        final StringBuffer tmp = new StringBuffer( 8 );
        tmp.append( Integer.toHexString( i ) );
        for( int j = 8 - tmp.length(); j > 0; j-- ){
            tmp.insert( 0, '0' );
        }

        return tmp.toString().toUpperCase();
    }

    public AbstractStyle getParent(){
        return parent;
    }

    public AbstractStyle getParentStyle(){
        return getParent();
    }

    /**
     * Sets the back link and adds this style to the parent's child list, so refresh on the parent
     * reaches it. The parent must be non-null because addChild is called on it, and setting the
     * same parent twice puts this style in its list twice.
     */
    public void setParent( AbstractStyle parent ){
        this.parent = parent;
        parent.addChild( this );
    }

    public void addChild( AbstractStyle style ){
        if( children == null ){
            children = new Vector();
        }
        children.add( style );
    }

    /**
     * Runs the parent first, then its children in insertion order, recursively, so a style's
     * refreshSelf always runs after its ancestors' refreshSelf.
     */
    public void refresh(){
        refreshSelf();
        refreshChildren();
    }

    private void refreshChildren(){
        if( children != null ){
            for( int i = 0; i < children.size(); i++ ){
                AbstractStyle style = (AbstractStyle)children.get( i );
                style.refresh();
            }
        }
    }

    /**
     * Each subclass updates its own property block here; refresh calls it before visiting the
     * children.
     */
    abstract public void refreshSelf();
}
