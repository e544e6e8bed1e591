/*
 * Collects the paragraph-level items of one header or footer and writes them inside a w:hdr or
 * w:ftr element. Items go into an ordered list, except while a border group is open.
 * beginBorderGroup appends a new ParagraphBorderGroup to that list and makes it current, so every
 * later addElement call is routed into the group until endBorderGroup clears it. Only one group
 * may be open at a time, and writeXml expects none to be open. The ParagraphPredicate methods map
 * onto this same open, test and close cycle.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlWritable;
import com.tf.writefilter.xmlmodel.wordxml.Borders;
import com.tf.writefilter.xmlmodel.wordxml.ParagraphBorderGroup;
import java.util.Enumeration;

/**
A header or footer element.
*/
public class BorderElement implements XmlWritable, ParagraphPredicate, HeaderFooterTypes
{

	/**
	 * Ordered top-level children; an open or closed border group sits here as one entry, with the
	 * paragraphs routed into it kept inside the group.
	 */
	private ElementList items = new ElementList();
	/**
	 * Chooses the w:hdr tag when true and w:ftr when false.
	 */
	private boolean header = true;	// header-1 footer-0;
	/**
	 * Bit set tested by writeXml (1, 2 and 4); the default 0 writes no w:type attribute.
	 */
	private int flags;
	/**
	 * Non-null exactly while a group is open; the same object is already in items.
	 */
	private ParagraphBorderGroup currentBorderGroup = null;

	public BorderElement(boolean isHeader)
	{
		header = isHeader;
	}

	public void addElement(ParaElement item)
	{		
		if (Debug.debug) com.tf.writefilter.Debug.myAssert(!(item instanceof ParagraphBorderGroup), "HPBdrGroup instances cannot be inserted into the HParagraphVector directly, though they" +
                                             " implement IParaElt. Use method beginBdrGroup in order to insert a new HPBdrGroup instance...", true);
		// While a group is open, the item goes into that group and not into the top-level list.
		if(isBorderGroupOpen())
			currentBorderGroup.visit(item);
		else
			items.add(item);
	}
	
	public ElementList getItems()
	{		
		return items;
	}
	
	public void writeXml(WriteContext context, java.io.Writer writer)
		throws java.io.IOException, 
				com.tf.writefilter.xmlmodel.XmlModelException
	{
		if (Debug.debug) com.tf.writefilter.Debug.myAssert(!isBorderGroupOpen(), "The last pBdrGroup is not closed...", true);
		if(isHeader())
		writer.write("<w:hdr");
		else
		writer.write("<w:ftr");
		
		// Each set bit adds its own w:type attribute, so flags 2 on a header opens the element as
		// <w:hdr w:type="even">.
		if( (getFlags() & 1) == 1)
			writer.write(" w:type=\"odd\"");
		if( (getFlags() & 2) == 2)
				writer.write(" w:type=\"even\"");				
		if( (getFlags() & 4) == 4)
				writer.write(" w:type=\"first\"");				
		writer.write(">");
		
/*
* The following checking block should locate before each item is written (after <w:hdr...>)
*/
		if(Debug.debug)
		{
			// Debug-only pass over the runs of each top-level paragraph. A field character of type
			// 0 sets inField and must not arrive while already inside; type 2 clears it and type 1
			// must arrive inside. Any TextElement2 run must also arrive inside. Paragraphs held
			// inside border groups are not visited.
			boolean inField = false;
			for(int i=0;i < items.size();i++)
			{
				ParaElement aParaElement = items.get(i);

				if( aParaElement instanceof Paragraph )
				{
					Paragraph aCheckParagraph = (Paragraph)aParaElement;
					Enumeration e = aCheckParagraph.getRuns();
					while(e.hasMoreElements())
					{
						BodyItem bodyItem = (BodyItem)e.nextElement();
						
						if(bodyItem instanceof RunElement)
						{
							RunElement runElement = (RunElement)bodyItem;
							if( runElement.getContent() instanceof FieldCharElement)
							{
								FieldCharElement aFieldCharElement = (FieldCharElement)runElement.getContent();
								if( aFieldCharElement.getFldCharType().intValue() == 0)
								{
									if(Debug.debug) Debug.verify(!inField);
									inField = true;
								}
								else
								if(aFieldCharElement.getFldCharType().intValue() == 2)
								{
									if(Debug.debug) Debug.verify(inField);
									inField = false;
								}
								else
								if(aFieldCharElement.getFldCharType().intValue() == 1)
								{
									if(Debug.debug) Debug.verify(inField);
								}
							}
						}
						else
						if( bodyItem instanceof TextElement2)
						{
							if(Debug.debug) Debug.verify(inField);// field instruction text should be in the field...
						}
					}
				}
			}
		
			// fields are closed properly?
			Debug.verify(!inField);
		}

		// Each top-level item, including border group entries, writes itself in insertion order.
		for(int i=0;i < items.size();i++)
		{
			items.get(i).writeXml(context, writer);
		}
		
		if(isHeader())
		writer.write("</w:hdr>");
		else
		writer.write("</w:ftr>");
		
	}
	
