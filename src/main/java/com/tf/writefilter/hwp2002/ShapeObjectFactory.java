/*
 * Record type whose instances all report one shared static default record as their info.
 * initDefaults must run before getInfo returns anything but null. It builds that record (kind 3,
 * start SHAPE_OBJECT, index 157, no parent, fixed flags) and a ControlDefinition around it.
 */
package com.tf.writefilter.hwp2002;

public class ShapeObjectFactory extends BaseRecord2 {

    static ControlDefinition defaultPen = null;

    public static DefaultRecordB defaultBrush = null;

    public static final int DEFAULT_CODE = 157;

    @Override
    public HwpRecord getInfo() {
        return defaultBrush;
    }

    public static HwpControl createInstance() {
        return new ShapeObjectFactory();
    }

    public ShapeObjectFactory() {
        super();
    }

    public static void initDefaults() {
        defaultBrush = new DefaultRecordB();
        defaultBrush.kind = 3;
        defaultBrush.start = ObjectKinds.SHAPE_OBJECT;
        defaultBrush.index = DEFAULT_CODE;
        defaultBrush.parent = null;
        defaultBrush.flags = 134217728;

        defaultPen = new ControlDefinition(defaultBrush);
    }
}
