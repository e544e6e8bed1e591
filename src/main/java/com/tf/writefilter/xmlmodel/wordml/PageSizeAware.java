package com.tf.writefilter.xmlmodel.wordml;

/**
 * 쪽 크기(twip)를 아는 객체.
 */
public interface PageSizeAware {
    public Integer getWidth();
    public Integer getHeight();
}
