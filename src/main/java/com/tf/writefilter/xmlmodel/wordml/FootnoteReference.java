package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;

import com.tf.writefilter.xmlmodel.XmlModelException;

/**
 * A run that refers to a footnote (w:r with w:footnoteReference w:id).
 */
public class FootnoteReference implements BodyItem {

    private long id;
    private long noteId;

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    /** The id of the footnote referred to. */
    public void setNoteId(long noteId) {
        this.noteId = noteId;
    }

    public long getNoteId() {
        return noteId;
    }

    public void writeXml(WriteContext context, Writer writer) throws IOException, XmlModelException {
        writer.write("<w:r><w:footnoteReference w:id=\"" + noteId + "\"/></w:r>");
    }

    public void setStartFragment(boolean isStartFragment) {
    }

    public void setEndFragment(boolean isEndFragment) {
    }
}
