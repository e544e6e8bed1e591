package com.tf.writefilter.xmlmodel.wordml;

/**
 * run 에 덧붙는 필드 명령 글 (w:instrText).
 */
public class InstructionText extends InstrText implements RunExtension {
    public InstructionText(String text) {
        super(text);
    }
}
