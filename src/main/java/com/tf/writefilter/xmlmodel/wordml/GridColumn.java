package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlWritable;
import java.io.IOException;
import java.io.Writer;

/**
 * One w:col element. Both fields use UNSET (-1) to mean the attribute is left out.
 */
public class GridColumn implements XmlWritable, Cloneable {

    /** 미설정을 의미하는 상수 */
    private static final int UNSET = -1;
	
    /** Width of the current grid column expressed in <strong>twentieths</strong>a point (Dxa, also known as TWIPS).*/
	private int w;
	
    /** Width of the space between the current grid column and the grid column after.*/
	private int space;

    /** Constructor */
    public GridColumn() {
        this(UNSET, UNSET);
    }
    
	/**
	 * Constructor
	 */
	public GridColumn(int w, int space) {
	    setWidth(w);
		setSpace(space);
	}

	/**
	 * @see XmlWritable#writeXml(WriteContext, Writer)
	 */
	public void writeXml(WriteContext context, Writer writer) throws IOException {
        // 미설정시에는 태그를 쓰지 않는다.
        if(w==UNSET && space==UNSET) {
            // UNSETE일 때는 쓰지 않는다.
            return;
        }     
        // Only attributes that are set are written. When both are UNSET, the method returns before
        // this line and writes nothing.
        writer.write("<w:col");
        if(w!=UNSET) {
            writer.write(" w:w=\"" +getWidth()+ "\"");
        }
        if(space!=UNSET) {
            writer.write(" w:space=\"" +getSpace()+ "\"");
        }
        writer.write("/>");
	}

	public void setWidth(int w) {
		// Width must be positive and space may be 0, but only debug builds enforce either rule.
		if(Debug.debug) Debug.myAssert(w>0, "out of bounds : w(" +w+ ")",true);
		this.w = w;
	}

	public void setSpace(int space) {
		if(Debug.debug) Debug.myAssert(space>=0, "out of bounds : space(" +space+ ")",true);
		this.space = space;
	}
	
	public int getWidth() {
		return w;
	}

	public int getSpace() {
		return space;
	}

    /**
     * The copy goes through the constructor, so the setters' debug checks run again.
     */
    public Object clone() {
        return new GridColumn(getWidth(), getSpace());
    }

}
