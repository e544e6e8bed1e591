/*
 * Callback interface with a single visit method that takes a ParaElement.
 */
package com.tf.writefilter.xmlmodel.wordml;

public interface Visitor {
	public void visit(ParaElement paraElement);
}
