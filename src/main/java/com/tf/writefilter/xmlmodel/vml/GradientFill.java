package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.ColorManager;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.IOException;
import java.io.Writer;

/**
 *  그라디언트 fill 속성을 담고 있다.
 *
 */
public class GradientFill implements Fill {
    /**
     * Bounds for setFocus, in percent. They are checked only when Debug.debug is on.
     */
    public static final int MIN_FOCUS = -100;
    public static final int MAX_FOCUS = 100;

    public static final boolean FLAG_FALSE = false;
    public static final boolean FLAG_TRUE = true;

    // color1 index
    private int color1Index = -1;

    // color2 index
    private int color2Index = -1;

    /**
     * Stays null until setDarkenOrLighten and is set together with darkenOrLighten. Either this or
     * color2 supplies the second gradient color.
     */
    private Integer brightness = null;
    private Boolean darkenOrLighten;


    // angle
    private Integer angle = null;
    // focus
    private Integer focus = null;


    /**
     * fill 색을 등록하고 그 인덱스를 color1으로 둔다.
     *
     * @param color  fill 색
     *
     */
    public void setColor1(Color2 color) {
        this.color1Index = ColorManager.register(color);
    }

    /**
     * get the index of the color1Index.
     *
     *
     */
    public int getColor1() {
        return this.color1Index;
    }

    /**
     * get the index of the color2Index.
     * @return 인덱스 값
     *
     */
    public int getColor2() {
        return this.color2Index;
    }

    /**
     * fillDarkenOrLighten 에 의해 새 색을 만들어 내는 것이 아닌
     * 주어진 color2값으로 그라디언트를 만들도록 한다.
     *
     * @param color2  color2에 해당하는 색상.
     */
    public void setColor2(Color2 color2) {
        // Color2 and darken/lighten are exclusive. This only asserts when brightness is already
        // set, and the color is registered either way.
        if (Debug.debug) {
            Debug.myAssert(this.getBrightness() == null,
                    "fillDarkenOrLighten과 동시에 설정할 수 없다.",
                    true);
        }

        this.color2Index = ColorManager.register(color2);
    }


    /**
     *  fill darken / fill lighten 으로 color2를 만들기 위한 파라매터를 설정한다.
     *
     *  @param lightenOrDarken  true이면 lighten, false이면 darken
     *  @param value  밝기 값 (0 ~ 255)
     */
    public void setDarkenOrLighten(boolean lightenOrDarken, int value) {
        if (Debug.debug) {
            Debug.myAssert(getColor2() <= 0, "color2와 동시에 설정할 수 없다.", true);
        }

        // The 0..255 range is only asserted; out-of-range values are still stored and written.
        if (Debug.debug) {
            Debug.myAssert(value >= 0 && value <= 255, "Invalid brightness...", true);
        }

        this.darkenOrLighten = new Boolean(lightenOrDarken);
        this.brightness = new Integer(value);
    }

    public Integer getBrightness() {
        return brightness;
    }

    /**
     * Protected so that RadialGradientFill.write can read the private flag.
     */
    protected Boolean getDarkenOrLighten() {
        return darkenOrLighten;
    }

    /**
     * angle을 설정한다. 값은 그대로 저장한다.
     *
     */
    public void setAngle(int angle) {
        this.angle = new Integer(angle);
    }

    public Integer getAngle() {
        return this.angle;
    }

    /**
     * 그라디언트의 focus(%)를 설정한다. (MIN_FOCUS ~ MAX_FOCUS)
     */
    public void setFocus(int focus) {
        if (Debug.debug) {
            Debug.myAssert(focus >= MIN_FOCUS && focus <= MAX_FOCUS, "Invalid focus...", true);
        }

        this.focus = new Integer(focus);
    }

    public Integer getFocus() {
        return this.focus;
    }

    /**
     * 해당하는 vml표현을 뽑아낸다.
     */
    public void write(WriteContext wc, Writer writer) throws IOException, XmlModelException {
        writer.write("<v:fill");

        if (Debug.debug) {
            // Exactly one of color2 and brightness must be set. If both or neither are, the XOR
            // below is false and no color2 attribute is written.
            Debug.myAssert((getColor2() >= 0) ^ (getBrightness() != null), "color2나 fillDarkenOrLighten 둘 중의 하나는 반드시 설정되어야 함.", true);
        }

        // color2 처리
        if ((getColor2() >= 0) ^ (getBrightness() != null)) {
            if (getColor2() >= 0) {
                writer.write(" color2=\"" + ColorManager.getColor(getColor2()).toString() + "\"");
            } else {
                if (Debug.debug) {
                    Debug.verify(darkenOrLighten != null);
                }

                if (darkenOrLighten != null) {
                    String clr = describeColor();
                    if (clr != null) {
                        writer.write(" color2=\"" + clr + "\"");
                    }
                }
            }
        }

        // Null and 0 both leave the angle attribute out.
        if (getAngle() != null && getAngle().intValue() != 0) {
            writer.write(" angle=\"" + getAngle().intValue() + "\"");
        }

        // Written as a percent, so 50 gives focus="50%". Null and 0 are left out.
        if (getFocus() != null && getFocus().intValue() != 0) {
            writer.write(" focus=\"" + getFocus().intValue() + "%\"");
        }

        writer.write(" method=\"linear sigma\" type=\"gradient\" />");
    }

    /**
     * darken/lighten 설정으로 vml의 color2 값(fill darken(n) 또는 fill lighten(n))을 만든다.
     * 설정되지 않았으면 null을 돌려준다.
     *
     */
    protected String describeColor() {
        if (Debug.debug) {
            Debug.verify(getBrightness() != null);
            Debug.verify(darkenOrLighten != null);
        }
        if (getBrightness() == null || darkenOrLighten == null) {
            return null;
        }

        // False means darken: darken with 128 gives "fill darken(128)", and lighten with 64 gives
        // "fill lighten(64)".
        String prefix = darkenOrLighten.booleanValue() == FLAG_FALSE ? "fill darken" : "fill lighten";

        return prefix + "(" + getBrightness().intValue() + ")";
    }

}
