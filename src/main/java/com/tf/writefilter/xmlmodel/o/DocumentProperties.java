/*
 * Holds the built-in document properties as nullable fields and writes them as one
 * o:DocumentProperties element. Setters fill the fields, and the int setters box their argument so
 * that null keeps meaning not set. writeXml walks the fields in a fixed order, writing an element
 * for each set field and skipping unset ones. The exceptions are Revision, TotalTime, Created and
 * LastSaved, which always appear and take a default when unset. Strings and numbers pass through
 * XmlEscaper, and dates are formatted by DateFormatter first. A separate name-keyed table of
 * custom properties is exposed only as an enumeration and a count.
 */
package com.tf.writefilter.xmlmodel.o;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlEscaper;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import com.tf.writefilter.xmlmodel.dt.DateFormatter;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

public class DocumentProperties implements XmlWritable {
	
	private String title;
	private String subject;
	private String author;
	private String keywords;
	private String description;
	private String lastAuthor;
	/**
	 * Integer rather than int so that null can mark the count as unset; the same holds for every
	 * Integer field below.
	 */
	private Integer revision;
	private Integer totalTime;
	/**
	 * Date fields hold the caller's Date object itself, not a copy, so changing that object later
	 * changes what gets written.
	 */
	private Date lastPrinted;
	private Date created;
	private Date lastSaved;
	private Integer pages;
	private Integer words;
	private Integer characters;
	private String category;
	private String presentationFormat;
	private String manager;
	private String company;
	private String hyperlinkBase;
	private Integer bytes;
	private Integer lines;
	private Integer paragraphs;
	private Integer charactersWithSpaces;
	private String version;

	/**
	 * Custom properties in a Hashtable, created empty in the constructor and read only through
	 * getCustomPropertyElements and getCustomPropertyCount.
	 */
	private Hashtable customProperties;
	
	public DocumentProperties() {
		super();
		
		// Every field starts null, which writeXml reads as not set; these explicit assignments
		// match Java's defaults for reference fields.
		title = null;
		subject = null;
		author = null;
		keywords = null;
		description = null;
		lastAuthor = null;
		revision = null;
		totalTime = null;
		lastPrinted = null;
		created = null;
		lastSaved = null;
		pages = null;
		words = null;
		characters = null;
		category = null;
		presentationFormat = null;
		manager = null;
		company = null;
		hyperlinkBase = null;
		bytes = null;
		lines = null;
		paragraphs = null;
		charactersWithSpaces = null;
		version = null;

		customProperties = new Hashtable();

	}
	
