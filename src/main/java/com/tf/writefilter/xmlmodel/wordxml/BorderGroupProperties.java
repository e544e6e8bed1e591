package com.tf.writefilter.xmlmodel.wordxml;

/**
 * 문단 테두리 묶음(wx:pBdrGroup)의 테두리 (wx:borders).
 */
public class BorderGroupProperties extends Borders {
}
