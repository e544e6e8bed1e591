/*
 * Creates eleven empty tables when constructed: seven TextBuffers, three IntTables and one
 * RefTable. checkCompatible logs "not yet" only when debug is on, and returns false for every
 * writer.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;

public class DocumentState
{
    private TextBuffer styles, bindings, paragraphs, characters;
    private TextBuffer tables, shapes;
    private IntTable numbering, borders, colors;
    private TextBuffer fonts;
    private RefTable pictures;

    public DocumentState()
    {
        styles = new TextBuffer();
        bindings = new TextBuffer();
        paragraphs = new TextBuffer();
        characters = new TextBuffer();
        tables = new TextBuffer();
        shapes = new TextBuffer();
        numbering = new IntTable();
        borders = new IntTable();
        colors = new IntTable();
        fonts = new TextBuffer();
        pictures = new RefTable();
    }

    public boolean checkCompatible( HwpDocumentWriter writer )
    {
        if( DebugLog.ENABLED )
        {
            DebugLog.log( false, "not yet" );
        }
        return false;
    }
}