	/**
	 * Element order comes from the order of the blocks below, so moving a block changes the order
	 * of elements in the output.
	 */
	public void writeXml(WriteContext context, Writer writer) throws IOException,
    		XmlModelException {
		
		writer.write("<o:DocumentProperties>");

		// Optional string elements are written only when non-null; an empty string still produces
		// an empty element.
		if (null != this.getTitle()) {
			writer.write("<o:Title>");
			XmlEscaper.writeEscaped(writer, this.getTitle());
			writer.write("</o:Title>");
		}

		if (null != this.getSubject()) {
			writer.write("<o:Subject>");
			XmlEscaper.writeEscaped(writer, this.getSubject());
			writer.write("</o:Subject>");
		}

		if (null != this.getAuthor()) {
			writer.write("<o:Author>");
			XmlEscaper.writeEscaped(writer, this.getAuthor());
			writer.write("</o:Author>");
		}

		if (null != this.getKeywords()) {
			writer.write("<o:Keywords>");
			XmlEscaper.writeEscaped(writer, this.getKeywords());
			writer.write("</o:Keywords>");
		}

		if (null != this.getDescription()) {
			writer.write("<o:Description>");
			XmlEscaper.writeEscaped(writer, this.getDescription());
			writer.write("</o:Description>");
		}

		if (null != this.getLastAuthor()) {
			writer.write("<o:LastAuthor>");
			XmlEscaper.writeEscaped(writer, this.getLastAuthor());
			writer.write("</o:LastAuthor>");
		}

		// Revision is always written; when unset it is written as 1, the smallest value that
		// setRevision's check accepts.
		writer.write("<o:Revision>");
		if (null != this.getRevision()) {
			XmlEscaper.writeEscaped(writer, String.valueOf(this.getRevision()));
		} else {
			XmlEscaper.writeEscaped(writer, String.valueOf(1));
		}
		writer.write("</o:Revision>");

		// TotalTime is also always written, as 0 when unset.
		writer.write("<o:TotalTime>");
		if (null != this.getTotalTime()) {
			XmlEscaper.writeEscaped(writer, String.valueOf(this.getTotalTime()));
		} else {
			XmlEscaper.writeEscaped(writer, String.valueOf(0));
		}
		writer.write("</o:TotalTime>");

		// LastPrinted is optional: with no date set, the element is left out rather than given a
		// default.
		if (null != this.getLastPrinted()) {
			writer.write("<o:LastPrinted>");
			XmlEscaper.writeEscaped(writer, DateFormatter.format(this.getLastPrinted()));
			writer.write("</o:LastPrinted>");
		}

		// Created and LastSaved are always written; an unset date falls back to the time of this
		// call, so two writes of the same object can give different output.
		writer.write("<o:Created>");
		if (null != this.getCreated()) {
			XmlEscaper.writeEscaped(writer, DateFormatter.format(this.getCreated()));
		} else {
			// Each new Date() is read separately, so Created and LastSaved may differ slightly
			// when both are unset.
			XmlEscaper.writeEscaped(writer, DateFormatter.format(new Date()));
		}
		writer.write("</o:Created>");

		writer.write("<o:LastSaved>");
		if (null != this.getLastSaved()) {
			XmlEscaper.writeEscaped(writer, DateFormatter.format(this.getLastSaved()));
		} else {
			XmlEscaper.writeEscaped(writer, DateFormatter.format(new Date()));
		}
		writer.write("</o:LastSaved>");

		// From here on every element is optional again, and the Integer counts print as decimal
		// text via String.valueOf.
		if (null != this.getPages()) {
			writer.write("<o:Pages>");
			XmlEscaper.writeEscaped(writer, String.valueOf(this.getPages()));
			writer.write("</o:Pages>");
		}

		if (null != this.getWords()) {
			writer.write("<o:Words>");
			XmlEscaper.writeEscaped(writer, String.valueOf(this.getWords()));
			writer.write("</o:Words>");
		}

		if (null != this.getCharacters()) {
			writer.write("<o:Characters>");
			XmlEscaper.writeEscaped(writer, String.valueOf(this.getCharacters()));
			writer.write("</o:Characters>");
		}

		if (null != this.getCategory()) {
			writer.write("<o:Category>");
			XmlEscaper.writeEscaped(writer, this.getCategory());
			writer.write("</o:Category>");
		}

		if (null != this.getPresentationFormat()) {
			writer.write("<o:PresentationFormat>");
			XmlEscaper.writeEscaped(writer, this.getPresentationFormat());
			writer.write("</o:PresentationFormat>");
		}

		if (null != this.getManager()) {
			writer.write("<o:Manager>");
			XmlEscaper.writeEscaped(writer, this.getManager());
			writer.write("</o:Manager>");
		}

		if (null != this.getCompany()) {
			writer.write("<o:Company>");
			XmlEscaper.writeEscaped(writer, this.getCompany());
			writer.write("</o:Company>");
		}

		if (null != this.getHyperlinkBase()) {
			writer.write("<o:HyperlinkBase>");
			XmlEscaper.writeEscaped(writer, this.getHyperlinkBase());
			writer.write("</o:HyperlinkBase>");
		}

		if (null != this.getBytes()) {
			writer.write("<o:Bytes>");
			XmlEscaper.writeEscaped(writer, String.valueOf(this.getBytes()));
			writer.write("</o:Bytes>");
		}

		if (null != this.getLines()) {
			writer.write("<o:Lines>");
			XmlEscaper.writeEscaped(writer, String.valueOf(this.getLines()));
			writer.write("</o:Lines>");
		}

		if (null != this.getParagraphs()) {
			writer.write("<o:Paragraphs>");
			XmlEscaper.writeEscaped(writer, String.valueOf(this.getParagraphs()));
			writer.write("</o:Paragraphs>");
		}

		if (null != this.getCharactersWithSpaces()) {
			writer.write("<o:CharactersWithSpaces>");
			XmlEscaper.writeEscaped(writer, String.valueOf(this.getCharactersWithSpaces()));
			writer.write("</o:CharactersWithSpaces>");
		}

		if (null != this.getVersion()) {
			writer.write("<o:Version>");
			XmlEscaper.writeEscaped(writer, this.getVersion());
			writer.write("</o:Version>");
		}

		writer.write("</o:DocumentProperties>");

	}

	public String getAuthor() {
		return this.author;
	}

	public String getCategory() {
		return this.category;
	}

	public Integer getCharacters() {
		return this.characters;
	}

	public Integer getCharactersWithSpaces() {
		return this.charactersWithSpaces;
	}

	public String getCompany() {
		return this.company;
	}

	public Date getCreated() {
		return this.created;
	}

	public String getDescription() {
		return this.description;
	}

	public String getHyperlinkBase() {
		return this.hyperlinkBase;
	}

	public String getKeywords() {
		return this.keywords;
	}

	public String getLastAuthor() {
		return this.lastAuthor;
	}

	public Date getLastPrinted() {
		return this.lastPrinted;
	}

	public Date getLastSaved() {
		return this.lastSaved;
	}

	public Integer getLines() {
		return this.lines;
	}

