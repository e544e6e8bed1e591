package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

import java.util.Vector;

/**
 * STD: one style of the style sheet (its base, next and linked styles, its name and the
 * property exceptions (UPXs) it adds to its base style).
 */
public class BodyElement {

    public static final int ISTD_NIL = 4095;
    /** stk: style kinds */
    public static final int STK_PARAGRAPH = 1;
    public static final int STK_CHARACTER = 2;
    public static final int STK_TABLE = 3;
    public static final int STK_LIST = 4;

    /** the style's own index in the style sheet */
    public int styleIndex;
    /** sti: the built-in style identifier */
    public int sti;
    public int scratch;
    public int invalidHeight;
    public int hasUpe;
    public int masscopy;
    /** stk: the kind of style */
    public int sgc;
    /** istdBase: the style this one is based on (4095: none) */
    public int istdBase;
    /** the base style, as the style sheet walks the chain of base styles */
    public int istd;
    public int basedOn;
    public int cupx;
    public int istdNext;
    public int next;
    public int bchUpe;
    public int autoRedef;
    public int hidden;
    public int semiHidden;
    public int unused;
    /** istdLink: the linked paragraph/character style (0: none) */
    public int link;
    public long rsid = -1L;
    /** the full name, with its aliases */
    public String name;
    /** the name before the first comma */
    public String baseName;
    /** the aliases after the first comma, or null */
    public String aliases;
    public String stiName;
    /** the unique name the style sheet gives the style */
    public String styleName;
    /** the w:styleId */
    public String styleId;
    /** the raw property exceptions: tapx, papx (istd + grpprl), chpx, as the kind has them */
    public Object payload;
    private Vector upxs = new Vector();

    /** the style's own properties */
    public DocumentInfoHolder styleProps = new DocumentInfoHolder();
    public DocumentInfoHolder format = styleProps;
    public DocumentInfoHolder properties = styleProps;
    public DocumentInfoHolder styleSource = styleProps;

    /**
     * Reads the STD of istd at offset (cbLp bytes); stshi gives the size of the fixed part.
     */
    public void read(LittleEndianBuffer in, Vector styles, int istdSelf, TableDescriptor stshi, int offset, int cbLp) {
        int start = offset;
        styleIndex = istdSelf;
        int w = in.readUnsignedShort(offset);
        sti = w & 0x0fff;
        scratch = (w >> 12) & 1;
        invalidHeight = (w >> 13) & 1;
        hasUpe = (w >> 14) & 1;
        masscopy = (w >> 15) & 1;
        w = in.readUnsignedShort(offset + 2);
        sgc = w & 0x0f;
        istdBase = (w >> 4) & 0x0fff;
        istd = istdBase;
        basedOn = istdBase;
        w = in.readUnsignedShort(offset + 4);
        cupx = w & 0x0f;
        istdNext = (w >> 4) & 0x0fff;
        next = istdNext;
        bchUpe = in.readUnsignedShort(offset + 6);
        w = in.readUnsignedShort(offset + 8);
        autoRedef = w & 1;
        hidden = (w >> 1) & 1;
        semiHidden = (w >> 8) & 1;
        unused = (w >> 13) & 0x07;

        int cbBase = stshi != null && stshi.getEndIndex() > 0 ? stshi.getEndIndex() : 10;
        if (cbBase >= 18) {
            link = in.readUnsignedShort(offset + 10) & 0x0fff;
            rsid = in.readUnsignedInt(offset + 12);
        }
        offset += cbBase;

        // xstzName: count, characters, terminating zero
        int cch = in.readUnsignedShort(offset);
        offset += 2;
        StringBuffer sb = new StringBuffer(cch);
        for (int i = 0; i < cch && offset + 1 < start + cbLp; i++, offset += 2) {
            sb.append((char) in.readUnsignedShort(offset));
        }
        offset += 2;
        name = sb.toString();
        int comma = name.indexOf(',');
        baseName = comma < 0 ? name : name.substring(0, comma);
        aliases = comma < 0 ? null : name.substring(comma + 1);
        stiName = baseName;
        styleId = makeStyleId(baseName);

        // grLPUpxSw: cupx UPXs, each on an even offset
        for (int i = 0; i < cupx; i++) {
            if (((offset - start) & 1) != 0) {
                offset++;
            }
            if (offset + 2 > start + cbLp) {
                break;
            }
            int cb = in.readUnsignedShort(offset);
            offset += 2;
            upxs.add(in.getBytes(offset, cb));
            offset += cb;
        }
        applyUpxs();
    }

    /** The property exceptions, as read. */
    public Object getPayload() {
        return upxs;
    }

