/*
 * Writes a straight-line drawing shape as a VML v:line element from inherited shape data (id, wrap
 * type, margins, size, position codes, anchor and overlap flags) plus its own stroke, fill and
 * rotation fields. writeTo, which writeXml delegates to, first writes the start tag with id, a
 * style attribute, from/to coordinates, fill attributes and office flags. It then writes child
 * elements in a fixed order: v:stroke, w10:wrap and w10:anchorlock. Almost every step branches on
 * the integer wrap type: 0 and 7 suppress relative positioning, wrapping, overlap, in-cell and
 * anchor-lock output, while the other codes enable parts of it. Missing values cause assertions
 * only when Debug.debug is on; otherwise the affected piece is skipped.
 */
package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.Measure;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.Writer;

public class VmlLine extends VmlShape implements WrapProperties, Strokable, Fillable, Positionable, Anchorable {

    /**
     * 정렬 상수
     */
    public static final int LEFT_ALIGN = 0;
    public static final int RIGHT_ALIGN = 1;
    public static final int CENTER_ALIGN = 2;
    public static final int FULL_ALIGN = 3;

    /**
     * 선 객체 속성
     */
    private StrokeStyle2 stroke = null;

    /**
     * 채우기 객체 속성
     */
    private StrokeStyle fill = null;

    /**
     * 이미지 데이터 속성
     */
    private ImageData imageData = null;

    /**
     * 이미지 경로 속성
     */
    private TextBox path = null;

    /**
     * 개체의 회전 각도 속성
     */
    private Integer rotation = null;

    /**
     * 개체의 투명도 속성
     */
    private Integer opacity = null;

    /**
     * drawing object 의 모양 종류를 리턴한다.
     * 
     * @return Line
     */
    public int getShapeType() {
        return 20;
    }

    /**
     * 선 객체 스타일 설정
     */
    public void setStroke(StrokeStyle2 strokeStyle) {
        // Keeps the reference, not a copy, and writeStroke reads it only at write time, so later
        // changes to the same StrokeStyle2 object show up in the output.
        this.stroke = strokeStyle;
    }

    /**
     * 선 객체 스타일을 가져온다
     */
    public StrokeStyle2 getStroke() {
        return stroke;
    }

    /**
     * 채우기 스타일 설정
     */
    public void setFill(StrokeStyle fillStyle) {
        // The fill is a StrokeStyle: its writeAttributes output goes into the v:line start tag,
        // and its writeStyle output goes into the v:stroke child when it has a color or a weight.
        this.fill = fillStyle;
    }

    /**
     * 채우기 스타일을 가져온다
     */
    public StrokeStyle getFill() {
        return fill;
    }

    /**
     * 원본 데이터 설정
     */
    public void setImageData(ImageData imageDataValue) {
        this.imageData = imageDataValue;
    }

    /**
     * 원본 데이터 가져오기
     */
    public ImageData getImageData() {
        return imageData;
    }

    /**
     * 이미지 경로 설정
     */
    public void setPath(TextBox pathValue) {
        this.path = pathValue;
    }

    /**
     * 이미지 경로 가져오기
     */
    public TextBox getPath() {
        return path;
    }

    /**
     * 개체 회전 각도 설정
     * 
     * @param rotationValue 각도([0, 359] 사이의 정수, degree 단위)
     */
    public void setRotation(int rotationValue) {
        // The 0 to 359 range is checked only in debug mode; any int is stored boxed and read back
        // through getRotation.
        if (Debug.debug) {
            Debug.myAssert(rotationValue >= 0 && rotationValue <= 359, "Invalid rotation...", true);
        }
        rotation = new Integer(rotationValue);
    }

    /**
     * 개체 회전 각도 가져오기
     */
    public Integer getRotation() {
        return rotation;
    }

    /**
     * 개체의 투명도 설정 (값을 저장하지 않는다)
     */
    public void setOpacity(int opacityValue) {

    }

    /**
     * 개체의 투명도 가져오기
     */
    public Integer getOpacity() {
        return opacity;
    }

    /**
     * 객체를 XML 로 출력한다
     */
    public void writeTo(WriteContext context, Writer writer) throws java.io.IOException, XmlModelException {
        // Attributes must be complete before the '>' is written, because the helpers after it
        // write child elements: stroke, then wrap, then anchor lock.
        writer.write("<v:line ");
        writeAttributes(writer);
        writer.write(">");
        writeStroke(context, writer);
        writeWrap(writer);
        writeAnchorLock(writer);
        writer.write("</v:line>");
    }

