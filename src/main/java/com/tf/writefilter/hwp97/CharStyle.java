/*
 * Holds one character shape record: font numbers, width ratios and letter spacings for seven
 * language slots, plus size, shade and text color indices, a shade rate and a bit set of attribute
 * flags. read fills every field from an HwpImportIO stream in a fixed order, and the flag getters
 * test bits of props against the FLAG_ constants. dump and buildTree turn the same fields into log
 * lines or a Swing tree, and each does so only when its DebugLog switch is on. toModel converts
 * the style into a RunProperties model, looking up font names in a FontFaceList and colors through
 * HwpUnits.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;
import com.tf.writefilter.xmlmodel.wordml.Shading;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Mutable value object. The three per-language arrays must hold seven entries because read, dump
 * and buildTree index them from 0 to 6.
 */
public class CharStyle {
    /** 글꼴 번호. 글꼴 언어 가짓수와 같음.(즉, 7개) */
    private short[] fontIds;
    /** 장평. 50 ~ 200 범위의 값. percent. */
    private short[] widthRatios;
    /** 자간. -50 ~ 50 범위의 값. percent. */
    private byte[] letterSpacings;
    /** 글자 크기 - HWP Unit. */
    private int size;
    /** 음영 색. 0 ~ 7 범위의 값. */
    private short shadeColor;
    /** 글자 색. 0 ~ 7 범위의 값을 HwpUnits.PALETTE에 대한 index로 해석해야 함 */
    private short textColor;
    /** 음영 비율. 0 ~ 100 범위의 값. percent. */
    private short shadowRate;
    /** 속성. FLAG_로 정의된 값과 비교. */
    private short props;
    /** 예약. */
    private short[] reserved;

    /** 최소값 */
    public static final int SPACING_MIN = -50;
    /** 최소값 */
    public static final int RATIO_MAX = 50;
    /** 최대값*/
    public static final int SIZE_MAX = 200;
    /** 최대값*/
    public static final int SPACING_MAX = 50;
    /** 최대값*/
    public static final int SHADOW_MAX = 100;
    /** 모든 속성이 적용되지 않음을 의미. */
    public static final int NONE = 0;
    /** 항목 */
    public static final int FLAG_ITALIC = 0x01;
    /**
     * Each flag is one bit of props, so a style can combine several; for example props 0x03 is
     * italic and bold together.
     */
    public static final int FLAG_BOLD = 0x02;
    public static final int FLAG_UNDERLINE = 0x04;
    public static final int FLAG_STRIKEOUT = 0x08;
    public static final int FLAG_OUTLINE = 0x10;
    public static final int FLAG_SHADOW = 0x20;
    public static final int FLAG_EMBOSS = 0x40;
    public static final int FLAG_ENGRAVE = 0x80;
    /**
     * Union of the first five flags, 0x01|0x02|0x04|0x08|0x10 = 0x1F, leaving out shadow, emboss
     * and engrave.
     */
    public static final int NONE_FLAG_MAX = FLAG_ITALIC | FLAG_BOLD | FLAG_UNDERLINE | FLAG_STRIKEOUT | FLAG_OUTLINE;
    /** 기본값 */
    public static final int ZERO = 0;

    /** 속성 문자열. */
    private static final String[] ATTRIBUTE_NAMES =
        { "이탤릭", "진하게", "밑줄", "외곽선", "그림자", "위첨자", "아래첨자", "글꼴에 어울리는 빈 칸" };
    /** 글자 색상명. */
    private static final String[] COLOR_NAMES =
        { "검정", "파랑", "초록", "청록", "빨강", "자주", "노랑", "흰색" };

    /** 생성자. */
    public CharStyle() {
        // Seven slots per array, one per font language, matching the fixed loops in read, dump and
        // buildTree.
        fontIds = new short[7];
        widthRatios = new short[7];
        letterSpacings = new byte[7];
        reserved = new short[4];
        // These defaults point at the last and first entries of COLOR_NAMES, white shade and black
        // text, and stay in effect if read is never called.
        shadeColor = 7;
        textColor = 0;
    }

