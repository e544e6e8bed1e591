/*
 * Collects table-level formatting in a Hashtable keyed by the NameValue constants below and
 * serializes it as a WordprocessingML w:tblPr element. Setters box their arguments into the table,
 * and their range checks run only when Debug.debug is set. writeXml then emits child elements in a
 * fixed order; each helper writes nothing when its key is absent, and several also omit values
 * they treat as defaults. putProperty goes through matchesProperty, which consults the parent
 * CharacterStyle2's numbering properties so that a value equal to the inherited one is removed
 * rather than stored. Most floating-position setters expect setTextWrapping(true) to have been
 * called first.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.NameValue;
import com.tf.writefilter.xmlmodel.XmlWritable;
import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 테이블 스타일의 속성들을 관리한다.
 */
public class TableProperties implements XmlWritable, WordConstants {

    /** w:type 값: WIDTH_NIL, WIDTH_AUTO, WIDTH_PCT, WIDTH_DXA */
    public static final String[] WIDTH_TYPE_NAMES = WIDTH_VALUES;
    /** w:jc 값: ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT */
    public static final String[] JUSTIFICATION_NAMES = { "left", "center", "right" };
    /** w:tblLayout 값: LAYOUT_AUTO, LAYOUT_FIXED2 */
    public static final String[] LAYOUT_TYPE_NAMES = LAYOUT_VALUES;
    /** 너비 타입이 2일 때 너비 값에 곱하는 배수 */
    private static final int PERCENT_FACTOR = 50;

    /**
     * DISABLED is the initial value of the disabled field; while disabled is true, writeWidth
     * emits nothing, and every other element is still written.
     */
    public static final boolean DISABLED = false;
    public static final boolean ENABLED = true;
    public static final long DEFAULT_WIDTH = 480;

    public static final int TYPE_NIL = 0;
    public static final int TYPE_DXA = 1;
    public static final int TYPE_PCT = 2;

    /**
     * Indexed directly by the stored horizontal-anchor code in writeFloatingPosition: 0 gives
     * margin, 1 gives page, 2 gives column, so only 0 to 2 are usable indexes.
     */
    private static final String[] ANCHOR_NAMES = {"margin", "page", "column"};

    /**
     * These are also indexes into JUSTIFICATION_NAMES; writeAlignment omits ALIGN_LEFT entirely.
     */
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;

    /**
     * writeOverlap writes no element when the stored overlap equals OVERLAP_NONE.
     */
    public static final int OVERLAP_NONE = 0;
    public static final int OVERLAP_ALLOW = 1;
    public static final int OVERLAP_NEVER = 2;

    /**
     * writeCellSpacing uses SPEC_INSIDE (3) as the case label for the branch that halves the
     * stored spacing width.
     */
    public static final int SPEC_INSIDE = 3;
    public static final int SPEC_OUTSIDE = 4;

    /**
     * Used as indexes into LAYOUT_TYPE_NAMES; LAYOUT_AUTO is also the value given to LAYOUT_KEY,
     * and writeLayout never writes it.
     */
    public static final int LAYOUT_AUTO = 0;
    public static final int LAYOUT_FIXED2 = 1;

    /**
     * writeFloatingPosition uses this constant as the case label for the value 2 in its
     * vertical-anchor, tblpXSpec and tblpYSpec switches, and as the horizontal-anchor value it
     * skips.
     */
    public static final int VERT_ANCHOR_TEXT = 2;

    /**
     * Serves as the case label for the value 3 in writeIndent and in both position-spec switches.
     */
    public static final int HORZ_ANCHOR_INSIDE = 3;
    public static final int VERT_ANCHOR_OUTSIDE = 4;
    public static final int VERT_ANCHOR_INLINE = 5;

    public static final int WIDTH_NIL2 = 0;
    /**
     * The setters check their ranges with literal numbers (31678, 600, 1213, ±21597) rather than
     * with these constants, so editing a constant here changes none of those checks.
     */
    public static final int MAX_PCT_WIDTH = 31678;

    public static final int WIDTH_AUTO2 = 0;
    public static final int MAX_PCT_WIDTH_TYPE2 = 600;

    public static final int IND_NIL = 0;

    public static final int MAX_CELL_SPACING = 1213;

    public static final int MIN_INDENT = -21597;
    public static final int MAX_INDENT = 21597;

    public static final int LOOK_NIL = 0x0000;

    public static final int MAX_TBLP_POS = 31678;
    public static final int MIN_TBLP_POS = -31678;
    public static final int MAX_TBLP_POS_Y = 31678;
    public static final int MIN_TBLP_POS_Y = -31678;
    public static final int MAX_TBLP_POS_X = 31678;

    /**
     * Holds every stored property; values are boxed as the matching getter casts them (Integer,
     * Long, Double, Boolean, String or a model object), so a value of another type under a key
     * makes that getter throw ClassCastException.
     */
    protected Hashtable properties = new Hashtable();
    /**
     * Style this object belongs to; matchesProperty reads inherited values through it, and when it
     * is null only the key's own default value counts as a match.
     */
    private CharacterStyle2 parent;
    /**
     * Only writeWidth checks this flag; it is changed through the protected setDisabled.
     */
    private boolean disabled = DISABLED;

    public static final int BIDI_OFF = 0;
    public static final int BIDI_ON = 1;
    public static final int BIDI_AUTO = 2;

    // <w:tblStyle> = String
    // 테이블에 적용될 스타일의 이름
    public static final NameValue STYLE_KEY = new NameValue("tblStyle", null);

    // <w:tblpPr>
    public static final NameValue TBLP_PR_KEY = new NameValue("tblpPr", null);

    // <w:leftFromText> = Integer, 0이면 쓰지 않는다.
    // 수평방향으로 텍스트와 테이블 사이의 간격
    public static final NameValue TBLP_LEFT_FROM_TEXT_KEY = new NameValue("tblpPr-leftFromText", null);

    // <w:rightFromText> = Integer, 0이면 쓰지 않는다.
    // 수평방향으로 텍스트와 테이블 사이의 간격
    public static final NameValue TBLP_RIGHT_FROM_TEXT_KEY = new NameValue("tblpPr-rightFromText", null);

    // <w:topFromText> = Integer, 0이면 쓰지 않는다.
    // 수직방향으로 텍스트와 테이블 사이의 간격
    public static final NameValue TBLP_TOP_FROM_TEXT_KEY = new NameValue("tblpPr-topFromText", null);

