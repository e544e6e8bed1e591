package com.tf.writefilter.xmlmodel.wordml;

/**
 * 덧말 (w:ruby): 바탕 글 런 하나와 덧말 런 하나.
 */
public class RubyElement extends Ruby {

    public RubyElement() {
        super();
    }

    public RubyProperties getProperties() {
        return getRubyProperties();
    }

    public void setBase(RunElement run) {
        addBaseRun(run);
    }

    public void setRubyText(RunElement run) {
        addTextRun(run);
    }
}
