/*
 * Decodes the hex text of a binary image group into bytes and records an image type from the
 * control codes. At group end it registers the bytes as image data with the reader's
 * drawing-object state and passes the resulting index to the ShapePropertyDestination as its blip
 * index. Groups under code 118 go to a PictureNoopDestination.
 */
package com.tf.writefilter.rtf.destinations.picture;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.rtf.destinations.drawingobject.ShapePropertyDestination;

import java.io.ByteArrayOutputStream;

/**
 * bin 영역을 읽기 위한 destination
 *
 */
public class PictureBinaryDestination extends DestinationBase {

    /** 읽은 image id를 전달받을 destination */
    private ShapePropertyDestination imageHolder;

    /** image type, image id */
    private int imageType;
    private int imageId = -1;

    /** image buffer */
    private ByteArrayOutputStream imageBuffer = new ByteArrayOutputStream();

    /** image를 건너뛰어야 할 경우 <code>true</code> */
    private boolean skipImage = false;

    public PictureBinaryDestination(RtfReader reader, ShapePropertyDestination imageHolder) {
        super(reader);

        this.imageHolder = imageHolder;
    }

    public void handleText(String text) {
        if (skipImage)
            return;

        // Each pair of hex digits becomes one byte, e.g. "3F" writes 63. A trailing odd digit is
        // dropped, and because each call pairs from its own index 0, a pair split across two calls
        // is lost. A non-hex pair makes parseInt throw out of this method.
        for (int i = 0; i < text.length(); i += 2) {
            if (i + 1 < text.length()) {
                imageBuffer.write(Integer.parseInt(text.substring(i, i+2), 16));
            }
        }
    }

    public boolean handleControl(RtfToken token) {
        switch (token.getCode()) {
            // If no type code appears, imageType keeps its default of 0.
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
                getReader().startDestination(new PictureNoopDestination(getReader()));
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
            default:
                return false;
        }

        return true;
    }

    public void onOuterBegin() {
    }

    public void onOuterEnd() {
        // 이미지 등록
        try {
            // Unlike PictureDestination, this registers an image even when no bytes were read. A
            // failure while building or registering is printed, and setBlipIndex is then not
            // called.
            if (!skipImage) {
                try {
                    byte[] data = imageBuffer.toByteArray();
                    com.tf.common.imageutil.ImageData image = new com.tf.common.imageutil.ImageData(data, imageType);
                    imageId = getReader().getDrawingObjectState().findImageIndex(image);

                    // set image id to a shape property
                    imageHolder.setBlipIndex(imageId);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            imageBuffer.close();
            imageBuffer = null;
        } catch (Throwable e) { }
    }

    public void onBegin() {

    }

    public void onEnd() {

    }
}
