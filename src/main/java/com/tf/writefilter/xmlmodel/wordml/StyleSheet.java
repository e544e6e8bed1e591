package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <w:styles> 요소.
 * 
 */
public class StyleSheet implements XmlWritable {

    /**
     * id로 indexing된 style hashtable
     */
    private Hashtable styleById = new Hashtable();

    // add되는 style들의 order
    private ArrayList styleOrder = new ArrayList();

    /**
     * style type에 따른 default style
     */
    private Hashtable styleByNumber = new Hashtable(4);
    

    //add되는 style의 갯수
    private int styleCount = 0;

    // <w:versionOfBuiltInStylenames> element 의 value. 
    // default 값은 4 
    private int builtInVersion = 4;

    private DocDefaults docDefaults = new DocDefaults();

    ////////////////////////////////////////////////////////////// stylesheet의 기본 property setting, get

    /**
     * 같은 id의 style이 없을 때만 추가.
     */
    public void addStyle(AbstractStyle s) {
        // assign to style table indexed by id
        if (styleById.get(s.getStyleId()) == null) {
            // styleOrder keeps the order of addStyle, so writeXml emits styles in that order,
            // while styleById serves lookups. A duplicate id is ignored, so the first style wins.
            styleOrder.add(styleCount, s.getStyleId());
            styleCount++;
            // For each style type, a newly added default style replaces any earlier default in
            // styleByNumber.
            styleById.put(s.getStyleId(), s);
            // if s is default, store the Style to styleByNumber-table
            if (s.getDefault() != null && s.getDefault().booleanValue())
                styleByNumber.put(new Integer(s.getStyleType()), s);
        }
    }

    /**
     * docDefaults 설정.
     */
    public void setDocDefaults(DocDefaults docDefaults) {
        this.docDefaults = docDefaults;
    }

    /**
     * docDefaults 반환.
     */
    public DocDefaults getDocDefaults() {
        return this.docDefaults;
    }

    /**
     * styles table로부터 id에 해당하는 style 반환.
     */
    public AbstractStyle getStyle(String styleId) {
        return (AbstractStyle) styleById.get(styleId);
    }
    
    /**
     * 현재 저장되어있는 style들의 갯수 반환
     */
    public int getStyleCount() {
        return styleCount;
    }
    
    /**
     * 현재 저장되어있는 style 리스트 반환
     */
    public Enumeration getStyles() {
        // Follows Hashtable order, unlike writeXml, which follows addStyle order.
        return styleById.elements();
    }

    // StyleSheet의 attribute까지 모두 출력.
    public void writeXml(WriteContext wc, Writer out) throws IOException,
            XmlModelException {

        out.write("<w:styles>");

        out.write("<w:versionOfBuiltInStylenames w:val=\"" + getBuiltInVersion()
                + "\" />");

        // Setting docDefaults to null omits the element.
        if (getDocDefaults() != null) // docDefault element 작성
            getDocDefaults().writeXml(wc, out);

        // styleOrder에서 id를 꺼낸 후 styleById에서 style을 꺼내 작성
        for(int i = 0 ; i < styleOrder.size(); i++){
            getStyle((String)styleOrder.get(i)).writeXml(wc, out);
        }
        
        out.write("</w:styles>");
    }

    // setBuiltInVersion의 입력값을 writeXml에 출력하기 위함
    // default 값은 4 
    public int getBuiltInVersion() {
        return builtInVersion;
    }

    public void setBuiltInVersion(int builtInVersion) {
        this.builtInVersion = builtInVersion;
    }
    

    /**
     * Returns null when no default style of that type was added.
     */
    public AbstractStyle getStyleByNumber(int styleType) {
        return (AbstractStyle) styleByNumber.get(new Integer(styleType));
    }
}
