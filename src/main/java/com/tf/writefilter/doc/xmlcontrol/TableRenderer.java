/*
 * Writes the text of a textbox shape. It attaches an empty VmlTextBox to the shape, then fills it
 * from the main or header textbox text, chosen by the mode given at construction. Writing the text
 * changes DocReader's static character, paragraph and table property objects, so renderTable saves
 * clones of all three first and restores them afterwards.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.drawing.DrawingContainer;
import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.doc.TextRange;
import com.tf.writefilter.doc.structure.CharacterProperties;
import com.tf.writefilter.doc.structure.ParagraphPropertyGroup;
import com.tf.writefilter.doc.structure.TableProperties;
import com.tf.writefilter.drawing.VmlShape;
import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.vml.VmlTextBox;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

public class TableRenderer extends AbstractControlWriter {

    /**
     * 0 reads main textboxes and 1 reads header textboxes; any other value writes nothing and
     * asserts only in debug builds.
     */
    private int mode;

    public TableRenderer(DocReader document, WriteContext writer, int mode) {
	this.document = document;
	this.writer = writer;
	this.mode = mode;
    }

    public void renderTable(VmlShape rPos, DrawingContainer dc, int index) {
	VmlTextBox txbxData = new VmlTextBox();
	rPos.setContent(txbxData);
	CharacterProperties chpSaved = (CharacterProperties) DocReader.characterSprms.clone();
	ParagraphPropertyGroup papSaved = (ParagraphPropertyGroup) DocReader.paragraphSprms.clone();
	TableProperties tapSaved = (TableProperties) DocReader.tableSprms.clone();
	writeMode(txbxData, index);
	// Each static gets a new clone of its saved copy, so the saved objects themselves are never
	// handed back out.
	DocReader.characterSprms = (CharacterProperties) chpSaved.clone();
	DocReader.paragraphSprms = (ParagraphPropertyGroup) papSaved.clone();
	DocReader.tableSprms = (TableProperties) tapSaved.clone();
    }

    private void writeMode(VmlTextBox txbxData, int index) {
	TextRange contentTR = null;
	TextRange lastCpTR = null;
	switch (mode) {
	    case 0 :
		// The range runs from entry index, read with flag 0, to entry index + 1, read with flag 1;
		// the last argument to writeTextboxRange is 6 for main textboxes and 7 for header
		// textboxes.
		contentTR = document.getMainTextboxRange(index, 0);
		lastCpTR = document.getMainTextboxRange(index + 1, 1);
		writeTextboxRange(txbxData, contentTR, lastCpTR, 6);
		break;

	    case 1 :
		contentTR = document.getHeaderTextboxRange(index, 0);
		lastCpTR = document.getHeaderTextboxRange(index + 1, 1);
		writeTextboxRange(txbxData, contentTR, lastCpTR, 7);
		break;

	    default:
		if (Debug.debug) {
		    Debug.myAssert(false, "Invalid Value", true);
		}
		break;
	}
    }
}
