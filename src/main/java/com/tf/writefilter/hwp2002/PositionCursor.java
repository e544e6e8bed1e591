package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.OffsetHolder;

/**
 * A class to denote a cursor position in a paragraph of a page-object.
 */
public class PositionCursor extends TextPosition {

    public static final int CURSOR_FIRST = 1;
    public static final int CURSOR_SECOND = 2;

    /**
     * Member variables.
     */
    public ShapeNode owner = null;


    ///////////////////////////////////////////////////////////////////////////
    // Methods

    /**
     * Initializes with the given paragraph and offset.
     * @param owner     Node that owns this cursor.
     * @param aPara             Given paragraph.
     * @param aOffs             Given offset in the paragraph.
     */
    void initFrom(ShapeNode owner, Paragraph aPara, long aOffs) {
        super.setPosition(aPara, aOffs);

        this.owner = owner;
    }

    /**
     * Initializes from the other cursor.
     * @param owner     Node that owns this cursor.
     * @param other             Other cursor from which to initialize this one.
     */
    void initFrom(ShapeNode owner, TextPosition other) {
        super.copyFrom(other);

        this.owner = owner;
    }

    /**
     * Reuses this cursor as a copy of another one.
     * @param other             Other cursor to become a copy of.
     */
    void copyFrom(TextPosition other)  {
        super.copyFrom(other);
    }

    /**
     * Copy method between two position cursors.
     * @param other             Given other cursor.
     */
    void copyFrom(PositionCursor other) {
        // Unlike copyFrom(TextPosition), this also takes over the other cursor's owner.
        super.copyFrom(other);
        this.owner = other.owner;
    }

    /**
     * Move the cursor at the start of the owner's text.
     */
    void moveToStart() {
        moveToStart(null);
    }

    /**
     * A null argument keeps the current owner, which must then be non-null; moveToEnd and
     * moveToNext follow the same rule.
     */
    void moveToStart(ShapeNode _owner) {
        if ( _owner != null ){
            this.owner = _owner;
        }
        super.placeAtStart( this.owner.getFirstParagraph() );
    }

    /**
     * Move the cursor at the end of the owner's text.
     */
    void moveToEnd() {
        moveToEnd(null);
    }

    void moveToEnd( ShapeNode _owner) {
        if ( _owner != null ){
            this.owner = _owner;
        }
        super.placeAtEnd(this.owner.getLastParagraph());
    }

    /**
     * Move the cursor past the owner's last paragraph.
     */
    void moveToNext() {
        moveToNext(null);
    }

    void moveToNext(ShapeNode _owner) {
        if ( _owner != null ){
            this.owner = _owner;
        }
        super.placeAfter(this.owner.getLastParagraph());
    }

    void clearCursor() {
        // Nothing to release.
    }


    // Accessors.

    ShapeNode getOwner() {
        return owner;
    }

    boolean hasNoOwner() {
        return owner == null;
    }


    // Modifiers.

    /**
     * Advances this cursor by one character, going on to the following paragraph
     * when the current one cannot advance.
     */
    boolean advance() {
        // Tries to step within the paragraph; if it cannot, moves to offset 0 of the next
        // paragraph. Always returns true, even in the owner's last paragraph where neither step
        // moves; offset is then set from docPos as paragraph.advance left it.
        final boolean RESULT_ADVANCED = true;

        final int EXT_CHARS = 1;
        int left = EXT_CHARS;
        OffsetHolder docPos = new OffsetHolder( offset );

        if ( !paragraph.advance( docPos ) ){
            if ( retreat() ){
                docPos = new OffsetHolder( offset );
            }
        }

        offset = docPos.getValue();

        return RESULT_ADVANCED;
    }

    /**
     * Goes to the start of the following paragraph. In the owner's last paragraph it does nothing.
     */
    boolean retreat() {
        // The owner's last paragraph has no successor to move to.
        if ( isAtEnd() ){
            return false;
        }

        paragraph = paragraph.getNext();
        offset = 0;

        return true;
    }


    // Utilities.

    boolean isAtStart() {
        return paragraph == owner.getFirstParagraph();
    }

    boolean isAtEnd() {
        return paragraph == owner.getLastParagraph();
    }

    boolean isAtEndWithin() {
        // True only in the owner's last paragraph and at its end offset.
        return isAtEnd() && paragraph.isEndOffset(offset);
    }


    // Binds this cursor to the node of the given control.
    void bindTo(HwpControl parent) {
        // Owner comes from parent's shape node, so parent must not be null.
        owner = parent.getShapeNode();
        super.bindTo( parent );
    }


}
