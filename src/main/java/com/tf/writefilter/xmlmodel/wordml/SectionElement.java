package com.tf.writefilter.xmlmodel.wordml;

/**
 * 구역(w:sectPr)을 이루는 요소 표시.
 */
public interface SectionElement {
}
