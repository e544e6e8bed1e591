package com.tf.writefilter.hwp2002;

import java.util.Hashtable;

/**
 * The records of the controls this reader knows, by control id. Each control class makes its
 * record in its static init method and registers it through a ControlDefinition; the registry
 * runs those init methods once, the first time it is used.
 */
public final class ControlRegistry {

    private static final Hashtable records = new Hashtable();

    private ControlRegistry() {
    }

    static void register(HwpRecord record) {
        records.put(Long.valueOf(record.getStart() & 0xFFFFFFFFL), record);
    }

    /** The record of the control id, null for a control this reader does not know. */
    public static HwpRecord lookup(long ctrlId) {
        return (HwpRecord) records.get(Long.valueOf(ctrlId & 0xFFFFFFFFL));
    }

    static {
        // section, columns, header/footer, notes
        SectionDef.initDefaults();
        ColumnDef.initPrototype();
        HeaderObject.initDefaults();
        Footnote.initControls();
        AutoNumber.initPrototype();
        NewNumberControl.init();
        PageHiding.initDefault();
        PageNumPos.initTemplate();
        PageNumber.initDefaults();
        IndexMarkControl.initialize();
        DefaultStyleNode.initDefaults();
        Dutmal.initTemplate();
        ComposeControl.initTemplate();
        Equation.initTemplate();
        // tables and drawing objects
        Anchor.initDefaults();
        ShapeObjectControl.initialize();
        ShapeContainer.initTemplate();
        LineObject.initControls();
        ArcObject2.init();
        EllipseObject.initInfo();
        ArcObject.initDefaults();
        PolygonObject.initDefaults();
        CurveObject.initInfo();
        PictureShape.initDefaults();
        ParaShape.initDefault();
        // fields
        HyperlinkControl.initialize();
        ContextRecord.initShared();
        ControlFactoryRecord.initialize();
        ControlSettingsRecord.initialize();
        DefaultFactoryRecord.initialize();
        SecondaryControlFactoryRecord.initialize();
        ParaSettings.initDefaults();
        ShapeObject.initInfo();
        ShapeObjectFactory.initDefaults();
        ObjectDefaults.initDefaults();
    }
}
