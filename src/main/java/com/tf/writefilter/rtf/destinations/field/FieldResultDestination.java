package com.tf.writefilter.rtf.destinations.field;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.rtf.destinations.RtfMainDestination;

/**
 * 필드 결과를 context main destination으로 넘기는 DESTINATION.
 */
public class FieldResultDestination extends DestinationBase {
    private FieldDestination owner;
    private RtfMainDestination context = null;

    private boolean fieldsPending = false;

    private boolean leadingFlag = true;

    public FieldResultDestination(RtfReader r, FieldDestination o) {
        super(r);
        this.owner = o;
        this.context = o.getContext();
    }

    /**
     * 텍스트 핸들러. 중첩된 필드가 아니면 텍스트를 context main destination에 넘긴다.
     */
    public void handleText(String text) {
        // A nested owner drops all result text, because its symbol run already stands in for the
        // field.
        if (owner.isNested()) {
            return;
        }
        context.handleText(text);
        return;
    }

    /**
     * plain control 핸들.
     * 
     * @return boolean true: 처리됨 false: 처리되지 않음
     */
    public boolean handleControl(RtfToken control) {
        // Controls go to the getReader2 handler first; only the ones it leaves unhandled reach the
        // nested-field and field-text cases.
        if (context.getReader2().handleControl(control)) {
            return true;
        }

        switch (control.getId()) {
        case 457: {
            // A field inside the result starts its own FieldDestination on the same main context,
            // which raises the depth again.
            FieldDestination fd = new FieldDestination(this.getReader(), this.context);
            getReader().startDestination(fd);
            return true;
        }
        // field text.
        case 1168: {
            FieldTextDestination ftd = new FieldTextDestination(this.getReader(), this.context);
            getReader().startDestination(ftd);
            return true;
        }
        }

        return false;
    }

    /**
     * keyword control 핸들.
     * 
     * @return boolean true: 처리됨 false: 처리되지 않음
     */
    public boolean handleControlWithParam(RtfToken control, int parameter) {

        if (context.getReader2().handleControlWithParam(control, parameter)) {
            return true;
        }

        return false;
    }

    /**
     * destination에 진입 할 때 호출.
     */
    public void onOuterBegin() {
        ;
    }

    /**
     * destination에서 나갈 때 호출.
     */
    public void onOuterEnd() {
        ;
    }

    public void onBegin() {
        context.onBegin();
    }

    public void onEnd() {
        context.onEnd();
    }

    /**
     * appendChar 를 얻을 수 있는 별칭
     */
    public void appendChar(int c) {
        // These forward straight to the main destination; unlike handleText, they do not check
        // isNested.
        context.appendChar(c);
    }

    /**
     * appendByte 를 얻을 수 있는 별칭
     */
    public void appendBytes(byte[] data) {
        context.appendBytes(data);
    }

    /**
     * Set the stripFirst
     * 
     * @param stripFirst
     */
    public void setStripFirst(boolean stripFirst) {
        context.setStripFirst(stripFirst);
    }

    /**
     * stripFirst 의 값을 반환한다.
     */
    public boolean isStripFirst() {
        return context.isStripFirst();
    }
}
