/*
 * Keeps one shared ControlFactory. initialize builds it with kind 3, start
 * ObjectKinds.KIND_CONTROL_FACTORY, index 156, no parent and flags 0x8000000, then wraps it in a
 * ControlDefinition. getInstance and getInfo return that shared object, which stays null until
 * initialize runs. create makes a new record that shares it.
 */
package com.tf.writefilter.hwp2002;

public class ControlFactoryRecord extends BaseRecord2
{
    public static ControlFactory instance;
    
    public static final int TYPE_CODE = 156;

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
        return new ControlFactoryRecord();
    }
    
    public static void initialize()
    {
        instance = new ControlFactory();
        instance.kind = '\003';
        instance.start = ObjectKinds.KIND_CONTROL_FACTORY;
        instance.index = 156;
        instance.parent = null;
        instance.flags = 0x8000000L;
        handler = new ControlDefinition( instance );
    }

    public HwpRecord getInfo() {
        return getInstance();
    }
}