	public String getManager() {
		return this.manager;
	}

	public Integer getPages() {
		return this.pages;
	}

	public Integer getParagraphs() {
		return this.paragraphs;
	}

	/**
	 * Returns null when unset even though writeXml writes 1 in that case; the getters report the
	 * stored field, not the written value.
	 */
	public Integer getRevision() {
		return this.revision;
	}

	public String getSubject() {
		return this.subject;
	}

	public String getTitle() {
		return this.title;
	}

	public Integer getTotalTime() {
		return this.totalTime;
	}

	public String getVersion() {
		return this.version;
	}

	public Integer getWords() {
		return this.words;
	}

	public Integer getBytes() {
		return this.bytes;
	}

	public String getPresentationFormat() {
		return this.presentationFormat;
	}

	/**
	 * String setters also accept null, which removes that element from the next writeXml.
	 */
	public void setAuthor(String author) {
		this.author = author;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * Under Debug.debug the count must be zero or more; boxing the value makes the field non-null,
	 * so the element is written.
	 */
	public void setCharacters(int characters) {
		if (Debug.debug)
			Debug.myAssert((characters >= 0), "Invalid characters....", true);

		this.characters = new Integer(characters);
	}

	public void setCharactersWithSpaces(int charactersWithSpaces) {
		if (Debug.debug)
			Debug.myAssert((charactersWithSpaces >= 0),
					"Invalid charactersWithSpaces...", true);

		this.charactersWithSpaces = new Integer(charactersWithSpaces);
	}

	public void setCompany(String company) {
		this.company = company;
	}

	/**
	 * Keeps the Date reference; the Calendar overload below stores a new Date from getTime
	 * instead.
	 */
	public void setCreated(Date created) {
		this.created = created;
	}

	/**
	 * A null Calendar throws NullPointerException here, while the Date overload accepts null and
	 * so clears the value.
	 */
	public void setCreated(Calendar created) {
		this.created = created.getTime();
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setHyperlinkBase(String hyperlinkBase) {
		this.hyperlinkBase = hyperlinkBase;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public void setLastAuthor(String lastAuthor) {
		this.lastAuthor = lastAuthor;
	}

	public void setLastPrinted(Date lastPrinted) {
		this.lastPrinted = lastPrinted;
	}

	/**
	 * Like setCreated(Calendar), this takes the moment from getTime and throws on a null Calendar.
	 */
	public void setLastPrinted(Calendar lastPrinted) {
		this.lastPrinted = lastPrinted.getTime();
	}

	public void setLastSaved(Date lastSaved) {
		this.lastSaved = lastSaved;
	}

	public void setLastSaved(Calendar lastSaved) {
		this.lastSaved = lastSaved.getTime();
	}

	public void setLines(int lines) {
		if (Debug.debug)
			Debug.myAssert((lines >= 0), "Invalid lines...", true);

		this.lines = new Integer(lines);
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	/**
	 * Under the debug check pages must be strictly positive, as revision must be, while words,
	 * lines and the other counts allow zero.
	 */
	public void setPages(int pages) {
		if (Debug.debug)
			Debug.myAssert((pages > 0), "Invalid pages...", true);

		this.pages = new Integer(pages);
	}

	public void setParagraphs(int paragraphs) {
		if (Debug.debug)
			Debug.myAssert((paragraphs >= 0), "Invalid paragraphs...", true);

		this.paragraphs = new Integer(paragraphs);
	}

	/**
	 * Revision must be at least 1 under the debug check, which matches the default writeXml uses.
	 */
	public void setRevision(int revision) {
		if (Debug.debug)
			Debug.myAssert((revision >= 1), "Invalid revision...", true);

		this.revision = new Integer(revision);
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Zero is allowed, and it is the same value writeXml writes when this setter is never called.
	 */
	public void setTotalTime(int totalTime) {
		if (Debug.debug)
			Debug.myAssert((totalTime >= 0), "Invalid totalTime...", true);

		this.totalTime = new Integer(totalTime);
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setWords(int words) {
		if (Debug.debug)
			Debug.myAssert((words >= 0), "Invalid words...", true);

		this.words = new Integer(words);
	}

	public void setBytes(int bytes) {
		if (Debug.debug)
			Debug.myAssert((bytes >= 0), "Invalid bytes...", true);

		this.bytes = new Integer(bytes);
	}

	public void setPresentationFormat(String presentationFormat) {
		this.presentationFormat = presentationFormat;
	}

	/**
	 * Enumerates the custom property values, not their keys, in Hashtable order.
	 */
	public Enumeration getCustomPropertyElements() {
		return customProperties.elements();
	}
	
	/**
	 * Size of the custom table, which is zero for a new object because the constructor creates it
	 * empty.
	 */
	public int getCustomPropertyCount() {
		return customProperties.size();
	}
	
}
