package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.Debug;
import java.util.Hashtable;

/**
 * This class supports textwrapping parameters that are applicable to many shapes.
 */
public abstract class VmlShape implements VmlElement {

//
// Member variable(s)
//
	private Hashtable attributes = new Hashtable();

//
// Static constants
//

	// Text wrapping style
	public final static int WRAP_UNSET = -1;
	/**
	 * Wrap types run from 0 to 7. WRAP_UNSET (-1) is not accepted by isValidWrapType, so
	 * setWrapType rejects it whenever assertions run.
	 */
	public final static int WRAP_INLINE = 0;
	public final static int WRAP_SQUARE = 1;
	public final static int WRAP_TIGHT = 1;
	public final static int WRAP_THROUGH = 2;
	public final static int WRAP_TOP_AND_BOTTOM = 3;
	public final static int WRAP_BEHIND = 4;
	public final static int WRAP_IN_FRONT = 5;
	public final static int WRAP_TYPE_6 = 6;
	public final static int WRAP_NONE = 7;

	// Text wrapping side
	public final static int SIDE_BOTH = 0;
	public final static int SIDE_LEFT = 1;
	public final static int SIDE_RIGHT = 2;
	public final static int SIDE_LARGEST = 3;

	// Horizontal position types
	public final static int H_LEFT = 0;
	public final static int H_CENTER = 1;
	public final static int H_RIGHT = 2;
	public final static int H_INSIDE = 3;
	public final static int H_OUTSIDE = 4;

	// Vertical position types
	public final static int V_TOP = 0;
	/**
	 * The vertical positions are offsets from V_TOP, so they run from 0 to 4 just as H_LEFT to
	 * H_OUTSIDE do. Each pair of name methods relies on these matching values.
	 */
	public final static int V_CENTER = V_TOP + 1;
	public final static int V_BOTTOM = V_TOP + 2;
	public final static int V_INSIDE = V_TOP + 3;
	public final static int V_OUTSIDE = V_TOP + 4;

	// Horizontal relative position
	public final static int REL_MARGIN = 0;
	public final static int REL_PAGE = REL_MARGIN + 1;
	public final static int REL_TEXT = REL_MARGIN + 2;
	public final static int REL_CHAR = REL_MARGIN + 3;

	// Vertical relative position
	public final static int VREL_MARGIN = 0;
	public final static int VREL_PAGE = VREL_MARGIN + 1;
	public final static int VREL_TEXT = VREL_MARGIN + 2;
	public final static int VREL_LINE = VREL_MARGIN + 3;

	// Position range
	public final static int MIN_POSITION = -31678;
	public final static int MAX_POSITION = 31678;

	// margin_left, margin_top
	public final static int MIN_MARGIN = -31678;
	public final static int MAX_MARGIN = 31678;

	// Bottom, left, right, top
	public final static int MIN_DISTANCE = 0;
	/**
	 * Wrap distances start at 0, while margins may go down to -31,678. The four distance setters
	 * check against this pair.
	 */
	public final static int MAX_DISTANCE = 31678;

	// offset.x, offset.y
	public final static int MIN_OFFSET = 0;
	public final static int MAX_OFFSET = 31678;

	// width, height
	public final static int MIN_SIZE = 0;
	public final static int MAX_SIZE = 31678;

//
// Member variables
//
	private int pendingIndex = -1;

	/**
	 * Every attribute starts out absent, so each getter returns null until its setter has run.
	 */
	public VmlShape() {
	}

//
// Getter
//

	/**
	 * Returns the height of the shape.
	 */
	public Integer getHeight() {
		// All getters return null for an attribute that was never set, so callers must check
		// before unboxing.
		return (Integer) this.attributes.get("height");
	}

	/**
	 * Returns the width of the shape.
	 */
	public Integer getWidth() {
		return (Integer) this.attributes.get("width");
	}

	public String getId() {
		return (String) this.attributes.get("id");
	}

	/**
	 * Returns the floater's left position.
	 */
	public Integer getLeft() {
		return (Integer) this.attributes.get("left");
	}

	/**
	 * Returns the floater's top position.
	 */
	public Integer getTop() {
		return (Integer) this.attributes.get("top");
	}

	/**
	 * Returns the margin on the left side of the shape.
	 */
	public Integer getMarginLeft() {
		return (Integer) this.attributes.get("margin_left");
	}

	/**
	 * Returns the margin on the top of the shape.
	 */
	public Integer getMarginTop() {
		return (Integer) this.attributes.get("margin_top");
	}

	/**
	 * Returns the absolute position of the floater in relation to the horizontal reference point.
	 */
	public Integer getMsoPositionHorizontal() {
		return (Integer) this.attributes.get("mso_position_horizontal");
	}

