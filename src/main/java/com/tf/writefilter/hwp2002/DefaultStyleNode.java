/*
 * Turns a named control into two runs, a start marker and a closing element, that share one id
 * taken from a static counter. prepare sets that counter back to zero, and writeElements uses the
 * next value. initDefaults builds the shared type record once, and getStyle and getInfo both
 * return it.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.wordml.DefaultTypedElement;
import com.tf.writefilter.xmlmodel.wordml.MarkerStart;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;

public class DefaultStyleNode extends IndexBase {
    /**
     * Shared by every instance, so ids keep rising across nodes until prepare resets it to 0.
     */
    private static int counter = 0;

    @Override
    public HwpRecord getStyle() {
        return DefaultStyleNode.style;
    }

    /**
     * Creates and returns an instance of this class
     */
    public static HwpControl create() {
        return new DefaultStyleNode();
    }

    /**
     * set this type node's defaults
     */
    public static void initDefaults() {
        // Until this runs, style is null, so getStyle and getInfo return null; defaultHandle wraps
        // this same record.
        style = new ShapeFactory();
        style.kind = '\u0016';
        style.start = ObjectKinds.KIND_MARKER;
        style.index = DEFAULT_SIZE;
        style.parent = null;
        style.flags = 33554432L;
        defaultHandle = new ControlDefinition(style);
    }

    public boolean prepare(ShapeContext context, ParameterSet param) {
        counter = 0;
        return true;
    }

    public void writeElements(HwpToXmlConverter converter,
            Paragraph wParagraph) {
        if (DebugLog.assertionsEnabled) {
            DebugLog.verify((getName() != null), true);
        }
        // Without a name no runs are added and the counter does not advance.
        if(getName() ==null){
            return;
        }
        MarkerStart sRun = new MarkerStart();
        sRun.setId(Integer.toString(counter));
        sRun.setName(getName());
        DefaultTypedElement eRun = new DefaultTypedElement();
        // The post-increment gives both runs the same id: "0" on the first call after prepare,
        // then "1" for the next pair.
        eRun.setId(Integer.toString(counter++));
        eRun.setName(getName());
        wParagraph.addRun(sRun);
        wParagraph.addRun(eRun);
    }

    /**
     * The default style
     */
    public static ShapeFactory style = null;
    /**
     * The default size
     */
    public static final int DEFAULT_SIZE = 0x90;

    /**
     * The default handle
     */
    static ControlDefinition defaultHandle = null;

    public HwpRecord getInfo() {
        return getStyle();
    }

    /** The bookmark's name, from the control's data set. */
    public String getName() {
        return readString();
    }
}
