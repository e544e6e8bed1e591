package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;

/** 
 * 미주속성
 *  
 */
public class EndnotePr extends NoteProperties implements XmlWritable     {
    EndnoteList items = new EndnoteList();
    
    /**
     * Creates a new EndnotePr object.
     */
    public EndnotePr(){

    }

    /**
     * add new Endnote information.
     *  
     * @param note new Endnote to add.
     */
    public void addItem( Endnote note ){
        items.add( note );
    }

   /**
    * writes this as WordML Format to the specified output.
    *
    * @param context                          write context.
    * @param output                           a output writer.
    */
    public void writeXml( WriteContext context, java.io.Writer output ) throws java.io.IOException, XmlModelException{
        // The shared note properties from NoteProperties come first. Each endnote follows in the
        // order added, all inside one w:endnotePr element.
        output.write( "<w:endnotePr>" );

        super.writeXml( context, output );
        for( int i = 0 ; i < items.size() ; i++ )
            items.get( i ).writeXml( context, output );

        output.write( "</w:endnotePr>" );
    }
}
