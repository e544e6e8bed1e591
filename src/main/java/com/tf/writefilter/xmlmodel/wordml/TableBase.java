package com.tf.writefilter.xmlmodel.wordml;

/**
 * A table a reader builds row by row (w:tbl).
 */
public class TableBase extends TableElement {

    public void setProperties(TableProperties properties) {
        setTableProperties(properties);
    }
}