    // <w:bottomFromText> = Integer, 0이면 쓰지 않는다.
    // 수직방향으로 텍스트와 테이블 사이의 간격
    public static final NameValue TBLP_BOTTOM_FROM_TEXT_KEY = new NameValue("tblpPr-bottomFromText", null);

    // <w:vertAnchor> = Integer
    // "margin"=0, "page"=1, "text"=2
    public static final NameValue TBLP_VERT_ANCHOR_KEY = new NameValue("tblpPr-vertAnchor", null);

    // <w:horzAnchor> = Integer
    // "margin"=0, "page"=1, "column"=2
    public static final NameValue TBLP_HORZ_ANCHOR_KEY = new NameValue("tblpPr-horzAnchor", null);

    // <w:tblpXSpec> = Integer
    // left=0, right=1, center=2, inside=3, outside=4
    public static final NameValue TBLP_X_SPEC_KEY = new NameValue("tblpPr-tblpXSpec", null);

    // <w:tblpX> = Integer
    // 설정되어 있으면 tblpXSpec 대신 쓰인다.
    public static final NameValue TBLP_X_KEY = new NameValue("tblpPr-tblpX", null);

    // <w:tblpYSpec> = Integer
    // top=0, bottom=1, center=2, inside=3, outside=4, inline=5
    public static final NameValue TBLP_Y_SPEC_KEY = new NameValue("tblpPr-tblpYSpec", null);

    // <w:tblpY> = Integer
    // 설정되어 있으면 tblpYSpec 대신 쓰인다.
    public static final NameValue TBLP_Y_KEY = new NameValue("tblpPr-tblpY", null);

    // <w:tblOverlap> = Integer
    // 테이블이 다른 개체와 겹쳐도 괜찮은지 여부.
    public static final NameValue OVERLAP_KEY = new NameValue("tblOverlap", null);

    // <w:tblRtl>
    public static final NameValue RTL_KEY = new NameValue("tblRtl", null);

    // <w:bidiVisual> = Boolean
    // 셀들을 시각적으로 오른쪽에서 왼쪽으로 배열
    public static final NameValue BIDI_VISUAL_KEY = new NameValue("bidiVisual", null);

    // <w:tblStyleRowBandSize> = Integer
    // 테이블에 적용된 스타일에 몇 개의 가로 줄 영역(banded)이 적용될 것인지
    public static final NameValue ROW_BAND_SIZE_KEY = new NameValue("tblStyleRowBandSize", null);

    // <w:tblStyleColBandSize> = Integer
    // 테이블에 적용된 스타일에 몇 개의 세로 줄 영역(banded)이 적용될 것인지
    public static final NameValue COL_BAND_SIZE_KEY = new NameValue("tblStyleColBandSize", null);

    // <w:tblW>
    public static final NameValue WIDTH_KEY = new NameValue("tblW", null);

    // <w:tblW w:type> = Integer
    public static final NameValue WIDTH_TYPE_KEY = new NameValue("tblW-type", null);
    // <w:tblW w:w> = Double
    // 테이블의 너비. 의미는 너비 타입에 따라 다르다.
    public static final NameValue WIDTH_VALUE_KEY = new NameValue("tblW-w", null);


    // <w:jc><w:val> = Integer
    // 테이블과 페이지의 정렬
    public static final NameValue ALIGNMENT_KEY = new NameValue("jc", null);

    // <w:tblCellSpacing>
    // row의 셀들 사이에 스페이싱.
    public static final NameValue CELL_SPACING_KEY = new NameValue("tblCellSpacing", null);

    // <w:tblCellSpacing w:type> = Integer
    public static final NameValue CELL_SPACING_TYPE_KEY = new NameValue("tblCellSpacing-type", null);

    // <w:tblCellSpacing w:w>
    public static final NameValue CELL_SPACING_W_KEY = new NameValue("tblCellSpacing-w", null);

    // <w:tblInd>
    // 테이블의 들여쓰기 값.
    public static final NameValue INDENT_KEY = new NameValue("tblInd", null);

    // <w:tblInd w:type> = Integer
    public static final NameValue INDENT_TYPE_KEY = new NameValue("tblInd-type", null);

    // <w:tblInd w:w>
    public static final NameValue INDENT_W_KEY = new NameValue("tblInd-w", null);

    /**
     * Borders are read back as TableBorders and written through their own writeXml; the entry
     * exists only after setBorders or putProperty.
     */
    public static final NameValue BORDERS_KEY = new NameValue("tblBorders", TableBorders.DEFAULT);

    /**
     * The Shading entry likewise exists only once it has been put; getShading returns null until
     * then and writeXml then skips it.
     */
    public static final NameValue SHADING_KEY = new NameValue("shd", new Shading());

    /**
     * The second argument here is the value matchesProperty compares against via
     * property.getValue(); most other keys are built with null there.
     */
    public static final NameValue LAYOUT_KEY = new NameValue("tblLayout", new Integer(LAYOUT_AUTO));

    /**
     * Cell margins are stored as a CellProperties object and serialized by its writeXml inside
     * w:tblPr.
     */
    public static final NameValue CELL_MARGIN_KEY = new NameValue("tblCellMar", null);

    // <w:tblLook> = Long
    public static final NameValue LOOK_KEY = new NameValue("tblLook", null);

    // <w:tblTextWrapping> = Boolean
    // true = around
    // false = none
    public static final NameValue TEXT_WRAPPING_KEY = new NameValue("tblTextWrapping", null);

    /**
     * If strictMode is enabled and a parent is set, matchesProperty also treats
     * a value equal to the key's default value as a match.
     */
    private boolean strictMode = true;

