package com.tf.writefilter.drawing;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.VmlElement;
import com.tf.writefilter.xmlmodel.vml.VmlTextBox;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.IOException;
import java.io.Writer;

/**
 * v:shape를 나타내는 클래스.
 */
public class VmlShape implements VmlElement {
    private String shapeId;
    private boolean hiddenFlag = false;      
    private int shapeType;
    
    
    /** 쉐입의 컨텐츠. 하나의 쉐입당 하나의 컨텐츠만 가질 수 있다. */
    private VmlTextBox content = null;
    
    public VmlShape (String id, boolean hiddenFlag){
        this.hiddenFlag = hiddenFlag; 
        setShapeId(id);
    }
    /**
     * 생성자.
     * @param hiddenFlag true이면 id 앞에 "i"를, 아니면 "s"를 붙인다.
     */
    public VmlShape (boolean hiddenFlag) {
        this.hiddenFlag = hiddenFlag; 
    }

    public void write(WriteContext context, Writer output) throws IOException, XmlModelException {
        
        output.write("<v:shape id=\"" + this.shapeId + "\">");
        
        if (content != null) {
            content.writeXml(context, output);
        }
        
        output.write("</v:shape>");
        
    }
    
    public void setContent (VmlTextBox content) {
        this.content = content;
    }
    
    public VmlTextBox getContent() {
        return content;
    }

    public String getShapeId() {
        return shapeId;
    }
    
    public void setShapeId(String shapeId) {
        if(this.hiddenFlag)
        	this.shapeId = "i"+shapeId;
        else this.shapeId ="s"+shapeId;
    }
}