	/**
	 * Returns the horizontal positioning type.
	 */
	public Integer getMsoPositionHorizontalRelative() {
		return (Integer) this.attributes.get("mso_position_horizontal_relative");
	}

	/**
	 * Returns the absolute position of the floater in relation to the vertical reference point.
	 */
	public Integer getMsoPositionVertical() {
		return (Integer) this.attributes.get("mso_position_vertical");
	}

	/**
	 * Returns the vertical positioning type.
	 */
	public Integer getMsoPositionVerticalRelative() {
		return (Integer) this.attributes.get("mso_position_vertical_relative");
	}

	/**
	 * Returns the minimum distance on the bottom of the shape for text wrapping purposes.
	 */
	public Integer getMsoWrapDistanceBottom() {
		return (Integer) this.attributes.get("mso_wrap_distance_bottom");
	}

	/**
	 * Returns the minimum distance on the left of the shape for text wrapping purposes.
	 */
	public Integer getMsoWrapDistanceLeft() {
		return (Integer) this.attributes.get("mso_wrap_distance_left");
	}

	/**
	 * Returns the minimum distance on the right of the shape for text wrapping purposes.
	 */
	public Integer getMsoWrapDistanceRight() {
		return (Integer) this.attributes.get("mso_wrap_distance_right");
	}

	/**
	 * Returns the minimum distance on the top of the shape for text wrapping purposes.
	 */
	public Integer getMsoWrapDistanceTop() {
		return (Integer) this.attributes.get("mso_wrap_distance_top");
	}

	/**
	 * Gets the shape type.
	 */
	public abstract int getShapeType();

	/**
	 * Returns the side of the margin where text wraps around the shape.
	 */
	public Integer getWrapSide() {
		return (Integer) this.attributes.get("wrap_side");
	}

	/**
	 * Returns the text wrapping type for the shape.
	 */
	public Integer getWrapType() {
		return (Integer) this.attributes.get("wrap_type");
	}

	/**
	 * Returns the z-index value for the shape.
	 */
	public Integer getZIndex() {
		return (Integer) this.attributes.get("z_index");
	}

	/**
	 * Returns the anchorlock.
	 */
	public Boolean getAnchorLock() {
		return (Boolean) this.attributes.get("anchorlock");
	}

	/**
	 * @return the allowOverlap
	 */
	public Boolean getAllowOverlap() {
		return (Boolean) this.attributes.get("allowoverlap");
	}

	/**
	 * @return the allowInCell
	 */
	public Boolean getAllowInCell() {
		return (Boolean) this.attributes.get("allowincell");
	}
	
	/**
	 * Returns the href.
	 */
	public String getHref() {
		return (String) this.attributes.get("href");
	}

//
// Setter
//

	/**
	 * Sets the text wrapping type for the shape.
	 * 
	 * @param value An enum value for the text wrapping type.
	 */
	public void setWrapType(int value) {
		// Every check in this class runs only when Debug.DEBUG is set. Otherwise each setter
		// stores its value without any check.
		if (Debug.DEBUG) {
			Debug.myAssert(VmlShape.isValidWrapType(value), "Invalid text wrapping type", true);
		}

		// Setting a new wrap type later does not remove attributes stored under the old one. The
		// wrap-type rules are checked only at the moment each dependent attribute is set.
		this.attributes.put("wrap_type", new Integer(value));
	}

	/**
	 * Sets the side of the margin where text wraps around the shape.
	 * 
	 * @param value An enum value for the side of the margin.
	 */
	public void setWrapSide(int value) {
		if (Debug.DEBUG) {
			// Wrap type must already be set. A wrap side is accepted only for WRAP_SQUARE,
			// WRAP_THROUGH and WRAP_TOP_AND_BOTTOM.
			Debug.myAssert(this.getWrapType() != null, "The text wrapping style(using set_wrap_type()) must be assigned in advance.", true);
			Debug.myAssert(VmlShape.isWrapSideAssignable(this.getWrapType().intValue()), "It can't be used while the text wrapping style is "
					+ this.getWrapType().intValue(), true);
			Debug.myAssert(VmlShape.isValidWrapSide(value), "Invalid text wrapping side", true);
		}

		this.attributes.put("wrap_side", new Integer(value));
	}

	/**
	 * Sets the width of the shape.
	 * @param value The width of the shape in the range 0 to 31,678.
	 */
	public void setWidth(int value) {
		if (Debug.DEBUG) {
			// These bounds are the same as MIN_SIZE and MAX_SIZE.
			Debug.myAssert(value >= 0 && value <= 31678, "Invalid Width Value", true);
		}
		this.attributes.put("width", new Integer(value));
	}

