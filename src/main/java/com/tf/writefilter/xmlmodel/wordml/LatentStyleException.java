package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlEscaper;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;

/**
 * latent style exception.
 */
public class LatentStyleException
    implements XmlWritable
{
        
    private String name = "";
    
    /**
     * An exception is locked unless the two-argument constructor is given false.
     */
    private boolean locked = true;

    /**
     * Creates a new LatentStyleException object
     *
     * @param name exception name.
     */
    public LatentStyleException( String name )
    {
        this( name, true);
    }

    /**
     * Creates a new LatentStyleException object
     * 
     * @param name exception name.
     * @param locked locked or unlocked.
     */
    public LatentStyleException( String name, boolean locked){
        setName( name );
        setLocked( locked );
    }

    /**
     * Sets the name of the exception.
     *
     * @param name of the exception.
     */
    public void setName( String name )
    {
        // Only debug builds reject a null or empty name. Otherwise the name is stored as given.
        if( Debug.debug && (name == null || name.length() == 0 )){
            Debug.myAssert( false, "The latent style name is null or it's length is 0", true );
        }
       this.name = name;
    }

    /**
     * Sets lock state of the exception.
     *
     * @param locked If the value of this parameter was set to true, this exception will represent a style
     *               that cannot be changed. If it was set to false, then the style named by this
     *               exception can be modified.
     */
    public void setLocked( boolean locked )
    {
        this.locked = locked;
    }

    /**
     * Returns the name of this exception.
     *
     * @return Name of the exception.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Returns the lock state of this exception.
     *
     * @return Lock state of the exception.
     */
    public boolean isLocked()
    {
        return locked;
    }

    /**
     * Writes an XML representation of the object.
     *
     * @param context write context.
     * @param output a writer to write to.
     */
    public void writeXml( WriteContext context, java.io.Writer output ) throws java.io.IOException, XmlModelException
    {
        // The name is escaped before being written as an attribute value.
        output.write( "<w:lsdException " );
        output.write( "w:name=\"" );
        XmlEscaper.writeEscaped( output, getName() );
        output.write( "\" " );
        // w:locked is always written, as either on or off, so both lock states appear explicitly
        // in the output.
        if( isLocked() ){
            output.write( "w:locked=\"on\" " );
        }else{
            output.write( "w:locked=\"off\" " );
        }
        output.write( "/>" );
    }
}
