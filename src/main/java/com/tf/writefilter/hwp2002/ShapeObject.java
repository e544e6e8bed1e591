package com.tf.writefilter.hwp2002;

public class ShapeObject extends BaseRecord2
{
    public static final int typeId = 164;

    public static ControlFactory2 info = null;
    static ControlDefinition infoHolder = null;

    public HwpRecord getInfo()
    {
        return info;
    }

    public static HwpControl create()
    {
        return new ShapeObject();
    }

    public static void initInfo()
    {
        info = new ControlFactory2();
        info.kind = '\u0003';
        info.start = ObjectKinds.SHAPE;
        info.index = typeId;
        info.parent = null;
        info.flags = 134217728L;

        infoHolder = new ControlDefinition (info);
    }
}
