package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.ColorManager;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.IOException;
import java.io.Writer;

/**
 *  투명도 fill 속성을 담고 있다.
 *
 */
public class OpacityFill implements Fill {

    /** 등록된 색의 인덱스 */
    private int opacityUnit = -1;

    /** 투명도% */
    private Integer opacityPercent = null;

    /**
     * 해당하는 vml표현을 뽑아낸다.
     */
    public void write(WriteContext wc, Writer writer) throws IOException, XmlModelException {
        // With no percent set, nothing is written, not even an empty v:fill.
        if(getOpacityPercent() != null) {
            writer.write("<v:fill opacity=\"" + computeOpacity() + "f\" />");
        }
    }

    /**
     * Converts the percent to 16.16 fixed point with no clamping. 50 gives 0.5 * 65536 = 32768,
     * written as "32768f"; 100 gives 65536.
     */
    private int computeOpacity() {
        return (int) (getOpacityPercent().intValue() / 100.0f * 65536); // 65536 단위의 고정소수점 값
    }

    /**
     * @return int
     */
    public int getOpacityUnit() {
        return opacityUnit;
    }

    /**
     * @return Integer
     */
    public Integer getOpacityPercent() {
        return opacityPercent;
    }

    /**
     * @param colorUnit0 The new colorUnit to set
     */
    public void setOpacityUnit(Color2 colorUnit0) {
        this.opacityUnit = ColorManager.register(colorUnit0);
    }

    /**
     * @param opacityPercent0 The new opacityPercent to set
     */
    public void setOpacityPercent(int opacityPercent0) {
        this.opacityPercent = new Integer(opacityPercent0);
    }

}
