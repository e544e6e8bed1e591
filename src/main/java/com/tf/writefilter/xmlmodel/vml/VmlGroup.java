/*
 * Models a VML group element and serializes it as a <v:group> tag with its children nested inside.
 * Callers set an id, a size, a placement and an optional coordinate size and origin, add child
 * elements, and then call write. The placement is either left/top or margin-left/margin-top, kept
 * as optional entries in a hashtable. write builds the style attribute from the placement, writes
 * coordsize and coordorigin when they are present, and has each child write itself in index order
 * before closing the tag. A group with no children produces no output at all.
 */
package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.Measure;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.awt.Point;
import java.io.IOException;
import java.io.Writer;
import java.util.Hashtable;

public class VmlGroup implements VmlElement {

	/**
	 * Holds optional placement values under the keys "left", "top", "margin_left" and
	 * "margin_top"; a missing key makes the matching getter return null, which write treats as
	 * unset.
	 */
	private Hashtable attributes = new Hashtable();
	
	public static final int POSITION_ABSOLUTE = 0;
	public static final int POSITION_RELATIVE = 1;
	public static final int POSITION_STATIC = 2;
	
	public static final int UNIT_POINT=1;

	public static final int UNSET = -1;
	public static final int ZERO_FLAG = 0;
	public static final int ONE_FLAG = 1;
	public static final int TWO_FLAG = 2;
	public static final int THREE_FLAG = 3;

	public static final int DEFAULT_POSITION = POSITION_ABSOLUTE;
	
	private int zOrder = UNSET;
	private String id = null;
	private int packedSize = ZERO_FLAG;
	private int width = ZERO_FLAG;
	private int height = ZERO_FLAG;
	private int positionType = DEFAULT_POSITION;
	private int flags = ZERO_FLAG;
	private int scale = UNIT_POINT;
	private int rotation = ZERO_FLAG;
	
	private Point coordSize =null;
	private Point coordOrigin =null;
	
	private String title = null;
	private String description = null;
	private int offsetX = ZERO_FLAG;
	private int offsetY = ZERO_FLAG;
	private int scaleX = ZERO_FLAG;
	private int scaleY = ZERO_FLAG;
	
	
	/**
	 * Children in the order they were added; write emits them in this order.
	 */
	ElementList childElements = new ElementList();

	/**
	 * @return Returns the packedSize.
	 */
	public int getPackedSize() {
		return packedSize;
	}

	/**
	 * Packs the two values into packedSize, high in the upper 16 bits.
	 * 
	 * @param high
	 *            The upper 16 bits.
	 * @param low
	 *            The lower 16 bits.
	 */
	public void setPackedSize(short high, short low) {
		// low is masked with 0xffff so that a negative short does not sign-extend over the high
		// half; for example, high 1 and low -1 give 0x0001FFFF, which is 131071, while the
		// unmasked value would be -1.
		packedSize = (high << 16) | (low & 0xffff);
	}

	/**
	 * @return Returns the height.
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * @return Returns the width.
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * @param height
	 *            The height to set.
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * @param width
	 *            The width to set.
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * @return Returns the scaleY.
	 */
	public int getScaleY() {
		return scaleY;
	}

	/**
	 * @return Returns the offsetX.
	 */
	public int getOffsetX() {
		return offsetX;
	}

	/**
	 * @return Returns the scaleX.
	 */
	public int getScaleX() {
		return scaleX;
	}

	/**
	 * @return Returns the offsetY.
	 */
	public int getOffsetY() {
		return offsetY;
	}

	/**
	 * @param scaleY
	 *            The scaleY to set.
	 */
	public void setScaleY(int scaleY) {
		this.scaleY = scaleY;
	}

	/**
	 * @param offsetX
	 *            The offsetX to set.
	 */
	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	/**
	 * @param scaleX
	 *            The scaleX to set.
	 */
	public void setScaleX(int scaleX) {
		this.scaleX = scaleX;
	}

	/**
	 * @param offsetY
	 *            The offsetY to set.
	 */
	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	/**
	 * @return Returns the title.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            The title to set.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            The id to set.
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	public int getPositionType() {
		return positionType;
	}

	/**
	 * With Debug.debug on, only POSITION_ABSOLUTE passes the check; the value is stored either
	 * way.
	 */
	public void setPositionType(int positionType) {
		if (Debug.debug) {
			switch (positionType) {
			case POSITION_ABSOLUTE:
				break;
			case POSITION_RELATIVE:
			case POSITION_STATIC:
			default:
				Debug.myAssert(false, "invalid position type", true);
				break;
			}
		}
		this.positionType = positionType;
	}

	public Integer getLeft() {
		return (Integer)attributes.get("left");
	}
	public Integer getTop() {
		return (Integer)attributes.get("top");
	}
	/**
	 * Setting left or top selects the offset branch of write only while neither margin is set.
	 */
	public void setLeft( int left ) {
		attributes.put("left", new Integer(left) );
	}
	public void setTop( int top ) {
		attributes.put("top", new Integer(top) );
	}
	
