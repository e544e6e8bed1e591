/*
 * Builds one picture shape from a picture group. Size, crop and scale parameters and hex image
 * bytes are collected as tokens arrive, and when the group closes they become geometry, a crop
 * rectangle and an image id. A shppict subgroup goes to PictureShapeDestination with parentPicture
 * as its holder, so the type it reads lands on that holder's builder. When a parent shape
 * destination was given and the inherited autoCreate is set, the finished shape is registered and
 * added to that parent as a VmlShape.
 */
package com.tf.writefilter.rtf.destinations.picture;

import com.tf.drawing.BlipFormat;
import com.tf.drawing.CropRect;
import com.tf.writefilter.Debug;
import com.tf.writefilter.drawing.VmlShape;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.AbstractShapeDestination;
import com.tf.writefilter.rtf.destinations.drawingobject.DrawingObjectHolder;
import com.tf.writefilter.rtf.destinations.drawingobject.ShapeBuilder;
import com.tf.writefilter.rtf.destinations.drawingobject.ShapeDestinationBase;
import com.tf.writefilter.xmlmodel.vml.VmlTextBox;

import java.io.ByteArrayOutputStream;

public class PictureDestination extends ShapeDestinationBase implements DrawingObjectHolder {

    private DrawingObjectHolder parentPicture;

    private AbstractShapeDestination parentDestination = null;

    /* the shape that pict is drawn on */
    private BlipFormat shape;

    /** image type, image id */
    private int imageType, imageId = -1;

    /** image buffer */
    private ByteArrayOutputStream imageBuffer = new ByteArrayOutputStream();

    /* pictgoal */
    private int goalWidth = 0, goalHeight = 0;

    /* piscscaleX, piscscaleY */
    private int scaleX = 100, scaleY = 100;

    /* picrop */
    private double cropTop = 0,
                   cropBottom = 0,
                   cropLeft = 0,
                   cropRight = 0;

    // true이면 image data를 읽지 않는다.
    private boolean hasTextBox = false;

    private boolean isInlineFlag = false;

    /**
     * Constructs a new destination
     *
     * @param reader 생성된 destination을 관리할 reader
     * @param inline inline picture 인지 여부
     * @param parentDestination shape을 생성한 뒤 parent에게 전달할 객체
     */
    public PictureDestination(RtfReader reader, boolean inline, AbstractShapeDestination parentDestination) {
        super(reader, inline);

        this.parentDestination = parentDestination;
        this.parentPicture = this;

        // RTF에서 in-line ㅈ일경우 special flag가 없음...
        if (inline) {
            // These are the same wrap settings PictureDrawingDestination applies to its own inline
            // wrapper.
            shapeWrapper.getWrapStyle().setWrapType(0);
            shapeWrapper.getWrapStyle().setPositionAbsolute(false);
        }

        // 기본 타입 지정
        shapeWrapper.getShape().setType(75);
        // Type 75 is only a default, which code 1107 in a shppict subgroup can replace. This call
        // requires parentDestination to be non-null.
        shapeWrapper.getShape().setParent(parentDestination.getShape());
    }

    /**
     * Constructs a new destination with a shape parent.
     *
     * @param reader 이 destination이 실린 reader
     * @param inline inline picture인지 여부
     * @param parentPicture 이 picture를 실을 parent shape
     */
    public PictureDestination(RtfReader reader, boolean inline, DrawingObjectHolder parentPicture) {
        // This form keeps parentDestination null, so onOuterEnd never adds a VmlShape, and the
        // inline settings and default type of the other constructor are not applied.
        super(reader, inline, parentPicture.getDrawingObject());
        this.parentPicture = parentPicture;
    }

    public void handleText(String text) {
        // image data를 건너뛴다.
        if (hasTextBox) {
            return;
        }

        // Uses the same hex decoding as PictureBinaryDestination: two digits per byte, a trailing
        // odd digit dropped, and a non-hex pair throws.
        for (int i = 0; i < text.length(); i += 2) {
            if (i + 1 < text.length()) {
                imageBuffer.write(Integer.parseInt(text.substring(i, i + 2), 16));
            }
        }
    }

    public boolean handleControl(RtfToken token) {
        switch (token.getCode()) {
            case 867:
                imageType = 4;
                break;
            case 410:
                imageType = 7;
                break;
            case 586:
                imageType = 1;
                break;
            case 672:
                // nothing to do.
                break;
            case 118:
                // Hands the following group to a PictureNoopDestination, which drops its text and
                // handles no tokens.
                getReader().startDestination(new PictureNoopDestination(getReader()));
                break;
            case 835:
                isInlineFlag = true;
                break;
            case 834:
                // The child receives parentPicture, so its code 1107 sets the type on that
                // holder's builder.
                getReader().startDestination(new PictureShapeDestination(getReader(), parentPicture));
                break;
            default:
                return false;
        }

        return true;
    }

