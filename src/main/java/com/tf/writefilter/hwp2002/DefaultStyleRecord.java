/*
 * An HwpStyle whose default style is always DefaultStyles.DEFAULT_STYLE; its constructors only
 * forward to the matching HwpStyle constructors.
 */
package com.tf.writefilter.hwp2002;

public class DefaultStyleRecord extends HwpStyle {
    public DefaultStyleRecord(){
        super();
    }
    
    public DefaultStyleRecord(int styleID) {
        super(styleID);
    }

    public DefaultStyleRecord(HwpStyle aSourceStyle) {
        super(aSourceStyle);
    }
    
    public StyleInfo getDefaultStyle(){
        return DefaultStyles.DEFAULT_STYLE;
    }
}
