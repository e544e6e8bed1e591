package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.aml.AmlAnnotation;

/**
 * 책갈피의 시작 (aml:annotation w:type="Word.Bookmark.Start").
 */
public class BookmarkStart extends AmlAnnotation {

    public BookmarkStart() {
        super(TYPE_BOOKMARK_START);
    }

    /** 책갈피 이름에서 만든 식별자 (aml:id). */
    public void setDecodedName(String id) {
        setId(id);
    }
}
