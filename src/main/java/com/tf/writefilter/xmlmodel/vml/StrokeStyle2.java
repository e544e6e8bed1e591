/*
 * Stores arrowhead settings for both ends of a VML line and turns them into XML attribute text.
 * There are six values: style, length and width at the start and at the end, each kept as an
 * Integer in one Hashtable under a lowercase attribute name. Setters box each int into the table
 * after a range check that runs only in debug mode, and a getter returns null for any entry never
 * set. writeXml writes only space-led name="value" pairs, so the caller must already be inside an
 * open element tag. It skips unset entries, the none style and the medium length or width.
 */
package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.Writer;
import java.util.Hashtable;

/**
 * VmlLine 객체가 가지는 선 객체(drawing object) 스타일을 표현하는 클래스
 */
public class StrokeStyle2 implements XmlWritable, Cloneable {

    /**
     * 화살표 종류 상수 값
     */
    public static final int ARROW_NONE = 0;
    /**
     * Codes 1 to 5 map through arrowStyleName to block, open, classic, diamond and oval, and
     * isValidArrowStyle accepts exactly the range 0 to 5.
     */
    public static final int ARROW_BLOCK = 1;
    public static final int ARROW_OPEN = 2;
    public static final int ARROW_CLASSIC = 3;
    public static final int ARROW_DIAMOND = 4;
    public static final int ARROW_OVAL = 5;

    /**
     * 화살표 길이 상수 값
     */
    public static final int LENGTH_SHORT = 0;
    /**
     * LENGTH_MEDIUM is the value writeXml treats as the default and leaves out, so only SHORT and
     * LONG produce a length attribute.
     */
    public static final int LENGTH_MEDIUM = 1;
    public static final int LENGTH_LONG = 2;

    /**
     * 화살표 너비 상수 값
     */
    public static final int WIDTH_NARROW = 0;
    /**
     * As with length, WIDTH_MEDIUM is left out by writeXml, so only NARROW and WIDE produce a
     * width attribute.
     */
    public static final int WIDTH_MEDIUM = 1;
    public static final int WIDTH_WIDE = 2;

    /**
     * 각 스타일이 포함하는 속성들을 저장
     */
    private Hashtable attributes = new Hashtable();

    /**
     * Starts with an empty table, so every getter returns null and writeXml writes nothing until
     * setters are called; in debug mode writeXml then asserts that some values are missing.
     */
    public StrokeStyle2() {}

    /**
     * Goes through setAll, so each of the six values gets the same debug-only check as the single
     * setters.
     */
    public StrokeStyle2(int startArrowStyle, int startArrowLength, int startArrowWidth, int endArrowStyle, int endArrowLength, int endArrowWidth) {
        setAll(startArrowStyle, startArrowLength, startArrowWidth, endArrowStyle, endArrowLength, endArrowWidth);
    }