	/**
	 * Sets the height of the shape.
	 * @param value The height of the shape in the range 0 to 31,678.
	 */
	public void setHeight(int value) {
		if (Debug.DEBUG) {
			Debug.myAssert(value >= 0 && value <= 31678, "Invalid Height Value", true);
		}
		this.attributes.put("height", new Integer(value));
	}
	
	/**
	 * Sets the id of the shape.
	 * @param value
	 */
	public void setId(String value) {
		// Hashtable rejects null values, so a null id throws NullPointerException instead of
		// clearing the entry.
		this.attributes.put("id", value);
	}


	/**
	 * Sets the margin on the left side of the shape.
	 * 
	 * You cannot assign this value if the floater is in line with text or has its wrap set to None.
	 *
	 * You must use a setMsoPositionHorizontalRelative() value first.
	 * @param value An HWPF unit in the range -31,678 to +31,678.
	 */
	public void setMarginLeft(int value) {
		if (Debug.DEBUG) {
			Debug.myAssert(this.getWrapType() != null, "The text wrapping style(using set_wrap_type()) must be assigned in advance.", true);
			Debug.myAssert(VmlShape.isNotInline(this.getWrapType().intValue()), "It can't be assigned when the text wrapping style is <in line with text>", true);
			Debug.myAssert(!VmlShape.isNoneWrap(this.getWrapType().intValue()), "It can't be assigned while the text wrapping style is <none>", true);
			// The horizontal reference must be set before the margin. margin_left and
			// mso_position_horizontal exclude each other: whichever is set first makes the other
			// fail its check.
			Debug.myAssert(this.getMsoPositionHorizontalRelative() != null, "The mso-position-horizontal-relative must be assigned in advance.", true);
			Debug.myAssert(this.getMsoPositionHorizontal() == null, "The relative horizontal position value is already set.", true);

			Debug.myAssert(value >= MIN_MARGIN && value <= MAX_MARGIN, "Invalid Value", true);
		}

		this.attributes.put("margin_left", new Integer(value));
	}

	/**
	 * Sets the margin on the top of the shape.
	 * 
	 * You cannot assign this value if the floater is in line with text or has its wrap set to None.
	 *
	 * You must use a setMsoPositionVerticalRelative() value first.
	 * 
	 * @param value An HWPF unit in the range -31,678 to +31,678.
	 */
	public void setMarginTop(int value) {
		if (Debug.DEBUG) {
			Debug.myAssert(this.getWrapType() != null, "The text wrapping style(using set_wrap_type()) must be assigned in advance.", true);
			Debug.myAssert(VmlShape.isNotInline(this.getWrapType().intValue()), "It can't be assigned when the text wrapping style is <in line with text>", true);
			Debug.myAssert(!VmlShape.isNoneWrap(this.getWrapType().intValue()), "It can't be assigned while the text wrapping style is <none>", true);
			// The same ordering holds vertically. Set the vertical reference first, then either
			// margin_top or mso_position_vertical, never both.
			Debug.myAssert(this.getMsoPositionVerticalRelative() != null, "The mso-position-vertical-relative must be assigned in advance.", true);
			Debug.myAssert(this.getMsoPositionVertical() == null, "The relative vertical position value is already set.", true);

			Debug.myAssert(value >= MIN_MARGIN && value <= MAX_MARGIN, "Invalid Value", true);
		}

		this.attributes.put("margin_top", new Integer(value));
	}

	/**
	 * Sets the absolute position of the shape in relation to the horizontal reference point.
	 * 
	 * You cannot assign this value if the floater is in line with text or has its wrap set to None.
	 * You must use a setMsoPositionHorizontalRelative() value first.
	 * 
	 * @param value A horizontal position type (H_LEFT to H_OUTSIDE).
	 */
	public void setMsoPositionHorizontal(int value) {
		if (Debug.DEBUG) {
			Debug.myAssert(this.getWrapType() != null, "The text wrapping style(using set_wrap_type()) must be assigned in advance.", true);
			Debug.myAssert(VmlShape.isNotInline(this.getWrapType().intValue()), "It can't be assigned when the text wrapping style is <in line with text>", true);
			Debug.myAssert(!VmlShape.isNoneWrap(this.getWrapType().intValue()), "It can't be assigned while the text wrapping style is <none>", true);
			Debug.myAssert(this.getMsoPositionHorizontalRelative() != null, "The mso-position-horizontal-relative must be assigned in advance.", true);
			Debug.myAssert(this.getMarginLeft() == null, "The absolute horizontal position value is already set.", true);

			Debug.myAssert(VmlShape.isValidHorizontalPosition(value), "Invalid mso-position-horizontal value", true);
			// Inside and outside are accepted only against a margin or page reference. REL_TEXT
			// and REL_CHAR reject them.
			if (value == H_INSIDE || value == H_OUTSIDE) {
				Debug.myAssert(VmlShape.isMarginOrPage(this.getMsoPositionHorizontalRelative().intValue()),
						"The mso-position-horizontal can't be assigned to inside or outside while its relative is not margin or page.", true);
			}
		}

		this.attributes.put("mso_position_horizontal", new Integer(value));
	}

