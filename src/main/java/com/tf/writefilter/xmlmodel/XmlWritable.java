package com.tf.writefilter.xmlmodel;

import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.IOException;
import java.io.Writer;

/**
 * WordprocessingML 문서 객체들을 나타내는 클래스들이 상속하는 interface
 * 
 *
 */
public interface XmlWritable {
	
    /**
     * @param	context	부가 정보
     * @param	writer	출력 버퍼
     */
    public void writeXml(WriteContext context, Writer writer)
		throws IOException, XmlModelException;
		

}
