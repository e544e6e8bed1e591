package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.TypedList;

/**
 * 각주 목록 (w:footnotePr 안의 구분선 각주 등).
 */
public class FootnoteList extends TypedList<Footnote> {
}