    /**
     * 해당하는 문자열을 생성
     */
    public void writeXml(WriteContext context, Writer writer) throws java.io.IOException, XmlModelException {
        // Debug-only check that all six entries are present; with debugging off, unset entries are
        // simply skipped by the null tests below.
        if (Debug.debug) {
            Debug
                .myAssert(
                    this.hasAllArrows(),
                    "설정되지 않은 속성들이 있음...", true);
        }
        /* start arrow style */
        if (this.getStartArrow() != null && this.getStartArrow().intValue() != ARROW_NONE) {
            // arrowStyleName returns null only for a code outside 0 to 5, which can be stored only
            // when a setter ran with debugging off; such a value writes nothing.
            String name = arrowStyleName(this.getStartArrow());
            if (name != null) {
                writer.write(" startarrow=\"" + name + "\"");
            } else {
                if (Debug.debug) {
                    Debug.myAssert(false, "start arrow style has invalid value...", true);
                }
            }
        }
        // Length and width use a switch instead of a name lookup: medium writes nothing, and an
        // out-of-range code falls to default, which asserts in debug mode and otherwise writes
        // nothing. For example, a start length of 2 writes startarrowlength="long".
        if (this.getStartArrowLength() != null) {
            switch (this.getStartArrowLength().intValue()) {
                case LENGTH_SHORT:
                    writer.write(" startarrowlength=\"short\"");
                    break;
                case LENGTH_MEDIUM:
                    break; /* default value, no need to write explicitly */
                case LENGTH_LONG:
                    writer.write(" startarrowlength=\"long\"");
                    break;
                default:
                    if (Debug.debug) {
                        Debug.myAssert(false,
                            "start arrow length is invalid...", true);
                    }
            }
        }
        if (this.getStartArrowWidth() != null) {
            switch (this.getStartArrowWidth().intValue()) {
                case WIDTH_NARROW:
                    writer.write(" startarrowwidth=\"narrow\"");
                    break;
                case WIDTH_MEDIUM:
                    break; /* default value, no need to write explicitly */
                case WIDTH_WIDE:
                    writer.write(" startarrowwidth=\"wide\"");
                    break;
                default:
                    if (Debug.debug) {
                        Debug.myAssert(false,
                            "start arrow width is invalid...", true);
                    }
            }
        }
        /* end arrow style */
        if (this.getEndArrow() != null && this.getEndArrow().intValue() != ARROW_NONE) {
            // End arrows use the same mapping as start arrows, e.g. ARROW_OVAL (5) writes
            // endarrow="oval", while 0 writes no endarrow attribute at all.
            String name = arrowStyleName(this.getEndArrow());
            if (name != null) {
                writer.write(" endarrow=\"" + name + "\"");
            } else {
                if (Debug.debug) {
                    Debug.myAssert(false, "end arrow style has invalid value...", true);
                }
            }
        }
        if (this.getEndArrowLength() != null) {
            switch (this.getEndArrowLength().intValue()) {
                case LENGTH_SHORT:
                    writer.write(" endarrowlength=\"short\"");
                    break;
                case LENGTH_MEDIUM:
                    break; /* default value, no need to write explicitly */
                case LENGTH_LONG:
                    writer.write(" endarrowlength=\"long\"");
                    break;
                default:
                    if (Debug.debug) {
                        Debug.myAssert(false, "end arrow length is invalid...", true);
                    }
            }
        }
        if (this.getEndArrowWidth() != null) {
            switch (this.getEndArrowWidth().intValue()) {
                case WIDTH_NARROW:
                    writer.write(" endarrowwidth=\"narrow\"");
                    break;
                case WIDTH_MEDIUM:
                    break; /* default value, no need to write explicitly */
                case WIDTH_WIDE:
                    writer.write(" endarrowwidth=\"wide\"");
                    break;
                default:
                    if (Debug.debug) {
                        Debug.myAssert(false,
                            "end arrow width is invalid...", true);
                    }
            }
        }
    }

    /**
     * end-line style 의 endArrow 속성값을 가져온다.
     */
    public Integer getEndArrow() {
        // Returns the boxed value stored by setEndArrow, or null if it was never set; the cast
        // holds because only the setters put values into the table, and each puts an Integer.
        return (Integer) attributes.get("endarrow");
    }

    /**
     * end-line style 의 endArrowLength 속성값을 가져온다.
     */
    public Integer getEndArrowLength() {
        return (Integer) attributes.get("endarrowlength");
    }

    /**
     * end-line style 의 endArrowWidth 속성값을 가져온다.
     */
    public Integer getEndArrowWidth() {
        return (Integer) attributes.get("endarrowwidth");
    }

    /**
     * start-line style 의 startArrow 속성값을 가져온다.
     */
    public Integer getStartArrow() {
        return (Integer) attributes.get("startarrow");
    }

    /**
     * start-line style 의 startArrowLength 속성값을 가져온다.
     */
    public Integer getStartArrowLength() {
        return (Integer) attributes.get("startarrowlength");
    }

    /**
     * start-line style 의 startArrowWidth 속성값을 가져온다.
     */
    public Integer getStartArrowWidth() {
        return (Integer) attributes.get("startarrowwidth");
    }

    /**
     * end-line style 의 endArrow 속성값 설정.
     */
    public void setEndArrow(int style) {
        // The range check runs only when Debug.debug is on; otherwise any int, such as 9, is
        // stored and is later dropped by writeXml. A second call replaces the earlier entry under
        // the same key.
        if (Debug.debug) {
            Debug.myAssert(this.isValidArrowStyle(style), "Invalid end arrow style...", true);
        }
        attributes.put("endarrow", new Integer(style));
    }

