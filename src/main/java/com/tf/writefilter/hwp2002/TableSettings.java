package com.tf.writefilter.hwp2002;

/**
 * The settings of a table the writer keeps (the data set of the table control).
 */
public class TableSettings {

    public ParameterSet parameters = new ParameterSet();
}