	/**
	 * Sets the horizontal positioning type. You cannot set this value if the floater is in line with text or has its wrap set to None.
	 * 
	 * @param value A horizontal relative type (REL_MARGIN to REL_CHAR).
	 */
	public void setMsoPositionHorizontalRelative(int value) {
		if (Debug.DEBUG) {
			// A reference can be set only on a floating shape, meaning neither inline nor
			// WRAP_NONE. It must come before setMarginLeft or setMsoPositionHorizontal, which both
			// require it.
			Debug.myAssert(this.getWrapType() != null, "The text wrapping style(using set_wrap_type()) must be assigned in advance.", true);
			Debug.myAssert(VmlShape.isNotInline(this.getWrapType().intValue()), "It can't be assigned when the text wrapping style is <in line with text>", true);
			Debug.myAssert(!VmlShape.isNoneWrap(this.getWrapType().intValue()), "It can't be assigned while the text wrapping style is <none>", true);

			Debug.myAssert(VmlShape.isValidHorizontalRelative(value), "Invalid mso-position-horizontal-relative value", true);
		}

		this.attributes.put("mso_position_horizontal_relative", new Integer(value));
	}

	/**
	 * Sets the absolute position of the shape in relation to the vertical reference point.
	 *
	 * You cannot assign this value if the floater is in line with text or has its wrap set to None.
	 * 
	 * You must use a setMsoPositionVerticalRelative() value first, and it cannot be VREL_TEXT. Otherwise, you must use setMarginTop().
	 * 
	 * @param value A vertical position type (V_TOP to V_OUTSIDE).
	 */
	public void setMsoPositionVertical(int value) {
		if (Debug.DEBUG) {
			Debug.myAssert(this.getWrapType() != null, "The text wrapping style(using set_wrap_type()) must be assigned in advance.", true);
			Debug.myAssert(VmlShape.isNotInline(this.getWrapType().intValue()), "It can't be assigned when the text wrapping style is <in line with text>", true);
			Debug.myAssert(!VmlShape.isNoneWrap(this.getWrapType().intValue()), "It can't be assigned while the text wrapping style is <none>", true);
			Debug.myAssert(this.getMsoPositionVerticalRelative() != null, "The mso-position-vertical-relative must be assigned in advance.", true);
			// With VREL_TEXT as the reference, margin_top is the only way to place the shape
			// vertically.
			Debug.myAssert(this.getMsoPositionVerticalRelative().intValue() != VREL_TEXT,
					"It can't be assigned while the mso-position-vertical-relative is paragraph. Instead, margin-top must be assigned.", true);
			Debug.myAssert(this.getMarginTop() == null, "The absolute vertical position value is already set.", true);

			Debug.myAssert(VmlShape.isValidVerticalPosition(value), "Invalid mso-position-vertical value", true);
		}

		this.attributes.put("mso_position_vertical", new Integer(value));
	}

	/**
	 * Sets the vertical positioning type.
	 * 
	 * @param value A vertical relative type (VREL_MARGIN to VREL_LINE).
	 */
	public void setMsoPositionVerticalRelative(int value) {
		if (Debug.DEBUG) {
			// Same rules as the horizontal reference. This must come before setMarginTop,
			// setMsoPositionVertical and setAllowInCell.
			Debug.myAssert(this.getWrapType() != null, "The text wrapping style(using set_wrap_type()) must be assigned in advance.", true);
			Debug.myAssert(VmlShape.isNotInline(this.getWrapType().intValue()), "It can't be assigned when the text wrapping style is <in line with text>", true);
			Debug.myAssert(!VmlShape.isNoneWrap(this.getWrapType().intValue()), "It can't be assigned while the text wrapping style is <none>", true);

			Debug.myAssert(VmlShape.isValidVerticalRelative(value), "Invalid mso-position-vertical-relative value", true);
		}

		this.attributes.put("mso_position_vertical_relative", new Integer(value));
	}

