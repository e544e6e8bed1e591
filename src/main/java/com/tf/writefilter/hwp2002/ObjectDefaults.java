/*
 * Keeps one shared default shape style in static fields. initDefaults builds it with fixed kind,
 * start, index and flag values and wraps it in a ControlDefinition. getDefaultStyle and getInfo on
 * every instance return that same object, which is null until initDefaults runs.
 */
package com.tf.writefilter.hwp2002;

/**
 * Default style for shape objects.
 */
public class ObjectDefaults extends BaseRecord2
{
    public static ObjectStyle sharedStyle = null;
    public static final int STYLE_ID = 163;
    static ControlDefinition sharedTable = null;

    public HwpRecord getDefaultStyle()
    {
        return sharedStyle;
    }

    public static HwpControl create()
    {
        return new ObjectDefaults();
    }

    /**
     * Initializes the shared default style.
     */
    public static void initDefaults()
    {
        sharedStyle = new ObjectStyle();
        sharedStyle.kind = 3;
        sharedStyle.start = ObjectKinds.SHAPE;
        sharedStyle.index = STYLE_ID;
        sharedStyle.flags = 0x08000000L;
        sharedStyle.parent = null;
        sharedTable = new ControlDefinition(sharedStyle);
    }

    public HwpRecord getInfo() {
        return getDefaultStyle();
    }
}
