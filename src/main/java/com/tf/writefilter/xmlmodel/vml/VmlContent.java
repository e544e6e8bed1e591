package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.xmlmodel.XmlWritable;

/**
 * 문서 단위의 VML 내용 (w:bgPict 배경 등). WriteContext 가 w:docPr 앞에 쓴다.
 */
public interface VmlContent extends XmlWritable {
}