	/**
	 * Sets the minimum distance on the bottom of the shape for text wrapping purposes.
	 * 
	 * Use this distance so that you see a margin completely.
	 * 
	 * Note: The text wrapping setting must be either Square (WRAP_SQUARE) or Behind Text (WRAP_BEHIND).
	 * 
	 * @param value An HWPF unit in the range 0 to 31,678.
	 */
	public void setMsoWrapDistanceBottom(int value) {
		if (Debug.DEBUG) {
			Debug.myAssert(this.getWrapType() != null, "The text wrapping style(using set_wrap_type()) must be assigned in advance.", true);
			// Top and bottom distances are accepted only for WRAP_SQUARE and WRAP_BEHIND. Left and
			// right are accepted for WRAP_SQUARE, WRAP_THROUGH and WRAP_TOP_AND_BOTTOM.
			Debug.myAssert(isBottomDistanceAllowed(this.getWrapType().intValue()), "It can't be assigned while the text wrapping style is " + this.getWrapType().intValue(), true);

			// Distances cannot be negative. For example, 0 and 31,678 pass, and -1 fails.
			Debug.myAssert(value >= MIN_DISTANCE && value <= MAX_DISTANCE, "Invalid Distance Value", true);
		}

		this.attributes.put("mso_wrap_distance_bottom", new Integer(value));
	}

	/**
	 * Sets the minimum distance on the left of the shape for text wrapping purposes.
	 * 
	 * Use this distance so that you see a margin completely.
	 * 
	 * Note: The text wrapping setting must be Square (WRAP_SQUARE), Through (WRAP_THROUGH), or Top and Bottom (WRAP_TOP_AND_BOTTOM).
	 * 
	 * @param value An HWPF unit in the range 0 to 31,678.
	 */
	public void setMsoWrapDistanceLeft(int value) {
		if (Debug.DEBUG) {
			Debug.myAssert(this.getWrapType() != null, "The text wrapping style(using set_wrap_type()) must be assigned in advance.", true);
			Debug.myAssert(VmlShape.isLeftDistanceAllowed(this.getWrapType().intValue()), "It can't be assigned while the text wrapping style is "
					+ this.getWrapType().intValue(), true);

			Debug.myAssert(value >= MIN_DISTANCE && value <= MAX_DISTANCE, "Invalid Distance Value", true);
		}

		this.attributes.put("mso_wrap_distance_left", new Integer(value));
	}

	/**
	 * Sets the minimum distance on the right of the shape for text wrapping purposes.
	 * 
	 * Use this distance so that you see a margin completely.
	 * 
	 * Note: The text wrapping setting must be Square (WRAP_SQUARE), Through (WRAP_THROUGH), or Top and Bottom (WRAP_TOP_AND_BOTTOM).
	 * 
	 * @param value An HWPF unit in the range 0 to 31,678.
	 */
	public void setMsoWrapDistanceRight(int value) {
		if (Debug.DEBUG) {
			Debug.myAssert(this.getWrapType() != null, "The text wrapping style(using set_wrap_type()) must be assigned in advance.", true);
			Debug.myAssert(VmlShape.isRightDistanceAllowed(this.getWrapType().intValue()), "It can't be assigned while the text wrapping style is "
					+ this.getWrapType().intValue(), true);

			Debug.myAssert(value >= MIN_DISTANCE && value <= MAX_DISTANCE, "Invalid Distance Value", true);
		}

		this.attributes.put("mso_wrap_distance_right", new Integer(value));
	}

	/**
	 * Sets the minimum distance on the top of the shape for text wrapping purposes.
	 * 
	 * Use this distance so that you see a margin completely.
	 * 
	 * Note: The text wrapping setting must be either Square (WRAP_SQUARE) or Behind Text (WRAP_BEHIND).
	 * 
	 * @param value An HWPF unit in the range 0 to 31,678.
	 */
	public void setMsoWrapDistanceTop(int value) {
		if (Debug.DEBUG) {
			Debug.myAssert(this.getWrapType() != null, "The text wrapping style(using set_wrap_type()) must be assigned in advance.", true);
			Debug.myAssert(VmlShape.isTopDistanceAllowed(this.getWrapType().intValue()), "It can't be assigned while the text wrapping style is "
					+ this.getWrapType().intValue(), true);

			Debug.myAssert(value >= MIN_DISTANCE && value <= MAX_DISTANCE, "Invalid Distance Value", true);
		}

		this.attributes.put("mso_wrap_distance_top", new Integer(value));
	}

	/**
	 * Sets the minimum distance for the bottom, left, right, and top of the shape for text wrapping purposes.
	 * 
	 * Use these distances so that you see a margin completely.
	 *
	 * @param top An HWPF unit in the range 0 to 31,678.
	 * @param left An HWPF unit in the range 0 to 31,678.
	 * @param bottom An HWPF unit in the range 0 to 31,678.
	 * @param right An HWPF unit in the range 0 to 31,678.
	 */
	public void setMsoWrapDistances(int top, int left, int bottom, int right) {
		// Top and bottom accept different wrap types from left and right. Only WRAP_SQUARE
		// satisfies all four checks, so with any other wrap type at least one of these calls fails
		// its check.
		this.setMsoWrapDistanceTop(top);
		this.setMsoWrapDistanceLeft(left);
		this.setMsoWrapDistanceBottom(bottom);
		this.setMsoWrapDistanceRight(right);
	}

