/*
 * Acts as the RTF destination for a drawing object's container. It handles only two control words,
 * each by opening a child destination that gets this object as its parent. The children read the
 * shared holder, its ShapeBuilder and the current property entry and name through the getters.
 * ShapePropertyDestination copies the entry and name in its constructor, so setShapeProperty and
 * setShapeName must run before the token that starts it. Text and characters reaching this level
 * are dropped.
 */
package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.rtf.drawing.PropertyEntry;

/**
 * shape들(drawing object)의 container destination.
 * child destination들에 넘겨줄 상태를 저장한다.
 */
public class DrawingObjectDestination extends DestinationBase {

    // parent destination에서 인자로 넘어온다.
    private DrawingObjectHolder shapeProps;
    private ShapeBuilder shapeBuilder;

    // 현재 처리 중인 shape property
    private PropertyEntry shapeProperty;
    private String shapeName;
    private StringBuffer textBuffer;

    public DrawingObjectDestination(RtfReader reader, DrawingObjectHolder props) {
        super(reader);
        shapeProps = props;
        // The builder is taken from the holder once, here; children of this destination do not see
        // a builder that the holder returns later.
        shapeBuilder = props.getDrawingObject();
    }

    public void handleText(String text) {
    }

    public void initBuffer(String buffer) {
        textBuffer = new StringBuffer(buffer);
    }

    public void appendChar(int key) {
    }

    public boolean handleControl(RtfToken token) {
        switch (token.getId()) {
            // shape text destination
            case 1119:
                getReader().startDestination(new ShapeTextContentDestination(getReader(), this));
                return true;
            // shape property destination
            case 1152:
                getReader().startDestination(new ShapePropertyDestination(getReader(), this));
                return true;
        }

        // Any other control word is reported as not handled by this destination.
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
    }

    public void onEnd() {
    }

    public DrawingObjectHolder getShapeProps() {
        return shapeProps;
    }

    public void setShapeProperty(PropertyEntry shapeProperty) {
        this.shapeProperty = shapeProperty;
    }

    public void setShapeName(String shapeName) {
        this.shapeName = shapeName;
    }

    public PropertyEntry getShapeProperty() {
        return shapeProperty;
    }

    public String getShapeName() {
        return shapeName;
    }

    public ShapeBuilder getBuilder() {
        return shapeBuilder;
    }
}
