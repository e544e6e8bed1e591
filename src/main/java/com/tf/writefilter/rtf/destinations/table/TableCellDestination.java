package com.tf.writefilter.rtf.destinations.table;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.destinations.BorderDestination;
import com.tf.writefilter.xmlmodel.wordml.TableRowStyle;

/**
 * The cell properties of a table style: the cell destination of tables, read into a
 * style's table properties.
 */
public class TableCellDestination extends TableDestination2 {

    public TableCellDestination(RtfReader reader, BorderDestination parent) {
        super(reader, parent);
    }

    public TableRowStyle peekTableProps() {
        return peekCharProps();
    }
}