	/**
	 * Sets the minimum distance for the left and right of the shape for text wrapping purposes.
	 * @param left An HWPF unit in the range 0 to 31,678.
	 * @param right An HWPF unit in the range 0 to 31,678.
	 */
	public void setWrapDistanceSides(int left, int right) {
		// Same effect as setWrapDistanceHorizontal. Left is set before right, and both need a wrap
		// type accepted by the left/right rule.
		this.setMsoWrapDistanceLeft(left);
		this.setMsoWrapDistanceRight(right);
	}

	/**
	 * Sets the minimum distance for the left and right of the shape for text wrapping purposes. 
	 * Use these distances so that you see a margin completely.
	 * @param left An HWPF unit in the range 0 to 31,678.
	 * @param right An HWPF unit in the range 0 to 31,678.
	 */
	public void setWrapDistanceHorizontal(int left, int right) {
		this.setMsoWrapDistanceLeft(left);
		this.setMsoWrapDistanceRight(right);
	}

	/**
	 * Sets the minimum distance for the top and bottom of the shape for text wrapping purposes.
	 *
	 * Use these distances so that you see a margin completely.
	 * @param top An HWPF unit in the range 0 to 31,678.
	 * @param bottom An HWPF unit in the range 0 to 31,678.
	 */
	public void setWrapDistanceVertical(int top, int bottom) {
		// Both calls need WRAP_SQUARE or WRAP_BEHIND as the wrap type.
		this.setMsoWrapDistanceTop(top);
		this.setMsoWrapDistanceBottom(bottom);
	}

	/**
	 * Sets the shape's left position.
	 *
	 * You can only assign this value if the floater has its wrap set to None.
	 * 
	 * @param value A nonnegative integer.
	 */
	public void setLeft(int value) {
		if (Debug.DEBUG) {
			Debug.myAssert(this.getWrapType() != null, "The text wrapping style(using set_wrap_type()) must be assigned in advance.", true);
			// These are the reverse of the margin and position setters. They require WRAP_NONE,
			// which those setters reject, so a shape is placed by left/top or by margins and
			// positions, not both.
			Debug.myAssert(VmlShape.isNoneWrap(this.getWrapType().intValue()), "It can't be assigned while the text wrapping style is not none.", true);
			// Unlike margins, left and top have no upper bound here, only a lower bound of 0.
			Debug.myAssert(value >= 0, "It must be assinged to a nonnegitive integer.", true);
		}

		this.attributes.put("left", new Integer(value));
	}

	/**
	 * Sets the shape's top position.
	 *
	 * You can only assign this value if the floater has its wrap set to None.
	 * 
	 * @param value A nonnegative integer.
	 */
	public void setTop(int value) {
		if (Debug.DEBUG) {
			Debug.myAssert(this.getWrapType() != null, "The text wrapping style(using set_wrap_type()) must be assigned in advance.", true);
			Debug.myAssert(VmlShape.isNoneWrap(this.getWrapType().intValue()), "It can't be assigned while the text wrapping style is not none.", true);
			Debug.myAssert(value >= 0, "It must be assinged to a nonnegitive integer.", true);
		}

		this.attributes.put("top", new Integer(value));
	}

	/**
	 * Sets the z-index value for the shape.
	 * 
	 * @param value A value that specifies the z order of an object.
	 */
	public void setZIndex(int value) {
		if (Debug.DEBUG) {
			Debug.myAssert(this.getWrapType() != null, "The text wrapping style(using set_wrap_type()) must be assigned in advance.", true);
			// Only inline is excluded, so a WRAP_NONE shape may take a z-index, unlike anchor
			// lock, overlap and in-cell.
			Debug.myAssert(VmlShape.isNotInline(this.getWrapType().intValue()), "It can't be assigned when the text wrapping style is <in line with text>", true);
		}

		this.attributes.put("z_index", new Integer(value));
	}

	/**
	 * Sets the anchor lock.
	 * @param newAnchorLock
	 */
	public void setAnchorLock(boolean newAnchorLock) {
		if (Debug.DEBUG) {
			Debug.myAssert(this.getWrapType() != null, "The text wrapping style(using set_wrap_type()) must be assigned in advance.", true);
			Debug.myAssert(VmlShape.isNotInline(this.getWrapType().intValue()), "It can't be assigned when the text wrapping style is <in line with text>", true);
			Debug.myAssert(!VmlShape.isNoneWrap(this.getWrapType().intValue()), "It can't be assigned while the text wrapping style is none.", true);
		}
		
		this.attributes.put("anchorlock", new Boolean(newAnchorLock));
	}
	
