/*
 * Adapts a java.awt.Rectangle to the drawing model's Bounds interface, keeping one private
 * rectangle whose x, y, width and height the getters and setters read and write directly.
 * getBounds, getBoundsCopy and clone hand out clones, so callers cannot change the stored
 * rectangle through them.
 */
package com.tf.writefilter.drawing;

import com.tf.drawing.Bounds;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

public class BoundsRectangle implements Bounds {
    
    /**
     * This rectangle is never replaced, only changed in place; the no-argument constructor leaves
     * it at x=0, y=0, width=0 and height=0.
     */
    private Rectangle bounds = new Rectangle();

    public BoundsRectangle () {
    }
    
    public BoundsRectangle(Rectangle rect){
        setBounds(rect);
    }
    
    public void setBounds(Rectangle rect) {
        bounds.setBounds(rect);
    }
    
    /**
     * The argument must be a BoundsRectangle, and contains has the same requirement; any other
     * Bounds implementation fails the cast with ClassCastException.
     */
    public void copyFrom(Bounds rect) {
        bounds.setBounds(((BoundsRectangle)rect).bounds);
    }

    public boolean contains(Bounds aRect) {
        return bounds.contains(((BoundsRectangle)aRect).bounds);
    }

    public int getX() {
        return bounds.x;
    }

    public int getY() {
        return bounds.y;
    }

    public int getHeight() {
        return bounds.height;
    }

    public int getWidth() {
        return bounds.width;
    }

    public void setX(int x) {
        bounds.x = x;
    }

    public void setY(int y) {
        bounds.y = y;
    }

    public void setWidth(int width) {
        bounds.width = width;
    }

    public void setHeight(int height) {
        bounds.height = height;
    }

    public void setFrame(Rectangle2D r2) {
        bounds.setFrame(r2);
    }

    public Rectangle getBounds() {
        return (Rectangle) bounds.clone();
    }

	public double getCenterX() {
		return bounds.getCenterX();
	}

	public double getCenterY() {
		return bounds.getCenterY();
	}

	public Rectangle getBoundsCopy() {
		return (Rectangle) bounds.clone();
	}

	public Object clone() {
        return new BoundsRectangle((Rectangle)bounds.clone());
    }
	
	public String toString() {
	    return bounds.toString();
	}
}
