/*
 * Builds the start annotation of a bookmark. The constructor gives it a fresh unique id from the
 * reader, control words 112 and 113 set its table column bounds, and text accumulates as its name.
 * Closing the group trims that name and registers the annotation with the reader, where
 * BookmarkEndDestination later finds it.
 */
package com.tf.writefilter.rtf.destinations.bookmark;

import com.tf.writefilter.Debug;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.aml.AmlAnnotation;

public class BookmarkStartDestination extends DestinationBase {
    private AmlAnnotation bookmark;

    public BookmarkStartDestination(RtfReader r) {
        super(r);
        bookmark = new AmlAnnotation(3);
        // The id is taken at construction, so each start destination uses up one unique string
        // from the reader.
        bookmark.setId(r.nextUniqueString());
    }

    public void handleText(String text) {
        super.appendText(text);
    }

    public boolean handleControl(RtfToken token) {
        return false;
    }

    public boolean handleControlWithParam(RtfToken token, int param) {
        switch (token.getControlCode()) {
            case 112: // table bookmark first column
                if (param >= 0) {
                    bookmark.setFirstColumn(param);
                } else {
                    Debug.myAssert(false, "table bookmark 의 colFirst 가 음수가 될 수 없다.");
                }
                return true;
            case 113: // table bookmark last column, stored relative to the first
                // Example: a first column of 2 and a param of 5 store lastColumn 3. A param of 1
                // is below the first column, so lastColumn becomes 0.
                int firstColumn = bookmark.getFirstColumn();
                // When firstColumn is negative, both bounds are forced to 0 and param is ignored.
                if (firstColumn < 0) {
                    bookmark.setFirstColumn(0);
                    bookmark.setLastColumn(0);
                } else {
                    if (param >= 0) {
                        if (param >= firstColumn) {
                            bookmark.setLastColumn(param - firstColumn);
                        } else {
                            bookmark.setLastColumn(0);
                        }
                    } else {
                        // A negative param leaves lastColumn unchanged; the call only reports it.
                        Debug.myAssert(false, "table bookmark 의 colFirst 가 음수가 될 수 없다.");
                    }
                }
                return true;
        }

        return false;
    }

    public AmlAnnotation getAnnotation() {
        return bookmark;
    }

    public void onBegin() {
    }

    public void onOuterBegin() {
    }

    public void onEnd() {
    }

    public void onOuterEnd() {
        // The name is trimmed so that the end destination's trimmed lookup text matches it.
        bookmark.setName(getText().trim());
        getReader().registerAml(bookmark);
    }

}
