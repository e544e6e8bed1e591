/*
 * Writes a radial gradient fill as a VML element, reusing the colors, brightness, angle and focus
 * that GradientFill keeps. The type fixed at construction decides whether a child element marking
 * the gradient as centered is added. The focus position is written through its toString. write
 * replaces the parent's output instead of extending it.
 */
package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.ColorManager;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.IOException;
import java.io.Writer;

/**
 *  방사형 그라디언트 fill 속성을 담고 있다.
 *
 */
public class RadialGradientFill extends GradientFill {
    public static final int TYPE_CENTER = 0;
    public static final int TYPE_EDGE = 1;

    private FocusPosition focusPosition = null;
    private int type;

    /**
     * Only debug builds check the type; any value other than TYPE_CENTER is written like
     * TYPE_EDGE.
     */
    public RadialGradientFill(int type) {
        super();

        if (Debug.debug) {
            Debug.myAssert(type == TYPE_CENTER || type == TYPE_EDGE, "Invalid type...", true);
        }

        this.type = type;
    }

    /**
     * gradientRadial의 focusposition 값을 설정한다.
     *
     */
    public void setFocusPosition(FocusPosition fos) {
        this.focusPosition = fos;
    }

    public FocusPosition getFocusPosition() {
        return this.focusPosition;
    }

    public int getType() {
        return this.type;
    }

    /**
     * focusposition, focussize 를 포함한 gradientRadial 표현을 뽑아낸다.
     */
    public void write(WriteContext wc, Writer writer) throws IOException, XmlModelException {
        writer.write("<v:fill");

        if (Debug.debug) {
            Debug.myAssert((getColor2() >= 0) ^ (getBrightness() != null), "color2나 fillDarkenOrLighten 둘 중의 하나는 반드시 설정되어야 함.", true);
        }

        // color2 처리
        if ((getColor2() >= 0) ^ (getBrightness() != null)) {
            if (getColor2() >= 0) {
                writer.write(" color2=\"" + ColorManager.getColor(getColor2()).toString() + "\"");
            } else {
                if (Debug.debug) {
                    Debug.verify(getDarkenOrLighten() != null);
                }

                if (getDarkenOrLighten() != null) {
                    String clr = describeColor();

                    if (clr != null) {
                        writer.write(" color2=\"" + clr + "\"");
                    }
                }
            }
        }

        // Zero counts as unset here, so setAngle(0) or setFocus(0) produces the same output as
        // never calling them.
        if (getAngle() != null && getAngle().intValue() != 0) {
            writer.write(" angle=\"" + getAngle().intValue() + "\"");
        }

        if (getFocus() != null && getFocus().intValue() != 0) {
            writer.write(" focus=\"" + getFocus().intValue() + "%\"");
        }

        if (getFocusPosition() != null) {
            writer.write(" focusposition=\"" + getFocusPosition().toString() + "\"");
        }
        writer.write(" focussize=\"\"");
        // The element is left open here so that the optional child can sit inside it before the
        // closing tag.
        writer.write(" method=\"linear sigma\" type=\"gradientRadial\">");
        // center 형인 경우 gradientCenter를 명시한다
        if (getType() == TYPE_CENTER) {
            writer.write("<o:fill v:ext=\"view\" type=\"gradientCenter\" />");
        }

        writer.write("</v:fill>");
    }
}
