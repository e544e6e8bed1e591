/*
 * Models a section's column layout (count, separator line, spacing and an equal-width flag) along
 * with an ordered list of GridColumn entries, and writes it as a w:cols element. The constructor's
 * defaults are exactly the values writeXml leaves out, so only changed settings become attributes,
 * followed by each column's own element. With Debug.debug on, getCount and writeXml check that an
 * equal-width layout holds no columns and any other layout holds exactly num of them. Set
 * equalWidth, num and the list together before writing.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlWritable;
import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;

public class Columns implements XmlWritable, Cloneable {

	private boolean separator ;
	private boolean equalWidth ;
	private int space ;
	private int num;
	private Vector columns;

	/**
	 * These defaults match the cases writeXml omits, so a fresh object writes just
	 * <w:cols></w:cols>.
	 */
	public Columns() {
	    separator = false;
	    equalWidth = true;
	    space = 0;
	    num = 0;
	    columns = new Vector();
	}

	/**
	 * @see XmlWritable#writeXml(WriteContext, Writer)
	 */
	public void writeXml(WriteContext context, Writer writer) throws IOException {
	    writer.write("<w:cols");
	    if(getNum()>0) {
	        writer.write(" w:num=\"" +getNum()+ "\"");
	    }
	    if(isSeparator()) {
	        writer.write(" w:sep=\"on\"");
	    }
	    if(getSpace()!=0) {
	        writer.write(" w:space=\"" +getSpace()+ "\"");
	    }
	    if(!isEqualWidth()) {
	        writer.write(" w:equalWidth=\"off\"");
	    }
	    writer.write(">");
	    if(Debug.debug) {
	        // For example, equalWidth off with num 3 passes only with three entries, and
	        // equalWidth on passes only with an empty list, whatever num is.
	        Debug.check( (equalWidth && (columns.size()==0)) 
	               	||(!equalWidth && (columns.size()==num)) 
	              	);
	    }
	    // 칼럼수를 가져오는 함수를 부르면서 
	    // debug check를 함
	    for(int i=0; i<getCount(); i++) {
	        get(i).writeXml(context, writer);
	    }
	    writer.write("</w:cols>");
	}

	/**
	 * Growing pads the list with null entries, which the write loop would dereference, so fill
	 * each new slot with set before writing; shrinking drops trailing columns.
	 */
	public void setCount(int size) {
		columns.setSize(size);
	}

	public int getCount() {
	    if(Debug.debug) {
	        Debug.check( (equalWidth && (columns.size()==0)) 
	               	||(!equalWidth && (columns.size()==num)) 
	              	);
	    }
		return columns.size();
	}

	public boolean isEmpty() {
		return columns.isEmpty();
	}

	public void add(GridColumn column) {
		columns.addElement(column);
	}

	public void insert(GridColumn column, int i) {
		columns.insertElementAt(column,i);
	}

	 public void set(GridColumn column, int i) {
		columns.setElementAt(column,i);
	}

	public GridColumn get(int i) {
		return (GridColumn)columns.elementAt(i);
	}

	public void remove(int i) {
		columns.removeElementAt(i);
	}

	public void clear() {
		columns.removeAllElements();
	}

	public Enumeration enumerate() {
		return columns.elements();
	}

	public int getNum() {
		return num;
	}

	public boolean isEqualWidth() {
		return equalWidth;
	}

	public boolean isSeparator() {
		return separator;
	}

	public int getSpace() {
		return space;
	}

	public void setEqualWidth(boolean equalWidth) {
		this.equalWidth = equalWidth;
	}

	public void setSeparator(boolean separator) {
		this.separator = separator;
	}

	public void setSpace(int space) {
	    if(Debug.debug) {
	        Debug.check(space>=0 && space<32767);
	    }
		this.space = space;
	}

	/**
	 * <num> can be a number between 1 and 45.
	 */
	public void setNum(int num) {
	    if(Debug.debug) {
	        Debug.check(num>0 && num<=45);
	    }
		this.num = num;
	}

    public Object clone() {
        // Scalars pass through the setters, so their debug range checks run on the copied values.
        // Each GridColumn is cloned, so the copy's columns are independent of the original's.
        Columns newValue = new Columns();
        newValue.setEqualWidth(this.isEqualWidth());
        newValue.setNum(this.getNum());
        newValue.setSeparator(this.isSeparator());
        newValue.setSpace(this.getSpace());
        Enumeration e = this.enumerate();
        while(e.hasMoreElements()) {
            newValue.add((GridColumn)((GridColumn)e.nextElement()).clone()); 
        }
        return newValue;
    }

}