    /**
     * 데이터를 읽어온다.
     * @param  input   데이터 스트림
     * @return 수행 여부
     */
    public final boolean read(HwpImportIO input) {
    	
        // Fields are read in stream order: size, seven font numbers, seven width ratios, seven
        // signed letter spacings, then shade color, text color, shade rate and props. Changing
        // this order misaligns every later field.
        size = input.readUnsignedWord();
        for (int i = 0; i < 7; i++) {
            fontIds[i] = input.readUnsignedByte();
        }
        for (int i = 0; i < 7; i++) {
            widthRatios[i] = input.readUnsignedByte();
            // Range checks run only when DebugLog.debugEnabled is set. A failure returns at once
            // with the result of DebugLog.check, so later fields keep their previous values and
            // the rest of the record stays in the stream.
            if (DebugLog.debugEnabled) {
                // The width ratio must lie in 50..200: RATIO_MAX supplies the lower bound and
                // SIZE_MAX the upper, so 49 or 201 fails.
                if ( (widthRatios[i] < RATIO_MAX) || (widthRatios[i] > SIZE_MAX) ) {
                    return DebugLog.check(false, "HwpCharStyle.width[" + i + "] - Invalid Value : " + widthRatios[i]);
                }
            }
        }
        for (int i = 0; i < 7; i++) {
            // Read as signed so that negative spacing survives; the accepted range is
            // SPACING_MIN..SPACING_MAX, that is -50..50.
            letterSpacings[i] = input.readSignedByte();
            if (DebugLog.debugEnabled) {
                if ( (letterSpacings[i] < SPACING_MIN) || (letterSpacings[i] > SPACING_MAX) ) {
                    return DebugLog.check(false, "HwpCharStyle.wordgap[" + i + "] - Invalid Value : " + letterSpacings[i]);
                }
            }
        }
        // Shade and text colors are indices 0..7. The same bound keeps the COLOR_NAMES lookups in
        // dump and buildTree in range.
        shadeColor = input.readUnsignedByte();
        if (DebugLog.debugEnabled) {
            if ( (shadeColor < 0) || (shadeColor > 7) ) {
                return DebugLog.check(false, "HwpCharStyle.backcolor - Invalid Value : " + shadeColor);
            }
        }
        textColor = input.readUnsignedByte();
        if (DebugLog.debugEnabled) {
            if ( (textColor < 0) || (textColor > 7) ) {
                return DebugLog.check(false, "HwpCharStyle.forecolor - Invalid Value : " + textColor);
            }
        }
        
        // The shade rate is a percentage from 0 to 100; toModel builds shading only when it is
        // nonzero.
        shadowRate = input.readUnsignedByte();
        if (DebugLog.debugEnabled) {
            if ( (shadowRate < 0) || (shadowRate > 100) ) {
                return DebugLog.check(false, "HwpCharStyle.shadow_rate - Invalid Value : " + shadowRate);
            }
        }

        props = input.readUnsignedByte();
        if (DebugLog.debugEnabled) {
            if ( (props < 0) || (props > 255) ) {
                return DebugLog.check(false, "HwpCharStyle.prop - Invalid Value : " + props);
            }
            // Shadow (0x20) and emboss (0x40) together are rejected, so props 0x60 fails in debug
            // mode; toModel maps both bits to a vertical alignment.
            if ( ((props & FLAG_SHADOW) != 0) && ((props & FLAG_EMBOSS) != 0) ) {
                return DebugLog.check(false, "HwpCharStyle.prop - Invalid Value : " + props);
            }
        }

        // Passes over the four trailing reserved bytes so the stream ends right after this record;
        // the reserved array itself is not filled.
        input.skipBytes(4);

        // Without debug checks, read returns true whatever values the stream holds.
        return true;
    }

    /**
     * 기울임 글자 속성 포함 여부.
     * @return 포함되어 있으면 true, 아니면 false
     */
    public final boolean isItalic() {
        // Tests bit 0x01 of props. The other flag getters follow the same pattern, each with its
        // own bit.
        return (props & FLAG_ITALIC) != 0;
    }

    /**
     * 진한 글자 속성 포함 여부.
     * @return 포함되어 있으면 true, 아니면 false
     */
    public final boolean isBold() {
        return (props & FLAG_BOLD) != 0;
    }

    /**
     * 밑줄 속성 포함 여부.
     * @return 포함되어 있으면 true, 아니면 false
     */
    public final boolean isUnderline() {
        return (props & FLAG_UNDERLINE) != 0;
    }

    /**
     * 외곽선 속성 포함 여부.
     * @return 포함되어 있으면 true, 아니면 false
     */
    public final boolean isStrikeout() {
        return (props & FLAG_STRIKEOUT) != 0;
    }