    /** VmlShape 클래스에서 정의한 속성 이름들을 출력한다 */
    private void writeAttributes(Writer writer) throws java.io.IOException {
        // An id is expected; without one the id attribute is omitted and no error is raised
        // outside debug mode.
        if (Debug.debug) {
            Debug.myAssert(this.getId() != null, "id must be assigned...", true);
        }
        if (this.getId() != null) {
            writer.write(" id=\"" + getId() + "\"");
        }
        // Attribute order in the start tag is style, from/to, fill attributes, then o:allowoverlap
        // and o:allowincell.
        writeStyle(writer);
        writeCoordinates(writer);
        if (getFill() != null) {
            this.getFill().writeAttributes(writer);
        }
        writeAllowOverlap(writer);
        writeAllowInCell(writer);
    }

    /**
     * style 출력한다.
     */
    private void writeStyle(Writer writer) throws java.io.IOException {
        // Every helper called before the closing quote writes only semicolon-terminated
        // declarations, so the style attribute stays a single quoted value.
        writer.write(" style=\"");
        if (Debug.debug) {
            Debug.myAssert(this.getWrapType() != null, "wrap type must be assigned...", true);
        }
        // Any wrap type other than 0 adds position:absolute, including 7, which otherwise gets no
        // positioning declarations.
        if (getWrapType() != null
                && getWrapType().intValue() != 0) {
            writer.write("position:absolute;");
        }
        writeStyleExtra(writer);
        writeRotation(writer);

        // Named absolute positions come first, then relative anchors, then wrap distances; each
        // helper checks the wrap type itself.
        writePositionAbsolute(writer);
        writePositionRelative(writer);
        writeWrapStyle(writer);

        writer.write("\"");
    }

    /** 추가 스타일을 출력한다. 현재는 아무 것도 출력하지 않는다. */
    private void writeStyleExtra(Writer writer) throws java.io.IOException {}

    /** 회전 각도 스타일 자리. 현재는 아무 것도 출력하지 않는다. */
    private void writeRotation(Writer writer) throws java.io.IOException {
        Integer rotation = getRotation();
        if (rotation != null) {
        }
    }

    private void writeWrapStyle(Writer writer) throws java.io.IOException {
        if (Debug.debug) {
            Debug.myAssert(getWrapType() != null, "wrap type must be assigned...", true);
        }
        if (getWrapType() == null) {
            return;
        }
        // Picks which distances apply to each wrap type: 1 writes all four sides, 4 writes top and
        // bottom, 2 and 3 write left and right, and 0, 5, 6 and 7 write none. For example, wrap
        // type 4 produces only mso-wrap-distance-top and mso-wrap-distance-bottom.
        switch (getWrapType().intValue()) {
            case 7:
                break;
            case 1:
                writeWrapDistanceLeft(writer);
                writeWrapDistanceRight(writer);
                writeWrapDistanceTop(writer);
                writeWrapDistanceBottom(writer);
                break;
            case 4:
                writeWrapDistanceTop(writer);
                writeWrapDistanceBottom(writer);
                break;
            case 2:
            case 3:
                writeWrapDistanceLeft(writer);
                writeWrapDistanceRight(writer);
                break;
            case 0:
                break;
            case 5:
            case 6:
                break;

            default:
                if (Debug.debug) {
                    Debug.myAssert(false, "Invalid text wrapping value", true);
                }
        }
    }

    /**
     * wrap distance left(왼쪽 여백)를 출력한다
     */
    private void writeWrapDistanceLeft(Writer writer) throws java.io.IOException {
        if (Debug.debug) {
            Debug.myAssert(getMsoWrapDistanceLeft() != null, "wrap distance left must be assigned...", true);
        }
        if (getMsoWrapDistanceLeft() != null) {
            // Converts the stored integer with Measure.convert(0, value, 2) and prints the float
            // as points, leaving the declaration out when the result is exactly 0; a result of 9.0
            // writes mso-wrap-distance-left:9.0pt;.
            float val = Measure.convert(0, getMsoWrapDistanceLeft().intValue(), 2);
            if (val != 0)
                writer.write("mso-wrap-distance-left:" + val + "pt;");
        }
    }