    /**
     * end-line style 의 endArrowLength 속성값 설정.
     */
    public void setEndArrowLength(int length) {
        if (Debug.debug) {
            Debug.myAssert(this.isValidArrowLength(length), "Invalid end arrow length...", true);
        }
        attributes.put("endarrowlength", new Integer(length));
    }

    /**
     * end-line style 의 endArrowWidth 속성값 설정.
     */
    public void setEndArrowWidth(int width) {
        if (Debug.debug) {
            Debug.myAssert(this.isValidArrowWidth(width), "Invalid end arrow width...", true);
        }
        attributes.put("endarrowwidth", new Integer(width));
    }

    /**
     * start-line style 의 startArrow 속성값 설정.
     */
    public void setStartArrow(int style) {
        if (Debug.debug) {
            Debug.myAssert(this.isValidArrowStyle(style), "Invalid start arrow style...", true);
        }
        attributes.put("startarrow", new Integer(style));
    }

    /**
     * start-line style 의 startArrowLength 속성값 설정.
     */
    public void setStartArrowLength(int length) {
        if (Debug.debug) {
            Debug.myAssert(this.isValidArrowLength(length), "Invalid start arrow length...", true);
        }
        attributes.put("startarrowlength", new Integer(length));
    }

    /**
     * start-line style 의 startArrowWidth 속성값 설정.
     */
    public void setStartArrowWidth(int width) {
        if (Debug.debug) {
            Debug.myAssert(this.isValidArrowWidth(width), "Invalid start arrow width...", true);
        }
        attributes.put("startarrowwidth", new Integer(width));
    }

    /**
     * 모든 값을 한 번에 설정할 때 사용하는 메소드
     */
    public void setAll(int startArrowStyle, int startArrowLength, int startArrowWidth, int endArrowStyle, int endArrowLength, int endArrowWidth) {
        // Each value goes under its own key, so the order of these six calls does not change the
        // result.
        setStartArrow(startArrowStyle);
        setStartArrowLength(startArrowLength);
        setStartArrowWidth(startArrowWidth);
        setEndArrow(endArrowStyle);
        setEndArrowLength(endArrowLength);
        setEndArrowWidth(endArrowWidth);
    }

    /**
     * 유효한 화살표 종류인지 검사
     */
    private boolean isValidArrowStyle(int style) {
        // Accepts exactly the six ARROW_ codes 0 to 5; it is consulted only inside the debug
        // assertions of the setters.
        switch (style) {
            case ARROW_NONE:
            case ARROW_BLOCK:
            case ARROW_OPEN:
            case ARROW_CLASSIC:
            case ARROW_DIAMOND:
            case ARROW_OVAL:
                return true;
            default:
                return false;
        }
    }

    /**
     * 유효한 화살표 길이인지 검사
     */
    private boolean isValidArrowLength(int length) {
        switch (length) {
            case LENGTH_SHORT:
            case LENGTH_MEDIUM:
            case LENGTH_LONG:
                return true;
            default:
                return false;
        }
    }

    /**
     * 유효한 화살표 너비인지 검사
     */
    private boolean isValidArrowWidth(int width) {
        switch (width) {
            case WIDTH_NARROW:
            case WIDTH_MEDIUM:
            case WIDTH_WIDE:
                return true;
            default:
                return false;
        }
    }

    /**
     * 스타일의 이름을 문자열로 변환
     */
    private String arrowStyleName(int style) {
        // Includes "none" for code 0 even though writeXml filters out ARROW_NONE before calling;
        // any other unknown code yields null.
        switch (style) {
            case ARROW_NONE:
                return "none";
            case ARROW_BLOCK:
                return "block";
            case ARROW_OPEN:
                return "open";
            case ARROW_CLASSIC:
                return "classic";
            case ARROW_DIAMOND:
                return "diamond";
            case ARROW_OVAL:
                return "oval";
            default:
                return null;
        }
    }

    /**
     * 모든 값들이 설정되었는지 검사
     */
    private boolean hasAllArrows() {
        // True only when all six keys are present; its only caller is the debug assertion at the
        // top of writeXml.
        return (this.getStartArrow() != null
            && this.getStartArrowLength() != null && this.getStartArrowWidth() != null
            && this.getEndArrow() != null && this.getEndArrowLength() != null && this.getEndArrowWidth() != null);
    }
}