	/**
	 * @param allowOverlap the allowOverlap to set
	 */
	public void setAllowOverlap(boolean allowOverlap) {
		if (Debug.DEBUG) {
			Debug.myAssert(this.getWrapType() != null, "The text wrapping style(using set_wrap_type()) must be assigned in advance.", true);
			Debug.myAssert(VmlShape.isNotInline(this.getWrapType().intValue()), "It can't be assigned when the text wrapping style is <in line with text>", true);
			Debug.myAssert(!VmlShape.isNoneWrap(this.getWrapType().intValue()), "It can't be assigned while the text wrapping style is none.", true);
		}
		
		this.attributes.put("allowoverlap", new Boolean(allowOverlap));
	}

	/**
	 * @param allowInCell the allowInCell to set
	 */
	public void setAllowInCell(boolean allowInCell) {
		if (Debug.DEBUG) {
			Debug.myAssert(this.getWrapType() != null, "The text wrapping style(using set_wrap_type()) must be assigned in advance.", true);
			Debug.myAssert(VmlShape.isNotInline(this.getWrapType().intValue()), "It can't be assigned when the text wrapping style is <in line with text>", true);
			Debug.myAssert(!VmlShape.isNoneWrap(this.getWrapType().intValue()), "It can't be assigned while the text wrapping style is none.", true);
			// The vertical reference must be set first. VREL_LINE is rejected because, per the
			// message, in-cell is then always true.
			Debug.myAssert(this.getMsoPositionVerticalRelative() != null, "The vertical relative must be assigned in advance.", true);
			Debug.myAssert(this.getMsoPositionVerticalRelative().intValue() != VREL_LINE, "It can't be assigned while the vertical relative is line because it is always true.", true);
		}
		
		this.attributes.put("allowincell", new Boolean(allowInCell));
	}
	
	/**
	 * Sets the href.
	 * @param href
	 */
	public void setHref(String href) {
		if (Debug.DEBUG) {
			Debug.myAssert(this.getWrapType() != null, "The text wrapping style(using set_wrap_type()) must be assigned in advance.", true);
			// Only inline shapes are excluded; WRAP_NONE shapes may carry an href. A null href
			// throws NullPointerException from Hashtable.put.
			Debug.myAssert(this.getWrapType().intValue() != WRAP_INLINE, "use HHyperLink class when in line with text...", true);
		}
		
		this.attributes.put("href", href);
	}		
	
	
//
//
// Static methods
//

	public static boolean isMarginOrPage(int dwType) {
		// Used with the horizontal reference in setMsoPositionHorizontal to decide whether
		// H_INSIDE or H_OUTSIDE may be set.
		switch (dwType) {
		case REL_MARGIN:
		case REL_PAGE:
			return true;

		default:
			break;
		}

		return false;
	}

	public static boolean isNoneWrap(int dwWrapType) {
		// WRAP_NONE is the only type that allows setLeft and setTop. Most floating setters reject
		// it.
		return (dwWrapType == WRAP_NONE);
	}

	public static boolean isNotInline(int dwWrapType) {
		// Every value other than WRAP_INLINE counts as not inline, including WRAP_NONE, so several
		// setters pair this with a separate isNoneWrap check.
		return (dwWrapType != WRAP_INLINE);
	}

	public static boolean isValidVerticalRelative(int dwType) {
		switch (dwType) {
		case VREL_MARGIN:
		case VREL_PAGE:
		case VREL_TEXT:
		case VREL_LINE:
			return true;

		default:
			break;
		}

		return false;
	}

	public static boolean isValidHorizontalRelative(int dwType) {
		switch (dwType) {
		case REL_MARGIN:
		case REL_PAGE:
		case REL_TEXT:
		case REL_CHAR:
			return true;

		default:
			break;
		}

		return false;
	}

	public static boolean isValidHorizontalPosition(int dwPosition) {
		switch (dwPosition) {
		case H_LEFT:
		case H_CENTER:
		case H_RIGHT:
		case H_INSIDE:
		case H_OUTSIDE:
			return true;

		default:
			break;
		}

		return false;
	}

	public static boolean isValidVerticalPosition(int dwPosition) {
		switch (dwPosition) {
		case V_TOP:
		case V_CENTER:
		case V_BOTTOM:
		case V_INSIDE:
		case V_OUTSIDE:
			return true;

		default:
			break;
		}

		return false;
	}

	/**
	 * Returns true if you can assign values to the distance Left property for this text wrapping setting.
	 */
	public static boolean isLeftDistanceAllowed(int dwType) {
		// These three types also allow a wrap side; isWrapSideAssignable accepts the same set.
		switch (dwType) {
		case WRAP_SQUARE:
		case WRAP_THROUGH:
		case WRAP_TOP_AND_BOTTOM:
			return true;

		default:
			break;
		}

		return false;
	}

