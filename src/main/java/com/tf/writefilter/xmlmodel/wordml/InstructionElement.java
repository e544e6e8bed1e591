package com.tf.writefilter.xmlmodel.wordml;

/**
 * The text of a run (w:t), as the Word reader writes it.
 */
public class InstructionElement extends TextElement2 {
}
