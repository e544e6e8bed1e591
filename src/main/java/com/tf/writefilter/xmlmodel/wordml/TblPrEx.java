/*
 * Writes table property exceptions: only those properties that differ from a base table's
 * properties. For each property key, stateOf compares whether the key is present in baseProps and
 * in this object. Each write helper then acts on that state. When both hold the key, the property
 * is written only if it differs from the base (or after the parts equal to the base are stripped).
 * When only the base holds it, a reset value is written. When only this object holds it, it is
 * written as is. When neither holds it, nothing is written. writeXml calls the helpers in a fixed
 * order, and some helpers change this object's properties while writing.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.jviewer.DebugLog;
import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;

/**
 * Table property exceptions, written relative to the properties of a base table.
 */
public class TblPrEx extends TableProperties {

	///////////////////////////////////////////////////////////////////////////
	// Constant.
	///////////////////////////////////////////////////////////////////////////
	public final static int STATE_NONE = 0;
	/**
	 * Values returned by stateOf; the mapping is described there.
	 */
	public final static int STATE_ONE = 1;
	public final static int STATE_TWO = 2;
	public final static int STATE_THREE = 3;

	///////////////////////////////////////////////////////////////////////////
	// Member.
	///////////////////////////////////////////////////////////////////////////

	/** TableProperties containing properties of a real table. */
	private TableProperties baseProps = new TableProperties();

	///////////////////////////////////////////////////////////////////////////
	// Constructor & setter/getter
	///////////////////////////////////////////////////////////////////////////
	public TblPrEx() {
	}
	
	public TblPrEx(TableProperties baseProps) {
		this.baseProps = baseProps;
	}

