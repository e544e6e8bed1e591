package com.tf.writefilter.hwp2002;

/**
 * The document settings a section's paragraph list carries: the start numbers, the styles and
 * the items that refer to shared data.
 */
public class ShapeContext {

    private final ShapeOwner owner;

    /** The paragraph list the settings belong to. */
    public RecordNode docSettings;

    /** Start numbers of pages, footnotes, endnotes, pictures, tables and equations. */
    public SixValueBlock startNumbers = new SixValueBlock();

    /** The items that refer to shared data. */
    public ItemNode head;

    private final StyleManager styleManager;
    private final ShapeStyle style = new ShapeStyle();

    public ShapeContext(ShapeOwner owner, RecordNode docSettings) {
        this.owner = owner;
        this.docSettings = docSettings;
        this.styleManager = new StyleManager(this);
        startNumbers.resetToOne();
    }

    public ShapeOwner getOwner() {
        return owner;
    }

    public boolean isValid() {
        return docSettings != null;
    }

    public ShapeStyle getStyle() {
        return style;
    }

    public StyleManager getStyleManager() {
        return styleManager;
    }

    /** Writes the styles of the document to the converter's output. */
    public void register(HwpToXmlConverter converter) {
        styleManager.writeStyles(converter);
    }
}