    /**
     * Writes nothing at all, not even an empty w:tblPr, when no property is stored. Otherwise
     * children come out in the order of the calls below, and each helper decides on its own
     * whether its element appears. Borders, shading and cell margins receive the same context; the
     * other helpers need only the writer.
     */
    public void writeXml(WriteContext context, Writer writer) throws IOException {
        boolean isEmpty = properties.isEmpty();
        if (isEmpty)
            return;

        writer.write("<w:tblPr>");

        writeStyle(writer);
        writeFloatingPosition(writer);
        writeOverlap(writer);
        writeBidiVisual(writer);
        writeRowBandSize(writer);
        writeColBandSize(writer);
        writeWidth(writer);
        writeAlignment(writer);
        writeCellSpacing(writer);
        writeIndent(writer);
        // Borders and shading are written only when an object is stored; their content is left
        // entirely to their own writeXml.
        if (getBorders() != null) {
            getBorders().writeXml(context, writer);
        }

        if (getShading() != null) {
            getShading().writeXml(context, writer);
        }

        writeLayout(writer);
        writeCellMargin(context, writer);
        writeLook(writer);

        writer.write("</w:tblPr>");
    }

    /**
     * Writes the stored style name as the w:val attribute exactly as it was given to setStyle.
     */
    private void writeStyle(Writer writer) throws IOException {
        if (getStyle() != null) {
            String name = getStyle().toString();
            writer.write("<w:tblStyle w:val=\"" + name + "\" />");
        }
    }

    /**
     * The stored type selects how w:w is formed, and the same type then indexes WIDTH_TYPE_NAMES
     * for w:type. For example, type 2 with width 12.5 writes w:w="625", and type 3 with 5000.7
     * writes w:w="5000".
     */
    private void writeWidth(Writer writer) throws IOException {
        if (isDisabled())
            return;

        if (getWidthType() == null)
            return;
        else {
            int type = ((Integer) getWidthType()).intValue();
            writer.write("<w:tblW");
            writer.write(" w:w=\"");
            switch (type) {
                // Type 1 always writes a zero width, whatever width value is stored.
                case 1:
                    writer.write("0");
                    break;
                // Types 2 and 3 need WIDTH_VALUE_KEY to be set beforehand; if it is missing,
                // doubleValue or longValue is called on null and throws NullPointerException.
                case 2:
                    if (Debug.debug)
                        Debug.myAssert(getWidthValue() != null, "테이블 너비값이 설정되지 않았습니다.", true);

                    // Multiplies by PERCENT_FACTOR and casts to long, which truncates toward zero,
                    // e.g. 40.0 becomes 2000 and 0.99 becomes 49.
                    writer.write(String.valueOf((long) (getWidthValue().doubleValue() * PERCENT_FACTOR)));
                    break;
                case 3:
                    if (Debug.debug)
                        Debug.myAssert(getWidthValue() != null, "테이블 너비값이 설정되지 않았습니다.", true);

                    // longValue drops the fractional part instead of rounding.
                    writer.write(String.valueOf(getWidthValue().longValue()));
                    break;
                default:
                    if (Debug.debug)
                        Debug.myAssert(false, "타입이 잘못 되었습니다." + type, true);
                    break;
            }
            writer.write("\"");
            // The type number is used directly as an array index into WIDTH_TYPE_NAMES.
            writer.write(" w:type=\"" + WIDTH_TYPE_NAMES[type] + "\"");
            writer.write(" />");
        }
    }

    /**
     * Left alignment produces no element. 1 writes w:val="center", 2 writes w:val="right", and the
     * value indexes JUSTIFICATION_NAMES directly.
     */
    private void writeAlignment(Writer writer) throws IOException {
        if (getAlignment() == null)
            return;
        else {
            if (Debug.debug)
                Debug.myAssert(getAlignment() != null, "테이블의 정렬값이 설정되지 않았습니다.", true);

            int j = getAlignment().intValue();
            if (j == ALIGN_LEFT) // left는 쓰지 않는다.
                return;
            writer.write("<w:jc");
            writer.write(" w:val=\"" + JUSTIFICATION_NAMES[j] + "\"");
            writer.write(" />");
        }
    }

    /**
     * Types 0 and 1 write a width of 0. Type 3 writes half the stored spacing using integer
     * division, so 300 becomes 150 and 301 also becomes 150. The type then indexes
     * WIDTH_TYPE_NAMES. Type 3 needs CELL_SPACING_W_KEY to be set, otherwise intValue is called on
     * null.
     */
    protected void writeCellSpacing(Writer writer) throws IOException {
        if (getCellSpacingType() == null)
            return;

        int type = ((Integer) getCellSpacingType()).intValue();
        writer.write("<w:tblCellSpacing");
        writer.write(" w:w=\"");
        switch (type) {
            case 0: // TYPE_NIL
            case 1: // TYPE_DXA
                writer.write("0");
                break;
            case TableProperties.SPEC_INSIDE:

                if (Debug.debug)
                    Debug.myAssert(getCellSpacingW() != null, "값이 설정되지 않았습니다.", true);

                writer.write(String.valueOf(getCellSpacingW().intValue() / 2));
                break;
            default:
                if (Debug.debug)
                    Debug.myAssert(false, "타입이 잘못 되었습니다.", true);

                break;
        }
        writer.write("\"");
        writer.write(" w:type=\"" + WIDTH_TYPE_NAMES[type] + "\"");
        writer.write(" />");
    }

    /**
     * Type 1 writes a width of 0. Types 2 and 3 write the stored indent unchanged, so -720 comes
     * out as w:w="-720", and they need INDENT_W_KEY to be set.
     */
    private void writeIndent(Writer writer) throws IOException {
        if (getIndentType() == null) // type이 null이면 indent가 없다.
            return;

        // The initial 1 is always replaced, because a null type has already returned above.
        int type = 1;
        if (getIndentType() != null)
            type = getIndentType().intValue();

        writer.write("<w:tblInd");
        writer.write(" w:w=\"");
        switch (type) {
            case 1:
                writer.write("0");
                break;
            case 2:
                if (Debug.debug)
                    Debug.myAssert(getIndentW() != null, "tblInd_w값이 설정되지 않았습니다.", true);

                writer.write(String.valueOf(getIndentW().intValue()));
                break;
            case TableProperties.HORZ_ANCHOR_INSIDE:

                if (Debug.debug)
                    Debug.myAssert(getIndentW() != null, "tblInd_w 값이 설정되지 않았습니다.", true);

                writer.write(String.valueOf(getIndentW().intValue()));
                break;
            default:
                if (Debug.debug)
                    Debug.myAssert(false, "타입이 잘못 되었습니다.", true);

                break;
        }
        writer.write("\"");
        writer.write(" w:type=\"" + WIDTH_TYPE_NAMES[type] + "\"");
        writer.write(" />");
    }


