package com.tf.writefilter.hwp2002;

/**
 * The state of the document being converted: its DocInfo tables (char shapes, paragraph shapes,
 * border fills, tab definitions, numberings, bullets, styles), its font table and its BinData ids.
 * A conversion runs between enter() and exit(); the tables are emptied at each enter().
 */
public final class DocumentContext {

    public static final ValidatingRecord CHAR_SHAPES = new ValidatingRecord();
    public static final RefTable PARA_SHAPES = new RefTable();
    public static final StyleInfo BORDER_FILLS = new StyleInfo();
    public static final TabDefTable TAB_DEFS = new TabDefTable();
    public static final ProbeChecker NUMBERINGS = new ProbeChecker();
    public static final RefTable BULLETS = new RefTable();
    public static final RefTable STYLES = new RefTable();

    private static DocumentContext currentContext = new DocumentContext();

    private FontTable fontTable = new FontTable();
    private final DocumentStub store = new DocumentStub();
    private final BinDataIds idTable = new BinDataIds();
    private final BinDataIds defaultBinDataIds = new BinDataIds();

    private DocumentContext() {
    }

    /** Starts a conversion with empty tables. */
    public static synchronized void enter() {
        currentContext = new DocumentContext();
        currentContext.reset();
    }

    public static synchronized void exit() {
    }

    public static DocumentContext getInstance() {
        return currentContext;
    }

    public static DocumentContext current() {
        return currentContext;
    }

    public static DocumentContext getCurrent() {
        return currentContext;
    }

    /** Empties the tables before the DocInfo is read. */
    public void reset() {
        CHAR_SHAPES.clearAll();
        PARA_SHAPES.clearAll();
        BORDER_FILLS.clearAll();
        TAB_DEFS.clearAll();
        NUMBERINGS.clearAll();
        BULLETS.clearAll();
        STYLES.clearAll();
        fontTable = new FontTable();
        idTable.clear();
        defaultBinDataIds.clear();
    }

    public FontTable getFontTable() {
        return fontTable;
    }

    public FontTable getFaceNames() {
        return fontTable;
    }

    public DocumentStub getStore() {
        return store;
    }

    public BinDataIds getIdTable() {
        return idTable;
    }

    public BinDataIds getDefaultBinDataIds() {
        return defaultBinDataIds;
    }
}
