package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;

import com.tf.writefilter.xmlmodel.XmlModelException;

/**
 * A run that refers to a footnote or endnote (w:r with the reference element and w:id); the
 * base of FootnoteReference and EndnoteReference.
 */
public abstract class NoteReference implements BodyItem {

    private final String element;
    private long id;
    private long noteId;

    /** element: the reference's element name, without the w: prefix. */
    protected NoteReference(String element) {
        this.element = element;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    /** The id of the note referred to. */
    public void setNoteId(long noteId) {
        this.noteId = noteId;
    }

    public void writeXml(WriteContext context, Writer writer) throws IOException, XmlModelException {
        writer.write("<w:r><w:" + element + " w:id=\"" + noteId + "\"/></w:r>");
    }

    public void setStartFragment(boolean isStartFragment) {
    }

    public void setEndFragment(boolean isEndFragment) {
    }
}
