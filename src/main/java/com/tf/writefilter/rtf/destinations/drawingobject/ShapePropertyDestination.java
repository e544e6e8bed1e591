/*
 * Reads one RTF shape property value and applies it to the shape being built. The constructor
 * copies the holder, builder, current property entry and property name from the parent
 * DrawingObjectDestination. Text arriving in the destination is collected through appendText,
 * while some picture control words open child destinations instead. When the destination closes,
 * onOuterEnd takes the collected text as the value and uses the entry's flags to pick one
 * DrawingObjectRegistry method, which decides the object that receives the value. When Debug.debug
 * is set, a debug report of name, value and outcome follows.
 */
package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.writefilter.Debug;
import com.tf.writefilter.drawing.BoundsRectangle;
import com.tf.writefilter.drawing.WordPropertyConstants;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.rtf.destinations.picture.PictureBinaryDestination;
import com.tf.writefilter.rtf.destinations.picture.PictureDestination;
import com.tf.writefilter.rtf.drawing.PropertyEntry;

import java.io.ByteArrayOutputStream;

/**
 * RTF shape property destination.
 * property value를 읽어서 shape model의 각 format에 적용한다.
 */
public class ShapePropertyDestination extends DestinationBase implements WordPropertyConstants {
    // 편의를 위해서 저장하고 있는 상태들이다.
    private DrawingObjectHolder shapeProps;
    /**
     * These fields are copies taken once from the parent; a property entry or name that the parent
     * receives later does not reach this destination.
     */
    private ShapeBuilder builder;
    private PropertyEntry shapeProperty;
    private DrawingObjectDestination parent;

    // property 이름과 값
    private String propertyName;
    private String propertyValue;

    // 임시 버퍼
    private StringBuffer valueBuffer = new StringBuffer();
    private ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

    public ShapePropertyDestination(RtfReader reader, DrawingObjectDestination parent) {
        super(reader);
        this.parent = parent;

        // parent destination에서 상태를 가져온다.
        shapeProps = parent.getShapeProps();
        builder = parent.getBuilder();
        shapeProperty = parent.getShapeProperty();
        propertyName = parent.getShapeName();
    }

    /**
     * Called back by the PictureBinaryDestination started in handleControl, so shapeProperty is
     * the non-null entry checked there. Kind 1148 sends the index to the fill format, kind 1182
     * sends it to the stroke format, and any other kind only reaches the debug assertion.
     */
    public void setBlipIndex(int index) {
        // picture blip에 대한 index를 fill 또는 line fill에 설정한다.
        if (shapeProperty.getKind() == 1148) {
            builder.getFillFormat().setBlipIndex(index);
        } else if (shapeProperty.getKind() == 1182) {
            builder.getStrokeFormat().setBlipIndex(index);
        } else {
            Debug.myAssert(!Debug.debug, "fillBlip, lineFillBlip이외에는 blip index를 따로 처리할 일이 없다..", true);
        }
    }

    /**
     * Each text chunk is added to this destination's text, which onOuterEnd reads back with
     * getText() as the property value.
     */
    public void handleText(String text) {
        appendText(text);
    }

    public boolean handleControl(RtfToken token) {
        // Without a property entry no picture can be routed, so every control word is left
        // unhandled.
        if (shapeProperty == null)
            return false;

        // property 값으로 picture destination이 바로 들어오는 경우에 대한 검사
        if (token.getId() == 838
                && shapeProperty.getKind() == 1093) {
            // For kind 1093 the picture goes to the parent's holder rather than to this
            // destination, so it does not pass through setBlipIndex.
            PictureDestination dest = new PictureDestination(getReader(), false, parent.getShapeProps());
            getReader().startDestination(dest);

            return true;
        } else if (token.getId() == 838
                && (shapeProperty.getKind() == 1148 || shapeProperty.getKind() == 1182)) {
            // blip index는 이 destination의 setBlipIndex로 전달된다.
            PictureBinaryDestination pd = new PictureBinaryDestination(getReader(), this);
            getReader().startDestination(pd);
            return true;
        }

        return false;
    }

    public boolean handleControlWithParam(RtfToken token, int param) {
        return false;
    }

    public void onOuterBegin() {
    }

    public void onBegin() {
    }

