package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.FragmentEndSettable;
import com.tf.writefilter.xmlmodel.FragmentStartSettable;
import com.tf.writefilter.xmlmodel.XmlWritable;

/**
 * <p>
 * body 하위에 올 수 있는 item들의 base interface.
 * </p>
 * 
 */
public interface BodyItem extends XmlWritable, FragmentStartSettable, FragmentEndSettable {
}
