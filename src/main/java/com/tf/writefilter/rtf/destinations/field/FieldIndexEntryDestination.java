package com.tf.writefilter.rtf.destinations.field;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.CharacterFormatDestination;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.wordml.FieldCharElement;
import com.tf.writefilter.xmlmodel.wordml.InstructionText;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.wordml.RunElement;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;

/**
 * XE 필드 명령을 문단에 써 주는 DESTINATION.
 */
public class FieldIndexEntryDestination extends DestinationBase {
    private CharacterFormatDestination formatter = null;

    private Paragraph target = null;

    public FieldIndexEntryDestination(RtfReader r, Paragraph para) {
        super(r);
        this.target = para;
        formatter = new CharacterFormatDestination(r);
    }

    /**
     * 텍스트 핸들러. 필드데스티네이션 안에서는 텍스트를 그냥 누적해 놓는다.
     */
    public void handleText(String text) {
        appendText(text);
    }

    /**
     * plain control 핸들.
     * 
     * @return boolean true: 처리됨 false: 처리되지 않음
     */
    public boolean handleControl(RtfToken control) {

        // Character formatting controls are consumed first and never reach the switch below.
        if (formatter.handleControl(control)) {
            return true;
        }

        switch (control.getId()) {
        // Each switch first flushes pending text as a quoted argument, so that argument stays
        // ahead of the switch; for example, abc then this gives "abc" \i.
        case 583: {
            flushQuoted();
            writeRaw(" \\i");
            break;
        }
        case 168: {
            flushQuoted();
            writeRaw(" \\b");
            break;
        }
        case 1386: {
            flushQuoted();
            writeRaw(" \\y ");
            break;
        }
        // Sub-destinations write through this object, so pending text has to be flushed before
        // they start.
        case 1326: {
            flushQuoted();
            getReader().startDestination(new FieldStyledTextDestination(getReader(), this));
            break;
        }
        case 1009: {
            flushQuoted();
            getReader().startDestination(new HyperlinkBookmarkDestination(getReader(), this));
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
        // Begin run and the " XE " prefix go straight into the target paragraph, not through the
        // main destination.
        RunElement fldBegin = new RunElement();
        fldBegin.setFieldChar(new FieldCharElement(0));

        target.addRun(fldBegin);

        writeRaw(" XE ");
    }

    /**
     * destination에서 나갈 때 호출.
     */
    public void onOuterEnd() {
        // Flushing first places any trailing text before the end run.
        flushQuoted();

        RunElement fldEnd = new RunElement();
        RunProperties rprs = new RunProperties();

        // Only the style id of the current character properties carries over to the end run.
        if (formatter.getCurrentProperties().getStyleId() != null) {
            rprs.setStyleId(formatter.getCurrentProperties().getStyleId());
        }

        fldEnd.setRunProperties(rprs);
        fldEnd.setFieldChar(new FieldCharElement(2));

        target.addRun(fldEnd);
    }

    public void onBegin() {
        return;
    }

    public void onEnd() {
        return;
    }

    /**
     * 누적된 텍스트를 따옴표로 감싸 써 주고 비운다.
     */
    public void flushQuoted() {
        // Null or empty text writes nothing; the buffer is reset in every case.
        if (getText() != null && getText().length() != 0) {
            writeRaw("\"" + getText() + "\"");
        }
        resetText();
    }

    /**
     * 속성 없이 필드 명령 텍스트를 쓴다.
     * 
     * @param text
     *            내용
     */
    public void writeRaw(String text) {
        writeFieldText(text, null);
    }

    /**
     * extension을 써 내용이 바로 항목으로 들어가도록 한다.
     * 
     * @param text
     *            내용
     * @param prs
     *            속성, 없으면 null.
     */
    public void writeFieldText(String text, RunProperties prs) {
        // Every call adds a separate run holding one piece of the instruction.
        RunElement fld = new RunElement();
        if (prs != null) {
            fld.setRunProperties(prs);
        }
        fld.setExtension(new InstructionText(text));

        target.addRun(fld);
    }

}
