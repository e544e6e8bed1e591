/*
 * Page number position control that stores a packed format/position word and four characters,
 * transfers them in an HWP record, and applies them to a Word section. initTemplate must run
 * before getInfo returns anything but null, because it builds the shared template record and
 * registers its ControlDefinition. transfer handles the base control data first and then this
 * control's own fields. fillNumberFormat turns the draw position into addColumns calls and the
 * number format into the section's page number type.
 */
package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.hwp2002.util.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.CharacterProps;
import com.tf.writefilter.xmlmodel.wordml.SectionProperties;

public class PageNumPos extends ControlBase {
    public static ShapeComponentReaderB template = null;

    public static final int PAGE_NUM_POS_TYPE = 123;

    static ControlDefinition templateInfo = null;

    /**
     * packedValue layout: bits 0 to 7 hold the number format and bits 8 to 11 the draw position,
     * so 0x0502 gives format 2 and position 5.
     */
    public static final int NUM_FORMAT_BITS = 8;
    public static final int NUM_FORMAT_SHIFT = 0;
    public static final int DRAW_POS_BITS = 4;
    public static final int DRAW_POS_SHIFT = (NUM_FORMAT_SHIFT + NUM_FORMAT_BITS);

    private long packedValue;
    /**
     * Each of the four characters is read and written as one word; of these, only sideChar affects
     * fillNumberFormat.
     */
    private char userChar;
    private char prefixChar;
    private char suffixChar;
    private char sideChar;

    public HwpRecord getInfo() {
        return template;
    }

    /**
     * Factory that returns a new control; its own fields stay zero until transfer reads them.
     */
    public static HwpControl create() {
        return new PageNumPos();
    }

    public static void initTemplate() {
        template = new ShapeComponentReaderB();

        template.kind = '\u0015';
        template.start = ObjectKinds.PAGE_NUM_POS;
        template.index = PAGE_NUM_POS_TYPE;
        template.parent = null;
        template.flags = 0L;

        templateInfo = new ControlDefinition(template);
    }

    /**
     * Only the toModel pass carries this control's own data, as one dword and four words in a
     * fixed order that the read and write branches must share.
     */
    public void transfer(DataStream hwpFile, boolean toModel) throws IOException, XmlModelException {
        Debug.enter();
        super.transfer(hwpFile, toModel);
        Debug.leave();
        if (toModel) {
            if (hwpFile.isWriting()) {
                hwpFile.writeDword(this.packedValue);
                hwpFile.writeWord(this.userChar);
                hwpFile.writeWord(this.prefixChar);
                hwpFile.writeWord(this.suffixChar);
                hwpFile.writeWord(this.sideChar);
            } else {
                this.packedValue = hwpFile.readDword();
                this.userChar = (char) hwpFile.readWord();
                this.prefixChar = (char) hwpFile.readWord();
                this.suffixChar = (char) hwpFile.readWord();
                this.sideChar = (char) hwpFile.readWord();
            }
        }
        // Every read is followed by a dump call, which itself does nothing unless tracing is
        // enabled.
        if (!hwpFile.isWriting()) {
            dump(toModel);
        }
    }

    /**
     * Prints the decoded format, the position and the four characters in hex, but only on the
     * toModel pass and only under tracing.
     */
    void dump(boolean z) {
        if (Debug.traceEnabled) {
            super.dump(z);
            if (z) {
                Debug.beginBlock(1, "[PageNumPos]");
                Debug.print(0, "<PAGENUMPOS> NumFormat=" + Long.toString(getNumFormat()) + ", DrawPos=" + Long.toString(getDrawPos()) + ", UserChar=0x" + Long.toHexString((long) getUserChar()) + ", PrefixChar=0x" + Long.toHexString((long) getPrefixChar()) + ", SuffixChar=0x" + Long.toHexString((long) getSuffixChar()) + ", SideChar=0x" + Long.toHexString((long) getSideChar()) + "\r\n");
                Debug.indent(-1);
            }
        }
    }

    public final long getNumFormat() {
        return BitUtil.getBits(this.packedValue, NUM_FORMAT_SHIFT, NUM_FORMAT_BITS);
    }

    public final void setNumFormat(long numFormat) {
        this.packedValue = BitUtil.setBits(this.packedValue, NUM_FORMAT_SHIFT, NUM_FORMAT_BITS, (int) numFormat);
    }

    public final long getDrawPos() {
        return BitUtil.getBits(this.packedValue, DRAW_POS_SHIFT, DRAW_POS_BITS);
    }

