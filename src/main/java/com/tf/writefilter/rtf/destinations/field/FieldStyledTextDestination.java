package com.tf.writefilter.rtf.destinations.field;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.CharacterFormatDestination;
import com.tf.writefilter.rtf.destinations.DestinationBase;

/**
 * 서식이 있는 텍스트를 \\t 인자로 필드 명령에 붙이는 DESTINATION.
 */
public class FieldStyledTextDestination extends DestinationBase {
    private CharacterFormatDestination formatter = null;

    private FieldIndexEntryDestination owner = null;

    public FieldStyledTextDestination(RtfReader r, FieldIndexEntryDestination o) {
        super(r);
        this.owner = o;
        formatter = new CharacterFormatDestination(r);
    }

    /**
     * 텍스트 핸들러.
     */
    public void handleText(String text) {
        // Each text chunk becomes its own quoted run carrying the current character properties;
        // for example, ab gives "ab".
        owner.writeFieldText("\"" + text + "\"", formatter.getCurrentProperties());
    }

    /**
     * plain control 핸들.
     * 
     * @return boolean true: 처리됨 false: 처리되지 않음
     */
    public boolean handleControl(RtfToken control) {

        // Formatting controls are consumed first so that they only change the properties used for
        // the text.
        if (formatter.handleControl(control)) {
            return true;
        }

        switch (control.getId()) {
        case 583: {
            // Flushes the owner's pending text, since text in this group is written immediately
            // and never buffered.
            owner.flushQuoted();
            owner.writeRaw(" \\i");
            break;
        }
        case 168: {
            owner.flushQuoted();
            owner.writeRaw(" \\b");
            break;
        }
        default:
            return false;
        }

        return true;
    }

    /**
     * keyword control 핸들.
     * 
     * @return boolean true: 처리됨 false: 처리되지 않음
     */
    public boolean handleControlWithParam(RtfToken control, int parameter) {
        if (formatter.handleControlWithParam(control, parameter)) {
            return true;
        }

        return false;
    }

    /**
     * destination에 진입 할 때 호출.
     */
    public void onOuterBegin() {
        // The \t switch is written before any of this group's text.
        owner.writeRaw(" \\t ");
    }

    /**
     * destination에서 나갈 때 호출.
     */
    public void onOuterEnd() {
        return;
    }

    public void onBegin() {
        // Paired with popProperties in onEnd, so properties set inside a group are not kept after
        // it.
        formatter.syncProperties();
    }

    public void onEnd() {
        formatter.popProperties();
    }
}
