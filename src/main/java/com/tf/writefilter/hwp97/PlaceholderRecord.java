/*
 * A record type that adds no fields or methods to GenericRecord.
 */
package com.tf.writefilter.hwp97;

public class PlaceholderRecord
    extends GenericRecord
{

}
