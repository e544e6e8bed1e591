package com.tf.writefilter.rtf.destinations.field;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.rtf.destinations.RtfMainDestination;
import com.tf.writefilter.xmlmodel.wordml.FieldCharElement;
import com.tf.writefilter.xmlmodel.wordml.RunElement;

/**
 * 필드 DESTINATION. field아래의 각 destination은 이 클래스를 참고하도록 한다.
 */
public class FieldDestination extends DestinationBase {
    private RtfMainDestination context = null;

    private RunElement fieldData = null;

    private boolean nested = false;

    public FieldDestination(RtfReader r, RtfMainDestination m) {
        super(r);
        this.context = m;
        // Each FieldDestination raises the context depth once here and lowers it once in
        // onOuterEnd, so the two calls must stay paired.
        context.incrementDepth();
    }

    /**
     * 텍스트 핸들러 - 필드데스티네이션 안에서는 텍스트를 직접 처리하지 않는다.
     */
    public void handleText(String text) {
        return; // 이 안에서 텍스트 처리하지 마라.
    }

    /**
     * plain control 핸들.
     * 
     * @return boolean true: 처리됨 false: 처리되지 않음
     */
    public boolean handleControl(RtfToken control) {
        switch (control.getId()) {

        case 462: {
            return true;
        }
        case 463: {
            return true;
        }
        case 464: { // start field instruction destination
            FieldInstructionDestination fid = new FieldInstructionDestination(getReader(), this);
            getReader().startDestination(fid);
            return true;
        }
        // This needs onOuterBegin to have run first, because fieldData is null until then.
        case 465: {
            ((FieldCharElement) fieldData.getContent()).setFldLock(true);
            return true;
        }
        case 466: {
            return true;
        }
        case 467: { // start field result destination
            // A nested field writes no separator; a SYMBOL instruction sets nested so that the
            // field is represented only by its symbol run.
            if (!isNested()) {
                pushFieldMarker();
            }
            FieldResultDestination frd = new FieldResultDestination(this.getReader(), this);
            getReader().startDestination(frd);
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
        return false;
    }

    /**
     * destination에 진입 할 때 호출.
     */
    public void onOuterBegin() {
        // construct fieldData
        fieldData = new RunElement();
        // Field char type 0 marks the begin run, type 1 the separator (pushFieldMarker) and type 2
        // the end run (onOuterEnd).
        fieldData.setFieldChar(new FieldCharElement(0));

        // The run is made current before appendText2, the same order used for the separator and
        // end runs.
        context.setCurrentRun(fieldData);
        context.appendText2(null);
    }

    /**
     * destination에서 나갈 때 호출.
     */
    public void onOuterEnd() {
        // A nested field writes no end run, which matches the separator it also skipped.
        if (!isNested()) {
            RunElement fldEnd = new RunElement();
            fldEnd.setFieldChar(new FieldCharElement(2));
            context.setCurrentRun(fldEnd);
            context.appendText2(null);
        }
        
        // This runs for nested and non-nested fields alike, balancing the increment in the
        // constructor.
        context.decrementDepth();
    }

    public void onBegin() {
        // Group begin and end are passed to the main destination so its state follows the braces
        // inside the field.
        context.onBegin();
    }

    public void onEnd() {
        context.onEnd();
    }

    /**
     * Writes the separator run between instruction and result; it is called only for fields that
     * are not nested.
     */
    private void pushFieldMarker() {
        RunElement fldSep = new RunElement();
        fldSep.setFieldChar(new FieldCharElement(1));

        context.setCurrentRun(fldSep);
        context.appendText2(null);
    }

    /**
     * @return RtfMainDestination 을 반환해준다.
     */
    public RtfMainDestination getContext() {
        return context;
    }

    /**
     * @return the fieldData
     */
    public RunElement getFieldData() {
        return fieldData;
    }

    /**
     * @return the nested
     */
    public boolean isNested() {
        return nested;
    }

    /**
     * @param nested
     *            the nested to set
     */
    public void setNested(boolean nested) {
        this.nested = nested;
    }
}
