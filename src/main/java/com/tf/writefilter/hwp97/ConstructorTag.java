/*
 * An empty type; FieldEntry takes it as an extra constructor argument and ignores it.
 */
package com.tf.writefilter.hwp97;

class ConstructorTag {}
