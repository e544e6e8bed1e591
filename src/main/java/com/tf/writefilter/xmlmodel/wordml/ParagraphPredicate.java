package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.wordxml.Borders;

/**
 * 문단 테두리를 적용할 것인지를 판단한다. 
 */
public interface ParagraphPredicate extends Visitor {

	/**
	 * Tests the given borders against this predicate.
	 */
	public boolean matches(Borders r);
	
	/**
	 * 문단 테두리를 필요로 하는지를 조사한다.
	 * @return 문단 테두리의 사용 여부
	 */
	public boolean hasBorders();
	
	public boolean isRequired();
	
}
