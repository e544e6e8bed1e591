/*
 * Body item built as an AmlAnnotation whose constructor receives 2.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.aml.AmlAnnotation;

public class PlaceholderElement extends AmlAnnotation implements BodyItem
{
    public PlaceholderElement() {
        super(2);
    }
}
