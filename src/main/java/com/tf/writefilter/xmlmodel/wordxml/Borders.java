/*
 * Keeps up to six border sides, each a WxElement named after its side, and writes them inside a
 * wx:borders element. Each side has a bit in flags next to its field: an ensure method creates the
 * element the first time and returns that same element afterwards, and a clear method drops both
 * the bit and the element. The setAll methods push one value to every side that exists at that
 * moment, so ensure calls must come first for a side to be affected.
 */
package com.tf.writefilter.xmlmodel.wordxml;

import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.XmlWritable;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;
import com.tf.writefilter.xmlmodel.wordml.WxElement;

import java.io.IOException;
import java.io.Writer;

/**
 WordML <wx:borders> element. Holds the top, left, bottom, right, between
 and bar borders, written in that order; a border is only written once it
 has been created by one of the ensure methods.
 */
public class Borders implements XmlWritable {

	/**
	 * Element names passed to each WxElement, one per side.
	 */
	protected static final String BORDER_TOP = "top";
	protected static final String BORDER_BOTTOM = "bottom";
	protected static final String BORDER_LEFT = "left";
	protected static final String BORDER_RIGHT = "right";
	protected static final String BORDER_BETWEEN = "between";
	protected static final String BORDER_BAR = "bar";

	/**
	 * One distinct bit per side in flags, so several sides can be marked at once; top and left
	 * together give 0x05.
	 */
	protected static final byte FLAG_TOP = 0x01;
	protected static final byte FLAG_BOTTOM = 0x02;
	protected static final byte FLAG_LEFT = 0x04;
	protected static final byte FLAG_RIGHT = 0x08;
	protected static final byte FLAG_BETWEEN = 0x10;
	protected static final byte FLAG_BAR = 0x20;

	protected byte flags = 0x00;

	protected WxElement top = null;
	protected WxElement bottom = null;
	protected WxElement left = null;
	protected WxElement right = null;
	protected WxElement between = null;
	protected WxElement bar = null;

	/** XmlWritable
	 * @throws IOException */
	public void writeXml(WriteContext wc, Writer writer) throws IOException {
		// The wrapper is written even when no side exists, giving an empty
		// <wx:borders></wx:borders>.
		writer.write("<wx:borders>");
		if (this.getTop() != null) {
			this.getTop().write(wc, writer);
		}
		if (this.getLeft() != null) {
			this.getLeft().write(wc, writer);
		}
		if (this.getBottom() != null) {
			this.getBottom().write(wc, writer);
		}
		if (this.getRight() != null) {
			this.getRight().write(wc, writer);
		}
		if (this.getBetween() != null) {
			this.getBetween().write(wc, writer);
		}
		if (this.getBar() != null) {
			this.getBar().write(wc, writer);
		}
		writer.write("</wx:borders>");
	}

	public WxElement ensureTop() {

		// The flag, not the field, decides whether to create: a second ensureTop returns the
		// element made by the first, with any settings already applied to it.
		if ((this.flags & FLAG_TOP) == 0) {
			this.flags |= FLAG_TOP;
			this.top = new WxElement(BORDER_TOP);
		}

		return this.top;
	}

	public WxElement ensureBottom() {

		if ((this.flags & FLAG_BOTTOM) == 0) {
			this.flags |= FLAG_BOTTOM;
			this.bottom = new WxElement(BORDER_BOTTOM);
		}

		return this.bottom;
	}

	public WxElement ensureLeft() {

		if ((this.flags & FLAG_LEFT) == 0) {
			this.flags |= FLAG_LEFT;
			this.left = new WxElement(BORDER_LEFT);
		}

		return this.left;
	}

	public WxElement ensureRight() {

		if ((this.flags & FLAG_RIGHT) == 0) {
			this.flags |= FLAG_RIGHT;
			this.right = new WxElement(BORDER_RIGHT);
		}

		return this.right;
	}

	public WxElement ensureBetween() {

		if ((this.flags & FLAG_BETWEEN) == 0) {
			this.flags |= FLAG_BETWEEN;
			this.between = new WxElement(BORDER_BETWEEN);
		}

		return this.between;
	}

	public WxElement ensureBar() {

		if ((this.flags & FLAG_BAR) == 0) {
			this.flags |= FLAG_BAR;
			this.bar = new WxElement(BORDER_BAR);
		}

		return this.bar;
	}

	/**
	 * Creates any missing side and keeps the existing ones, so it can follow single ensure calls
	 * without losing their settings.
	 */
	public void ensureAll() {
		this.ensureTop();
		this.ensureBottom();
		this.ensureLeft();
		this.ensureRight();
		this.ensureBetween();
		this.ensureBar();
	}