    /**
     * wrap distance right(오른쪽 여백)를 출력한다
     */
    private void writeWrapDistanceRight(Writer writer) throws java.io.IOException {
        if (Debug.debug) {
            Debug.myAssert(getMsoWrapDistanceRight() != null, "wrap distance right must be assigned...", true);
        }
        if (getMsoWrapDistanceRight() != null) {
            // Same conversion and zero rule as the left distance, applied to the right distance.
            float val = Measure.convert(0, getMsoWrapDistanceRight().intValue(), 2);
            if (val != 0)
                writer.write("mso-wrap-distance-right:" + val + "pt;");
        }
    }

    /**
     * wrap distance top(위쪽 여백)를 출력한다
     */
    private void writeWrapDistanceTop(Writer writer) throws java.io.IOException {
        if (Debug.debug) {
            Debug.myAssert(getMsoWrapDistanceTop() != null, "wrap distance top must be assigned...", true);
        }
        if (getMsoWrapDistanceTop() != null) {
            // Same conversion and zero rule as the left distance, applied to the top distance.
            float val = Measure.convert(0, getMsoWrapDistanceTop().intValue(), 2);
            if (val != 0)
                writer.write("mso-wrap-distance-top:" + val + "pt;");
        }
    }

    /**
     * wrap distance bottom(아래쪽 여백)를 출력한다
     */
    private void writeWrapDistanceBottom(Writer writer) throws java.io.IOException {
        if (Debug.debug) {
            Debug.myAssert(getMsoWrapDistanceBottom() != null, "wrap distance bottom must be assigned...", true);
        }
        if (getMsoWrapDistanceBottom() != null) {
            // Same conversion and zero rule as the left distance, applied to the bottom distance.
            float val = Measure.convert(0, getMsoWrapDistanceBottom().intValue(), 2);
            if (val != 0)
                writer.write("mso-wrap-distance-bottom:" + val + "pt;");
        }
    }

    /**
     * 상대적 위치 지정 스타일을 출력한다
     */
    private void writePositionRelative(Writer writer) throws java.io.IOException {
        if (Debug.debug) {
            Debug.myAssert(getWrapType() != null, "wrap type must be assigned...", true);
        }
        if (getWrapType() == null) {
            return;
        }
        int wrapType = getWrapType().intValue();
        // Wrap types 7 and 0 carry no relative anchor in the style, matching writeAllowOverlap and
        // writeAnchorLock, which skip the same two types.
        if (wrapType == 7 || wrapType == 0) {
            return;
        }
        if (Debug.debug) {
            Debug.myAssert(getMsoPositionHorizontalRelative() != null
                && getMsoPositionVerticalRelative() != null, true);
        }
        // Both axes must be set, or neither is written, even if one of them alone would be valid.
        if (getMsoPositionHorizontalRelative() == null || getMsoPositionVerticalRelative() == null) {
            return;
        }

        // Code 2 on either axis is left out of the style, while codes 0 and 1 still reach the
        // anchorx and anchory output of w10:wrap; a null name from the lookup also writes nothing.
        if (getMsoPositionHorizontalRelative().intValue() != 2) {
            String name = horizontalRelativeName(getMsoPositionHorizontalRelative());
            if (name != null) {
                writer.write("mso-position-horizontal-relative:" + name + ";");
            }
        }
        if (getMsoPositionVerticalRelative().intValue() != 2) {
            String name = verticalRelativeName(getMsoPositionVerticalRelative());
            if (name != null) {
                writer.write("mso-position-vertical-relative:" + name + ";");
            }
        }
    }