    /**
     * Only a non-auto layout is written; for example, a stored 1 writes LAYOUT_TYPE_NAMES[1] as
     * w:type.
     */
    private void writeLayout(Writer writer) throws IOException {
        if (getLayoutType() == null)
            return;
        if (getLayoutType().intValue() == TableProperties.LAYOUT_AUTO) // auto는 쓰지 않는다.
            return;
        writer.write("<w:tblLayout");
        int lay = getLayoutType().intValue();
        writer.write(" w:type=\"" + LAYOUT_TYPE_NAMES[lay] + "\"");
        writer.write(" />");
    }


    /**
     * Writes only when an overlap value is stored and text wrapping is not explicitly false.
     * Because 0 returns early, a stored 1 writes w:val="Never" and any other value writes a bare
     * <w:tblOverlap />.
     */
    private void writeOverlap(Writer writer) throws IOException {
        if (getTblOverlap() == null)
            return;

        if (Debug.debug)
            Debug.myAssert(getTextWrapping() != null, "text wrapping 설정 안됨", true);

        // The empty branch lets a null or true wrapping fall through; only an explicit false ends
        // the method here.
        if (getTextWrapping() == null || getTextWrapping())
            ;
        else
            return;

        if (getTblOverlap().intValue() == TableProperties.OVERLAP_NONE)
            return;
        int p = getTblOverlap().intValue();
        writer.write("<w:tblOverlap");
        switch (p) {
            case 0:
                writer.write(" w:val=\"Allow\"");
                break;
            case 1:
                writer.write(" w:val=\"Never\"");
                break;
        }
        writer.write(" />");
    }

    /**
     * true writes the element with no attribute, false writes it with w:val="off", and null writes
     * nothing.
     */
    private void writeBidiVisual(Writer writer) throws IOException {
        if (getBidiVisual() != null) {
            boolean val = getBidiVisual().booleanValue();
            if (val)
                writer.write("<w:bidiVisual />");
            else
                writer.write("<w:bidiVisual w:val=\"off\" />");
        }
    }

    /**
     * The band size is written as a plain decimal with no range check, the same as the column band
     * size below.
     */
    private void writeRowBandSize(Writer writer) throws IOException {
        if (getRowBandSize() == null)
            return;
        writer.write("<w:tblStyleRowBandSize");
        writer.write(" w:val=\"" + getRowBandSize().intValue() + "\" />");

    }

    private void writeColBandSize(Writer writer) throws IOException {
        if (getColBandSize() == null)
            return;
        writer.write("<w:tblStyleColBandSize");
        writer.write(" w:val=\"" + getColBandSize().intValue() + "\" />");
    }


    // See CT_TblLook
    // 값은 최소 4자리의 대문자 16진수로 쓴다.
    private void writeLook(Writer writer) throws IOException {
        // Writes the look bits as at least four uppercase hex digits, e.g. 0x4a0 becomes "04A0"
        // and 0x1f becomes "001F", while 0x12345 keeps all five digits "12345".
        if (getLook() == null)
            return;

        writer.write("<w:tblLook");
        writer.write(" w:val=\"" + toPaddedHex(getLook()).toUpperCase() + "\"");
        writer.write(" />");
    }

    /** Text Wrapping이 around일 때에만 writing 가능함. */
    private void writeFloatingPosition(Writer writer) throws IOException {
        // Uses the same wrapping rule as writeOverlap: null or true continues, false writes
        // nothing.
        if (Debug.debug)
            Debug.myAssert(getTextWrapping() != null, "Text Wrapping 설정 안됨", true);

        if (getTextWrapping() == null || getTextWrapping())
            ;
        else
            return;
        // With none of the ten positioning keys stored, no w:tblpPr is written at all.
        if (getLeftFromText() == null && getRightFromText() == null && getTopFromText() == null && getBottomFromText() == null && getVertAnchor() == null && getHorzAnchor() == null && getTblpX() == null && getTblpXSpec() == null && getTblpY() == null && getTblpYSpec() == null)
            return;

        writer.write("<w:tblpPr");
        if (getLeftFromText() != null)
            if (getLeftFromText().intValue() != 0) // 0은 기본값임.
                writer.write(" w:leftFromText=\"" + String.valueOf(getLeftFromText().intValue()) + "\"");

        if (getRightFromText() != null)
            if (getRightFromText().intValue() != 0) // 0은 기본값임.
                writer.write(" w:rightFromText=\"" + String.valueOf(getRightFromText().intValue()) + "\"");

        if (getTopFromText() != null)
            if (getTopFromText().intValue() != 0) // 0은 기본값임.
                writer.write(" w:topFromText=\"" + String.valueOf(getTopFromText().intValue()) + "\"");

        if (getBottomFromText() != null)
            if (getBottomFromText().intValue() != 0) // 0은 기본값임.
                writer.write(" w:bottomFromText=\"" + String.valueOf(getBottomFromText().intValue()) + "\"");

        // A vertical anchor of 0 is filtered out before the switch, so 1 writes page, 2 writes
        // text, and any other value adds no attribute.
        if (getVertAnchor() != null) {
            int verticalAlign = getVertAnchor().intValue();
            if (verticalAlign != 0) { // 0은 기본값임.
                switch (verticalAlign) {
                    case 0: // margin
                        writer.write(" w:vertAnchor=\"margin\"");
                        break;
                    case 1: // page
                        writer.write(" w:vertAnchor=\"page\"");
                        break;
                    case TableProperties.VERT_ANCHOR_TEXT: // text
                        writer.write(" w:vertAnchor=\"text\"");
                        break;
                }
            }
        }
        // Every horizontal anchor except 2 (column) is written through ANCHOR_NAMES. 0 gives
        // margin and 1 gives page; a value outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        if (getHorzAnchor() != null) {
            int horizontalAlign = getHorzAnchor().intValue();
            if (horizontalAlign != TableProperties.VERT_ANCHOR_TEXT) // column은 쓰지 않는다.
                writer.write(" w:horzAnchor=\"" + ANCHOR_NAMES[horizontalAlign] + "\"");
        }