    /**
     * 그림자 속성 포함 여부.
     * @return 포함되어 있으면 true, 아니면 false
     */
    public final boolean isOutline() {
        return (props & FLAG_OUTLINE) != 0;
    }

    /**
     * 위첨자 속성 포함 여부
     * @return 포함되어 있으면 true, 아니면 false
     */
    public final boolean isShadow() {
        return (props & FLAG_SHADOW) != 0;
    }

    /**
     * 아래첨자 속성 포함 여부
     * @return 포함되어 있으면 true, 아니면 false
     */
    public final boolean isEmboss() {
        return (props & FLAG_EMBOSS) != 0;
    }

    /**
     * 글꼴에 어울리는 빈 칸 속성 포함 여부
     * @return 포함되어 있으면 true, 아니면 false
     */
    public final boolean isEngrave() {
        return (props & FLAG_ENGRAVE) != 0;
    }

    /**
     * 로그로 남긴다.
     * @param   level 들여 쓰기 단위
     */
    public final void dump(int level) {
        // Delegates with number 0, which leaves the ordinal out of the header line. Nothing is
        // logged unless DebugLog.dumpEnabled is set.
        if (DebugLog.dumpEnabled) {
            dump(level, 0);
        }
    }

    /**
     * 로그로 남긴다.
     * @param   level 들여 쓰기 단위
     * @param   number 글자모양 번호
     */
    public final void dump(int level, int number) {
        if (DebugLog.dumpEnabled) {
            // A nonzero number appends an ordinal to the header; for example, number 3 adds " :
            // 3번째 글자".
            DebugLog.logLine(level, "[글자 모양" + (number != 0 ? " : " + number + "번째 글자" : "") + "]");

            // Sections are logged one indent level below the header, and per-language values two
            // levels below, labelled by HwpUnits.BLANK_LABELS.
            DebugLog.logLine(level + 1, "<글자 크기> " + (size));

            DebugLog.logLine(level + 1, "<글꼴>");
            for (int i = 0; i < 7; i++) {
                DebugLog.logLine(level + 2, HwpUnits.BLANK_LABELS[i] + " : " + (fontIds[i]));
            }

            DebugLog.logLine(level + 1, "<장평>");
            for (int i = 0; i < 7; i++) {
                DebugLog.logLine(level + 2, HwpUnits.BLANK_LABELS[i] + " : " + (widthRatios[i]) + "%");
            }

            DebugLog.logLine(level + 1, "<자간>");
            for (int i = 0; i < 7; i++) {
                DebugLog.logLine(level + 2, HwpUnits.BLANK_LABELS[i] + " : " + (letterSpacings[i]) + "%");
            }
            // Throws ArrayIndexOutOfBoundsException if shadeColor or textColor lies outside 0..7,
            // since COLOR_NAMES has eight entries. The setters do not check this.
            DebugLog.logLine(level + 1, "<음영색> " + COLOR_NAMES[shadeColor]);
            DebugLog.logLine(level + 1, "<글자색> " + COLOR_NAMES[textColor]);
            DebugLog.logLine(level + 1, "<음영비율> " + (shadowRate) + "%");

            DebugLog.logLine(level + 1, "<속성>");
            // With no bits set, a single "없음" line is printed. Otherwise the names of all set
            // flags go on one line, each with a marker in front and two spaces after.
            if (props == NONE) { 
                DebugLog.logLine(level + 2, "없음");
            } else {
                StringBuffer buf = new StringBuffer();
                if (isItalic()) {
                    buf.append("▶" + ATTRIBUTE_NAMES[0] + "  ");
                }
                if (isBold()) {
                    buf.append("▶" + ATTRIBUTE_NAMES[1] + "  ");
                }
                if (isUnderline()) {
                    buf.append("▶" + ATTRIBUTE_NAMES[2] + "  ");
                }
                if (isStrikeout()) {
                    buf.append("▶" + ATTRIBUTE_NAMES[3] + "  ");
                }
                if (isOutline()) {
                    buf.append("▶" + ATTRIBUTE_NAMES[4] + "  ");
                }
                if (isShadow()) {
                    buf.append("▶" + ATTRIBUTE_NAMES[5] + "  ");
                }
                if (isEmboss()) {
                    buf.append("▶" + ATTRIBUTE_NAMES[6] + "  ");
                }
                if (isEngrave()) {
                    buf.append("▶" + ATTRIBUTE_NAMES[7] + "  ");
                }
                DebugLog.logLine(4, buf.toString());
            }
        }
    }

