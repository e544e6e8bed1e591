/*
 * Builds one table from its properties and an ordered list of rows, then writes it as w:tbl with a
 * w:tblGrid derived from the rows. The grid comes from one of two passes, chosen by whether the
 * first row has explicit boundaries. mergeRowBoundaries merges the rows' boundary positions into
 * one sorted list. mergeCellWidths turns each row's cell widths into running end positions and
 * merges ends that fall within a tolerance. The resulting absolute positions become column widths
 * by differencing, and the same list is handed to every row as it writes itself. Optional fragment
 * flags wrap the table in processing-instruction markers.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.FragmentEndSettable;

public class TableElement implements ParaElement, FragmentEndSettable
{		
	TableProperties tableProperties = null;
	/**
	 * Holds WritableElement entries, but the grid code and getLastRow cast them to TableRow.
	 */
	RowList rows = new RowList(); // RowList with TableRow's
	private boolean startFragment = false;
	private boolean endFragment = false;
	
	public void addRow(WritableElement row)
	{
		rows.add(row);
	}
	
	/**
	 * Needs at least one row to return anything.
	 */
	public TableRow getLastRow()
	{
		return (TableRow)rows.get(rows.size()-1);
	}
	
	public void setTableProperties(TableProperties tableProperties)
	{
		this.tableProperties = tableProperties;
	}
	
	public TableProperties getTableProperties()
	{
		return tableProperties;
	}
	
	public void writeXml(WriteContext context, java.io.Writer writer) 
		throws java.io.IOException, com.tf.writefilter.xmlmodel.XmlModelException
	{
		// The start marker and an empty paragraph are written before the table itself.
		if (startFragment) {
			writer.write("<?StartFragment?>");
			writer.write("<w:p></w:p>");
		}
		
		writer.write("<w:tbl>");
		if (Debug.debug) com.tf.writefilter.Debug.myAssert(tableProperties != null, "The table property isn't initialized.(null)", true);		
		if(tableProperties != null)
			tableProperties.writeXml(context, writer);
	
		// Cell sizes --> table grid columns
		IntegerVector cellBoundaries = new IntegerVector();
		// Row 0 alone decides which grid pass runs for the whole table, so at least one row must
		// exist before writing.
		if(((TableRow)rows.get(0)).getBoundaries() != null)
		{
			mergeRowBoundaries(cellBoundaries);
			writeGridColsSkipFirst(writer, cellBoundaries);
		}
		else
		{
			mergeCellWidths(cellBoundaries);
			// Write gridCols in WordML
			writeGridCols(writer, cellBoundaries);
		}
		
		// Row by row output
		for(int i=0;i<rows.size();i++)
		{
			// Every row receives the same merged position list.
			rows.get(i).writeTo(context, writer, cellBoundaries); 
		}
			
		writer.write("</w:tbl>");
		// The end marker is wrapped in its own paragraph after the table.
		if (endFragment) {
			writer.write("<w:p>");
			writer.write("<?EndFragment?>");
			writer.write("</w:p>");
		}
	}
	
	/**
	 * Sorted merge that keeps mergeIndex across one row's cells, so each row's boundaries must
	 * ascend. Example: merged [100, 300] and row [100, 200, 300]: 100 matches at index 0; 200 is
	 * inserted before 300 at index 1; 300 then matches at index 2, giving [100, 200, 300]. Empty
	 * rows are skipped.
	 */
	private void mergeRowBoundaries(IntegerVector mergedBoundaries)
	{
		for(int rowIndex=0;rowIndex < rows.size();rowIndex++)
		{							
			if(rows.get(rowIndex).isEmpty())
				continue;
			
			TableRow aRow = (TableRow)rows.get(rowIndex);
			int mergeIndex =0;
			int inputIndex =0;

			int cellIndex = 0;
			for(cellIndex=0;cellIndex < aRow.getBoundaries().size();cellIndex++)
			{
				inputIndex = aRow.getBoundaries().get(cellIndex);
				for(;mergeIndex<mergedBoundaries.size();mergeIndex++)
				{
					int cellBoundary = mergedBoundaries.get(mergeIndex);
					if((inputIndex < cellBoundary))
					{								
						mergedBoundaries.insert(new Integer(inputIndex), mergeIndex);
						break;
					}
					else
					if(inputIndex == cellBoundary)
					{
						break;					
					}
				}
				// The position is larger than all merged ones, so it is appended.
				if(mergeIndex == mergedBoundaries.size())
					 mergedBoundaries.add(new Integer(inputIndex));
			}
		}
	}	
	
	private void mergeCellWidths(IntegerVector boundaries)
	{
	// Merging cell widths to create unified table grid
	
		// Tolerance for treating close cell ends as the same boundary
		int cellWidthMargin = (int)(com.tf.writefilter.Measure.convert(3, 1.0F, 0) / 2.0F);
		// cellWidthMargin is half of Measure.convert(3, 1.0F, 0); a cell end within that distance
		// of an existing position counts as the same position.
		for(int rowIndex=0;rowIndex < rows.size();rowIndex++)
		{							
			if(rows.get(rowIndex).isEmpty())
				continue;
			
			TableRow aRow = (TableRow)rows.get(rowIndex);
			int cellWidthSum =0;
			int mergeIndex =0;

			int cellIndex = 0;
			for(cellIndex=0;cellIndex < aRow.size();cellIndex++)
			{
				TableCell aCell = (TableCell)aRow.getCell(cellIndex);
				if (Debug.debug) com.tf.writefilter.Debug.myAssert(aCell.getTcPr().getWidth() != null, true);
				// A running sum turns widths into absolute ends, e.g. widths 100 and 200 give ends
				// 100 and 300.
				cellWidthSum += aCell.getTcPr().getWidth().intValue();
				for(;mergeIndex<boundaries.size();mergeIndex++)
				{
					int cellBoundary = boundaries.get(mergeIndex);
					// Example: with an existing position of 300 and a margin of at least 2, an end
					// of 302 matches, nothing is inserted, and the grid keeps 300.
					if((cellWidthSum >= cellBoundary-cellWidthMargin) && (cellWidthSum <= cellBoundary+cellWidthMargin))
					{
						break;								
					}
					else
					if( (cellWidthSum < cellBoundary))
					{								
						boundaries.insert(new Integer(cellWidthSum), mergeIndex);
						break;
					}
					
				}
				if(mergeIndex == boundaries.size())
					 boundaries.add(new Integer(cellWidthSum));
			}
		}
	}

	private void writeGridCols(java.io.Writer writer, IntegerVector boundaries)
		throws java.io.IOException 
	{
		// An empty list writes no w:tblGrid at all.
		if(boundaries.size() ==0)
		return;
			
		// Differencing from 0: positions [100, 300, 600] give column widths 100, 200 and 300.
		int lastValue = 0;
		writer.write("<w:tblGrid>");
		for(int i =0;i<boundaries.size();i++)
		{
			int absoluteCellEnd = boundaries.get(i);
			writer.write("<w:gridCol w:w=\""+(absoluteCellEnd-lastValue)+"\" />");
			lastValue = absoluteCellEnd;
		}
		writer.write("</w:tblGrid>");
	}
	
	private void writeGridColsSkipFirst(java.io.Writer writer, IntegerVector boundaries)
		throws java.io.IOException 
	{
		if(boundaries.size() ==0)
		return;
			
		int lastValue = 0;
		// The first explicit boundary serves as the left edge: [50, 150, 400] give widths 100 and
		// 250, and a single boundary writes an empty w:tblGrid.
		lastValue = boundaries.get(0);
		writer.write("<w:tblGrid>");
		for(int i =1;i<boundaries.size();i++)
		{
			int absoluteCellEnd = boundaries.get(i);
			writer.write("<w:gridCol w:w=\""+(absoluteCellEnd-lastValue)+"\" />");
			lastValue = absoluteCellEnd;
		}
		writer.write("</w:tblGrid>");
	}	
			
	public void write(WriteContext context, java.io.Writer writer, SectionProperties sectProperties) 
		throws java.io.IOException, com.tf.writefilter.xmlmodel.XmlModelException
	{
		// The section properties are not used; output is the same as writeXml.
		writeXml(context, writer);
	}
	
	public void setStartFragment(boolean startFragment) {
		this.startFragment = startFragment;
	}

	public void setEndFragment(boolean endFragment) {
		this.endFragment = endFragment;
	}
}
