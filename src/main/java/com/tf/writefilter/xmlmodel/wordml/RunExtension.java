package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlWritable;

/**
 * run(w:r)의 내용 뒤에 덧붙는 요소 (필드 명령 글 등).
 */
public interface RunExtension extends XmlWritable {
}