    /**
     * 로그용 트리 노드를 만든다.
     * @param   parent 붙을 부모 트리 노드
     * @param   number 글자모양 번호
     */
    public final void buildTree(DefaultMutableTreeNode parent, int number) {
        if (DebugLog.xmlTreeEnabled) {
            // Builds a detached subtree and attaches it to parent only at the end, so parent is
            // unchanged when xmlTreeEnabled is off.
            DefaultMutableTreeNode n = new DefaultMutableTreeNode("글자 모양" + (number != 0 ? " : " + number + "번째 글자" : ""));
            // The size label shows both the raw value and the result of HwpUnits.hwpToMm.
            n.add(new DefaultMutableTreeNode("글자 크기 : " + (size) + "hunit = " + HwpUnits.hwpToMm(size) + "pt"));

            DefaultMutableTreeNode subTree = new DefaultMutableTreeNode("글꼴");
            for (int i = 0; i < 7; i++) {
                subTree.add(new DefaultMutableTreeNode(HwpUnits.BLANK_LABELS[i] + " : " + fontIds[i]));
            }
            n.add(subTree);

            subTree = new DefaultMutableTreeNode("장평");
            for (int i = 0; i < 7; i++) {
                subTree.add(new DefaultMutableTreeNode(HwpUnits.BLANK_LABELS[i] + " : " + widthRatios[i] + "%"));
            }
            n.add(subTree);

            subTree = new DefaultMutableTreeNode("자간");
            for (int i = 0; i < 7; i++) {
                subTree.add(new DefaultMutableTreeNode(HwpUnits.BLANK_LABELS[i] + " : " + letterSpacings[i] + "%"));
            }
            n.add(subTree);

            // The color indices must be in 0..7 here as well, as in dump.
            n.add(new DefaultMutableTreeNode("음영색 : " + COLOR_NAMES[shadeColor]));
            n.add(new DefaultMutableTreeNode("글자색 : " + COLOR_NAMES[textColor]));

            n.add(new DefaultMutableTreeNode("음영비율 : " + (shadowRate) + "%"));

            // Here flag names are joined without the marker that dump adds.
            if (props == NONE) {
                n.add(new DefaultMutableTreeNode("속성 : 없음"));
            } else {
                StringBuffer buf = new StringBuffer();
                if (isItalic()) {
                    buf.append(ATTRIBUTE_NAMES[0] + "  ");
                }
                if (isBold()) {
                    buf.append(ATTRIBUTE_NAMES[1] + "  ");
                }
                if (isUnderline()) {
                    buf.append(ATTRIBUTE_NAMES[2] + "  ");
                }
                if (isStrikeout()) {
                    buf.append(ATTRIBUTE_NAMES[3] + "  ");
                }
                if (isOutline()) {
                    buf.append(ATTRIBUTE_NAMES[4] + "  ");
                }
                if (isShadow()) {
                    buf.append(ATTRIBUTE_NAMES[5] + "  ");
                }
                if (isEmboss()) {
                    buf.append(ATTRIBUTE_NAMES[6] + "  ");
                }
                if (isEngrave()) {
                    buf.append(ATTRIBUTE_NAMES[7] + "  ");
                }
                n.add(new DefaultMutableTreeNode("속성 : " + buf.toString()));
            }
            parent.add(n);
        }
    }
    
