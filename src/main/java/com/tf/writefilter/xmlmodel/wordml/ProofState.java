/*
 * Holds spelling and grammar proof flags and writes them as a self-closing w:proofState element.
 * The element is emitted only when both flags are true.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;

public final class ProofState implements XmlWritable {
	public final static boolean CHECKED = true;
	public final static boolean UNCHECKED = false;

	/**
	 * Both flags start UNCHECKED, so a fresh instance writes nothing until both setters have been
	 * given CHECKED.
	 */
	private boolean spellingChecked = UNCHECKED;
	private boolean grammarChecked = UNCHECKED;

	public void writeXml(WriteContext context, java.io.Writer writer)
		throws java.io.IOException, XmlModelException {
		// spelling 과 grammar가 clean 상태일때만 삽입된다.
		// 반드시 grammar 가 spelling 다음에 쓰여져야한다.
		if (isSpellingChecked() && isGrammarChecked()) {
			writer.write("<w:proofState ");
			writer.write(
				"w:spelling=\""
					+ stateName(isSpellingChecked())
					+ "\" ");
			writer.write(
				"w:grammar=\"" + stateName(isGrammarChecked()) + "\" ");
			writer.write("/>");
		}
	}

	/**
	 * Returns "clean" for CHECKED and "dirty" otherwise; writeXml calls it only after both flags
	 * have tested true.
	 */
	private static String stateName(boolean state) {
		if (state == CHECKED)
			return "clean";
		else
			return "dirty";
	}

	public void setSpellingChecked(boolean spellingChecked) {
		this.spellingChecked = spellingChecked;
	}

	public void setGrammarChecked(boolean grammarChecked) {
		this.grammarChecked = grammarChecked;
	}

	public boolean isSpellingChecked() {
		return this.spellingChecked;
	}

	public boolean isGrammarChecked() {
		return this.grammarChecked;
	}

}
