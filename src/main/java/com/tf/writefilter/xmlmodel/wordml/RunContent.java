package com.tf.writefilter.xmlmodel.wordml;

/**
 * 런의 내용이 될 수 있는 요소 (글, 탭 등).
 */
public interface RunContent extends StyleNode {
}
