/*
 * Base for custom document properties: a subclass supplies the name, value and type text, and
 * writeXml turns them into one o: element whose tag comes from the name.
 */
package com.tf.writefilter.xmlmodel.o;

import com.tf.writefilter.xmlmodel.XmlEscaper;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.IOException;
import java.io.Writer;

public abstract class CustomProperty implements XmlWritable {
	
	public abstract String getName();
	public abstract String getValue();
	public abstract String getType();
	
	
	/**
	 * The name is escaped the same way for the opening and closing tag, the type goes into dt:dt
	 * unchanged, and the value is escaped as element text.
	 */
	public void writeXml(WriteContext context, Writer writer) throws IOException,
    		XmlModelException {
		
		writer.write("<o:" + escapeXml(getName()) + " dt:dt=\"" + getType() + "\">");
		XmlEscaper.writeEscaped(writer, getValue());
		writer.write("</o:" + escapeXml(getName()) + ">");
		
	}
	
	// Keeps ASCII letters and encodes every other character as _xHHHH_
	public static String escapeXml(String inp)
	{
		if (inp == null) return null;
		
		StringBuffer ans = new StringBuffer();
		for (int i = 0; i < inp.length(); ++i) {
			char ch = inp.charAt(i);
			if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
				ans.append(ch);
			} else {
				// Example: "my prop" has a space, 0x20, which is padded to 0020, giving
				// my_x0020_prop; digits are encoded too.
				StringBuffer replacement = new StringBuffer(Integer.toHexString(ch).toUpperCase());
				while (replacement.length() < 4) replacement.insert(0, '0');
				ans.append("_x" + replacement.toString() + "_");
			}
		}
		return ans.toString();
	}
	
	
}