	/**
	 * Returns true if you can assign values to the distance Right property for this text wrapping setting.
	 */
	public static boolean isRightDistanceAllowed(int dwType) {
		switch (dwType) {
		case WRAP_SQUARE:
		case WRAP_THROUGH:
		case WRAP_TOP_AND_BOTTOM:
			return true;

		default:
			break;
		}

		return false;
	}

	/**
	 * Returns true if you can assign values to the distance Top property for this text wrapping setting.
	 */
	public static boolean isTopDistanceAllowed(int dwType) {
		// Narrower than the left/right rule: WRAP_THROUGH and WRAP_TOP_AND_BOTTOM are not accepted
		// here, and WRAP_BEHIND is.
		switch (dwType) {
		case WRAP_SQUARE:
		case WRAP_BEHIND:
			return true;

		default:
			break;
		}

		return false;
	}

	/**
	 * Returns true if you can assign values to the distance Bottom property for this text wrapping setting.
	 */
	public static boolean isBottomDistanceAllowed(int dwType) {
		switch (dwType) {
		case WRAP_SQUARE:
		case WRAP_BEHIND:
			return true;

		default:
			break;
		}

		return false;
	}

	/**
	 * Determines whether the type to be set is valid or not.
	 */
	public static boolean isValidWrapType(int dwType) {
		// WRAP_UNSET is not listed, so it is rejected.
		switch (dwType) {
		case WRAP_INLINE:
		case WRAP_SQUARE:
		case WRAP_THROUGH:
		case WRAP_TOP_AND_BOTTOM:
		case WRAP_BEHIND:
		case WRAP_IN_FRONT:
		case WRAP_TYPE_6:
		case WRAP_NONE:
			return true;

		default:
			break;
		}

		return false;
	}

	public static boolean isValidWrapSide(int dwSide) {
		switch (dwSide) {
		case SIDE_BOTH:
		case SIDE_LEFT:
		case SIDE_RIGHT:
		case SIDE_LARGEST:
			return true;

		default:
			break;
		}

		return false;
	}

	public static boolean isWrapSideAssignable(int dwType) {
		// Keep this set in step with isLeftDistanceAllowed and isRightDistanceAllowed, which
		// accept the same three types.
		switch (dwType) {
		case WRAP_SQUARE:
		case WRAP_THROUGH:
		case WRAP_TOP_AND_BOTTOM:
			return true;

		default:
			break;
		}
		return false;
	}

//
// Attribute value -> String methods
//

	public final static String horizontalPositionName(int posType) {
		// With assertions off, an unknown type falls through to the final null, so callers must
		// handle a null name.
		if (Debug.DEBUG) {
			Debug.myAssert(VmlShape.isValidHorizontalPosition(posType), true);
		}

		switch (posType) {
		case H_LEFT:
			return "left";
		case H_CENTER:
			return "center";
		case H_RIGHT:
			return "right";
		case H_INSIDE:
			return "inside";
		case H_OUTSIDE:
			return "outside";

		default:
			break;
		}

		return null;
	}

	public final static String verticalPositionName(int posType) {
		if (Debug.DEBUG) {
			Debug.myAssert(VmlShape.isValidVerticalPosition(posType), true);
		}

		switch (posType) {
		case V_TOP:
			return "top";
		case V_CENTER:
			return "center";
		case V_BOTTOM:
			return "bottom";
		case V_INSIDE:
			return "inside";
		case V_OUTSIDE:
			return "outside";

		default:
			break;
		}

		return null;
	}


	public final static String horizontalRelativeName(int relType) {
		if (Debug.DEBUG) {
			Debug.myAssert(VmlShape.isValidHorizontalRelative(relType), true);
		}

		// Values 0 to 2 give the same names as verticalRelativeName. Only 3 differs: "char" here,
		// "line" there.
		switch (relType) {
		case REL_MARGIN:
			return "margin";
		case REL_PAGE:
			return "page";
		case REL_TEXT:
			return "text";
		case REL_CHAR:
			return "char";

		default:
			break;
		}

		return null;
	}

	public final static String verticalRelativeName(int relType) {
		if (Debug.DEBUG) {
			Debug.myAssert(VmlShape.isValidVerticalRelative(relType), true);
		}
		
		// With assertions off, a value outside VREL_MARGIN to VREL_LINE returns null.
		switch (relType) {
		case VREL_MARGIN:
			return "margin";
		case VREL_PAGE:
			return "page";
		case VREL_TEXT:
			return "text";
		case VREL_LINE:
			return "line";

		default:
			break;
		}

		return null;
	}

}