	public WxElement getTop() {

		return this.top;
	}

	public WxElement getBottom() {

		return this.bottom;
	}

	public WxElement getLeft() {

		return this.left;
	}

	public WxElement getRight() {

		return this.right;
	}

	public WxElement getBetween() {

		return this.between;
	}

	public WxElement getBar() {

		return this.bar;
	}

	public void clearTop() {

		// Bit and field are reset together because writeXml and the setAll methods test the field
		// while ensure tests the bit; after clearTop the next ensureTop builds a new, unconfigured
		// element.
		this.flags &= ~FLAG_TOP;
		this.top = null;
	}

	public void clearBottom() {

		this.flags &= ~FLAG_BOTTOM;
		this.bottom = null;
	}

	public void clearLeft() {

		this.flags &= ~FLAG_LEFT;
		this.left = null;
	}

	public void clearRight() {

		this.flags &= ~FLAG_RIGHT;
		this.right = null;
	}

	public void clearBetween() {

		this.flags &= ~FLAG_BETWEEN;
		this.between = null;
	}

	public void clearBar() {

		this.flags &= ~FLAG_BAR;
		this.bar = null;
	}

	/**
	 * Leaves flags at 0 and every side null, so writeXml then writes only the empty wrapper.
	 */
	public void clearAll() {
		this.clearTop();
		this.clearBottom();
		this.clearLeft();
		this.clearRight();
		this.clearBetween();
		this.clearBar();
	}

	/** 모든 border 의 간격(space) 설정 */
	public void setAllSpacing(int space) {
		// Sides not yet created are skipped, not created, so the spacing reaches only the sides
		// that exist when this runs.
		if (this.top != null) {
			this.top.setSpace(space);
		}
		if (this.bottom != null) {
			this.bottom.setSpace(space);
		}
		if (this.left != null) {
			this.left.setSpace(space);
		}
		if (this.right != null) {
			this.right.setSpace(space);
		}
		if (this.between != null) {
			this.between.setSpace(space);
		}
		if (this.bar != null) {
			this.bar.setSpace(space);
		}
	}

	/** 모든 border 의 선 굵기(width) 설정 */
	public void setAllSize(double width) {
		// Same null-skipping rule as setAllSpacing: the double goes to setWidth of each existing
		// side.
		if (this.top != null) {
			this.top.setWidth(width);
		}
		if (this.bottom != null) {
			this.bottom.setWidth(width);
		}
		if (this.left != null) {
			this.left.setWidth(width);
		}
		if (this.right != null) {
			this.right.setWidth(width);
		}
		if (this.between != null) {
			this.between.setWidth(width);
		}
		if (this.bar != null) {
			this.bar.setWidth(width);
		}
	}

	/** 모든 border 의 선 색상(color)을 설정 */
	public void setAllColor(int color) {
		// Each existing side gets the int through its setSize method.
		if (this.top != null) {
			this.top.setSize(color);
		}
		if (this.bottom != null) {
			this.bottom.setSize(color);
		}
		if (this.left != null) {
			this.left.setSize(color);
		}
		if (this.right != null) {
			this.right.setSize(color);
		}
		if (this.between != null) {
			this.between.setSize(color);
		}
		if (this.bar != null) {
			this.bar.setSize(color);
		}
	}

	/** 모든 border 의 선 스타일(style)을 설정 */
	public void setAllStyle(Color2 color) {
		// Each existing side gets the Color2 through its setColor method.
		if (this.top != null) {
			this.top.setColor(color);
		}
		if (this.bottom != null) {
			this.bottom.setColor(color);
		}
		if (this.left != null) {
			this.left.setColor(color);
		}
		if (this.right != null) {
			this.right.setColor(color);
		}
		if (this.between != null) {
			this.between.setColor(color);
		}
		if (this.bar != null) {
			this.bar.setColor(color);
		}
	}

	/** 모든 border 의 visible 여부를 설정한다. */
	public void setAllVisible(boolean visible) {
		// Each existing side gets the flag through its setFrame method.
		if (this.top != null) {
			this.top.setFrame(visible);
		}
		if (this.bottom != null) {
			this.bottom.setFrame(visible);
		}
		if (this.left != null) {
			this.left.setFrame(visible);
		}
		if (this.right != null) {
			this.right.setFrame(visible);
		}
		if (this.between != null) {
			this.between.setFrame(visible);
		}
		if (this.bar != null) {
			this.bar.setFrame(visible);
		}
	}
}
