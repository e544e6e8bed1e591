/*
 * Makes text fit for XML character data and attribute values. The five markup characters become
 * entity references, and characters XML 1.0 forbids are dropped. Both escape forms run the same
 * test on each character: one builds a String, the other writes to a Writer.
 */
package com.tf.writefilter.xmlmodel;

import java.io.IOException;
import java.io.Writer;

/**
 * XML 문자 데이터와 속성 값에 쓸 수 있도록 특수 문자를 escape 한다.
 * XML 1.0에서 쓸 수 없는 제어 문자는 버린다.
 */
public class XmlEscaper {

    private XmlEscaper() {
    }

    public static String escape(String s) {
        // A null string gives an empty string here, while the Writer form writes nothing at all.
        if (s == null)
            return "";
        StringBuffer sb = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // The entity test runs before the validity test, because characters such as '<' would
            // otherwise pass through unchanged.
            String e = entity(c);
            if (e != null)
                sb.append(e);
            else if (isValid(c))
                sb.append(c);
        }
        return sb.toString();
    }

    public static void escape(Writer writer, String s) throws IOException {
        if (s == null)
            return;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            String e = entity(c);
            if (e != null)
                writer.write(e);
            else if (isValid(c))
                writer.write(c);
        }
    }

    public static void writeEscaped(Writer writer, String s) throws IOException {
        escape(writer, s);
    }

    private static String entity(char c) {
        switch (c) {
        case '&':  return "&amp;";
        case '<':  return "&lt;";
        case '>':  return "&gt;";
        case '"':  return "&quot;";
        case '\'': return "&apos;";
        default:   return null;
        }
    }

    private static boolean isValid(char c) {
        // Below 0x20 only tab, line feed and carriage return pass, so 0x0B is dropped. From 0x20
        // up, everything below 0xFFFE is kept, while 0xFFFE and 0xFFFF are dropped.
        return c >= 0x20 ? (c < 0xFFFE) : (c == 0x9 || c == 0xA || c == 0xD);
    }
}