    /**
     * 좌표 값을 출력한다 * from(왼쪽, 위쪽)과 to(오른쪽, 아래쪽)를 출력할 때 wrap type이 None일 경우와 아닐 경우는 다르게 출력해야 한다.
     * none타입일 경우, 즉 shape이 그룹에 속할 때는 left 및 top 값을 출력하고 그 외의 경우에는 marginX와 y값을 출력하게 된다.
     * 
     * TODO - 그룹에 속해 있을 때는 shape의 시작 좌표를 바로 지정해도 되는지 여부는 정확하게 알 수 없음. 확인 요망.
     * 
     */
    private void writeCoordinates(Writer writer) throws java.io.IOException {
        if (Debug.debug) {
            Debug.myAssert(getWrapType() != null, "wrap type must be assigned...", true);
            Debug.myAssert(
                getWidth() != null && getHeight() != null,
                "width & height must be assigned...", true);
        }
        if (getWrapType() != null) {
            // Wrap type 7 writes left and top as raw integers with no unit or conversion, e.g.
            // left 100 and top 50 give from="100,50".
            if (getWrapType().intValue() == 7) {
                if (Debug.debug) {
                    Debug.myAssert(
                        getLeft() != null && getTop() != null,
                        "wrap type이 none일 때, 즉 shape이 그룹에 속할 때는 left와 top을 설정해 주어야 한다.",
                        true);
                }
                if (getLeft() != null && getTop() != null) {
                    writer.write(" from=\"" + Integer.toString(getLeft().intValue()) + ","
                            + Integer.toString(getTop().intValue()) + "\"");
                }
            } else {
                // Wrap type 0 ignores margins and positions and pins the start at from="0,0".
                if (getWrapType().intValue() == 0) {
                    writer.write(" from=\"0,0\"");
                } else {
                    // Each axis is expected to have either a margin or a named position but not
                    // both, as the XOR checks.
                    if (Debug.debug) {
                        Debug.myAssert(getMarginLeft() != null ^ getMsoPositionHorizontal() != null, "상대 좌표나 절대 좌표 중 하나만 설정되어 있어야 한다.", true);
                    }
                    if (Debug.debug) {
                        Debug.myAssert(getMarginTop() != null ^ getMsoPositionVertical() != null, "상대 좌표나 절대 좌표 중 하나만 설정되어 있어야 한다.", true);
                    }
                    writer.write(" from=\"");
                    // 상대적 좌표
                    if (getMarginLeft() != null) {
                        // The margin is converted and then truncated to whole points, so a
                        // conversion of 12.7 writes 12pt and one of 0.4 writes a bare 0. A named
                        // horizontal position writes 0 here, and the real placement comes from
                        // mso-position-horizontal in the style.
                        int x = (int)Measure.convert(0, getMarginLeft().floatValue(), 2);
                        if (x != 0) writer.write(Integer.toString(x) + "pt,");
                        else writer.write("0,");
                    } else if (getMsoPositionHorizontal() != null) { // 절대 좌표
                        writer.write("0,");
                    }

                    if (getMarginTop() != null) {
                        int y = (int)Measure.convert(0, getMarginTop().floatValue(), 2);
                        if (y != 0) writer.write(Integer.toString(y) + "pt");
                        else writer.write("0");
                    } else if (getMsoPositionVertical() != null) {
                        writer.write("0");
                    }
                    writer.write("\"");
                }
            }
        }

        // The to value needs width and height; type 7 writes them raw, e.g. width 200 and height 0
        // give to="200,0".
        if (getWrapType() != null && getWidth() != null && getHeight() != null) {
            writer.write(" to=\"");
            if (getWrapType().intValue() == 7) {
                writer.write(Integer.toString(getWidth())
                    + "," + Integer.toString(getHeight()));
            } else {
                // Other wrap types convert and truncate each dimension as the margins are
                // converted, adding pt unless the result is 0.
                int x = (int)Measure.convert(0, getWidth().intValue(), 2);
                int y = (int)Measure.convert(0, getHeight().intValue(), 2);
                if (x != 0) writer.write(Integer.toString(x) + "pt,");
                else writer.write("0,");

                if (y != 0) writer.write(Integer.toString(y) + "pt");
                else writer.write("0");
            }
            writer.write("\"");
        }
    }

    /** 절대적 위치 지정 스타일을 출력한다 */
    private void writePositionAbsolute(Writer writer) throws java.io.IOException {
        if (Debug.debug) {
            Debug.myAssert(getWrapType() != null, "wrap type must be assigned...", true);
        }
        if (getWrapType() == null) {
            return;
        }
        // Only wrap types 1 to 6 get named positions, and each axis is written only when its named
        // value is set and the name lookup is not null; margin-based placement is carried by the
        // from attribute instead.
        switch (getWrapType().intValue()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                if (Debug.debug) {
                    Debug.myAssert(getMarginLeft() != null
                        || getMsoPositionHorizontal() != null, true);
                }
                if (getMsoPositionHorizontal() != null) {
                    String name = horizontalPositionName(getMsoPositionHorizontal());
                    if (name != null) {
                        writer.write("mso-position-horizontal:" + name + ";");
                    }
                }
                if (Debug.debug) {
                    Debug.myAssert(getMarginTop() != null
                        || getMsoPositionVertical() != null, true);
                }
                if (getMsoPositionVertical() != null) {
                    String name = verticalPositionName(getMsoPositionVertical());
                    if (name != null) {
                        writer.write("mso-position-vertical:" + name + ";");
                    }
                }
                break;
        }
    }

