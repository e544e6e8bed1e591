package com.tf.writefilter.hwp2002;

/**
 * What the DocInfo says of the whole document: the caret position it was saved with, the
 * document's parameter set and the first section's paragraph list, whose context holds the
 * document settings.
 */
public class HeaderState {

    /** The caret position: list id, paragraph id, character position. */
    public static class Caret {
        public long listId;
        public long paraId;
        public long textPos;
        public long reserved;
    }

    public final Caret last = new Caret();

    /** The document's data set (DOC_DATA record). */
    public ParameterSet parameters = new ParameterSet();

    private final RecordNode root = new RecordNode();

    private final ExtraInfo extra = new ExtraInfo();

    /** The first section. */
    public RecordNode getFirstNode() {
        return root;
    }

    public RecordNode getRoot() {
        return root;
    }

    /** The document settings. */
    public ShapeContext getDocInfo() {
        return root.getContext();
    }

    public ExtraInfo getExtra() {
        return extra;
    }
}