        if (getTblpX() != null) // tblpX가 있으면 tblpXSpec보다 우선한다.
            writer.write(" w:tblpX=\"" + String.valueOf(getTblpX().intValue()) + "\"");
        else if (getTblpXSpec() != null) { // tblpX가 없고, tblpXSpec이 있을 때 tblpXSpec 설정
            // Codes 0 to 4 map to left, right, center, inside and outside. Any other code writes
            // no attribute and only triggers the debug check.
            int tblpXSpec = getTblpXSpec().intValue();
            switch (tblpXSpec) {
                case 0: // left
                    writer.write(" w:tblpXSpec=\"left\"");
                    break;
                case 1: // right
                    writer.write(" w:tblpXSpec=\"right\"");
                    break;
                case TableProperties.VERT_ANCHOR_TEXT: // center
                    writer.write(" w:tblpXSpec=\"center\"");
                    break;
                case TableProperties.HORZ_ANCHOR_INSIDE: // inside
                    writer.write(" w:tblpXSpec=\"inside\"");
                    break;
                case TableProperties.VERT_ANCHOR_OUTSIDE: // outside
                    writer.write(" w:tblpXSpec=\"outside\"");
                    break;
                default:
                    if (Debug.debug)
                        Debug.myAssert(false, true);

                    break;
            }
        }

        if (getTblpY() != null) // tblpY가 있으면 tblpYSpec보다 우선한다.
            writer.write(" w:tblpY=\"" + String.valueOf(getTblpY().intValue()) + "\"");
        else if (getTblpYSpec() != null) { // tblpY가 없고, tblpYSpec이 있을 때 tblpYSpec 설정
            // Codes 0 to 5 map to top, bottom, center, inside, outside and inline. Unknown codes
            // add no attribute.
            int tblpYSpec = getTblpYSpec().intValue();
            switch (tblpYSpec) {
                case 0: // top
                    writer.write(" w:tblpYSpec=\"top\"");
                    break;
                case 1: // bottom
                    writer.write(" w:tblpYSpec=\"bottom\"");
                    break;
                case TableProperties.VERT_ANCHOR_TEXT: // center
                    writer.write(" w:tblpYSpec=\"center\"");
                    break;
                case TableProperties.HORZ_ANCHOR_INSIDE: // inside
                    writer.write(" w:tblpYSpec=\"inside\"");
                    break;
                case TableProperties.VERT_ANCHOR_OUTSIDE: // outside
                    writer.write(" w:tblpYSpec=\"outside\"");
                    break;
                case TableProperties.VERT_ANCHOR_INLINE: // inline
                    writer.write(" w:tblpYSpec=\"inline\"");
                    break;
                default:
                    if (Debug.debug)
                        Debug.myAssert(false, true);

                    break;
            }
        }


        writer.write(" />");
    }

    /**
     * Delegates to CellProperties.writeXml with the same context and writer.
     */
    private void writeCellMargin(WriteContext context, Writer writer) throws IOException {
        if (getCellMargin() != null)
            getCellMargin().writeXml(context, writer);
    }

    /**
     * Left-pads the lowercase hex from Long.toHexString to four characters, e.g. 0xa0 becomes
     * "00a0", and never truncates longer output. A negative value yields 16 two's-complement
     * digits.
     */
    private String toPaddedHex(long value) {
        StringBuffer toReturn = new StringBuffer(Long.toHexString(value));
        for (int i = 4 - toReturn.length(); i > 0; --i)
            toReturn.insert(0, '0');
        return toReturn.toString();
    }



    /**
     * Returns null when wrapping was never set. The write methods treat null like true (around);
     * the floating-position setters instead assert that a value is present.
     */
    public Boolean getTextWrapping() {
        return (Boolean) properties.get(TEXT_WRAPPING_KEY);
    }

    public Integer getAlignment() {
        return (Integer) properties.get(ALIGNMENT_KEY);
    }

    public Integer getCellSpacingType() {
        return (Integer) properties.get(CELL_SPACING_TYPE_KEY);
    }

    public Integer getCellSpacingW() {
        return (Integer) properties.get(CELL_SPACING_W_KEY);
    }


    public Integer getIndentType() {
        return (Integer) properties.get(INDENT_TYPE_KEY);
    }

    public Integer getIndentW() {
        return (Integer) properties.get(INDENT_W_KEY);
    }

    public Integer getTblOverlap() {
        return (Integer) properties.get(OVERLAP_KEY);
    }

    public Integer getBottomFromText() {
        return (Integer) properties.get(TBLP_BOTTOM_FROM_TEXT_KEY);
    }

    public Integer getHorzAnchor() {
        return (Integer) properties.get(TBLP_HORZ_ANCHOR_KEY);
    }

    public Integer getLeftFromText() {
        return (Integer) properties.get(TBLP_LEFT_FROM_TEXT_KEY);
    }

    public Integer getRightFromText() {
        return (Integer) properties.get(TBLP_RIGHT_FROM_TEXT_KEY);
    }

    public Integer getTblpX() {
        return (Integer) properties.get(TBLP_X_KEY);
    }

    public Integer getTblpXSpec() {
        return (Integer) properties.get(TBLP_X_SPEC_KEY);
    }

    public Integer getTblpY() {
        return (Integer) properties.get(TBLP_Y_KEY);
    }

    public Integer getTblpYSpec() {
        return (Integer) properties.get(TBLP_Y_SPEC_KEY);
    }

    public Integer getTopFromText() {
        return (Integer) properties.get(TBLP_TOP_FROM_TEXT_KEY);
    }

    public Integer getVertAnchor() {
        return (Integer) properties.get(TBLP_VERT_ANCHOR_KEY);
    }

    public String getStyle() {
        return (String) properties.get(STYLE_KEY);
    }

    /**
     * Returns the width-type code that writeWidth switches on; null means no w:tblW is written.
     */
    public Integer getWidthType() {
        return (Integer) properties.get(WIDTH_TYPE_KEY);
    }

    /**
     * Holds the Double stored by setWidthValue; how it is written depends on the width type, as
     * traced in writeWidth.
     */
    public Double getWidthValue() {

        return (Double) properties.get(WIDTH_VALUE_KEY);
    }

    /**
     * Returns null until a layout is put; the constant's own LAYOUT_AUTO is never placed in the
     * table by itself.
     */
    public Integer getLayoutType() {
        return (Integer) properties.get(LAYOUT_KEY);
    }

    public TableBorders getBorders() {
        return (TableBorders) properties.get(BORDERS_KEY);
    }

    /**
     * The look bits are kept as a Long so values up to 0xFFFFFFFF fit without turning negative.
     */
    public Long getLook() {
        return (Long) properties.get(LOOK_KEY);
    }

    public Shading getShading() {
        return (Shading) properties.get(SHADING_KEY);
    }

    public CellProperties getCellMargin() {
        return (CellProperties) properties.get(CELL_MARGIN_KEY);
    }

    public Boolean getBidiVisual() {
        return (Boolean) properties.get(BIDI_VISUAL_KEY);
    }

    public Integer getRowBandSize() {
        return (Integer) properties.get(ROW_BAND_SIZE_KEY);
    }

    public Integer getColBandSize() {
        return (Integer) properties.get(COL_BAND_SIZE_KEY);
    }

    /**
     * Read only by writeWidth.
     */
    public boolean isDisabled() {
        return disabled;
    }

