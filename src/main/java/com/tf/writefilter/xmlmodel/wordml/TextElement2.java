package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlEscaper;
import com.tf.writefilter.xmlmodel.XmlModelException;

import java.io.IOException;
import java.io.Writer;

/**
 * 글 조각. 종류가 없으면(기본 생성자) 본문 글(w:t)이고, 종류가 있으면 필드 명령(w:instrText)이다.
 * <ul>
 * <li>{@link #TYPE_DATE}: 날짜 필드. append* 로 날짜 형식(\@ 뒤의 그림 문자열)을 만든다.</li>
 * <li>{@link #TYPE_EQUATION}: EQ 필드. 글은 EQ 의 인수(\o\ac(...) 등)이다.</li>
 * <li>{@link #TYPE_HYPERLINK}: HYPERLINK 필드. 글은 따옴표로 감싼 주소이다.</li>
 * <li>{@link #TYPE_PAGE}: PAGE 필드.</li>
 * <li>{@link #TYPE_INSTRUCTION}: 앞 필드 명령에 이어지는 명령 글 (비어 있으면 빈칸 하나).</li>
 * </ul>
 */
public class TextElement2 implements StyleNode {

    public static final int TYPE_TEXT = -1;
    public static final int TYPE_DATE = 16;
    public static final int TYPE_EQUATION = 20;
    public static final int TYPE_HYPERLINK = 26;
    public static final int TYPE_PAGE = 46;
    public static final int TYPE_INSTRUCTION = 75;

    private int value;
    private StringBuffer text = new StringBuffer();
    private boolean textSet = false;
    private Boolean locked = null;

    public TextElement2() {
        this(TYPE_TEXT);
    }

    public TextElement2(int value) {
        this.value = value;
    }

    /** 글의 종류 */
    public int getValue() {
        return value;
    }

    public boolean isInstruction() {
        return value != TYPE_TEXT;
    }

    public void setText(String s) {
        text.setLength(0);
        if (s != null)
            text.append(s);
        textSet = (s != null);
    }

    /**
     * 글. 날짜 필드는 형식 문자열, 다른 필드 명령은 명령 이름 뒤에 붙는 인수.
     */
    public String getText() {
        return textSet ? text.toString() : null;
    }

    public void append(char c) {
        text.append(c);
        textSet = true;
    }

    public void append(String s) {
        text.append(s);
        textSet = true;
    }

    // 날짜 형식 (Word date-time picture) 만들기

    /** 형식 문자(yyyy, MM, d, AM/PM ...) */
    public void appendPattern(String code) {
        append(code);
    }

    public void appendPatternChar(char code) {
        append(code);
    }

    public void appendCode(String code) {
        appendPattern(code);
    }

    public void appendCodeChar(char code) {
        appendPatternChar(code);
    }

    /** 그대로 나올 글: 작은따옴표로 감싼다 */
    public void appendLiteral(String literal) {
        if (literal == null || literal.length() == 0)
            return;
        append('\'');
        for (int i = 0; i < literal.length(); i++) {
            char c = literal.charAt(i);
            if (c == '\'')
                append('\'');
            append(c);
        }
        append('\'');
    }

    public void appendLiteral(char literal) {
        appendLiteral(String.valueOf(literal));
    }

    public void appendLiteralChar(char literal) {
        appendLiteral(literal);
    }

    public void appendLiteralText(String literal) {
        appendLiteral(literal);
    }

    /** 날짜 형식 문자열 */
    public String toPattern() {
        return text.toString();
    }

    public void setLocked(boolean locked) {
        this.locked = Boolean.valueOf(locked);
    }

    public Boolean getLocked() {
        return locked;
    }

    /** 필드 명령 전체 (w:instrText, w:fldSimple w:instr 의 값) */
    public String getInstruction() {
        switch (value) {
        case TYPE_DATE:
            return " DATE \\@ \"" + text + "\" ";
        case TYPE_EQUATION:
            return " EQ " + text;
        case TYPE_HYPERLINK:
            return " HYPERLINK " + text + " ";
        case TYPE_PAGE:
            return " PAGE " + text;
        default:
            return text.length() == 0 ? " " : text.toString();
        }
    }

    public void writeXml(WriteContext context, Writer writer) throws IOException, XmlModelException {
        if (isInstruction()) {
            writer.write("<w:instrText>");
            XmlEscaper.escape(writer, getInstruction());
            writer.write("</w:instrText>");
        } else {
            writer.write("<w:t>");
            XmlEscaper.escape(writer, text.toString());
            writer.write("</w:t>");
        }
    }
}
