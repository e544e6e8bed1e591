/*
 * Collects VML child elements and writes them inside a v:group element, in the order they were
 * added, each through its own write method.
 */
package com.tf.writefilter.drawing;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.ElementList;
import com.tf.writefilter.xmlmodel.vml.VmlElement;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.IOException;
import java.io.Writer;

/**
 * v:group을 나타내는 클래스.
 */
public class VmlGroup implements VmlElement {
    private ElementList children = new ElementList();
    
    private String groupId;
    
    /**
     * 생성자.
     * @param id 그룹 id. 앞에 "s"가 붙는다.
     */
    public VmlGroup (String id) {
        // For example, new VmlGroup("12") stores "s12", and getGroupId returns that prefixed
        // value.
        this.groupId = "s" + id;
    }
    
    /**
     * 차일드를 추가한다.
     * @param child
     */
    public void addChild (VmlElement child) {
        if (Debug.debug) Debug.myAssert(child != null, "null을 설정하였습니다.", true);
        children.add(child);
    }

    public void write(WriteContext context, Writer output) throws IOException, XmlModelException {
        if (Debug.debug) Debug.verify(children.size() > 0);
        // An empty group writes nothing at all; the debug check above only reports this case and
        // does not stop it.
        if (children.size() > 0) {
            output.write("<v:group id=\"" + this.groupId + "\">");
            for (int i = 0; i <children.size(); i++) {
                children.get(i).write(context, output);
            }
            output.write("</v:group>");
        }
    }
    
    public String getGroupId() {
        return groupId;
    }
}