    public void onOuterEnd() {

        // property 적용 여부
        boolean applied = true;

        // debug 출력에 붙는 처리 결과 문자열
        String note = "(처리됨)";

        // property값 
        propertyValue = getText();

        // A missing entry, or flags of -1, skips applying and only changes the note; applied stays
        // true in both cases.
        if (shapeProperty == null) {
            note = "(정의안됨)";
        } else if (shapeProperty.getFlags() == -1) {
            note = "(종류 지정 안함)";
        } else {
            // property 종류에 따라 해당 format에 property value를 적용한다.
            switch (shapeProperty.getFlags()) {
                // Each flag value sends the raw string to one registry method with one target. The
                // targets are: 0 the shape, 1 the text box, 2 the fill, 3 the stroke, 4 the
                // shadow, 6 the picture format, 7 the text effect, 8 the position flags, 11 the
                // wrapping format and 15 the extra-property map. Flags 5, 12, 13 and 14 get the
                // whole builder. Flags outside 0 to 15 match no case and leave applied true.
                case 0 :
                    applied = DrawingObjectRegistry.applyShapeProperty(builder.getShape(), shapeProperty, propertyValue);
                    break;
                case 1 :
                    applied = DrawingObjectRegistry.applyTextBoxProperty(builder.getTextBox(), shapeProperty, propertyValue);
                    break;
                case 2 :
                    applied = DrawingObjectRegistry.applyFillProperty(builder.getFillFormat(), shapeProperty, propertyValue);
                    break;
                case 3 :
                    applied = DrawingObjectRegistry.applyLayoutProperty(builder.getStrokeFormat(), shapeProperty, propertyValue);
                    break;
                case 4 :
                    applied = DrawingObjectRegistry.applyTextStyleProperty(builder.getShadowFormat(), shapeProperty, propertyValue);
                    break;
                case 5 :
                    applied = DrawingObjectRegistry.applyAnchorProperty(builder, shapeProperty, propertyValue);
                    break;
                case 6 :
                    applied = DrawingObjectRegistry.applyBackgroundProperty(builder.getPictureFormat(), shapeProperty, propertyValue);
                    break;
                case 7 :
                    // Calling getTextEffect() here creates the text effect format if needed, which
                    // makes build() attach it.
                    applied = DrawingObjectRegistry.applyStringProperty(builder.getTextEffect(), shapeProperty, propertyValue);
                    break;
                case 8 :
                    applied = DrawingObjectRegistry.applyBoundsProperty(builder.getLayoutFlags(), shapeProperty, propertyValue);
                    break;

                case 9 : {
                    // Flag 9 targets the group's own shape, so it applies only when the holder is
                    // a ShapeGroupDestination. For any other holder the debug assertion is reached
                    // and applied keeps its value.
                    if (shapeProps instanceof ShapeGroupDestination)
                        applied = DrawingObjectRegistry.applyShapeProperty(((ShapeGroupDestination) shapeProps).getShape(), shapeProperty, propertyValue);
                    else
                        Debug.myAssert(!Debug.debug, "group shape이 아닙니다.", true);
                }
                    break;
                case 10 : {
                    // Bounds properties go to the shape's current bounds, which must be a
                    // BoundsRectangle for the cast to succeed. When the shape has no bounds yet,
                    // they go to the builder's geometry, which build() later sets as the bounds.
                    BoundsRectangle bounds = (BoundsRectangle) builder.getShape().getBounds();
                    if (bounds == null) {
                        bounds = builder.getGeometry();
                    }
                    applied = DrawingObjectRegistry.applyBoundsRectProperty(bounds, shapeProperty, propertyValue);
                    break;
                }
                case 11 :
                    applied = DrawingObjectRegistry.applyFlagProperty(builder.getWrapStyle(), shapeProperty, propertyValue);
                    break;
                case 12 :
                    applied = DrawingObjectRegistry.applyPointsProperty(builder, shapeProperty, propertyValue);
                    break;

                case 13 :
                    applied = DrawingObjectRegistry.applyAdjustHandlesProperty(builder, shapeProperty, propertyValue);
                    break;
                case 14 :
                    applied = DrawingObjectRegistry.applyVmlArrayProperty(builder, shapeProperty, propertyValue);
                    break;

                case 15 :
                    applied = DrawingObjectRegistry.applyIntegerMapProperty(builder.getExtraProperties(), shapeProperty, propertyValue);
                    break;
            }
        }

        // 처리되지 않은 속성을 표시한다.
        if (!applied)
            note = "(처리안됨)";

        // Printed only in debug mode; the note tells whether the entry was missing, had no kind,
        // failed to apply or was applied.
        if (Debug.debug) {
            Debug.printError("property name : " + propertyName + note);
            Debug.printError("property value : " + propertyValue);
        }
    }

    public void onEnd() {
    }
}
