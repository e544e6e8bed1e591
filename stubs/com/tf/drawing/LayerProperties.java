/*
 * Stand-in for the maker's com.tf.drawing library (not available): the properties of a shape layer.
 */
package com.tf.drawing;

public class LayerProperties extends PropertyGroup {

    public LayerProperties() {
        super("LayerProperties");
    }
}
