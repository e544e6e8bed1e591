/*
 * Builds a WordML annotation element from an Annotation for one of four places: paragraph, body,
 * block or inline. Each create method maps annotation type 1 to an authored element, 2 to a range,
 * 3 to a bookmark and 4 to a marker, and stores the numeric id as a string. Types 1 and 2 also
 * take start and end positions when the annotation is hidden, and type 1 takes the author as well.
 * Every bookmark created registers its id with the document's bookmarks, which is why the factory
 * keeps the DocReader it was built with.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.doc.Annotation;
import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.wordml.BlockAuthoredAnnotation;
import com.tf.writefilter.xmlmodel.wordml.BlockBookmarkAnnotation;
import com.tf.writefilter.xmlmodel.wordml.BlockMarkerAnnotation;
import com.tf.writefilter.xmlmodel.wordml.BlockRangeAnnotation;
import com.tf.writefilter.xmlmodel.wordml.BodyAuthoredAnnotation;
import com.tf.writefilter.xmlmodel.wordml.BodyBookmarkAnnotation;
import com.tf.writefilter.xmlmodel.wordml.BodyItem;
import com.tf.writefilter.xmlmodel.wordml.BodyMarkerAnnotation;
import com.tf.writefilter.xmlmodel.wordml.BodyRangeAnnotation;
import com.tf.writefilter.xmlmodel.wordml.InlineAuthoredAnnotation;
import com.tf.writefilter.xmlmodel.wordml.InlineBookmarkAnnotation;
import com.tf.writefilter.xmlmodel.wordml.InlineMarkerAnnotation;
import com.tf.writefilter.xmlmodel.wordml.InlineRangeAnnotation;
import com.tf.writefilter.xmlmodel.wordml.ParaAuthoredAnnotation;
import com.tf.writefilter.xmlmodel.wordml.ParaBookmarkAnnotation;
import com.tf.writefilter.xmlmodel.wordml.ParaElement;
import com.tf.writefilter.xmlmodel.wordml.ParaMarkerAnnotation;
import com.tf.writefilter.xmlmodel.wordml.ParaRangeAnnotation;
import com.tf.writefilter.xmlmodel.wordml.WritableElement;
import com.tf.writefilter.xmlmodel.wordml.WritableWithContext;

public class XmlElementFactory {
    /**
     * Used only to register bookmark ids.
     */
    private DocReader document;

    public XmlElementFactory(DocReader doc) {
        document = doc;
    }

    /**
     * Paragraph variant. An unknown type falls out of the switch to the code after it: with
     * debugging on, that code reports a failed check, and then it returns an empty authored
     * annotation with no id set.
     */
    public ParaElement createElement(Annotation ann) {
        switch (ann.getType()) {
            case 1:
                ParaAuthoredAnnotation authored = new ParaAuthoredAnnotation();
                authored.setId(Integer.toString(ann.getId()));
                authored.setAuthor(ann.getAuthor());
                // Positions are copied only for hidden annotations; a visible one carries just its
                // id and author.
                if (ann.isHidden()) {
                    authored.setStartPos(ann.getStartPos());
                    authored.setEndPos(ann.getEndPos());
                }
                return authored;
            case 2:
                ParaRangeAnnotation range = new ParaRangeAnnotation();
                range.setId(Integer.toString(ann.getId()));
                if (ann.isHidden()) {
                    range.setStartPos(ann.getStartPos());
                    range.setEndPos(ann.getEndPos());
                }
                return range;
            case 3:
                ParaBookmarkAnnotation bookmark = new ParaBookmarkAnnotation();
                bookmark.setId(Integer.toString(ann.getId()));
                // The id is registered every time a bookmark element is made, in whichever of the
                // four variants creates it.
                document.bookmarks.register(ann.getId());
                return bookmark;
            case 4:
                ParaMarkerAnnotation marker = new ParaMarkerAnnotation();
                marker.setId(Integer.toString(ann.getId()));
                return marker;
            // The default case is empty, so control leaves the switch and reaches the fallback
            // below.
            default:
        }
        if (DebugLog.debugEnabled) {
            DebugLog.checkCondition(false, "annotation type이 적절하지 않아요", true);
        }
        return new ParaAuthoredAnnotation();
    }

    /**
     * Body variant with the same type mapping; an unknown type yields an empty
     * BodyAuthoredAnnotation.
     */
    public BodyItem createNode(Annotation ann) {
        switch (ann.getType()) {
            case 1:
                BodyAuthoredAnnotation authored = new BodyAuthoredAnnotation();
                authored.setId(Integer.toString(ann.getId()));
                authored.setAuthor(ann.getAuthor());
                if (ann.isHidden()) {
                    authored.setStartPos(ann.getStartPos());
                    authored.setEndPos(ann.getEndPos());
                }
                return authored;
            case 2:
                BodyRangeAnnotation range = new BodyRangeAnnotation();
                range.setId(Integer.toString(ann.getId()));
                // As with authored annotations, a range records positions only when the annotation
                // is hidden.
                if (ann.isHidden()) {
                    range.setStartPos(ann.getStartPos());
                    range.setEndPos(ann.getEndPos());
                }
                return range;
            case 3:
                BodyBookmarkAnnotation bookmark = new BodyBookmarkAnnotation();
                bookmark.setId(Integer.toString(ann.getId()));
                document.bookmarks.register(ann.getId());
                return bookmark;
            case 4:
                BodyMarkerAnnotation marker = new BodyMarkerAnnotation();
                marker.setId(Integer.toString(ann.getId()));
                return marker;
            default:
        }
        if (DebugLog.debugEnabled) {
            DebugLog.checkCondition(false, "annotation type이 적절하지 않아요", true);
        }
        return new BodyAuthoredAnnotation();
    }

    /**
     * Block variant; an unknown type yields an empty BlockAuthoredAnnotation after the same debug
     * check.
     */
    public WritableElement createBlock(Annotation ann) {
        switch (ann.getType()) {
            case 1:
                BlockAuthoredAnnotation authored = new BlockAuthoredAnnotation();
                authored.setId(Integer.toString(ann.getId()));
                authored.setAuthor(ann.getAuthor());
                if (ann.isHidden()) {
                    authored.setStartPos(ann.getStartPos());
                    authored.setEndPos(ann.getEndPos());
                }
                return authored;
            case 2:
                BlockRangeAnnotation range = new BlockRangeAnnotation();
                range.setId(Integer.toString(ann.getId()));
                if (ann.isHidden()) {
                    range.setStartPos(ann.getStartPos());
                    range.setEndPos(ann.getEndPos());
                }
                return range;
            case 3:
                BlockBookmarkAnnotation bookmark = new BlockBookmarkAnnotation();
                bookmark.setId(Integer.toString(ann.getId()));
                document.bookmarks.register(ann.getId());
                return bookmark;
            case 4:
                BlockMarkerAnnotation marker = new BlockMarkerAnnotation();
                marker.setId(Integer.toString(ann.getId()));
                return marker;
            default:
        }
        if (DebugLog.debugEnabled) {
            DebugLog.checkCondition(false, "annotation type이 적절하지 않아요", true);
        }
        return new BlockAuthoredAnnotation();
    }

    /**
     * Inline variant, returned as a WritableWithContext; an unknown type yields an empty
     * InlineAuthoredAnnotation.
     */
    public WritableWithContext createInline(Annotation ann) {
        switch (ann.getType()) {
            case 1:
                InlineAuthoredAnnotation authored = new InlineAuthoredAnnotation();
                authored.setId(Integer.toString(ann.getId()));
                authored.setAuthor(ann.getAuthor());
                if (ann.isHidden()) {
                    authored.setStartPos(ann.getStartPos());
                    authored.setEndPos(ann.getEndPos());
                }
                return authored;
            case 2:
                InlineRangeAnnotation range = new InlineRangeAnnotation();
                range.setId(Integer.toString(ann.getId()));
                if (ann.isHidden()) {
                    range.setStartPos(ann.getStartPos());
                    range.setEndPos(ann.getEndPos());
                }
                return range;
            case 3:
                InlineBookmarkAnnotation bookmark = new InlineBookmarkAnnotation();
                bookmark.setId(Integer.toString(ann.getId()));
                document.bookmarks.register(ann.getId());
                return bookmark;
            // Markers carry only the id: no author, no positions and no bookmark registration.
            case 4:
                InlineMarkerAnnotation marker = new InlineMarkerAnnotation();
                marker.setId(Integer.toString(ann.getId()));
                return marker;
            default:
        }
        if (DebugLog.debugEnabled) {
            DebugLog.checkCondition(false, "annotation type이 적절하지 않네요.", true);
        }
        return new InlineAuthoredAnnotation();
    }
}
