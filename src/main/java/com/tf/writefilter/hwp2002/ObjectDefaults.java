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
        sharedStyle.type = 3;
        sharedStyle.kind = ObjectKinds.SHAPE;
        sharedStyle.id = STYLE_ID;
        sharedStyle.flags = 0x08000000L;
        sharedStyle.parent = null;
        sharedTable = new ControlDefinition(sharedStyle);
    }
}