/////////////////////////////////////////////////////////////////////////////////

    // properties setter
    public void setTextWrapping(boolean wrap) {
        // The value is stored as a Boolean. false suppresses both w:tblOverlap and w:tblpPr at
        // write time, while any stored positioning values stay in the table.
        if (Debug.debug)
            Debug.myAssert(!wrap || wrap, "Invalid Value", true);

        properties.put(TEXT_WRAPPING_KEY, wrap);
    }

    /**
     * The range is checked only when Debug.debug is set, and the value is then used unchanged as
     * an index into JUSTIFICATION_NAMES.
     */
    public void setAlignment(int val) {
        if (Debug.debug)
            Debug.myAssert(val >= 0 && val <= 3, "Invalid Value", true);

        properties.put(ALIGNMENT_KEY, new Integer(val));
    }

    public void setCellSpacingType(int val) {
        // The debug check accepts only 0 or 3, the two codes writeCellSpacing handles apart from
        // 1.
        if (Debug.debug)
            Debug.myAssert(val == 0 || val == 3, "Invalid Value", true);

        properties.put(CELL_SPACING_TYPE_KEY, new Integer(val));
    }

    /**
     * Expects the spacing type to be set first and not to be 1, with a width from 0 to 1213. The
     * value is stored as given and halved only when written.
     */
    public void setCellSpacingW(int val) {
        if (Debug.debug)
            Debug.myAssert(getCellSpacingType() != null, "type이 설정되지 않았습니다.", true);

        if (Debug.debug)
            Debug.myAssert(getCellSpacingType().intValue() != 1, "type이 auto일 때는 이 값을 설정할 수 없습니다.", true);

        if (Debug.debug)
            Debug.myAssert(val >= 0 && val <= 1213, "Invalid Value", true);

        properties.put(CELL_SPACING_W_KEY, new Integer(val));
    }

    public void setIndentType(int val) {
        // The debug check accepts 1 or 3; writeIndent writes 0 for type 1 and the stored indent
        // for type 3.
        if (Debug.debug)
            Debug.myAssert(val == 1 || val == 3, "Invalid Value", true);

        properties.put(INDENT_TYPE_KEY, new Integer(val));
    }

    /**
     * The type must be set first so that writeIndent knows whether to use this value; the range is
     * ±21597.
     */
    public void setIndentW(int val) {
        if (Debug.debug)
            Debug.myAssert(getIndentType() != null, "type이 설정되지 않았습니다.", true);

        if (Debug.debug)
            Debug.myAssert(val >= -21597 && val <= 21597, "Invalid Value", true);

        properties.put(INDENT_W_KEY, new Integer(val));
    }

    public void setTblOverlap(int val) {
        // Wrapping must already be set to true. Only 0 and 1 pass the debug check, and a stored 0
        // is never written.
        if (Debug.debug)
            Debug.myAssert(val == 0 || val == 1, "Invalid Value", true);

        if (Debug.debug)
            Debug.myAssert(getTextWrapping() != null, "tblTextwrapping이 설정 안됨.", true);

        if (Debug.debug)
            Debug.myAssert(getTextWrapping().booleanValue(), "text wrapping이 around일 때만 설정 가능");

        properties.put(OVERLAP_KEY, new Integer(val));
    }

    /** Text Wrapping이 around일 때만 set 가능함. */
    public void setBottomFromText(int topBottom) {
        // Like the other from-text setters, this one requires wrapping around and accepts 0 to
        // 31678; a value of 0 is stored but not written.
        if (Debug.debug)
            Debug.myAssert(getTextWrapping() != null, "Text Wrapping이 먼저 설정되어야 합니다.", true);

        if (Debug.debug)
            Debug.myAssert(getTextWrapping().booleanValue(), "Text Wrapping이 none일 때는 설정 불가", true);

        if (Debug.debug)
            Debug.myAssert(topBottom >= 0 && topBottom <= 31678, "Invalid Value", true);

        properties.put(TBLP_BOTTOM_FROM_TEXT_KEY, new Integer(topBottom));
    }

    /** Text Wrapping이 around일 때만 set 가능함. */
    public void setLeftFromText(int leftRight) {
        if (Debug.debug)
            Debug.myAssert(getTextWrapping() != null, "Text Wrapping이 먼저 설정되어야 합니다.", true);

        if (Debug.debug)
            Debug.myAssert(getTextWrapping().booleanValue(), "Text Wrapping이 none일 때는 설정 불가", true);

        if (Debug.debug)
            Debug.myAssert(leftRight >= 0 && leftRight <= 31678, "Invalid Value", true);

        properties.put(TBLP_LEFT_FROM_TEXT_KEY, new Integer(leftRight));
    }

    /** Text Wrapping이 around일 때만 set 가능함. */
    public void setRightFromText(int leftRight) {
        if (Debug.debug)
            Debug.myAssert(getTextWrapping() != null, "Text Wrapping이 먼저 설정되어야 합니다.", true);

        if (Debug.debug)
            Debug.myAssert(getTextWrapping().booleanValue(), "Text Wrapping이 none일 때는 설정 불가", true);

        if (Debug.debug)
            Debug.myAssert(leftRight >= 0 && leftRight <= 31678, "Invalid Value", true);

        properties.put(TBLP_RIGHT_FROM_TEXT_KEY, new Integer(leftRight));
    }

    /** Text Wrapping이 around일 때만 set 가능함. */
    public void setTopFromText(int topBottom) {
        if (Debug.debug)
            Debug.myAssert(getTextWrapping() != null, "Text Wrapping이 먼저 설정되어야 합니다.", true);

        if (Debug.debug)
            Debug.myAssert(getTextWrapping().booleanValue(), "Text Wrapping이 none일 때는 설정 불가", true);

        if (Debug.debug)
            Debug.myAssert(topBottom >= 0 && topBottom <= 31678, "Invalid Value", true);

        properties.put(TBLP_TOP_FROM_TEXT_KEY, new Integer(topBottom));
    }

    /** Text Wrapping이 around일 때만 set 가능함. */
    public void setTblpX(int val) {
        // Accepts -31678 to 31678. When this key is stored, writeFloatingPosition writes w:tblpX
        // and ignores any stored tblpXSpec.
        if (Debug.debug)
            Debug.myAssert(getTextWrapping() != null, "Text Wrapping이 먼저 설정되어야 합니다.", true);

        if (Debug.debug)
            Debug.myAssert(getTextWrapping().booleanValue(), "Text Wrapping이 none일 때는 설정 불가", true);

        if (Debug.debug)
            Debug.myAssert(val >= -31678 && val <= 31678, "Invalid Value", true);

        if (Debug.debug)
            Debug.myAssert(!properties.containsKey("tblpPr_tblpXSpec"), "tblpPr_tblpXSpec이 설정되어 있음. 동시 설정 불가");

        properties.put(TBLP_X_KEY, new Integer(val));
    }

    /** Text Wrapping이 around일 때만 set 가능함. */
    public void setTblpY(int val) {
        if (Debug.debug)
            Debug.myAssert(getTextWrapping() != null, "Text Wrapping이 먼저 설정되어야 합니다.", true);

        if (Debug.debug)
            Debug.myAssert(getTextWrapping().booleanValue(), "Text Wrapping이 none일 때는 설정 불가", true);

        if (Debug.debug)
            Debug.myAssert(val >= -31678 && val <= 31678, "Invalid Value", true);

        if (Debug.debug)
            Debug.myAssert(!properties.containsKey("tblpPr_tblpYSpec"), "tblpPr_tblpYSpec이 설정되어 있음. 동시 설정 불가", true);

        properties.put(TBLP_Y_KEY, new Integer(val));
    }

    /** Text Wrapping이 around일 때만 set 가능함. */
    public void setTblpXSpec(int val) {
        // Codes 0 to 4 are left, right, center, inside and outside; they are written only when no
        // tblpX is stored.
        if (Debug.debug)
            Debug.myAssert(getTextWrapping() != null, "Text Wrapping이 먼저 설정되어야 합니다.", true);

        if (Debug.debug)
            Debug.myAssert(getTextWrapping().booleanValue(), "Text Wrapping이 none일 때는 설정 불가", true);

        if (Debug.debug)
            Debug.myAssert(val >= 0 && val <= 4, "Invalid Value", true);

        if (Debug.debug)
            Debug.myAssert(!properties.containsKey("tblpPr_tblpX"), "tblpPr_tblpX가 설정되어 있음, 동시 설정 불가", true);
        properties.put(TBLP_X_SPEC_KEY, new Integer(val));
    }

    /** Text Wrapping이 around일 때만 set 가능함. */
    public void setTblpYSpec(int val) {
        // Besides requiring wrapping around, this setter expects a vertical anchor to be set
        // first. The spec is written only when no tblpY is stored.
        if (Debug.debug)
            Debug.myAssert(getTextWrapping() != null, "Text Wrapping이 먼저 설정되어야 합니다.", true);

        if (Debug.debug)
            Debug.myAssert(getTextWrapping().booleanValue(), "Text Wrapping이 none일 때는 설정 불가", true);

        if (Debug.debug)
            Debug.myAssert(getVertAnchor() != null, "Vertical Anchor가 먼저 설정되어야 함.", true);

        if (Debug.debug)
            Debug.myAssert(val >= 0 && val <= 4, "Invalid Value", true);

        if (Debug.debug)
            Debug.myAssert(!properties.containsKey("tblpPr_tblpY"), "tblpPr_tblpY가 설정되어 있음, 동시 설정 불가", true);
        properties.put(TBLP_Y_SPEC_KEY, new Integer(val));
    }

    /** Text Wrapping이 around일 때만 set 가능함. */
    public void setHorzAnchor(int val) {
        // 0 (margin) and 1 (page) are written; 2 (column) is stored but omitted at write time.
        if (Debug.debug)
            Debug.myAssert(getTextWrapping() != null, "Text Wrapping이 먼저 설정되어야 합니다.", true);

        if (Debug.debug)
            Debug.myAssert(getTextWrapping().booleanValue(), "Text Wrapping이 none일 때는 설정 불가", true);

        if (Debug.debug)
            Debug.myAssert(val >= 0 && val <= 2, "Invalid Value", true);

        properties.put(TBLP_HORZ_ANCHOR_KEY, new Integer(val));
    }

    /** Text Wrapping이 around일 때만 set 가능함. */
    public void setVertAnchor(int val) {
        // 1 (page) and 2 (text) are written; 0 (margin) is stored but omitted.
        if (Debug.debug)
            Debug.myAssert(getTextWrapping() != null, "Text Wrapping이 먼저 설정되어야 합니다.", true);

        if (Debug.debug)
            Debug.myAssert(getTextWrapping().booleanValue(), "Text Wrapping이 none일 때는 설정 불가", true);

        if (Debug.debug)
            Debug.myAssert(val >= 0 && val <= 2, "Invalid Value", true);

        properties.put(TBLP_VERT_ANCHOR_KEY, new Integer(val));
    }

    public void setStyle(String str) {
        // A null name throws NullPointerException from the String constructor.
        properties.put(STYLE_KEY, new String(str));
    }

    public void setWidthType(int type) {

        // Only types 1 to 3 pass the debug check; these are the three branches of writeWidth that
        // produce a width.
        if (Debug.debug) {

            switch (type) {
                case 1:
                case 2:
                case 3:
                    break;
                default:
                    Debug.myAssert(false, "Invalid Value", true);
            }
        }
        properties.put(WIDTH_TYPE_KEY, new Integer(type));
    }

    /**
     * Call setWidthType first, because the allowed range depends on it. Type 3 accepts 0 to 31678.
     * Type 2 accepts 0 to 600, which writeWidth multiplies by 50, so 600 is written as 30000.
     */
    public void setWidthValue(double val) {
        if (Debug.debug)
            Debug.myAssert(getWidthType() != null, "type이 설정되지 않았습니다.", true);

        if (Debug.debug) {
            if (getWidthType().intValue() == 3)
                Debug.myAssert(val >= 0 && val <= 31678, "Invalid Value", true);
            else if (getWidthType().intValue() == 2) Debug.myAssert(val >= 0 && val <= 600, "Invalid Value", true);

        }
        properties.put(WIDTH_VALUE_KEY, new Double(val));
    }


    public void setLayoutType(int val) {
        // 0 (auto) and 1 (fixed) are the only values checked; 0 is never written.
        if (Debug.debug)
            Debug.myAssert(val == 0 || val == 1, "Invalid Value", true);

        // add the enumeration value directly
        properties.put(LAYOUT_KEY, new Integer(val));
    }

    public void setBorders(TableBorders borders) {
        // A null argument is ignored rather than clearing the entry; use removeBorders to drop
        // existing borders.
        if (borders == null)
            return;
        properties.put(BORDERS_KEY, borders);
    }

    public void setLook(long val) {
        // The debug range matches an unsigned 32-bit value; writeLook renders it as hex.
        if (Debug.debug)
            Debug.myAssert(val >= 0x00000000 && val <= 0xFFFFFFFFL, "Invalid Value", true);

        properties.put(LOOK_KEY, new Long(val));
    }


    public void setShading(Shading shading) {
        // null is ignored, so existing shading can only be dropped with
        // removeProperty(SHADING_KEY).
        if (shading == null)
            return;
        properties.put(SHADING_KEY, shading);
    }

    public void setCellMargin(CellProperties val) {
        // null is ignored; removeCellMargin is the way to clear the margins.
        if (val == null)
            return;
        properties.put(CELL_MARGIN_KEY, val);
    }

    public void setBidiVisual(boolean val) {
        // Stored as a Boolean; writeBidiVisual writes an explicit off element for false.
        properties.put(BIDI_VISUAL_KEY, val);
    }

    public void setRowBandSize(int val) {
        // No range check is applied; the value is written as a decimal.
        properties.put(ROW_BAND_SIZE_KEY, new Integer(val));
    }

    public void setColBandSize(int val) {
        properties.put(COL_BAND_SIZE_KEY, new Integer(val));
    }

    /**
     * Affects only whether writeWidth emits w:tblW.
     */
    protected void setDisabled(boolean value) {
        this.disabled = value;
    }

    /**
     * Returns 0 when the key is absent, 1 when the stored value equals the given one, and 2 when
     * it differs. matchesProperty relies on these three codes to decide inheritance.
     */
    public int compareProperty(Object key, Object value) {
        if (properties.containsKey(key)) {
            if (properties.get(key).equals(value))
                return 1;
            else
                return 2;
        }
        return 0;
    }

