/*
 * Represents a list-type WordML style, written like the other styles as a w:style element carrying
 * type, default and styleId attributes, followed by the common child elements from AbstractStyle
 * and then a ParagraphProperties block that holds the list settings.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlEscaper;
import com.tf.writefilter.xmlmodel.XmlModelException;

public class ListStyle
    extends AbstractStyle
{
    private ParagraphProperties listProperties = null;

    /**
     * Creates a new ListStyle object
     */
    public ListStyle(){
        super( LIST_TYPE );
    }

    /**
     * write this as WordML Format.
     *
     * @param context            write context.
     * @param output             writer.
     */
public void writeXml( WriteContext context, Writer output )
               throws IOException, XmlModelException{
        // Debug builds require both name and id; without debug, a missing id only leaves out the
        // styleId attribute.
        if( Debug.debug ){
            Debug.myAssert( getName() != null && getStyleId() != null,
                            "Style's name & id must not be null...", true );
        }
        // write's prefix.
        output.write( "<w:style w:type=\"" );
        XmlEscaper.writeEscaped( output, getTypeName() );
        output.write( "\" " );
        
        // write default attribute.
        if( (getDefault() != null) && getDefault().booleanValue()){
            output.write( "w:default=\"on\" " );
        }

        // write styleId.
        if( getStyleId() != null ){
            output.write( "w:styleId=\"" );
            XmlEscaper.writeEscaped( output, getStyleId() );
            output.write( "\" " );
        }
        output.write( ">" );
        // write common style preperties
        super.writeXml( context, output );

        // write paragraph properties.
        if (getListProperties() != null){
                (getListProperties()).writeXml( context, output );
        }
        output.write( "</w:style>" );

    }

    /**
     * get getListProperties
     * @return List Properties.
     */
    public ParagraphProperties getListProperties(){
            return listProperties;
    }

    /**
     * set  listProperties
     * @param New  listProperties.
     */
    public void setListProperties( ParagraphProperties param ){
            // Null is accepted and detaches the properties; a non-null value is told its owning
            // style through setListStyle.
            listProperties = param;
        if( listProperties != null ){
            listProperties.setListStyle( this );
        }
    }

    public void refreshSelf(){
        // Enables inheritance and then calls refreshProperties; with no properties attached,
        // refresh does nothing for this style.
        if( listProperties != null ){
            listProperties.setInheritEnabled( true );
            listProperties.refreshProperties();
        }
    }
}