	public Integer getMarginLeft() {
		return (Integer)attributes.get("margin_left");
	}
	public Integer getMarginTop() {
		return (Integer)attributes.get("margin_top");
	}
	/**
	 * Setting either margin makes write use margin-left and margin-top instead of left and top,
	 * even if left or top are also set.
	 */
	public void setMarginLeft( int left ) {
		attributes.put("margin_left", new Integer(left) );
	}
	public void setMarginTop( int top ) {
		attributes.put("margin_top", new Integer(top) );
	}


	/**
	 * Null is rejected only by the debug assertion; with Debug.debug off the element is added as
	 * given.
	 */
	public void addChild(VmlElement elt) {
		if (Debug.debug) {
			Debug.myAssert(elt != null, "null을 설정하였습니다.", true);
		}
		childElements.add(elt);
	}

	public int getChildCount() {
		return childElements.size();
	}

	public void write(WriteContext WriteContext, Writer writer)
			throws IOException, XmlModelException {

		if (Debug.debug) {
			Debug.myAssert(childElements.size() > 0);
		}

		// An empty group writes nothing, not even an empty tag, so callers must add children
		// before writing.
		if (childElements.size() > 0) {
			writer.write("<v:group ");
			if (Debug.debug) {
				Debug.myAssert(getId() != null, "you have to assign id", true);
			}

			writer.write("id=\"" + getId() + "\" ");
			writer.write("style=\"");
			
			// Only the absolute type writes a position declaration; the other types add nothing to
			// the style.
			switch (getPositionType()) {
			case POSITION_ABSOLUTE:
				writer.write("position:absolute;");
				break;
			case POSITION_RELATIVE:
			case POSITION_STATIC:
			default:
				if (Debug.debug) {
					Debug.myAssert(false, "invalid position type", true);
				}
				break;
			}
			
			// When no margin, left or top is set, the style gets no offsets and no width or
			// height. If only one of left or top is set, the other is written as 0pt.
			if(getMarginLeft() ==null && getMarginTop() == null){
				if(getLeft() != null || getTop() != null){
					if (getLeft() != null) {
						// Each value passes through Measure.convert with ZERO_FLAG and 2 before
						// the pt suffix is added; width and height go through the same call.
						writer.write("left:"
								+ Measure.convert(ZERO_FLAG, getLeft()
										.intValue(), 2) + "pt;");
					} else {
						writer.write("left:0pt;");
					}
					
					if (getTop() != null) {
						writer.write("top:"
								+ Measure.convert(ZERO_FLAG, getTop().intValue(),
										2) + "pt;");
					} else {
						writer.write("top:0pt;");
					}
					writer.write("width:"+Measure.convert(ZERO_FLAG, getWidth(), 2)+"pt;");
					// height is the last declaration, so it has no trailing semicolon before the
					// closing quote of the style.
					writer.write("height:"+Measure.convert(ZERO_FLAG, getHeight(), 2)+"pt");
				}
			}else{
				// Margin placement also writes text-align:left, and a margin that is missing is
				// written as 0pt.
				writer.write("text-align:left;");
				
					if(getMarginLeft() != null){
						writer.write("margin-left:"
								+ Measure.convert(ZERO_FLAG, getMarginLeft()
										.intValue(), 2) + "pt;");
					}else{
						writer.write("margin-left:0pt;");
					}
					
					if(getMarginTop() != null){
						writer.write("margin-top:"
								+ Measure.convert(ZERO_FLAG, getMarginTop().intValue(),
										2) + "pt;");
					}else{
						writer.write("margin-top:0pt;");
					}
					
					writer.write("width:"+Measure.convert(ZERO_FLAG, getWidth(), 2)+"pt;");
					writer.write("height:"+Measure.convert(ZERO_FLAG, getHeight(), 2)+"pt");
			}
			writer.write("\" ");
			
			// coordsize and coordorigin are written as "x,y" only when their setters have been
			// called; both start as null.
			if(getCoordSize() !=null){
				writer.write("coordsize=\"" + getCoordSize().x
						+ "," + getCoordSize().y + "\" ");
			}
			
			if(getCoordOrigin() !=null){
				writer.write("coordorigin=\"" + getCoordOrigin().x
						+ "," + getCoordOrigin().y + "\" ");
			}
			
			writer.write(">");

			// writer child elements 를 써 줌.
			for (int i = 0; i < childElements.size(); i++) {
				childElements.get(i).write(WriteContext, writer);
			}
			writer.write("</v:group>");
		}
	}

	public Point getCoordOrigin() {
		return coordOrigin;
	}
	
	public Point getCoordSize() {
		return coordSize;
	}
	
	/**
	 * Each call stores a new Point, so a Point returned earlier by the getter is not changed by
	 * later sets.
	 */
	public void setCoordOrigin( int x, int y ) {
		coordOrigin = new Point( x, y );
	}
	
	public void setCoordSize( int x, int y ) {
		coordSize = new Point( x, y );
	}

}
