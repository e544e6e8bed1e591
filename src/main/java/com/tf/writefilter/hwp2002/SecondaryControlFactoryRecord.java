/*
 * Keeps one shared SecondaryControlFactory. initialize sets kind 3, start
 * ObjectKinds.KIND_SECONDARY_CONTROL_FACTORY, index 156 (the same index ControlFactoryRecord
 * uses), no parent and flags 0x8000000, then wraps it in a ControlDefinition. getInstance and
 * getInfo return it, or null before initialize runs. create returns a new record that shares it.
 */
package com.tf.writefilter.hwp2002;

public class SecondaryControlFactoryRecord extends BaseRecord2
{
    public static SecondaryControlFactory instance;

    static ControlDefinition handler;

    static
    {
        instance = null;
        handler = null;
    }

    public HwpRecord getInstance()
    {
        return instance;
    }
    
    public static HwpControl create()
    {
        return new SecondaryControlFactoryRecord();
    }
    
    public static void initialize()
    {
        instance = new SecondaryControlFactory();
        instance.kind = '\003';
        instance.start = ObjectKinds.KIND_SECONDARY_CONTROL_FACTORY;
        instance.index = 156;
        instance.parent = null;
        instance.flags = 0x8000000L;
        handler = new ControlDefinition( instance );
    }

    public HwpRecord getInfo() {
        return getInstance();
    }
}
