package com.tf.writefilter.xmlmodel.vml;

/**
 * VML 도형 분류용 표시 interface.
 */
public interface Positionable {
}
