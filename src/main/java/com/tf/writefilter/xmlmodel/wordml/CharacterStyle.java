/*
 * Represents a character-type WordML style. writeXml emits the opening w:style tag with its type,
 * an optional w:default="on" and the styleId attributes, then the shared child elements from
 * AbstractStyle, the attached RunProperties block and the closing tag.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlEscaper;
import com.tf.writefilter.xmlmodel.XmlModelException;

public class CharacterStyle extends AbstractStyle{
    private RunProperties runProperties = null;

    /**
     * Creates a new CharacterStyle object.
     */
    public CharacterStyle(){
        super( CHARACTER_TYPE );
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

        // write run properties.
        if( runProperties != null ){
            runProperties.writeXml( context, output );
        }
        output.write( "</w:style>" );
    }

    /**
     * get runProperties
     * @return Run Properties.
     */
    public RunProperties getRunProperties(){
        return runProperties;
    }

    /**
     * set runProperties.
     * @param New runProperties.
     */
    public void setRunProperties( RunProperties runProperties ){
        // The argument must be non-null, because the properties are told their owning style
        // through setTableStyle.
        this.runProperties = runProperties;
        runProperties.setTableStyle( this );
    }

    public void refreshSelf(){
        // Inheritance is switched on before normalizeProperties is called; with no run properties
        // attached, refresh does nothing for this style.
        if( runProperties != null ){
            runProperties.setInheritEnabled( true );
            runProperties.normalizeProperties();
        }
    }
}
