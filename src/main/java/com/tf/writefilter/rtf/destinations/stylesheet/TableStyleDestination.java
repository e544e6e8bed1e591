/*
 * Turns one table-style entry of the stylesheet into a CharacterStyle2. Seven handlers share the
 * keyword stream, all but the row destination built on one BorderDestination: StyleDestination,
 * the border context, run formatting, paragraph properties, table properties, row properties and
 * cell properties, tried in that order, with conditional and shading keywords handled here last.
 * At the end of the group each helper applies its values, their property objects are copied onto
 * the style, name and flags are set, the style is registered, and its properties are chained to
 * the next style when that is a CharacterStyle2.
 */
package com.tf.writefilter.rtf.destinations.stylesheet;

import com.tf.writefilter.Debug;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.BorderDestination;
import com.tf.writefilter.rtf.destinations.CharacterFormatDestination;
import com.tf.writefilter.rtf.destinations.PropertyDestination;
import com.tf.writefilter.rtf.destinations.table.ParagraphDestination;
import com.tf.writefilter.rtf.destinations.table.TableCellDestination;
import com.tf.writefilter.rtf.destinations.table.TablePropertiesDestination;
import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.wordml.AbstractStyle;
import com.tf.writefilter.xmlmodel.wordml.ParagraphStyle;
import com.tf.writefilter.xmlmodel.wordml.TableProperties;
import com.tf.writefilter.xmlmodel.wordml.CharacterStyle2;
import com.tf.writefilter.xmlmodel.wordml.TableStyleCondition;

public class TableStyleDestination extends StyleDestination{
	
	private CharacterStyle2 tableStyle = null;
	private TableStyleCondition rowStyle = null;
	/**
	 * Shared by the run, paragraph, table and cell helpers built in the constructor.
	 */
	private BorderDestination styleContext = null;
	private CharacterFormatDestination formatDest = null;
	private PropertyDestination pPrDest	= null;
	private TablePropertiesDestination tableDest = null;
	private ParagraphDestination rowDest = null;
	private TableCellDestination cellDest = null;
	
	public TableStyleDestination(RtfReader aReader, int styleType) { 
		super(aReader, styleType);
		
		tableStyle = new CharacterStyle2(); 
		styleContext = new BorderDestination(getReader());  
		formatDest = new CharacterFormatDestination(getReader(), styleContext);		
		pPrDest = new PropertyDestination(getReader(), styleContext);
		tableDest = new TablePropertiesDestination(getReader(), styleContext); 
		rowDest = new ParagraphDestination(getReader()); 
		cellDest = new TableCellDestination(getReader(), styleContext);
		
		((TablePropertiesDestination)tableDest).reset();
		((ParagraphDestination)rowDest).reset();
		((TableCellDestination)cellDest).reset();
		// After the three resets above, the paragraph section opens with no parent style, and
		// inheritance, strict mode and parent inheritance are switched off on the collected
		// properties; resetDefaults is called last.
		pPrDest.beginSection((ParagraphStyle)null);
		((CharacterFormatDestination)formatDest).getCurrentProperties().setInheritEnabled(false);
		pPrDest.getProperties().setInheritEnabled(false);
		tableDest.getTablePr().setStrictMode(false);
		((TableCellDestination)cellDest).peekTableProps().setInheritFromParent(false);
		pPrDest.resetDefaults();
		
	}
		
