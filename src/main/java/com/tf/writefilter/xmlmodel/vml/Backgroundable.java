package com.tf.writefilter.xmlmodel.vml;

/**
 * 문서 배경 (w:bgPict).
 */
public interface Backgroundable extends VmlContent {
}
