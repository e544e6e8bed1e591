package com.tf.writefilter.xmlmodel.wordml;

/**
 * 본문 run 에 달리는 각주 (w:footnote). RunElement.setTab 으로 run 에 놓는다.
 */
public class EndnoteProperties extends Footnote {

    public EndnoteProperties() {
        super();
    }
}
