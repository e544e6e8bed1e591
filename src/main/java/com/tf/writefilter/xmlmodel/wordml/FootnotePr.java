package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;

/** 
 * 각주속성
 *  
 */
public class FootnotePr extends NoteProperties implements XmlWritable     {

    FootnoteList items = new FootnoteList();

    /**
     * Creates a new FootnotePr object.
     */
    public FootnotePr(){

    }

    /**
     * add new Footnote information.
     *  
     * @param note new Footnote to add.
     */
    public void addItem( Footnote note ){
        items.add( note );
    }

   /**
    * writes this as WordML Format to the specified output.
    *
    * @param context                          write context.
    * @param output                           a output writer.
    */
    public void writeXml( WriteContext context, java.io.Writer output ) throws java.io.IOException, XmlModelException{
        // The shared note properties from NoteProperties come first. Each footnote follows in the
        // order added, all inside one w:footnotePr element.
        output.write( "<w:footnotePr>" );

        super.writeXml( context, output );
        for( int i = 0 ; i < items.size() ; i++ ){
            items.get( i ).writeXml( context, output );
        }

        output.write( "</w:footnotePr>" );
    }
}
