package com.tf.writefilter.hwp2002;

/**
 * The record of the shape object defaults field (creates ObjectDefaults).
 */
class ObjectStyle extends ObjectFactory {
}