	public boolean handleControl(RtfToken token) { 
		boolean returnValue = false;
		
		// The first handler returning true wins, so a keyword accepted by several goes to the
		// earliest in this chain.
		if (super.handleControl(token)) {
			returnValue = true;
		} else	if(styleContext.handleControl(token)) {
			returnValue = true;
		} else	if (formatDest.handleControl(token)) {
			returnValue = true;
		} else	if (pPrDest.handleControl(token)) {
			returnValue = true;
		} else	if (tableDest.handleControl(token)) {
			returnValue = true;
		} else	if (rowDest.handleControl(token)) {
			returnValue = true;
		} else	if (cellDest.handleControl(token)) {
			returnValue = true;
		} 
		
		else {
			// conditional formatting keywords
			switch ( token.getId() ) {
				// Reached only when no helper claims the token; each of ids 1271 to 1282 stores
				// one fixed pattern number on the cell properties, e.g. 1278 stores 101.
				case 1271 :
					{ returnValue = true; 
					cellDest.getTableProps().setPattern(109);
					break;
					}
				case 1272 :
					{ returnValue = true;
					cellDest.getTableProps().setPattern(111);
					break;
					}
				case 1273 :
					{ returnValue = true; 
					cellDest.getTableProps().setPattern(112);
					break;
					}
				case 1274 :
					{ returnValue = true;
					cellDest.getTableProps().setPattern(103);
					break;
					}
				case 1275 :
					{ returnValue = true;
					cellDest.getTableProps().setPattern(105);
					break;
					}
				case 1276 : 
					{ returnValue = true; 
					cellDest.getTableProps().setPattern(106);
					break;
					}
				case 1277 : 
					{ returnValue = true;
					cellDest.getTableProps().setPattern(104);
					break;
					}
				case 1278 :
					{ returnValue = true; 
					cellDest.getTableProps().setPattern(101);
					break;
					}
				case 1279 :
					{ returnValue = true;
					cellDest.getTableProps().setPattern(102);
					break;
					}
				case 1280 :
					{ returnValue = true; 
					cellDest.getTableProps().setPattern(110);
					break;
					}
				case 1281 :
					{ returnValue = true;
					cellDest.getTableProps().setPattern(107);
					break;
					}
				case 1282 :
					{ returnValue = true;
					cellDest.getTableProps().setPattern(108);
					break;
					}
				// Id 1320 repeats the constructor's reset call on the table-properties helper.
				case 1320 : returnValue = true;
													((TablePropertiesDestination)tableDest).reset();
													break;
			}		
		}
		return returnValue;
	}
	
	public boolean handleControlWithParam(RtfToken token, int level) {
		boolean returnValue = false;
		
		if (super.handleControlWithParam(token, level)) {
			returnValue = true;
		} else	if(styleContext.handleControlWithParam(token, level)) {
			returnValue = true;
		} else	if (formatDest.handleControlWithParam(token, level)) {
			returnValue = true;
		} else	if (pPrDest.handleControlWithParam(token, level)) {
			returnValue = true;
		} else	if (tableDest.handleControlWithParam(token, level)) {
			returnValue = true;
		} else	if (rowDest.handleControlWithParam(token, level)) {
			returnValue = true;
		} else	if (cellDest.handleControlWithParam(token, level)) {
			returnValue = true;
		} else {
			switch ( token.getId() ) {
				// The parameter is a color-table index resolved through the reader; 1297 sets the
				// cell fill and 1298 the cell color.
				case 1297 : 	
					{ returnValue = true;
					cellDest.getTableProps().setFill(new Color2(getReader().getColor(level)));
					break;
					}
				case 1298 :
					{ returnValue = true;
					cellDest.getTableProps().setColor(new Color2(getReader().getColor(level)));
					break;
					}
				case 1307 :
					{ returnValue = true;
					// Integer division keeps the hundreds: 2500 gives 25 and 1234 gives 12, both
					// listed, so the pattern is set; 300 gives 3, which is unlisted, so nothing is
					// set, yet the token still counts as handled.
					switch(level/100){
					case 5 :
					case 10 :
					case 15 :
					case 20 :
					case 25 :
					case 30 :
					case 35 :
					case 40 :
					case 45 :
					case 50 :
					case 60 :
					case 70 :
					case 75 :
					case 80 :
					case 85 :
					case 90 :
					case 95 :
					case 100 :
					case 12 :
					case 37 :
					case 55 :
					case 62 :
					case 65 :
					case 87 : cellDest.getTableProps().setPattern(level/100);
							break;
					}
					break;
					}
				case 1308 :
					{ returnValue = true;
						// Ids 1308 and 1309 are consumed without storing anything; the token name
						// is passed to Debug.myAssert with a false condition.
						Debug.myAssert(false, new StringBuffer("무시됨 : ").append(token.getName()).toString());
						break;
					}
				case 1309 :
					{ returnValue = true;
						Debug.myAssert(false, new StringBuffer("무시됨 : ").append(token.getName()).toString());
						break;
					}
			}
		}	
		return returnValue;
	}