    /** 선 스타일을 출력한다 */
    private void writeStroke(WriteContext context, Writer writer)
    throws java.io.IOException, XmlModelException {
        // v:stroke is written when the fill has a color or a weight, or when an arrow style is
        // set; the fill's style attributes come before the arrow attributes, and the element is
        // self-closed.
        if ((getFill() != null && (getFill().getColor() != null || getFill().getWeight() != null))
            || getStroke() != null) {
            writer.write("<v:stroke");
            if (getFill() != null && (getFill().getColor() != null || getFill().getWeight() != null))
                this.getFill().writeStyle(writer);

            if(getStroke() != null) getStroke().writeXml(context, writer);
            writer.write(" />");
        }
    }

    /** w10:wrap 요소를 출력한다. */
    private void writeWrap(Writer writer) throws java.io.IOException {
        // isWrapped decides whether the element appears at all; type, side and anchor attributes
        // are then added only when each helper finds a value it maps.
        if (!isWrapped()) {
            return;
        }
        writer.write("<w10:wrap");
        writeWrapType(writer);
        writeWrapSide(writer);
        writeAnchor(writer); /* anchorx or anchory */
        writer.write(" />");
    }

    /**
     * anchorx 혹은 anchory 어트리뷰트를 출력한다
     */
    private void writeAnchor(Writer writer) throws java.io.IOException {
        if (Debug.debug) {
            Debug.myAssert(getMsoPositionHorizontalRelative() != null
                && getMsoPositionVerticalRelative() != null, true);
        }
        // Relative code 0 writes margin and 1 writes page; any other code, including 2, writes no
        // anchor attribute for that axis.
        if (getMsoPositionHorizontalRelative() != null) {
            switch (getMsoPositionHorizontalRelative().intValue()) {
                case 0:
                    writer.write(" anchorx=\"margin\"");
                    break;
                case 1:
                    writer.write(" anchorx=\"page\"");
                    break;
            }
        }
        if (getMsoPositionVerticalRelative() == null) {
            return;
        }
        switch (getMsoPositionVerticalRelative().intValue()) {
            case 0:
                writer.write(" anchory=\"margin\"");
                break;
            case 1:
                writer.write(" anchory=\"page\"");
                break;
        }
    }

    /** wrap side 값을 출력한다. */
    private void writeWrapSide(Writer writer) throws java.io.IOException {
        if (Debug.debug) {
            Debug.myAssert(getWrapType() != null, "wrap type must be assigned...", true);
        }
        if (getWrapType() == null) {
            return;
        }
        // The side attribute is written only for wrap types that isWrapSideAssignable accepts.
        if (!isWrapSideAssignable(getWrapType())) {
            return;
        }
        if (Debug.debug) {
            Debug.myAssert(getWrapSide() != null, "wrap side must be assigned...", true);
        }
        if (getWrapSide() == null) {
            return;
        }
        // Side 0 writes nothing; 1, 2 and 3 write left, right and largest.
        switch (getWrapSide().intValue()) {
            case 0:
                break;
            case 1:
                writer.write(" side=\"left\"");
                break;
            case 2:
                writer.write(" side=\"right\"");
                break;
            case 3:
                writer.write(" side=\"largest\"");
                break;

            default:
                if (Debug.debug) {
                    Debug.myAssert(false, "Invalid text wrapping style value", true);
                }
        }
    }

    /**
     * text wrapping 종류(type)를 출력한다.
     */
    private void writeWrapType(Writer writer) throws java.io.IOException {
        if (Debug.debug) {
            Debug.myAssert(getWrapType() != null, "wrap type must be assigned...", true);
        }
        if (getWrapType() == null) {
            return;
        }
        // Only types 1 to 4 have a type keyword; types 5 and 6 can still reach here through
        // isWrapped and then write no type attribute.
        switch (getWrapType().intValue()) {
            case 1:
                writer.write(" type=\"square\"");
                break;
            case 2:
                writer.write(" type=\"tight\"");
                break;
            case 3:
                writer.write(" type=\"through\"");
                break;
            case 4:
                writer.write(" type=\"topAndBottom\"");
                break;
        }
    }

