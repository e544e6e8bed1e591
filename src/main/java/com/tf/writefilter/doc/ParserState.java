package com.tf.writefilter.doc;

import com.tf.writefilter.doc.structure.TableProperties;
import com.tf.writefilter.xmlmodel.wordml.CommentContent;
import com.tf.writefilter.xmlmodel.wordml.TableRow;
import com.tf.writefilter.xmlmodel.wordml.TableCell;

import java.util.Vector;

/**
 * Parser state holding the sections, numbering, frame properties, pending
 * fields, depth counter and styles used while parsing.
 */
public class ParserState {
    /**
     * Starts with one section so getCurrentSection has an element to return; lastElement on an
     * empty Vector throws NoSuchElementException.
     */
    public ParserState() {
        addSection( new CommentContent() );
    }
    /**
     * Appends a fresh section rather than clearing, so earlier sections stay reachable by index.
     * Only depth is zeroed; pending fields, numbering, frame properties and styles are kept.
     */
    public void reset() {
        addSection( new CommentContent() );
        depth = 0;
    }
    public void addSection(CommentContent paragraph) {
        sections.add(paragraph);
    }

    public CommentContent getCurrentSection() {
        return (CommentContent)sections.lastElement();
    }

    public CommentContent getSection(int i) {
        return (CommentContent)sections.get(i);
    }

    public int getSectionCount() {
        return sections.size();
    }

    private Vector sections = new Vector(); // <paragraph>

    private TableRow numbering = new TableRow();

    private TableCell frameProps = new TableCell();
    
    private int depth = 0;
    
    /**
     * Pending fields collected until they are cleared.
     */
    private Vector pendingFields = new Vector();
    private TableProperties currentStyle = null;
    private TableProperties firstStyle = null;
    /**
     * @return the frameProps
     */
    public TableCell getFrameProps() {
        return frameProps;
    }

    /**
     * @return the numbering
     */
    public TableRow getNumbering() {
        return numbering;
    }

    /**
     * @param frameProps the frameProps to set
     */
    public void setFrameProps(TableCell frameProps) {
        this.frameProps = frameProps;
    }

    /**
     * @param numbering the numbering to set
     */
    public void setNumbering(TableRow numbering) {
        this.numbering = numbering;
    }
    
    /**
     * Call when we add a pending field.
     * 
     */
    public void addPendingField(TableCell field) {
        this.pendingFields.add(field);
    }
    
    /**
     * Clears the pending fields.
     * 
     */
    public void clearPendingFields() {
        this.pendingFields.clear();
    }

    /**
     * @return the pendingFields
     */
    public Vector getPendingFields() {
        // Returns the live Vector, so changes made by callers show up in this state.
        return pendingFields;
    }

    /**
     * @param pendingFields the pendingFields to set
     */
    public void setPendingFields(Vector pendingFields) {
        this.pendingFields = pendingFields;
    }
    
    public void incrementDepth() {
        this.depth++;
    }

    /**
     * @return the depth
     */
    public int getDepth() {
        return depth;
    }

    /**
     * @param depth the depth to set
     */
    public void setDepth(int depth) {
        this.depth = depth;
    }

    public TableProperties getCurrentStyle() {
        return currentStyle;
    }

    /**
     * The first non-null style passed here or to initFirstStyle becomes firstStyle and stays
     * fixed. Later calls change only currentStyle.
     */
    public void setCurrentStyle(TableProperties currentStyle) {
        if (firstStyle == null)
            firstStyle = currentStyle;
        this.currentStyle = currentStyle;
    }
    
    public TableProperties getFirstStyle() {
        return firstStyle;
    }

    /**
     * Has no effect once firstStyle is set, whether by this method or by setCurrentStyle.
     */
    public void initFirstStyle(TableProperties style) {
        if (firstStyle == null)
            firstStyle = style;
    }
}