    public boolean handleControlWithParam(RtfToken token, int param) {
        switch (token.getCode()) {
            case 117:
                // nothing to do.
                break;
            case 828:
                // Crop values arrive as ints and are kept as doubles, because at group end they
                // are subtracted from and divided by the goal sizes.
                cropBottom = param;
                break;
            case 829:
                cropLeft = param;
                break;
            case 830:
                cropRight = param;
                break;
            case 831:
                cropTop = param;
                break;
            case 832:
                goalHeight = param;
                break;
            case 833:
                // The assertion only reports; the value is stored even when it is 0 or negative.
                Debug.myAssert(param > 0, "pichgoal 값이 0보다 작다.. (parameter : " + param + ")");
                goalHeight = param;
                break;
            case 836:
                // 이 값은 폭과 관계 없이 이미지의 가로 비율을 나타낸다.
                if (param >= 0) {
                    // Zero is accepted; a negative value is reported, and the previous scale, 100
                    // by default, is kept.
                    scaleX = param;
                } else {
                    Debug.myAssert(false, "picscalex 값이 적절치 못하다.. (parameter : " + param + ")");
                }
                break;
            case 837:
                // 이 값은 폭과 관계 없이 이미지의 세로 비율을 나타낸다.
                if (param >= 0) {
                    scaleY = param;
                } else {
                    Debug.myAssert(false, "picscaley 값이 적절치 못하다.. (parameter : " + param + ")");
                }
                break;
            case 839:
                goalWidth = param;
                break;
            case 840:
                Debug.myAssert(param > 0, "picwgoal 값이 0보다 작다.. (parameter : " + param + ")");
                goalWidth = param;
                break;
            case 1376:
                // The parameter is ignored; the presence of code 1376 alone selects type 2.
                imageType = 2;
                break;
            default:
                return false;
        }

        return true;
    }

    public void onOuterBegin() {
    }

    public void onOuterEnd() {
        shape = shapeWrapper.getPictureFormat();

        // 크기 값이 없으면 parameter로부터 계산한다.
        if (shapeWrapper.getGeometry().getHeight() == 0
            && shapeWrapper.getGeometry().getWidth() == 0) {
            // Size is derived only when neither width nor height was set elsewhere. Example:
            // goalWidth 2000, cropLeft 100, cropRight 100 and scaleX 50 give (2000 - 200) * 50 /
            // 100 = 900 in int arithmetic; height uses the top and bottom values the same way.
            shapeWrapper.getGeometry().setWidth((goalWidth - (int)(cropLeft + cropRight)) * scaleX / 100);
            shapeWrapper.getGeometry().setHeight((goalHeight - (int)(cropTop + cropBottom)) * scaleY / 100);

            // cropping
            if (cropLeft != 0
                    || cropRight != 0
                    || cropTop != 0
                    || cropBottom != 0) {
                // Crop edges become fractions of the goal size. With the numbers above, left is
                // 100 / 2000 = 0.05 and right is 1.0 - 0.05 = 0.95. Cropping is applied only
                // inside the size branch, so a shape whose size was already set gets no crop from
                // these values.
                shape.setCrop(new CropRect(cropLeft / goalWidth,
                        cropTop / goalHeight,
                        1.0 - (cropRight / goalWidth),
                        1.0 - (cropBottom / goalHeight)));
            }
        }

        // 이미지 등록
        try {
            // Unlike PictureBinaryDestination, an empty buffer registers no image and leaves the
            // image id untouched; a registration failure is printed and parsing goes on.
            if (imageBuffer.size() > 0) {
                try {
                    byte[] data = imageBuffer.toByteArray();
                    com.tf.common.imageutil.ImageData image = new com.tf.common.imageutil.ImageData(data, imageType);
                    imageId = getReader().getDrawingObjectState().findImageIndex(image);
                    shape.setImageId(imageId);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            imageBuffer.close();
            imageBuffer = null;
        } catch (Throwable e) { }

        // Without a parentDestination, as after the second constructor, the shape is moved to 0,0
        // but not registered or added anywhere.
        if (autoCreate) {
            shapeWrapper.getGeometry().setX(0);
            shapeWrapper.getGeometry().setY(0);

            // inline picture
            if (parentDestination != null) {
                VmlShape vmlShape = new VmlShape(true);
                getReader().getDrawingObjectState().registerCallback(shapeWrapper.build(), vmlShape, !parentDestination.isComplete());
                parentDestination.addShape(vmlShape);
            }
        }
    }

    public void onBegin() {

    }

    public void onEnd() {

    }

    public void rejectTextBox(VmlTextBox data) {
        if (Debug.debug)
            Debug.myAssert(false, "inline picture에는 text box가 들어갈 수 없습니다.", true);
    }

    /*
     * (non-Javadoc)
     * @see com.tf.writefilter.rtf.destinations.drawingobject.DrawingObjectHolder#getDrawingObject()
     */
    public ShapeBuilder getDrawingObject() {
        return shapeWrapper;
    }

    public AbstractShapeDestination getParentDestination() {
        return parentDestination;
    }
}