    private void applyUpxs() {
        for (int i = 0; i < upxs.size(); i++) {
            byte[] upx = (byte[]) upxs.get(i);
            switch (sgc) {
            case STK_PARAGRAPH:
                if (i == 0) {
                    applyParagraphUpx(upx);
                } else {
                    applyCharacterUpx(upx);
                }
                break;
            case STK_CHARACTER:
                applyCharacterUpx(upx);
                break;
            case STK_TABLE:
                if (i == 0) {
                    applyTableUpx(upx);
                } else if (i == 1) {
                    applyParagraphUpx(upx);
                } else {
                    applyCharacterUpx(upx);
                }
                break;
            case STK_LIST:
                applyParagraphUpx(upx);
                break;
            default:
                break;
            }
        }
    }

    /** papx: istd (2 bytes) and paragraph sprms. */
    private void applyParagraphUpx(byte[] upx) {
        if (upx.length < 2) {
            return;
        }
        ParagraphPropertyGroup pap = styleProps.getParagraphInfo();
        LittleEndianBuffer in = new LittleEndianBuffer(upx);
        int offset = 2;
        while (offset + 2 <= upx.length) {
            int sprm = in.readUnsignedShort(offset);
            offset += 2;
            int size;
            if (((sprm & 0x1c00) >> 10) == 5) {
                size = styleProps.getTableInfo().applySprm(sprm, in, offset);
            } else {
                size = pap.applySprm(sprm, in, offset);
                if (((sprm & 0x1c00) >> 10) != 1) {
                    size = sprmSize(sprm, in, offset);
                }
            }
            if (size < 0) {
                break;
            }
            offset += size;
        }
    }

    private void applyCharacterUpx(byte[] upx) {
        CharacterProperties chp = styleProps.getSectionInfo();
        LittleEndianBuffer in = new LittleEndianBuffer(upx);
        int offset = 0;
        while (offset + 2 <= upx.length) {
            int sprm = in.readUnsignedShort(offset);
            offset += 2;
            int size = ((sprm & 0x1c00) >> 10) == 2 ? chp.applySprm(sprm, in, offset) : sprmSize(sprm, in, offset);
            if (size < 0) {
                break;
            }
            offset += size;
        }
    }

    private void applyTableUpx(byte[] upx) {
        TableProperties tap = styleProps.getTableInfo();
        LittleEndianBuffer in = new LittleEndianBuffer(upx);
        int offset = 0;
        while (offset + 2 <= upx.length) {
            int sprm = in.readUnsignedShort(offset);
            offset += 2;
            int size = ((sprm & 0x1c00) >> 10) == 5 ? tap.applySprm(sprm, in, offset) : sprmSize(sprm, in, offset);
            if (size < 0) {
                break;
            }
            offset += size;
        }
    }

    /** The operand size of a sprm from its spra (bits 13-15). */
    private static int sprmSize(int sprm, LittleEndianBuffer in, int offset) {
        switch ((sprm & 0xe000) >> 13) {
        case 0: case 1: return 1;
        case 2: case 4: case 5: return 2;
        case 3: return 4;
        case 7: return 3;
        default:
            if (sprm == 0xd608) {
                return in.readUnsignedShort(offset) + 1;
            }
            return in.readUnsignedByte(offset) + 1;
        }
    }

    /** The w:styleId: the name's words, capitalized and joined. */
    private static String makeStyleId(String name) {
        if (name == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        boolean up = true;
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == ' ') {
                up = true;
                continue;
            }
            sb.append(up ? Character.toUpperCase(c) : c);
            up = false;
        }
        return sb.toString();
    }

    /** stk */
    public int getType() {
        return sgc;
    }

    public boolean hasBasedOn() {
        return istdBase != ISTD_NIL;
    }

    /** True if the next style is another style than this one. */
    public boolean hasNext(int istdSelf) {
        return istdNext != ISTD_NIL && istdNext != istdSelf;
    }

    public boolean hasStyleId() {
        return styleId != null && styleId.length() > 0;
    }

    public boolean isAutoRedefine() {
        return autoRedef != 0;
    }

    public boolean isSemiHidden() {
        return semiHidden != 0 || hidden != 0;
    }

    /** The default style of its kind: Normal, Default Paragraph Font, Normal Table, No List. */
    public boolean isDefault() {
        return sti == 0 || sti == 65 || sti == 105 || sti == 107;
    }

    /** True if the style is based on a style that comes after it in the style sheet. */
    public boolean isFixupNeeded() {
        return hasBasedOn() && istdBase > styleIndex;
    }
}
