/*
 * Turns the paragraph list of a [15] hidden comment into a comment and adds it to the current
 * paragraph inside a new run.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.xmlmodel.wordml.Comment;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.wordml.RunElement;
import com.tf.writefilter.xmlmodel.wordxml.Section;

/**
 * [15] 숨은 설명: 뒤따르는 문단 리스트를 주석(comment)으로 만든다.
 */
public class HiddenComment {

    private HiddenComment() {
    }

    /**
     * 숨은 설명의 문단들을 주석으로 만들어 문단에 넣는다.
     */
    public static void write(Section section, Paragraph paragraph, HwpParaList paraList,
            FontFaceList fonts, ImageContext images) {
        Comment comment = new Comment();
        comment.setId(IdGenerator.nextId());
        // The paragraphs are parsed into the comment first, with the same section, fonts and
        // images as the body.
        paraList.parseContent(section, comment, fonts, images);

        // The comment reaches the paragraph only as the content of this run.
        RunElement run = new RunElement();
        run.setContent(comment);
        paragraph.addRun(run);
    }
}
