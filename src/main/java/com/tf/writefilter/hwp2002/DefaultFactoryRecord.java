/*
 * Keeps one shared DefaultRecordFactory, set up by initialize with kind 3, index 161, no parent
 * and flags 0x8000000 and wrapped in a ControlDefinition. getInstance and getInfo return it, or
 * null before initialize runs. writeEntry stores a colon-joined text of two or three parts into a
 * TextBuffer.
 */
package com.tf.writefilter.hwp2002;

public class DefaultFactoryRecord extends BaseRecord2
{
    public static DefaultRecordFactory instance;
    
    public static final int TYPE_CODE = 161;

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
        return new DefaultFactoryRecord();
    }

    public static void initialize()
    {
        instance = new DefaultRecordFactory();
        instance.kind = '\003';
        instance.start = ObjectKinds.KIND_DEFAULT_RECORD_FACTORY;
        instance.index = 161;
        instance.parent = null;
        instance.flags = 0x8000000L;
        handler = new ControlDefinition( instance );
    }

    public static boolean writeEntry( TextBuffer target,
        String first, String second )
    {
        // Passing a null third selects the two-part form.
        return writeEntry( target, first, second, null );
    }

    // Stores "first:second" or "first:second:third" into the buffer
    public static boolean writeEntry( TextBuffer target,
        String first, String second, String third )
    {
        // A null third gives "first:second", so ("a","b",null) becomes "a:b"; otherwise the result
        // is "a:b:c". A null first or second is appended by StringBuffer as the text "null".
        // Either result replaces the buffer's text through setText, and the method returns true in
        // both branches.
        if(third != null)
        {
            StringBuffer stringBuffer = new StringBuffer();

            stringBuffer.append( first );
            stringBuffer.append( ":" );
            stringBuffer.append( second );
            stringBuffer.append( ":" );
            stringBuffer.append( third );
            
            target.setText( stringBuffer.toString() );
        }
        else
        {
            StringBuffer stringBuffer = new StringBuffer();

            stringBuffer.append( first );
            stringBuffer.append( ":" );
            stringBuffer.append( second );
            
            target.setText( stringBuffer.toString() );
        }

        return true;
    }

    public HwpRecord getInfo() {
        return getInstance();
    }
}
