package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.aml.AmlAnnotation;

/**
 * 이제 너도 상위의 AmlAnnotation을 쓰렴.
 * 별 내용 없음.
 */
public class SimpleBlock extends AmlAnnotation implements WritableElement{
	
	public SimpleBlock() {
		super(4);
	}
	
	/** 
	 * @see AmlAnnotation#writeXml(WriteContext, Writer)
	 */
	public void writeTo(WriteContext context, Writer writer, IntegerVector annotationIds) 
			throws IOException, XmlModelException {

		// annotationIds is not used. The output is whatever AmlAnnotation.writeXml produces.
		super.writeXml(context, writer);
	}
	
    /** 
     * 항상 빈 요소로 취급한다.
     * @see com.tf.writefilter.xmlmodel.wordml.WritableElement#isEmpty()
     */
    public boolean isEmpty() {
        // Reports empty regardless of what writeTo writes.
        return true;
    }

}