	public void onOuterBegin() { ; }

	public void onOuterEnd() { 
		// super.onOuterEnd parses the name first; applyProps is then called on the table, row and
		// cell helpers before their properties are read below.
		super.onOuterEnd();
		((TablePropertiesDestination)tableDest).applyProps();
		((ParagraphDestination)rowDest).applyProps();
		((TableCellDestination)cellDest).applyProps();
		
		if(formatDest.getCurrentProperties()!=null){
			tableStyle.setRunProperties(formatDest.snapshotState());
		}

		if(pPrDest.getProperties()!=null){
			tableStyle.setParagraphProperties(pPrDest.finishProperties());
		}

		if(tableDest.getTablePr()!=null){
			// The table properties lose their layout key and are stored as the style's numbering
			// properties; row properties go to table properties and cell properties to frame
			// properties.
			TableProperties layout = ((TablePropertiesDestination)tableDest).getTablePr();
			layout.removeProperty(TableProperties.LAYOUT_KEY);
			tableStyle.setNumberingProperties(layout);
		}
		
		if(rowDest.peekParaProps()!=null){
			tableStyle.setTableProperties(rowDest.peekParaProps());
		}
		
		if(cellDest.peekTableProps()!=null){
			tableStyle.setFrameProperties(cellDest.peekTableProps());
		}
		
		tableStyle.setName(getStyleName());
		tableStyle.setAliases(getBasedOnName());
		// Naming, flag attributes and priority follow the same mapping as the paragraph and
		// character style destinations.
		tableStyle.setStyleId(getReader().getIdGenerator().makeUnique(getStyleName()));
		
		if (isPrimary())	{
			tableStyle.setAutoRedefine(true);
			
		}	if (isPersonal())	{
			tableStyle.setHidden(true);
			
		}	if (isCompose())	{
			tableStyle.setPersonalCompose(true);
			
		}	if (isQuickFormat())	{
			tableStyle.setSemiHidden(true);
			
		}	if (isUnhideWhenUsed())	{
			tableStyle.setPersonal(true);
			
		}	if (isSemiHidden())	{
			tableStyle.setPersonalReply(true);
		}
		
		if (getUiPriority() >= 0)	{
			tableStyle.setRsid(getUiPriority());
		}	if (getStyleType() == 0)	{
			tableStyle.setDefault(true);
		}		
		
		getReader().registerStyle(this, tableStyle);
		getReader().getDocument().addStyle(tableStyle);	
		
		if (getNextStyleIndex() != -1) {
			AbstractStyle test = getReader().getStyle(getNextStyleIndex());
			
			// instanceof is false for null too, so a missing or other-kind next style returns
			// early; the style was already registered and added above.
			if(!(test instanceof CharacterStyle2))
				return;
			
			CharacterStyle2 nextStyle = (CharacterStyle2) getReader().getStyle(getNextStyleIndex());
			
			
			// Each property set present on this style gets the next style as parent or fallback;
			// StyleSheetTableDestination.onOuterEnd wires the same sets again once all styles
			// exist.
			if (tableStyle.getRunProperties() != null) {
				tableStyle.getRunProperties().setSecondFallback(nextStyle.getRunProperties());
	        }
	        if (tableStyle.getNumberingProperties() != null) {
	        	tableStyle.getNumberingProperties().setParent(nextStyle);
	        }
	        if (tableStyle.getParagraphProperties() != null) {
	        	tableStyle.getParagraphProperties().setFirstParent(nextStyle.getParagraphProperties());
	        }
	        if (tableStyle.getTableProperties() != null) {
	        	tableStyle.getTableProperties().setParent(nextStyle);
	        }
	        if (tableStyle.getFrameProperties() != null) {
	        	tableStyle.getFrameProperties().setParent(nextStyle);
	        }  			
		}				
	}

	public void onBegin() { ; }

	public void onEnd() {  ; }

}
