/*
 * Stand-in for the maker's com.tf.common.debug library (not available): the debug switch,
 * on when the system property "tfo.debug" is "true".
 */
package com.tf.common.debug;

public final class DebugMode {

    public static final boolean enabled = Boolean.getBoolean("tfo.debug");

    private DebugMode() {
    }
}
