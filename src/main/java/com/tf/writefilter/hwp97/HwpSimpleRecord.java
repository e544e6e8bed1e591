/*
 * Subclass of GenericRecord that adds no fields or methods of its own.
 */
package com.tf.writefilter.hwp97;

public class HwpSimpleRecord extends GenericRecord {

}
