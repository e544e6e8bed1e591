package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DelegatingDestination2;
import com.tf.writefilter.rtf.destinations.object.ObjectContainerDestination;
import com.tf.writefilter.xmlmodel.vml.VmlTextBox;
import com.tf.writefilter.xmlmodel.wordml.CommentContent;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.wordxml.Borders;

/**
 * shptxt destination handler
 */
public class ShapeTextBoxDestination extends DelegatingDestination2 {
	private VmlTextBox textBox;
	private ShapeHost shapeHost;
	
	/**
	 * @param reader RtfReader
	 * @param shapeHost the shape host
	 */
	public ShapeTextBoxDestination(RtfReader reader, ShapeHost shapeHost) {
		super(reader);
		// Replaced two lines below, so the box is never null after construction. It becomes null
		// only after control 728 on shape types 75 and 201.
		this.textBox = null;
		this.shapeHost = shapeHost;
		this.textBox = new VmlTextBox();
	}

	public boolean handleControl(RtfToken token) {
		// While the handler is suppressed, every control is swallowed, including 728.
		if (this.handler.isSuppressed() == true) {
			return true;
		}
		
		final int controlId = token.getId();
		switch (controlId) {
			case 728:
				final int wtype = this.shapeHost.getShapeWrapper().getShape().getShapeType();
				// only shape types 75 and 201 hand their content to an object destination
				if (wtype == 75 || wtype == 201) {
					final ObjectContainerDestination destination = 
									new ObjectContainerDestination(this.getReader(), this.shapeHost.getParentDestination(), 
										this.shapeHost, true);
					// Dropping the box makes onOuterEnd skip setTextBox and makes endContent and
					// endComment skip visiting. The object destination takes over the content.
					this.textBox = null;
					this.getReader().startDestination(destination);
					return true;
				}
				
				// For other shape types, 728 falls through to the handler.
				break;
		}
	
		if (this.handler.handleControl(token) == true ) {
			return true;
		}
		
		return false;
	}
	
	public void onOuterEnd() {
		// The superclass finishes first, then the box goes to the host.
		super.onOuterEnd();
		if (this.textBox != null) {
			this.shapeHost.setTextBox(this.textBox);
		}
	}
	
	/**
	 * @return the text box, or null once an object destination took over
	 */
	public VmlTextBox getTextBox() {
		return this.textBox;
	}

	/**
	 * applies the text body level parameters
	 */
	public void endContent() {
		if (this.textBox == null) {
			return;
		}
		
		// apply paragragh
		if(this.handler.getCurrentParagraph() != null) {
			this.textBox.visit(this.handler.getCurrentParagraph());			
		} else {
			// With no current paragraph, the handler is asked to discard one.
			this.handler.discardParagraph();
		}
		// The current paragraph is cleared only when a box exists; the early return above skips
		// this.
		this.handler.setCurrentParagraph((Paragraph) null);
	}
	
	/**
	 * applies the box level parameters
	 */
	public void endAnnotation() {
		// apply box
		this.handler.applyBorders();
		if (this.textBox != null && this.textBox.isBdrGroupOpen()) {
			this.textBox.endBdrGroup();
		}
		this.handler.setBorders((Borders) null);
	}
	
	public void endComment() {
		if (this.textBox != null) {
			this.textBox.visit(this.handler.getTableState());
		}
		this.handler.setTableState((CommentContent) null);
	}
	
	/**
	 * @return whether the host's parent destination is complete
	 */
	public boolean isPending() {
		// Returns the parent's isComplete value unchanged.
		return this.shapeHost.getParentDestination().isComplete();
	}
}
