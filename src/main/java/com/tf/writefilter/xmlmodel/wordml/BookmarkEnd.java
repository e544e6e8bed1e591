package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.aml.AmlAnnotation;

/**
 * 책갈피의 끝 (aml:annotation w:type="Word.Bookmark.End").
 */
public class BookmarkEnd extends AmlAnnotation {

    public BookmarkEnd() {
        super(TYPE_BOOKMARK_END);
    }

    /** 책갈피 이름에서 만든 식별자 (aml:id), 시작과 같은 값. */
    public void setDecodedName(String id) {
        setId(id);
    }
}
