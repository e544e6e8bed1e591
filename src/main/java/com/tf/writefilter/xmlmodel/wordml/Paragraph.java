/*
 * Models one w:p paragraph: optional paragraph properties followed by an ordered list of body
 * items, with optional fragment markers. Properties are set once and interned through the shared
 * PropertyPool. writeXml and write render the start tag, the properties (optionally carrying
 * section properties), each run in order, and the end tag; in debug builds a paragraph may be
 * rendered only once.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.FragmentEndSettable;
import com.tf.writefilter.xmlmodel.PropertyPool;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;

/** 
 * <p>
 * A Paragraph.
 * </p>
 */

public class Paragraph implements ParaElement, FragmentEndSettable {

    protected ParagraphProperties paragraphProperties = null;
    protected ElementVector runs = new ElementVector();
    // fragment state
    private boolean startFragment = false;

    private boolean endFragment = false;

    public void addRun(BodyItem run) {
        runs.addElement(run);
    }

    public Enumeration getRuns() {
        return this.runs.elements();
    }

    public BodyItem getLastRun() {
        if (runs.size() == 0)
            return null;

        return this.runs.getElement(runs.size() - 1);
    }

    public ParagraphProperties getProperties() {
        return this.paragraphProperties;
    }

    public void setProperties(ParagraphProperties properties) {
        if (Debug.debug)
            Debug.myAssert(paragraphProperties == null, "단 한번만 설정할 수 있다.", true);

        // The field holds what the pool returns rather than the argument itself; its scope is
        // reset to 0 only when a non-null properties object was passed.
        paragraphProperties = PropertyPool.getInstance()
                .internParagraphProps(properties);

        if (properties != null) {
            this.paragraphProperties.setScope(0);
        }
    }

    public void writeXml(WriteContext wc, Writer out) throws IOException,
            XmlModelException {
        write(wc, out, null);
    }

    public void write(WriteContext wc, Writer out, SectionProperties sectPr)
            throws IOException, XmlModelException {
        // layer인 enclosing element을 참조하지 않는 property instance는
        // 반드시 한번만 사용되어야 한다.
        if (Debug.debug) {
            Debug.myAssert(!this.rendered, "이미 사용된 instance입니다."
                    + this, true);
            this.rendered = true;
        }

        // writing start tag
        if (startFragment) // we have start tag
            out.write("<?StartFragment?>");
        // StartFragment goes before the opening tag while EndFragment goes right after it, inside
        // the paragraph.
        out.write("<w:p>");
        if (endFragment) // we have end tag
            out.write("<?EndFragment?>");

        if (paragraphProperties != null)
            paragraphProperties.write(wc, out, sectPr);
        else if (sectPr != null) {
            paragraphProperties = new ParagraphProperties();
            paragraphProperties.write(wc, out, sectPr);
        }

        // add paragraph's contents
        int runNum = runs.size();

        for (int i = 0; i < runNum; i++)
            runs.getElement(i).writeXml(wc, out);

        // writing end tag
        out.write("</w:p>");
    }

    // 마지막 run 삭제
    public void removeLastRun() {
        // Does nothing on an empty paragraph.
        if (runs.isEmpty())
            return;
        runs.removeElement(runs.size() - 1);
    }

    public BodyItem getFirstRun() {
        return runs.getElement(0);
    }

    public void setStartFragment(boolean flag) {
        startFragment = flag;
    }

    public void setEndFragment(boolean flag) {
        // In debug builds this asserts that the paragraph already has at least one run.
        if (Debug.debug) {
            Debug.myAssert(!runs.isEmpty(), "run이 있는 paragraph에 EndFragment instruction이 사용될 수 없다.", true);
        }

        this.endFragment = flag;
    }

    public int getRunCount() {
        return (this.runs.size());
    }

    /**
     * Updated only when Debug.debug is on; write uses it to catch a second rendering of the same
     * instance.
     */
    private boolean rendered = false;

    public Enumeration elements() {
        return getRuns();
    }
}