	public void setBaseProps(TableProperties baseProps) {
		// A null argument is ignored and the current base is kept; that base starts as an empty
		// TableProperties.
		if (baseProps != null) {
			this.baseProps = baseProps;
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// Override
	///////////////////////////////////////////////////////////////////////////
	/**
	 * @see XmlWritable#writeXml(WriteContext, Writer)
	 */
	public void writeXml(WriteContext context, Writer writer) throws IOException {
		// With no properties of its own, nothing at all is written, even when the base holds keys
		// that the STATE_ONE branches would otherwise reset.
		if(this.hasNoProperties()) {
			return;
		}
		// Output order: alignment, cell spacing, the BORDERS_KEY value, the SHADING_KEY value,
		// then the CELL_MARGIN_KEY value.
		writer.write("<w:tblPrEx>");
		writeJc(writer);
		writeCellSpacing(writer);
		writeCellMargins(context, writer);
		writeTblInd(context, writer);
		writeBorders(context, writer);
		writer.write("</w:tblPrEx>");
	}

	private void writeJc(Writer writer) throws IOException {
		switch (stateOf(TblPrEx.ALIGNMENT_KEY)) {
			case STATE_NONE :
				if (!isJcSameAsBase()) {
					// The alignment int indexes WordConstants.JC_VALUES, so it must be 0 to 9; for
					// example, 1 writes "center".
					writer.write("<w:jc w:val=\"" + WordConstants.JC_VALUES[getAlignment().intValue()] + "\" />");
				}
			break;
			case STATE_ONE :
				// The base has an alignment and this object does not, so "left" is written to
				// override the base.
				writer.write("<w:jc w:val=\"left\" />");
			break;
			case STATE_TWO :
				writer.write("<w:jc w:val=\"" + WordConstants.JC_VALUES[getAlignment().intValue()] + "\" />");
			break;
			case STATE_THREE :
				// Do Nothing.
			break;
			default :
				if (DebugLog.enabled) {
					DebugLog.myAssert(false, "Invalid Value", true);
				}
		}
	}

	protected void writeCellSpacing(Writer writer) throws IOException {
		switch (stateOf(TblPrEx.CELL_SPACING_TYPE_KEY)) {
			case STATE_NONE :
				if (!isWidthSameAsBase()) {
					super.writeCellSpacing(writer);
				}
			break;
			case STATE_ONE :
				// Both values are stored on this object before delegating, so the key stays
				// present and a later writeXml takes the STATE_NONE path for it.
				setCellSpacingType(0);
				setCellSpacingW(0);
				super.writeCellSpacing(writer);
			break;
			case STATE_TWO :
				super.writeCellSpacing(writer);
			break;
			case STATE_THREE :
				// Do Nothing.
			break;
			default :
				if (DebugLog.enabled) {
					DebugLog.myAssert(false, "Invalid Value", true);
				}
		}
	}

	private void writeCellMargins(WriteContext context, Writer writer) throws IOException {
		// Keyed on BORDERS_KEY and writes getBorders; only STATE_NONE writes anything, so borders
		// held only by this object (STATE_TWO) are not written.
		switch (stateOf(TblPrEx.BORDERS_KEY)) {
			case STATE_NONE :
				// Strips the borders equal to the base first; this may remove the property
				// entirely, which is why the result is null-checked.
				applyCellMargins();
				if (getBorders() != null) {
					getBorders().writeXml(context, writer);
				}
			break;
			case STATE_ONE :
				// Do Nothing.
			break;
			case STATE_TWO :
				// Do Nothing.
			break;
			case STATE_THREE :
				// Do Nothing.
			break;
			default :
				if (DebugLog.enabled) {
					DebugLog.myAssert(false, "Invalid Value", true);
				}
		}
	}

	private void writeTblInd(WriteContext context, Writer writer) throws IOException {
		// Keyed on SHADING_KEY and writes getShading.
		switch (stateOf(TblPrEx.SHADING_KEY)) {
			case STATE_NONE :
				if (!isTblIndSameAsBase()) {
					getShading().writeXml(context, writer);
				}
			break;
			case STATE_ONE :
				// The base has shading and this object does not: a new default Shading is stored
				// here and written.
				setShading(new Shading());
				getShading().writeXml(context, writer);
			break;
			case STATE_TWO :
				getShading().writeXml(context, writer);
			break;
			case STATE_THREE :
				// Do Nothing.
			break;
			default :
				if (DebugLog.enabled) {
					DebugLog.myAssert(false, "Invalid Value", true);
				}
		}
	}
	private void writeBorders(WriteContext context, Writer writer) throws IOException {
		// Keyed on CELL_MARGIN_KEY and writes getCellMargin.
		switch (stateOf(TblPrEx.CELL_MARGIN_KEY)) {
			case STATE_NONE :
				// May remove the cell margin when merging leaves it empty, hence the null check
				// that follows.
				applyBorders();
				if (getCellMargin() != null) {
					getCellMargin().writeXml(context, writer);
				}
			break;
			case STATE_ONE : {
				// The base has a cell margin and this object does not: the base's margin is copied
				// into a new CellProperties, stored here and written.
				CellProperties createdBorder = new CellProperties();
				createdBorder.copyFrom(baseProps.getCellMargin());
				setCellMargin(createdBorder);
				if (getCellMargin() != null) {
					getCellMargin().writeXml(context, writer);
				}
			}
			break;
			case STATE_TWO :
				// Do Nothing.
			break;
			case STATE_THREE :
				// Do Nothing.
			break;
			default :
				if (DebugLog.enabled) {
					DebugLog.myAssert(false, "Invalid Value", true);
				}
		}
	}
	private void applyCellMargins() {
		// Acts only when both sides have borders: clearEqualBorders drops the parts that match the
		// base, and an emptied result removes the property.
		if ((baseProps.getBorders() != null) && (getBorders() != null)) {
			TableBorders baseBorder = baseProps.getBorders();
			TableBorders extBorder = getBorders();
			extBorder.clearEqualBorders(baseBorder);
			if (extBorder.isEmpty() == true) {
				removeBorders();
			}
		}
	}

	private void applyBorders() {
		// Acts only when both sides have a cell margin: the base margin is merged in, and the
		// margin is removed if mergeFrom leaves it empty.
		if ((baseProps.getCellMargin() != null) && (getCellMargin() != null)) {
			getCellMargin().mergeFrom(baseProps.getCellMargin());
			if (getCellMargin().isEmpty() == true) {
				removeCellMargin();
			}
		}
	}

	private boolean isTblIndSameAsBase() {
		// True only when both shadings exist and are equal; a missing shading on either side
		// returns false, so the shading is written.
		if ((baseProps.getShading() != null) && (getShading() != null)) {
			if (baseProps.getShading().equals(getShading()) == true) {
				return true;
			}
		}
		return false;
	}

	public boolean isJcSameAsBase() {
		// A missing alignment on either side returns false, so writeJc writes the value.
		if ((baseProps.getAlignment() != null) && (getAlignment() != null)) {
			if (baseProps.getAlignment().equals(getAlignment()) == true) {
				return true;
			}
		}
		return false;
	}

	public boolean isWidthSameAsBase() {
		// All four values must be non-null. Example: base type 3, width 0 against this object's
		// type 3, width 0 returns true; any missing value returns false.
		if ((baseProps.getCellSpacingType() != null) && (baseProps.getCellSpacingW() != null)
				&& (getCellSpacingType() != null) && (getCellSpacingW() != null)) {
			if ((baseProps.getCellSpacingType().equals(getCellSpacingType()) == true)
					&& (baseProps.getCellSpacingW().equals(getCellSpacingW()))) {
				return true;
			}
		}
		return false;
	}

	private int stateOf(Object key) {
		// Key in base and here gives STATE_NONE; base only gives STATE_ONE; here only gives
		// STATE_TWO; neither gives STATE_THREE.
		if (baseProps.hasProperty(key)) {
			if (hasProperty(key)) {
				return STATE_NONE;
			}			
			return STATE_ONE;
		} else {
			if (hasProperty(key)) {
				return STATE_TWO;
			}
			return STATE_THREE;
		}
	}

	/**
	 * The values in otherProperties override the values in this.
	 */
	public void mergeFrom(TableProperties otherProperties) {
		// Reads the other object's properties table directly. Keys held only by this object are
		// kept, shared keys take the other's value, and baseProps is left untouched.
		Enumeration enu = otherProperties.properties.keys();
		while (enu.hasMoreElements()) {
			Object key = enu.nextElement();
			Object value = otherProperties.properties.get(key);
			if (value != null) {
				this.properties.put(key, value);
			}
		}
	}
}