    /**
     * Builds a new RunProperties from this style. Only language slots 0, 1 and 5 supply font
     * names, and only slot 0 supplies the width and spacing.
     */
    public final RunProperties toModel(FontFaceList fontList) {
        RunProperties properties = new RunProperties();
        
        // fontNames[k] maps a boxed font number to a name for language slot k, and a number with
        // no entry gives null, so that font is not set. Slot 1 feeds the ASCII font, slot 0 the
        // hAnsi font and slot 5 the East Asian font.
        String ascii = (String)fontList.fontNames[1].get(new Integer(this.fontIds[1]));
        String hAnsi = (String)fontList.fontNames[0].get(new Integer(this.fontIds[0]));
        String eastAsia = (String)fontList.fontNames[5].get(new Integer(this.fontIds[5]));
        
        // The size is converted with HwpUnits.hwpToMm before it is stored.
        properties.setSize(HwpUnits.hwpToMm(this.size));
        if(ascii != null){
        	// Names are trimmed, so padding around a stored name does not reach the model.
        	properties.setAsciiFont(ascii.trim());
        }
        if(hAnsi != null){
        	properties.setHAnsiFont(hAnsi.trim());
        }
        if(eastAsia != null){
        	properties.setEastAsiaFont(eastAsia.trim());
        }
        properties.setWidth(this.widthRatios[0]);
        // Zero spacing leaves spacing unset in the model instead of writing 0.
        if(this.letterSpacings[0] != 0){
        	properties.setSpacing(this.letterSpacings[0]);
        }
        // Shading is added only for a nonzero shade rate, with a fill from HwpUnits.shadeColor
        // applied to the color index and the rate. A style with rate 0 gets no shading, whatever
        // its shade color.
        if(this.shadowRate != 0){
        	Shading shading = new Shading();
        	shading.setPattern(0);
        	shading.setColor(Color2.AUTO);
        	shading.setFill(new Color2((int) HwpUnits.shadeColor(this.shadeColor, this.shadowRate)));
        	shading.setBackgroundColor(Color2.AUTO);
        	properties.setShading(shading);
        }
        //글자색
        properties.setColor(new Color2((int) HwpUnits.PALETTE[this.textColor]));
        
        //7가지 속성 적용
        properties.setItalic(this.isItalic());
        // Bold and italic are always written, true or false, while underline and vertical
        // alignment are written only when their bit is set.
        properties.setBold(this.isBold());
        if(this.isUnderline()){
        	// An underlined run gets underline style 2 with a black underline color, whatever
        	// textColor holds.
        	properties.setUnderline(2);
        	properties.setUnderlineColor(Color2.BLACK);
        }
        properties.setOutline(this.isStrikeout());
        properties.setShadow(this.isOutline());
        // Shadow gives vertical alignment 1 and emboss gives 2. If both bits are set, the emboss
        // call runs second and 2 remains.
        if(this.isShadow()){
        	properties.setVertAlign(1);
        }
        if(this.isEmboss()){
        	properties.setVertAlign(2);
        }
        
        return properties;
    }

    /** Accessor / Mutator. */
    public short getShadeColor() {
        return shadeColor;
    }
    /**
     * The array getters return the arrays this object holds, so changes made through them alter
     * this style.
     */
    public short[] getFontIds() {
        return fontIds;
    }
    public int getSize() {
        return size;
    }
    public short getTextColor() {
        return textColor;
    }
    public short getProps() {
        return props;
    }
    public short getShadowRate() {
        return shadowRate;
    }
    public short[] getWidthRatios() {
        return widthRatios;
    }
    public byte[] getLetterSpacings() {
        return letterSpacings;
    }
    /**
     * setShadeColor
     * @param shadeColor The shadeColor to set.
     */
    public void setShadeColor(short shadeColor) {
        // The setters store values without range checks, yet dump, buildTree and toModel still
        // expect colors in 0..7.
        this.shadeColor = shadeColor;
    }
    /**
     * setFontIds
     * @param fontIds The fontIds to set.
     */
    public void setFontIds(short[] fontIds) {
        // Stores the caller's array itself. It must have at least seven entries, or read, dump and
        // buildTree run past its end.
        this.fontIds = fontIds;
    }
    /**
     * setSize
     * @param size The size to set.
     */
    public void setSize(int size) {
        this.size = size;
    }
    /**
     * setTextColor
     * @param textColor The textColor to set.
     */
    public void setTextColor(short textColor) {
        this.textColor = textColor;
    }
    /**
     * setProps
     * @param props The props to set.
     */
    public void setProps(short props) {
        this.props = props;
    }
    /**
     * setShadowRate
     * @param shadowRate The shadowRate to set.
     */
    public void setShadowRate(short shadowRate) {
        this.shadowRate = shadowRate;
    }
    /**
     * setWidthRatios
     * @param widthRatios The widthRatios to set.
     */
    public void setWidthRatios(short[] widthRatios) {
        // Needs at least seven entries, for the same reason as setFontIds.
        this.widthRatios = widthRatios;
    }
    /**
     * setLetterSpacings
     * @param letterSpacings The letterSpacings to set.
     */
    public void setLetterSpacings(byte[] letterSpacings) {
        // Needs at least seven entries, for the same reason as setFontIds.
        this.letterSpacings = letterSpacings;
    }
}
