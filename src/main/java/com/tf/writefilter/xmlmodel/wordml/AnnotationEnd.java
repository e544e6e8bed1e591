/*
 * Annotation body item that passes the fixed value 3 to the AmlAnnotation constructor.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.aml.AmlAnnotation;

public class AnnotationEnd extends AmlAnnotation
				       implements BodyItem {
  public AnnotationEnd() {
    super(3);
  }
}
