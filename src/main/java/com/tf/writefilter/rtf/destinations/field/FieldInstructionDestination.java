/*
 * Handles a field's instruction group, sharing the owning FieldDestination's begin run and main
 * context. Text builds up through appendText. Each time an inner group ends, onEnd emits the
 * built-up text as an InstructionText run through the context. The exception is a SYMBOL
 * instruction with a readable code: it replaces the paragraph's last run with a symbol run and
 * marks the owner nested. Every chunk is also added to instructionText, which onOuterEnd searches
 * for HYPERLINK. Four control ids are handled here: one opens a data group, one a nested field,
 * one a skipped group, and one is just absorbed. Other controls go to the main context.
 */
package com.tf.writefilter.rtf.destinations.field;

import com.tf.writefilter.Debug;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.rtf.destinations.RtfMainDestination;
import com.tf.writefilter.xmlmodel.wordml.FieldCharElement;
import com.tf.writefilter.xmlmodel.wordml.InstructionText;
import com.tf.writefilter.xmlmodel.wordml.RunElement;
import com.tf.writefilter.xmlmodel.wordml.SymbolElement;

/**
 * 필드 명령 텍스트를 누적해서 run으로 내보내는 DESTINATION.
 */
public class FieldInstructionDestination extends DestinationBase {
    private FieldDestination owner;

    private RunElement fieldData = null;

    private RtfMainDestination context = null;

    /**
     * Every chunk already emitted by onEnd, kept so the HYPERLINK check sees the whole
     * instruction.
     */
    private String instructionText = new String();

    public FieldInstructionDestination(RtfReader r, FieldDestination o) {
        super(r);
        this.owner = o;
        this.fieldData = o.getFieldData();
        this.context = o.getContext();
    }

    /**
     * 텍스트 핸들러 - 필드데스티네이션 안에서는 텍스트를 그냥 누적해 놓는다. 이는 나중에 parsing할 때 쓰인다.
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
        switch (control.getId()) {
        case 276: {
            // A data group needs the begin run, because the bytes are stored on its
            // FieldCharElement.
            Debug.myAssert(this.fieldData != null, "field begin run이 있어야 합니다...", true);
            FieldDataDestination fdd = new FieldDataDestination(getReader(), fieldData);
            getReader().startDestination(fdd);
            return true;
        }
        case 457: {
            // The HYPERLINK check runs on the text gathered so far, before a nested
            // FieldDestination takes over the same context.
            this.onOuterEnd();
            FieldDestination fd = new FieldDestination(this.getReader(), this.context);
            getReader().startDestination(fd);
            return true;
        }
        case 461: {
            return true;
        }
        case 485: {
            SkippedFieldDestination fsd = new SkippedFieldDestination(this.getReader());
            getReader().startDestination(fsd);
            return true;
        }
        }
        
        // Controls not matched above go to the main destination, so formatting inside the
        // instruction still applies.
        if (this.context.handleControl(control)) {
            return true;
        }
        
        return false;
    }

    /**
     * keyword control 핸들.
     * 
     * @return boolean true: 처리됨 false: 처리되지 않음
     */
    public boolean handleControlWithParam(RtfToken control, int parameter) {
        if (this.context.handleControlWithParam(control, parameter)) {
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
        // The match can be anywhere in the text. For example, ' HYPERLINK "x"' matches and drops
        // the begin run's field data.
        if (this.instructionText.indexOf("HYPERLINK") != -1) {
            FieldCharElement fcd = (FieldCharElement) this.fieldData.getContent();
            if (fcd != null) {
                fcd.removeFldData();
            }
        }
    }

    public void onBegin() {
        context.onBegin();
    }

    /**
     * Reads the second whitespace-separated token as decimal, or as hex after 0x or 0X. For
     * example, "SYMBOL 183" gives 183 and "SYMBOL 0x41" gives 65. A missing or non-numeric token
     * gives -1, and so does any negative number the check in onEnd rejects.
     */
    private static int parseSymbolCode(String text) {
        String[] parts = text.split("\\s+");
        if (parts.length < 2) {
            return -1;
        }
        String s = parts[1];
        try {
            if (s.startsWith("0x") || s.startsWith("0X")) {
                return Integer.parseInt(s.substring(2), 16);
            }
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * 누적된 명령 텍스트를 run으로 내보낸다. SYMBOL 필드는 심볼 run으로 바꾼다.
     */
    public void onEnd() {
        if (this.getText().length() != 0) {
            if (this.getText().startsWith("SYMBOL") && parseSymbolCode(this.getText()) >= 0) {
                // Drops the paragraph's last run before the symbol run is added in its place.
                context.getCurrentParagraph().removeLastRun();

                RunElement ret = new RunElement();

                fieldData = new RunElement();
                String[] fldArr = this.getText().split("\\s+");
                SymbolElement sm = new SymbolElement();

                String fontName = "";

                // OR-ing with 0xf000 moves the code into that range; for example, 0x41 becomes
                // 0xf041.
                sm.setCharCode((char) (parseSymbolCode(this.getText()) | 0xf000));
                // The font name is taken from the tokens after \f, joined by single spaces with
                // the quotes stripped. For example, \f "Abc Def" gives "Abc Def", and a single
                // token "Abc" ends at once through the i == 3 branch.
                if (fldArr.length > 2 && fldArr[2].equals("\\f")) {
                    for (int i = 3; i < fldArr.length; i++) {
                        if (i == 3) {
                            if (fldArr[i].endsWith("\"")) {
                                fontName += fldArr[i].substring(1, fldArr[i].length() - 1);
                                break;
                            }
                            fontName += fldArr[i].substring(1, fldArr[i].length());
                        } else {
                            if (fldArr[i].endsWith("\"")) {
                                fontName += " " + fldArr[i].substring(0, fldArr[i].length() - 1);
                                break;
                            }
                            fontName += " " + fldArr[i];
                        }
                    }
                }
                sm.setFontName(fontName);
                ret.setObject(sm);

                // A nested owner skips pushFieldMarker and its closing run, and
                // FieldResultDestination drops the result text.
                owner.setNested(true);

                context.setCurrentRun(ret);
                context.appendText2(null);
            } else {
                RunElement ret = new RunElement();
                ret.setExtension(new InstructionText(this.getText()));

                context.setCurrentRun(ret);
                context.appendText2(null);
            }
        }
        // The context's onEnd is called even when nothing was emitted.
        this.context.onEnd();
        
        // Saving the text and then resetting it means each chunk is emitted once and the next
        // group starts empty.
        this.instructionText += this.getText();
        this.resetText();
    }
}