/**
 * Takes a NameValue key-value pair and a value to be tested.
 * Checks if the value passed in matches the underlying property value, or the value inherited by that property value
 */
    public boolean matchesProperty(NameValue property, Object val) {
        if (parent != null)
        {
            TableProperties props = parent.getNumberingProperties();
            if (props == null) {
                AbstractStyle pStyle = parent.getParentStyle();
                // Only a CharacterStyle2 grandparent is consulted, and only one level up on this
                // branch; deeper levels are reached through the nested call.
                if (pStyle != null && pStyle instanceof CharacterStyle2) {
                    CharacterStyle2 parentCharStyle = (CharacterStyle2) pStyle;
                    if ((parentCharStyle.getNumberingProperties() != null) && parentCharStyle.getNumberingProperties().matchesProperty(property, val))
                        return true;
                }
            } else {
                switch (props.compareProperty(property, val)) {
                    case 1:
                        return true;
                    case 2:
                        return false;
                    default:
                        break;
                }
                if (props.matchesProperty(property, val))
                    return true;
            }

            // This step is reached only when no inherited value decided the match. In strict mode
            // the key's default also counts, so val must be non-null, which putProperty
            // guarantees.
            if (strictMode) {
                if (val.equals(property.getValue()))
                    return true;
                return false;
            } else
                return false;
        } else {
            if (property.getValue() != null && property.getValue().equals(val))
                return true;
            return false;
        }
    }

    public void removeProperty(NameValue key) {
        properties.remove(key);
    }

    /**
     * A null value is ignored. A value that already matches what would be inherited, or the
     * default, removes the local entry so it is not stored twice; any other value is stored.
     */
    public void putProperty(NameValue key, Object value) {
        if (value == null)
            return;
        if (matchesProperty(key, value))
            removeProperty(key);
        else
            properties.put(key, value);
    }

    /**
     * Re-runs putProperty on every stored entry, so entries that now match an inherited or default
     * value are dropped and the rest are put back unchanged. Call this after setParent or
     * setStrictMode, because those setters do not revisit existing entries.
     */
    public void reapplyProperties() {
        Enumeration keys = properties.keys();
        while (keys.hasMoreElements()) {
            NameValue key = (NameValue) keys.nextElement();
            Object value = properties.get(key);
            putProperty(key, value);
        }
    }

    /**
     * Changes only how later putProperty or reapplyProperties calls compare against key defaults
     * when a parent is set.
     */
    public void setStrictMode(boolean on) {
        this.strictMode = on;
    }

    public CharacterStyle2 getParent() {
        return parent;
    }

    /**
     * Associates this object with the style it belongs to.
     * @param parent The Style this object is an attribute of
     */
    public void setParent(CharacterStyle2 parent) {
        this.parent = parent;
    }

    /**
     * The argument has to be one of the NameValue keys under which values were put.
     */
    public boolean hasProperty(Object key) {
        return properties.containsKey(key);
    }

    /** Returns whether no property is set. */
    public boolean hasNoProperties() {
        return properties.isEmpty();
    }

    /** Removes the table borders. */
    public void removeBorders() {
        // This is the only method shown that clears the borders, because setBorders ignores null.
        properties.remove(BORDERS_KEY);
    }

    /** Removes the cell margins. */
    public void removeCellMargin() {
        // Clears the margins that setCellMargin cannot clear, since it ignores null.
        properties.remove(CELL_MARGIN_KEY);
    }

}