    /** w10:wrap 요소를 출력해야 하는지 알아낸다 */
    private boolean isWrapped() {
        if (Debug.debug) {
            Debug.myAssert(getWrapType() != null, "wrap type must be assigned...", true);
        }
        if (getWrapType() != null) {
            // Types 1 to 4 always wrap and 0 and 7 never do. Any other code wraps only when the
            // horizontal or the vertical relative code is 0 or 1; for example, type 5 with
            // horizontal 2 and vertical 1 returns true because the vertical code is 1.
            switch (getWrapType().intValue()) {
                case 0:
                case 7:
                    return false;
                case 1:
                case 2:
                case 3:
                case 4:
                    return true;
                default:
                    /* 그 외에는 가로 혹은 세로 기준이 0 또는 1일 때만 출력한다 */
                    if (getMsoPositionHorizontalRelative() == null
                        || (getMsoPositionHorizontalRelative().intValue() != 0
                        && getMsoPositionHorizontalRelative().intValue() != 1)) {
                        if (getMsoPositionVerticalRelative() == null
                            || (getMsoPositionVerticalRelative().intValue() != 0
                            && getMsoPositionVerticalRelative().intValue() != 1)) {
                            return false;
                        }
                        return true;
                    }
                    return true;
            }
        }
        return false;
    }

    /** w10:anchorlock 요소를 출력한다. 움직이지 못하게 고정하는 것을 말한다. */
    private void writeAnchorLock(Writer writer) throws java.io.IOException {
        if (Debug.debug) {
            Debug.myAssert(getWrapType() != null, "wrap type must be assigned...", true);
        }
        if (getWrapType() == null) {
            return;
        }
        // Anchor lock applies only to wrap types other than 7 and 0, and only a true flag writes
        // the element.
        if (getWrapType().intValue() == 7
            || getWrapType().intValue() == 0) {
            return;
        }
        if (Debug.debug) {
            Debug.myAssert(getAnchorLock() != null, "anchorlock must be assigned...", true);
        }
        if (getAnchorLock() != null && getAnchorLock().booleanValue()) {
            writer.write("<w10:anchorlock />");
        }
    }

    /** overlap 지정을 출력한다. */
    private void writeAllowOverlap(Writer writer) throws java.io.IOException {
        if (Debug.debug) {
            Debug.myAssert(getWrapType() != null, "wrap type must be assigned...", true);
        }
        if (getWrapType() == null) {
            return;
        }
        if (getWrapType().intValue() == 7
            || getWrapType().intValue() == 0) {
            return;
        }
        if (Debug.debug) {
            Debug.myAssert(getAllowOverlap() != null, "allowoverlap must be assigned...", true);
        }
        // Only an explicit false is written, as o:allowoverlap="f"; true or null writes nothing.
        if (getAllowOverlap() != null && !getAllowOverlap().booleanValue()) {
            writer.write(" o:allowoverlap=\"f\"");
        }
    }

    /** allowincell 지정을 출력한다. 세로 기준 값이 3일 때만 출력한다. */
    private void writeAllowInCell(Writer writer) throws java.io.IOException {
        if (Debug.debug) {
            Debug.myAssert(getWrapType() != null, "wrap type must be assigned...", true);
        }
        if (getWrapType() == null) {
            return;
        }
        // A null vertical relative code returns early here, before the wrap-type test and before
        // the debug assertion below.
        if (getMsoPositionVerticalRelative() == null) {
            return;
        }
        if (getWrapType().intValue() == 7
            || getWrapType().intValue() == 0) {
            return;
        }
        if (Debug.debug) {
            Debug.myAssert(getMsoPositionVerticalRelative() != null,
                "vertical relative must be assigned in advance.", true);
        }
        if (getMsoPositionVerticalRelative() == null) {
            return;
        }
        // Only vertical relative code 3 allows the attribute, and then only an explicit false
        // writes o:allowincell="f".
        switch (getMsoPositionVerticalRelative().intValue()) {
            case 3:
                break;
            default:
                return;
        }
        if (Debug.debug) {
            Debug.myAssert(getAllowInCell() != null, "allowincell must be assigned...", true);
        }
        if (getAllowInCell() != null && !getAllowInCell().booleanValue()) {
            writer.write(" o:allowincell=\"f\"");
        }
    }

    public void writeXml(WriteContext context, Writer writer) throws java.io.IOException, XmlModelException {
        // Delegates so that writeXml and writeTo give the same output.
        writeTo(context, writer);
    }
}
