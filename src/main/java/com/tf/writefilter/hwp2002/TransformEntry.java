package com.tf.writefilter.hwp2002;

/**
 * A scale and a rotation matrix of a drawing object's rendering.
 */
public class TransformEntry {

    public Matrix3 scale = new Matrix3();
    public Matrix3 rotation = new Matrix3();

    public Matrix3 first = scale;
    public Matrix3 second = rotation;
}
