/*
 * Keeps one shared ControlSettings. initialize sets it to kind 3, start
 * ObjectKinds.KIND_CONTROL_SETTINGS, index 159, no parent and flags 0, then wraps it in a
 * ControlDefinition. getInstance and getInfo return it, or null before initialize runs. create
 * gives a new record that shares it.
 */
package com.tf.writefilter.hwp2002;

public class ControlSettingsRecord extends BaseRecord2
{
    public static ControlSettings instance;

    public static final int TYPE_CODE = 159;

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
        return new ControlSettingsRecord();
    }

    public static void initialize()
    {
        instance = new ControlSettings();
        instance.kind = '\003';
        instance.start = ObjectKinds.KIND_CONTROL_SETTINGS;
        instance.index = 159;
        instance.parent = null;
        instance.flags = 0L;

        handler = new ControlDefinition( instance );
    }

    public HwpRecord getInfo() {
        return getInstance();
    }
}
