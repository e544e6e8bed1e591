package com.tf.writefilter.drawing;

/**
 * The drawing of a run (w:pict) as the RTF reader names it: the same as PictContainer, its shape
 * or picture and the objects that go with it, such as the o:OLEObject of an embedded object.
 */
public class Drawing extends PictContainer {
}