    public final void setDrawPos(long drawPos) {
        this.packedValue = BitUtil.setBits(this.packedValue, DRAW_POS_SHIFT, DRAW_POS_BITS, (int) drawPos);
    }

    public final char getUserChar() {
        return this.userChar;
    }

    public final void setUserChar(char value) {
        this.userChar = value;
    }

    public final char getPrefixChar() {
        return this.prefixChar;
    }

    public final void setPrefixChar(char value) {
        this.prefixChar = value;
    }

    public final char getSuffixChar() {
        return this.suffixChar;
    }

    public final void setSuffixChar(char value) {
        this.suffixChar = value;
    }

    public final char getSideChar() {
        return this.sideChar;
    }

    public final void setSideChar(char value) {
        this.sideChar = value;
    }

    /**
     * Draw positions 0 and above 10 add no columns entry. The section's page number type is only
     * set when a number format case created a CharacterProps.
     */
    public void fillNumberFormat(HwpToXmlConverter converter, SectionProperties section) {

        switch ((int) getDrawPos()) {
        // The first addColumns argument follows the row named in the comment, 0 for top and 1 for
        // bottom. In cases 1 to 6, the second argument is 0, 1 or 2 for left, centre or right.
        case 1: // 왼쪽 위
            section.addColumns(0, 0);
            break;
        case 2: // 가운데 위
            section.addColumns(0, 1);
            break;
        case 3: // 오른쪽 위
            section.addColumns(0, 2);
            break;
        case 4: // 왼쪽 아래
            section.addColumns(1, 0);
            break;
        case 5: // 가운데 아래
            section.addColumns(1, 1);
            break;
        case 6: // 오른쪽 아래
            section.addColumns(1, 2);
            break;
        case 7: // 왼쪽 위
            section.addColumns(0, 4);
            break;
        case 8: // 왼쪽 아래
            section.addColumns(1, 4);
            break;
        case 9: // 오른쪽 위
            section.addColumns(0, 3);
            break;
        case 10: // 오른쪽 아래
            section.addColumns(1, 3);
            break;
        default:
            break;
        }

        CharacterProps charProps = null;
        switch ((int) getNumFormat()) {
        // Arabic numbering becomes format 0x31 when the side character is '-', and 0x0 otherwise.
        case 0: // 아라비아
                // '-'는 양쪽(-1-, -2-, ...)
            if (getSideChar() == '-') {
                charProps = new CharacterProps();
                charProps.setFormat(0x31);
            } else {
                charProps = new CharacterProps();
                charProps.setFormat(0x0);
            }
            break;
        case 1: // 로마자(소)
            charProps = new CharacterProps();
            charProps.setFormat(0x12);
            break;
        case 2: // 로마자(대)
            charProps = new CharacterProps();
            charProps.setFormat(0x1);
            break;
        case 3: // 라틴알파벳(소)
            charProps = new CharacterProps();
            charProps.setFormat(0x2);
            break;
        case 4: // 라틴알파벳(대)
        case 6:
            charProps = new CharacterProps();
            charProps.setFormat(0x3);
            break;
        case 5: // 갑, 을, 병, ...
        case 7: // 가, 나, 다, ...
            charProps = new CharacterProps();
            charProps.setFormat(0x4);
            break;
        case 8: // 일, 이, 삼, ...
        case 9: // 壹, 貳, 參, ...
            charProps = new CharacterProps();
            charProps.setFormat(0x18);
            break;
        case 10: // 한잎, 두잎, ...
        case 11:
            charProps = new CharacterProps();
            charProps.setFormat(0x19);
            break;
        case 12: // 天, 地, 人, X, Y, Z
            charProps = new CharacterProps();
            charProps.setFormat(0x29);
            break;
        case 13: // 甲, 乙, 甲, 乙, ... 甲, 乙(5번)
        case 14: // 丙, 丁, 丙, 丁, ... 丙, 丁(5번)
            charProps = new CharacterProps();
            charProps.setFormat(0x27);
            break;
        // These two codes raise a debug check and leave charProps null, so the section's page
        // number type stays unchanged.
        case 128: // 현재 쪽 번호 / 전체 쪽 수
        case 129: // 현재 쪽, 전체 쪽수
            if (Debug.enabled) {
                Debug.check(false, "미주각주용이다.", true);
            }
            break;
        default:
            break;
        }
        if (charProps != null) {
            section.setPageNumberType(charProps);
        }
    }
}
