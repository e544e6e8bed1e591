/*
 * Writes a tc field into the current paragraph of the main destination. onOuterBegin gives the
 * context's current run a FieldCharElement(0) and emits tc followed by an opening quote. Text and
 * decoded bytes then each become InstructionText runs as they arrive, while recognised switch
 * controls are collected in buffer. onOuterEnd closes the quote, emits the collected switches and
 * ends with a FieldCharElement(2) run. Each piece is set on context.getOrCreateRun() and followed
 * by appendText2(null).
 */
package com.tf.writefilter.rtf.destinations.field;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.rtf.destinations.RtfMainDestination;
import com.tf.writefilter.rtf.util.CodePage;
import com.tf.writefilter.xmlmodel.wordml.FieldCharElement;
import com.tf.writefilter.xmlmodel.wordml.InstructionText;

/**
 * tc 필드 명령을 run으로 써 주는 DESTINATION.
 */
public class FieldTextDestination extends DestinationBase {
    private RtfMainDestination context;

    /**
     * Switches are held here so they come after the closing quote. For example, text "Intro" plus
     * control 1171 with parameter 2 gives tc "Intro" \l 2.
     */
    private StringBuffer buffer;

    public FieldTextDestination(RtfReader r, RtfMainDestination m) {
        super(r);
        this.context = m;
        this.buffer = new StringBuffer();
    }

    /**
     * 텍스트 핸들러.
     */
    public void handleText(String text) {
        writeText(text);
    }

    /**
     * plain control 핸들.
     * 
     * @return boolean true: 처리됨 false: 처리되지 않음
     */
    public boolean handleControl(RtfToken control) {
        // The context's reader2 gets the first chance, so any id it accepts never reaches the
        // switch below.
        if (context.getReader2().handleControl(control)) {
            return true;
        }

        switch (control.getId()) {
        case 1170: {
            appendBuffer("\\f ");
            break;
        }
        case 1172: {
            appendBuffer("\\n ");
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
        if (context.getReader2().handleControlWithParam(control, parameter)) {
            return true;
        }

        switch (control.getId()) {
        case 1170: {
            // The parameter is cut to one byte and decoded with the platform default charset. For
            // example, 67 gives "\f C ".
            appendBuffer("\\f " + new String(new byte[] { (byte) (parameter) }) + " ");
            break;
        }
        case 1171: {
            // A zero parameter writes a bare \l with no number.
            if (parameter == 0) {
                appendBuffer("\\l ");
            } else {
                appendBuffer("\\l " + parameter + " ");
            }
            break;
        }
        default:
            return false;
        }

        return true;
    }

    /**
     * destination에 진입 할 때 호출.
     */
    public void onOuterBegin() {
        context.getOrCreateRun().setFieldChar(new FieldCharElement(0));
        context.appendText2(null);

        writeText("tc \"");
    }

    /**
     * destination에서 나갈 때 호출.
     */
    public void onOuterEnd() {
        writeText("\" ");
        writeText(buffer.toString());

        context.getOrCreateRun().setFieldChar(new FieldCharElement(2));
        context.appendText2(null);
    }

    public void onBegin() {
        return;
    }

    public void onEnd() {
        return;
    }

    /**
     * extension을 써 내용이 바로 항목으로 들어가도록 한다.
     * 
     * @param text
     *            내용
     */
    public void writeText(String text) {
        context.getOrCreateRun().setExtension(new InstructionText(text));
        context.appendText2(null);
    }

    /**
     * 버퍼의 끝에 스트링을 붙여준다.
     * 
     * @param text
     *            내용
     */
    private void appendBuffer(String text) {
        buffer.append(text);
    }

    /**
     * byte 배열을 디코딩해 필드 텍스트로 써 준다.
     * 
     * @param bytes
     *            내용
     */
    public void appendBytes(byte[] bytes) {
        String fixedText = CodePage.decode(bytes, context.getParagraphStyleDestination().getFontName());

        // When the inherited stripFirst flag is set, one leading character is dropped and the flag
        // is cleared, so only the first chunk afterwards loses a character.
        if (isStripFirst()) {
            fixedText = fixedText.substring(1);
            setStripFirst(false);
        }

        // Going through appendText, getText and resetText emits the decoded text at once, and
        // nothing is carried into later calls.
        appendText(fixedText);
        this.writeText(this.getText());
        this.resetText();
    }
}
