package com.tf.writefilter.xmlmodel.wordml;

/**
 * 필드 명령 하나를 문단에 필드 (w:fldChar begin, w:instrText, w:fldChar end) 로 쓴다.
 */
public final class SimpleFieldWriter {

    private SimpleFieldWriter() {
    }

    /**
     * @param instruction 필드 명령 (종류가 있는 {@link TextElement2})
     * @param paragraph 필드를 넣을 문단
     * @param props 필드 런들의 글자 속성
     */
    public static void write(TextElement2 instruction, Paragraph paragraph, RunProperties props) {
        RunElement begin = new RunElement();
        begin.setRunProperties(props);
        begin.setFieldChar(new FieldCharElement(FieldCharElement.TYPE_BEGIN));
        paragraph.addRun(begin);

        RunElement instr = new RunElement();
        instr.setRunProperties(props);
        instr.setContent(instruction);
        paragraph.addRun(instr);

        RunElement end = new RunElement();
        end.setRunProperties(props);
        end.setFieldChar(new FieldCharElement(FieldCharElement.TYPE_END));
        paragraph.addRun(end);
    }
}
