/*
 * Models the w:asianLayout run setting as a sparse set of optional values kept in one hashtable,
 * where a key exists only after its setter has run. writeXml turns each present value into one
 * attribute of a single self-closing element, in the fixed order id, combine, combine-brackets,
 * vert, vert-compress, and skips absent ones. clone and equals both work from the same table, so a
 * copy holds exactly the keys the source had and compares equal to it.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;
import java.util.Hashtable;

import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.XmlWritable;

public class AsianLayout implements XmlWritable, Cloneable {
	
	/**
	 * Keyed by fixed strings to boxed values; a missing key means the attribute is omitted, so
	 * every getter returns null until its setter runs.
	 */
	private Hashtable properties = new Hashtable (5);
	
	/**
	 * Two Lines in One 이 disabled된 경우.
	 */
	public static final boolean DISABLED = false;
	/**
	 * Two Lines in One 이 enabled된 경우.
	 */
	public static final boolean ENABLED = true;

	/**
	 * combine-bracket이 적용되지 않은 경우.
	 */
	public static final byte COMBINE_NONE = 0;
	/**
	 * combine-bracket이 둥근 괄호(parenthesis)인 경우.
	 */
	public static final byte COMBINE_ROUND = 1;
	/**
	 * combine-bracket이 사각 괄호(square)인 경우.
	 */
	public static final byte COMBINE_SQUARE = 2;
	/**
	 * combine-bracket이 '<' '>'(angle)인 경우.
	 */
	public static final byte COMBINE_ANGLE = 3;
	/**
	 * combine-bracket이 중괄호(curly)인 경우.
	 */
	public static final byte COMBINE_CURLY = 4;
	
	/* (non-Javadoc)
	 * @see com.tf.writefilter.xmlmodel.XmlWritable#writeXml(com.tf.writefilter.xmlmodel.wordml.WriteContext, java.io.Writer)
	 */
	public void writeXml(WriteContext context, Writer writer) throws IOException {
		
		writer.write("<w:asianLayout ");
		// id 출력
		if (this.getId() != null) {
			writer.write("w:id=\""+this.getId().intValue()+ "\" ");
		}
		
		// combine 설정
		if (this.getCombine() != null) {
			Boolean b = this.getCombine();
			// A true combine value is written as lines and a false one as letters.
			if (b.booleanValue()) {
				writer.write("w:combine=\"lines\" ");
			} else {
				writer.write("w:combine=\"letters\" ");
			}
		}
		
		// combine-bracket 출력
		if (this.getCombineBrackets() != null) {
			// Example: setCombineBrackets(COMBINE_SQUARE) stores Integer 2, which lands on the
			// square case. An out-of-range number such as 7 writes no combine-brackets attribute
			// at all, because the default branch only asserts, and only when DebugLog is enabled.
			switch (this.getCombineBrackets().intValue()) {
				case COMBINE_NONE:
					writer.write("w:combine-brackets=\"none\" ");
					break;
				case COMBINE_ANGLE:
					writer.write("w:combine-brackets=\"angle\" ");
					break;
				case COMBINE_ROUND:
					writer.write("w:combine-brackets=\"round\" ");
					break;
				case COMBINE_SQUARE:
					writer.write("w:combine-brackets=\"square\" ");
					break;
				case COMBINE_CURLY:
					writer.write("w:combine-brackets=\"curly\" ");
					break;
				default:
					if (DebugLog.enabled)
						DebugLog.myAssert(false, "combine-brackets 값이 적절하지 않습니다.");
			}
		}
		
		// vert 설정 
		if (this.getVert() != null) {
			Boolean b = this.getVert();
			if (b.booleanValue()) {
				writer.write("w:vert=\"on\" ");
			} else {
				writer.write("w:vert=\"off\" ");
			}
		}
		
		// vert-compress 설정
		if (this.getVertCompress() != null) {
			Boolean b = this.getVertCompress();
			if (b.booleanValue()) {
				writer.write("w:vert-compress=\"on\" ");
			} else {
				writer.write("w:vert-compress=\"off\" ");
			}
		}
		
		// Written unconditionally, so a layout with nothing set still yields an empty
		// w:asianLayout element with no attributes.
		writer.write("/>");
	}
	
	public void setId (int id) {
		properties.put("id", new Integer(id));
	}
	
	public void setCombine (boolean combine) {
		properties.put("combine", new Boolean(combine));
	}
	
	public void setCombineBrackets(int combineBrackets) {
		// The range check runs only when DebugLog is enabled; otherwise any int is stored, and
		// writeXml drops values outside the five constants.
		if (DebugLog.enabled) {
			switch (combineBrackets) {
				case COMBINE_NONE:
				case COMBINE_ROUND:
				case COMBINE_SQUARE:
				case COMBINE_ANGLE:
				case COMBINE_CURLY:
					break;
				default:
					DebugLog.myAssert(false, "combine-brackets 값으로 적절하지 않습니다.", true);
			}
		}

		properties.put("combine_brackets", new Integer(combineBrackets));
	}
	
	public void setVert(boolean vert) {
		properties.put("vert", new Boolean(vert));
	}
	
	public void setVertCompress (boolean vertCompress) {
		properties.put("vert_compress", new Boolean(vertCompress));
	}
	
	public Integer getId() {
		return (Integer)properties.get("id");
	}

	public Boolean getCombine() {
		return (Boolean) properties.get("combine");
	}

	public Integer getCombineBrackets() {
		return (Integer)properties.get("combine_brackets");
	}

	public Boolean getVert() {
		return (Boolean) properties.get("vert");
	}
	
	public Boolean getVertCompress() {
		return (Boolean) properties.get("vert_compress");
	}

	public Object clone() {
		// Rebuilds the copy through the setters rather than sharing the table, so only keys that
		// were set are carried over, and combine-brackets goes through its debug range check
		// again.
		AsianLayout asianLayout = new AsianLayout();
		
		if (this.getId() != null) asianLayout.setId(this.getId().intValue());
		if (this.getCombine() != null) asianLayout.setCombine(this.getCombine().booleanValue());
		if (this.getCombineBrackets() != null) asianLayout.setCombineBrackets(this.getCombineBrackets().intValue());
		if (this.getVert() != null) asianLayout.setVert(this.getVert().booleanValue());
		if (this.getVertCompress() != null) asianLayout.setVertCompress(this.getVertCompress().booleanValue());
		
		return asianLayout;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof AsianLayout)) {
			return false;
		}
		
		AsianLayout layout = (AsianLayout) obj;
		// Two layouts are equal when their tables hold the same keys with equal values, so two
		// layouts with nothing set compare equal, and the order the setters ran in does not
		// matter.
		if (this.properties.equals(layout.properties)) return true;
		return false;
	}
}
