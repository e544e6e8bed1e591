/*
 * Builds a w:fldSimple element from a field type chosen at construction, an instruction text
 * assembled from appended pieces and format switches, an optional lock flag and field data, and a
 * list of run contents. writeXml writes the instr attribute as the type name, a space and the
 * accumulated instruction, then the data, then each content item in order. In debug builds it
 * first walks the content to check that field characters open, separate and close in sequence.
 * Fragment markers are written outside the element.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;
import java.io.Writer;

/**
 * <p>
 * w:fldSimple 요소.
 *  
 */

public class SimpleField implements BodyItem {

    /**
     * Field type codes; only these two pass the constructor's debug check and have a type name.
     */
    public static final int TYPE_ADDRESS_BLOCK = 1;
    public static final int TYPE_FILENAME = 21;

    /**
     * Format switch codes passed to appendSwitch, each mapped to its switch text by switchText.
     */
    public static final int FORMAT_FIRST_CAP = 2100;
    public static final int FORMAT_UPPER = 2101;
    public static final int FORMAT_LOWER = 2102;
    public static final int FORMAT_CAPS = 2103;
    public static final int FORMAT_SBCHAR = 2104;
    public static final int FORMAT_DBCHAR = 2105;
    public static final int FORMAT_PRESERVE = 2106;

    /**
     * Written inside w:fldData exactly as stored.
     */
    private String data = null;
    private StringBuffer instruction = new StringBuffer();
    /**
     * Tri-state lock: null omits w:fldLock, otherwise on or off is written.
     */
    private Boolean locked = null;
    private ElementVector content = new ElementVector();
    private int type = -1;

    /**
     * Outside debug builds any int is accepted; an unknown type then yields an empty type name, so
     * the instruction starts with a bare space.
     */
    public SimpleField(int type) {
        if (DebugLog.debug)
            DebugLog.myAssert(isValidType(type), "Invalid fldSimple type...", true);

        this.type = type;
    }

    public void writeXml(WriteContext wc, Writer out) throws IOException,
            XmlModelException {
        /**
         * INSPECTION : field character가 번갈아가며 시작과 끝을 이루는지 검증
         */
        if (DebugLog.debug) {
            boolean inField = false;

            for (int i = 0; i < content.size(); i++) {
                BodyItem bodyItem = content.getElement(i);

                if (bodyItem instanceof RunElement) {
                    RunElement runElement = (RunElement) bodyItem;

                    if (runElement.getContent() instanceof FieldCharElement) {
                        FieldCharElement fieldCharElement = (FieldCharElement) runElement
                                .getContent();

                        // 0: start, 2: end, 1: separator
                        if (fieldCharElement.getFldCharType().intValue() == 0) {
                            DebugLog.assert2(!inField);
                            inField = true;
                        } else if (fieldCharElement.getFldCharType()
                                .intValue() == 2) {
                            DebugLog.assert2(inField);
                            inField = false;
                        } else if (fieldCharElement.getFldCharType()
                                .intValue() == 1) {
                            if (DebugLog.debug) {
                                DebugLog.assert2(inField);
                            }
                        }
                    }
                } // if (bodyItem instanceof RunElement) {
                else if (bodyItem instanceof TextElement2) {
                    if (DebugLog.debug)
                        DebugLog.assert2(inField);
                }

                if (DebugLog.debug) {
                    DebugLog.assert2(!inField);
                }
            } //for
        } //if

        // Field Begin
        if (startFragment)
            out.write("<?StartFragment?>");

        out.write("<w:fldSimple");
        // For example, a FILENAME field after appendSwitch(FORMAT_UPPER) gets w:instr="FILENAME
        // \* Upper ", with two spaces because the switch text begins with one.
        out.write(" w:instr=\"" + getTypeName() + " " + getInstruction() + "\"");

        if (getLocked() != null) {
            out.write(" w:fldLock=\"");

            if (getLocked().booleanValue())
                out.write("on");
            else
                out.write("off");

            out.write("\"");
        }

        out.write(">");

        // Data
        if (getData() != null) {
            out.write("<w:fldData>");
            out.write(getData());
            out.write("</w:fldData>");
        }

        for (int i = 0; i < content.size(); i++)
            content.getElement(i).writeXml(wc, out);

        // Field End
        out.write("</w:fldSimple>"); // simpleField	
        // EndFragment follows the closing tag, mirroring StartFragment before the opening tag.
        if (endFragment)
            out.write("<?EndFragment?>");
    }

    /**
     * Switch string 추가.
     */
    public void appendSwitch(int switchType) {
        // Unknown switch codes append nothing; every known switch text carries its own leading and
        // trailing space.
        instruction.append(switchText(switchType));
    }

    public void appendInstruction(String instr) {
        instruction.append(instr);
    }

    public void addContent(RunElement e) {
        content.addElement(e);
    }

    /**
     * simplefield의 type 반환
     *  
     */
    public int getType() {
        return (this.type);
    }

    public String getData() {
        return (this.data);
    }

    /**
     * locked attribute 반환 <br>
     * 설정되지 않았으면 null.
     *  
     */
    public Boolean getLocked() {
        return (this.locked);
    }

    /**
     * simple field의 instruction 반환
     *  
     */
    public String getInstruction() {
        return (this.instruction.toString());
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setLocked(boolean lock) {
        this.locked = new Boolean(lock);
    }

    /**
     * Replaces everything appended so far, switches included.
     */
    public void setInstruction(String instruction) {
        this.instruction = new StringBuffer(instruction);
    }

    private boolean isValidType(int type) {
        switch (type) {
        case TYPE_ADDRESS_BLOCK:
        case TYPE_FILENAME:
            return true;

        default:
            return false;
        }
    }

    private String getTypeName() {
        switch (getType()) {
        case TYPE_ADDRESS_BLOCK:
            return "ADDRESSBLOCK";

        case TYPE_FILENAME:
            return "FILENAME";

        default:
            return "";
        }
    }

    private String switchText(int switchType) {
        switch (switchType) {
        case FORMAT_FIRST_CAP:
            return " \\* FirstCap ";

        case FORMAT_UPPER:
            return " \\* Upper ";

        case FORMAT_LOWER:
            return " \\* Lower ";

        case FORMAT_CAPS:
            return " \\* Caps ";

        case FORMAT_SBCHAR:
            return " \\* SBCHAR ";

        case FORMAT_DBCHAR:
            return " \\* DBCHAR ";

        case FORMAT_PRESERVE:
            return " \\p ";

        default:
            return "";
        }
    }
    
    private boolean startFragment = false;
    private boolean endFragment = false;
    
    public void setStartFragment(boolean v) {
        startFragment = v;        
    }

    public void setEndFragment(boolean v) {
        endFragment = v;
    }
}
