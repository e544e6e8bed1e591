/*
 * Annotation body item that passes the fixed value 1 to the AmlAnnotation constructor.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.aml.AmlAnnotation;

public class AnnotationStart extends AmlAnnotation implements BodyItem {
  public AnnotationStart() {
    super(1);
  }
}