	public boolean isHeader()
	{
		return header;
	}
	
	public int getFlags()
	{
		return flags;
	}
	
	public void setFlags(int value)
	{
		
		// Only the single values 1, 2 and 4 pass, and only under debug; outside debug any value is
		// stored as given.
		if(Debug.debug)
		{
			switch(value)
			{
				case 1:
				case 2:
				case 4:
					break;
					default:
					if(Debug.debug) 
					{
						Debug.myAssert(false, true);
					}
					break;
			}
		}
		
		flags = value;
	}
	
	/**
	* starts a new border group for pBdr.
	* Instead of inserting a new ParagraphBorderGroup instance to the vector directly, paragraphs contained
	* should be inserted via the visit method of the intermediate ParagraphBorderGroup instance.
	*/
	public boolean beginBorderGroup(Borders pBdr)
	{
		if(Debug.debug) Debug.myAssert(!isBorderGroupOpen(), "The previous " + "pBdrGroup" +" is not closed...", true); // a pBdrGroup should be closed before a new pBdrGroup is opened...	            

		// The assertion runs only under debug, so this check still refuses nesting in normal runs
		// by returning false.
		if(isBorderGroupOpen())
			return false; // We can't start a pBdrGroup within a pBdrGroup.
   		
		ParagraphBorderGroup aParaBdrGroup = new ParagraphBorderGroup();
		// The group is added to items before it becomes current, so the open-group checks in
		// addBorderGroup still see no open group.
		addBorderGroup(aParaBdrGroup);
		currentBorderGroup = aParaBdrGroup; 		
 		currentBorderGroup.setBorders(pBdr);
		return true;
	}
	
	public boolean endBorderGroup()
	{
		if(Debug.debug) Debug.myAssert(isBorderGroupOpen(), "No " + "pBdrGroup" + " is opened", true);
			
		if(!isBorderGroupOpen())
		return false; // We can't close a nonexisting pBdrGroup...

		// Closing only drops the reference; the group stays in items with everything routed into
		// it.
		currentBorderGroup = null;
		return true;
	}
	
	public boolean isBorderGroupOpen()
	{
		if(currentBorderGroup != null)
			return true;
		else
			return false;					
	}
	
	private void addBorderGroup(ParagraphBorderGroup borderGroup)
	{
		if (Debug.debug) com.tf.writefilter.Debug.myAssert(borderGroup != null, "Null pointer...", true);
		if (Debug.debug) com.tf.writefilter.Debug.myAssert(!isBorderGroupOpen(), "The previous " + "pBdrGroup" + " is not closed...", true); 
		
		// Closes any open group before appending; beginBorderGroup has already returned early in
		// that case, so this path is not taken from there.
		if(isBorderGroupOpen())
			endBorderGroup();
			
		items.add(borderGroup);
	}

    // ParagraphPredicate: 문단 테두리 묶음(wx:pBdrGroup) 열기, 열려 있는지, 닫기
    public boolean matches(Borders borders) {
        // Returns false without changing anything when a group is already open.
        return beginBorderGroup(borders);
    }

    public boolean hasBorders() {
        // True while a group is open.
        return isBorderGroupOpen();
    }

    public boolean isRequired() {
        // Closes the open group; returns false when none was open.
        return endBorderGroup();
    }

    public void visit(ParaElement item) {
        // Same routing as addElement: into the open group if there is one, otherwise into the
        // top-level list.
        addElement(item);
    }

	/** 머리말/꼬리말 종류 비트 (1 odd, 2 even, 4 first) */
	public int getType()
	{
		// Returns the raw flags value unchanged.
		return getFlags();
	}
}
