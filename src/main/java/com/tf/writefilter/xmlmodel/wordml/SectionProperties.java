/*
 * Collects the settings of one section and writes them as a single w:sectPr. Headers and footers
 * are kept one per type, because a new one replaces an older one of equal type. Page-number field
 * pairs come from ColumnFactory through addColumns and are capped at two leading and two trailing.
 * Boolean flags and the section type live in a Hashtable; the other parts are object fields.
 * writeXml emits everything in a fixed order and skips any part that is null or unset.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;
import java.util.Hashtable;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;

/**
 * <p>
 * Description: Writes the &lt;w:sectPr&gt; element with its headers, footers, page number fields, section type and the
 * other section level settings.
 * </p>
 * 
 */
public class SectionProperties implements XmlWritable, SectionElement, Cloneable {

	/**
	 * Holds the keys "type", "formProt", "noEndnote", "titlePg", "bidi" and "rtlGutter". A missing
	 * key writes nothing, while a stored false writes the element with w:val="off", so unset and
	 * false give different output.
	 */
	private Hashtable properties = new Hashtable();
	/**
	 * Each list holds at most one element per exact type value, because addHeader and addFooter
	 * replace matches.
	 */
	private ElementVector2 headers = new ElementVector2();
	private ElementVector2 footers = new ElementVector2();

	/**
	 * Each of these optional parts is written by its own writeXml only when non-null, at the place
	 * writeXml gives it.
	 */
	private FootnotePr pageBorders = null;
	private EndnotePr footnoteProperties = null;
	private PageProps pageSize = null;
	private ColumnProps pageMargins = null;
	private PaperSource paperSource = null;
	private PageBorders docGrid = null;
	private LineNumbering headerSpacing = null;
	private CharacterProps pageNumberType = null;
	private Columns textDirection = null;
	private FrameProps pageBorderSettings = null;
	private ListProps lineNumbering = null;
	private DocGrid endnoteProperties = null;

	/**
	 * Filled only by insertColumns; entries are counted as leading or not leading to enforce the
	 * two-per-side limit.
	 */
	private ItemList pageNumberFields = new ItemList();

	/**
	 * Page size and margins start non-null, so a new section writes both unless a caller sets them
	 * to null.
	 */
	public SectionProperties() {
		super();
		{
			setPageSize(new PageProps());
			setPageMargins(new ColumnProps());
		}
	}

	public void writeXml(WriteContext wc, Writer writer) throws IOException, XmlModelException {

		// type bits: 2 = even, 4 = first, 1 = odd
		if (Debug.debug) {
			int even = 0;
			int first = 0;
			int odd = 0;

			// Types are tested bit by bit, so one header of type 6 counts once as even and once as
			// first.
			for (int i = 0; i < headers.size(); i++) {
				BorderElement be = headers.get(i);

				if ((be.getType() & 2) == 2)
					even++;

				if ((be.getType() & 4) == 4)
					first++;

				if ((be.getType() & 1) == 1)
					odd++;
			}

			Debug.myAssert(first <= 1, "머리말에서 TYPE_FIRST가 중복되어 등록되어 있습니다.", true);
			Debug.myAssert(even <= 1, "머리말에서 TYPE_EVEN가 중복되어 등록되어 있습니다.", true);
			Debug.myAssert(odd <= 1, "머리말에서 TYPE_ODD가 중복되어 등록되어 있습니다.", true);
		}

		if (Debug.debug) {
			int even = 0;
			int first = 0;
			int odd = 0;

			for (int i = 0; i < footers.size(); i++) {
				BorderElement be = footers.get(i);

				if ((be.getType() & 2) == 2)
					even++;

				if ((be.getType() & 4) == 4)
					first++;

				if ((be.getType() & 1) == 1)
					odd++;
			}

			Debug.myAssert(first <= 1, "꼬리말에서 TYPE_FIRST가 중복되어 등록되어 있습니다.", true);
			Debug.myAssert(even <= 1, "꼬리말에서 TYPE_EVEN가 중복되어 등록되어 있습니다.", true);
			Debug.myAssert(odd <= 1, "꼬리말에서 TYPE_ODD가 중복되어 등록되어 있습니다.", true);
		}

		writer.write("<w:sectPr>"); //$NON-NLS-1$

		{

			if (Debug.debug)
				Debug.myAssert(headers.size() <= 3, true);

			// Headers are written in list order, which after a replacement puts the newest one
			// last; footers follow, then page-number fields.
			if (headers.size() > 0) {
				for (int i = 0; i < headers.size(); i++) {
					headers.get(i).writeXml(wc, writer);
				}
			}
		}

		{

			if (Debug.debug)
				Debug.myAssert(footers.size() <= 3, true);

			if (footers.size() > 0) {
				for (int i = 0; i < footers.size(); i++) {
					footers.get(i).writeXml(wc, writer);
				}
			}
		}

		{
			if (Debug.debug) {
				Debug.myAssert(pageNumberFields.size() <= 4, "Page number fields exceeds 4...", true);
			}

			if (Debug.debug) {
				// Both checks only report in debug mode; writing goes ahead regardless.
				Debug.myAssert((pageNumberFields.countTypeTwo() <= 2 && pageNumberFields.countTypeOne() <= 2), "Page number fields exceeds 4...", true);
			}

			if (pageNumberFields.size() > 0) {
				for (int i = 0; i < pageNumberFields.size(); ++i) {
					pageNumberFields.get(i).writeXml(wc, writer);
				}
			}
		}

		{

			if (getPageBorders() != null) {
				getPageBorders().writeXml(wc, writer);
			}
		}

		{

			if (getFootnoteProperties() != null) {
				getFootnoteProperties().writeXml(wc, writer);
			}
		}

		{

			// An unset type and type 0 both write no w:type element.
			if (getType() != null) {

				switch (getType().intValue()) {

					case 0:
						break;

					case 2:
						writer.write("<w:type w:val=\"continuous\" />"); //$NON-NLS-1$
						break;

					case 3:
						writer.write("<w:type w:val=\"even-page\" />"); //$NON-NLS-1$
						break;

					case 4:
						writer.write("<w:type w:val=\"odd-page\" />"); //$NON-NLS-1$
						break;

					case 1:
						writer.write("<w:type w:val=\"next-column\" />"); //$NON-NLS-1$
						break;

					default:
						// Unlike the other checks, this assertion is not gated by Debug.debug, so
						// an unknown type stored through setType reaches it in every build.
						Debug.myAssert(false, true);
                }
			}
		}

		{

			if (getPageSize() != null) {
				getPageSize().writeXml(wc, writer);
			}
		}

		{

			if (getPageMargins() != null) {
				getPageMargins().writeXml(wc, writer);
			}
		}

		{

			if (getPaperSource() != null) {
				getPaperSource().writeXml(wc, writer);
			}
		}

		{

			if (getDocGrid() != null) {
				getDocGrid().writeXml(wc, writer);
			}
		}

		{

			if (getHeaderSpacing() != null) {
				getHeaderSpacing().writeXml(wc, writer);
			}
		}

		{

			if (getPageNumberType() != null) {
				getPageNumberType().writeXml(wc, writer);
			}
		}

		{

			if (getTextDirection() != null) {
				getTextDirection().writeXml(wc, writer);
			}
		}

		{

			// Each Boolean flag has three states: true writes the bare element, false writes
			// w:val="off", and null writes nothing.
			if (getFormProtection() != null) {

				if (getFormProtection().booleanValue() == true) {
					writer.write("<w:formProt />"); //$NON-NLS-1$
				} else {
					writer.write("<w:formProt w:val=\"off\" />"); //$NON-NLS-1$
				}
			}
		}

		{

			if (getPageBorderSettings() != null) {
				getPageBorderSettings().writeXml(wc, writer);
			}
		}

		{

			if (getNoEndnote() != null) {

				if (getNoEndnote().booleanValue() == true) {
					writer.write("<w:noEndnote />"); //$NON-NLS-1$
				} else {
					writer.write("<w:noEndnote w:val=\"off\" />"); //$NON-NLS-1$
				}
			}
		}

		{

			if (getTitlePage() != null) {

				if (getTitlePage().booleanValue() == true) {
					writer.write("<w:titlePg />"); //$NON-NLS-1$
				} else {
					writer.write("<w:titlePg w:val=\"off\" />"); //$NON-NLS-1$
				}
			}
		}

		{

			if (getLineNumbering() != null) {
				getLineNumbering().writeXml(wc, writer);
			}
		}

		{

			if (getBidi() != null) {

				if (getBidi().booleanValue() == true) {
					writer.write("<w:bidi />"); //$NON-NLS-1$
				} else {
					writer.write("<w:bidi w:val=\"off\" />"); //$NON-NLS-1$
				}
			}
		}

		{

			if (getRtlGutter() != null) {

				if (getRtlGutter().booleanValue() == true) {
					writer.write("<w:rtlGutter />"); //$NON-NLS-1$
				} else {
					writer.write("<w:rtlGutter w:val=\"off\" />"); //$NON-NLS-1$
				}
			}
		}

		{

			if (getEndnoteProperties() != null) {
				getEndnoteProperties().writeXml(wc, writer);
			}
		}

		writer.write("</w:sectPr>"); //$NON-NLS-1$
	}

	/**
	 * An older header of equal type is removed before the new one is appended, so the last call
	 * wins. Types are compared for equality rather than by bit, so types 1 and 3 both stay, and
	 * writeXml's bit counts then see bit 1 twice.
	 */
	public void addHeader(BorderElement be) {

		//removing older item of same type...
		for (int i = 0; i < headers.size(); ++i) {
			BorderElement b = headers.get(i);

			if (b.getType() == be.getType()) {
				headers.removeAt(i);
			}

			if (Debug.debug) {
				Debug.myAssert(b.getType() != be.getType(), "같은 타입의 머리말이 이미 등록되어 있습니다. 나중 것으로 덮어씁니다.", true);
			}
		}

		headers.add(be);
	}

	/**
	 * Uses the same replace-by-equal-type rule as addHeader, applied to the footer list.
	 */
	public void addFooter(BorderElement be) {

		//removing older item of same type...
		for (int i = 0; i < footers.size(); ++i) {
			BorderElement b = footers.get(i);

			if (b.getType() == be.getType()) {
				footers.removeAt(i);
			}

			if (Debug.debug) {
				Debug.myAssert(b.getType() != be.getType(), "같은 타입 꼬리말이 이미 등록되어 있습니다. 나중 것으로 덮어씁니다.", true);
			}
		}

		footers.add(be);
	}

	/**
	 * @param type 0 (none), 1 (next column), 2 (continuous), 3 (even page) or 4 (odd page)
	 */
	public void setType(int type) {

		// The value is stored even when the check fails or debug is off; writeXml then meets it in
		// its default case.
		if (Debug.debug) {
			Debug.myAssert((type == 0) || (type == 1) || (type == 2) || (type == 4) || (type == 3),
					"invalid sectPr type(" + Integer.toString(type) + ")", true); //$NON-NLS-1$ //$NON-NLS-2$
		}

		properties.put("type", new Integer(type)); //$NON-NLS-1$
	}

	public void setPageSize(PageProps ps) {
		this.pageSize = ps;
	}

	public void setPageMargins(ColumnProps pm) {
		this.pageMargins = pm;
	}

	public void setPaperSource(PaperSource ps) {
		this.paperSource = ps;
	}

	public void setDocGrid(PageBorders dg) {
		this.docGrid = dg;
	}

	public void setHeaderSpacing(LineNumbering hs) {
		this.headerSpacing = hs;
	}

	public void setPageNumberType(CharacterProps type) {
		this.pageNumberType = type;
	}

	public void setTextDirection(Columns td) {
		this.textDirection = td;
	}

	/**
	 * Once a flag is stored, these setters can change it between true and false but cannot return
	 * it to unset.
	 */
	public void setFormProtection(boolean formProt) {
		properties.put("formProt", new Boolean(formProt)); //$NON-NLS-1$
	}

	public void setPageBorderSettings(FrameProps psp) {
		this.pageBorderSettings = psp;
	}

	public void setNoEndnote(boolean ne) {
		properties.put("noEndnote", new Boolean(ne)); //$NON-NLS-1$
	}

	public void setTitlePage(boolean tp) {
		properties.put("titlePg", new Boolean(tp)); //$NON-NLS-1$
	}

	public void setLineNumbering(ListProps ln) {
		this.lineNumbering = ln;
	}

	public void setBidi(boolean bidi) {
		properties.put("bidi", new Boolean(bidi)); //$NON-NLS-1$
	}

	public void setRtlGutter(boolean rg) {
		properties.put("rtlGutter", new Boolean(rg)); //$NON-NLS-1$
	}

	public void setEndnoteProperties(DocGrid ep) {
		this.endnoteProperties = ep;
	}

	public void setFootnoteProperties(EndnotePr fp) {
		this.footnoteProperties = fp;
	}

	public void setPageBorders(FootnotePr pb) {
		this.pageBorders = pb;
	}

	public EndnotePr getFootnoteProperties() {
		return footnoteProperties;
	}

	public FootnotePr getPageBorders() {
		return pageBorders;
	}

	public Integer getType() {
		return (Integer) properties.get("type"); //$NON-NLS-1$
	}

	public PageProps getPageSize() {
		return pageSize;
	}

	public ColumnProps getPageMargins() {
		return pageMargins;
	}

	public PaperSource getPaperSource() {
		return paperSource;
	}

	public PageBorders getDocGrid() {
		return docGrid;
	}

	public LineNumbering getHeaderSpacing() {
		return headerSpacing;
	}

	public CharacterProps getPageNumberType() {
		return pageNumberType;
	}

	public Columns getTextDirection() {
		return textDirection;
	}

	public Boolean getFormProtection() {
		return (Boolean) properties.get("formProt"); //$NON-NLS-1$
	}

	public FrameProps getPageBorderSettings() {
		return pageBorderSettings;
	}

	public Boolean getNoEndnote() {
		return (Boolean) properties.get("noEndnote"); //$NON-NLS-1$
	}

	public Boolean getTitlePage() {
		return (Boolean) properties.get("titlePg"); //$NON-NLS-1$
	}

	public ListProps getLineNumbering() {
		return lineNumbering;
	}

	public Boolean getBidi() {
		return (Boolean) properties.get("bidi"); //$NON-NLS-1$
	}

	public Boolean getRtlGutter() {
		return (Boolean) properties.get("rtlGutter"); //$NON-NLS-1$
	}

	public DocGrid getEndnoteProperties() {
		return endnoteProperties;
	}

	public ElementVector2 getHeaders() {
		return headers;
	}

	public ElementVector2 getFooters() {
		return footers;
	}

	/**
     * @see java.lang.Object#clone()
	 */
	public Object clone() {
		// Starting from a new instance gives the copy the constructor's default page size and
		// margins, which stay in place when this instance holds null for them.
		SectionProperties nsp = new SectionProperties();

		// Hashtable.clone is shallow, but the stored values are Integer and Boolean objects, which
		// cannot change.
		nsp.properties = (Hashtable) this.properties.clone();

		{

			if (this.getPageSize() != null)
				nsp.setPageSize((PageProps) this.getPageSize().clone());
		}

		{

			if (this.getPageMargins() != null)
				nsp.setPageMargins((ColumnProps) this.getPageMargins().clone());
		}

		{

			if (this.getPaperSource() != null)
				nsp.setPaperSource((PaperSource) this.getPaperSource().clone());
		}

		{

			if (this.getDocGrid() != null)
				nsp.setDocGrid((PageBorders) this.getDocGrid().clone());
		}

		{

			if (this.getHeaderSpacing() != null)
				nsp.setHeaderSpacing((LineNumbering) this.getHeaderSpacing().clone());
		}

		{

			if (this.getPageNumberType() != null)
				nsp.setPageNumberType((CharacterProps) this.getPageNumberType().clone());
		}

		{

			if (this.getTextDirection() != null)
				nsp.setTextDirection((Columns) this.getTextDirection().clone());
		}

		{

			if (this.getPageBorderSettings() != null)
				nsp.setPageBorderSettings((FrameProps) this.getPageBorderSettings().clone());
		}

		{

			if (this.getLineNumbering() != null)
				nsp.setLineNumbering((ListProps) this.getLineNumbering().clone());
		}

		{

			if (this.getEndnoteProperties() != null)
				nsp.setEndnoteProperties((DocGrid) this.getEndnoteProperties().clone());
		}

		// These two parts are not cloned, so the copy and the original hold the same objects.
		// Headers, footers and page-number fields are not copied at all, so the copy starts with
		// empty lists.
		nsp.setPageBorders(this.getPageBorders());
		nsp.setFootnoteProperties(this.getFootnoteProperties());

		return nsp;
	}

	public void addDefaultColumns() {
		addColumns(1, 2, null, false);
	}

	public void addDefaultColumns(boolean isFixed) {
		addColumns(1, 2, null, isFixed);
	}

	public void addColumns(int columnPos, int columnAlign) {
		addColumns(columnPos, columnAlign, null, false);
	}

	public void addColumns(int columnPos, int columnAlign, boolean isFixed) {
		addColumns(columnPos, columnAlign, null, isFixed);
	}

	public void addColumns(RunProperties rp) {
		addColumns(1, 2, rp, false);
	}

	public void addColumns(RunProperties rp, boolean isFixed) {
		addColumns(1, 2, rp, isFixed);
	}

	public void addColumns(int columnPos, int columnAlign, RunProperties rp) {
		addColumns(columnPos, columnAlign, rp, false);
	}

	/**
	 * createColumns may return null for bad codes, and insertColumns then adds nothing.
	 */
	public void addColumns(int columnPos, int columnAlign, RunProperties rp, boolean isFixed) {
		HeaderFooter[] hfs = ColumnFactory.createColumns(columnPos, columnAlign, rp, isFixed);
		insertColumns(hfs);
	}

	// counts the existing fields on top of the given ones; at most two per side are allowed
	public boolean canAddPageNumberFields(int leading, int trailing) {
		// The parameters are local copies, so raising them leaves the caller's values alone. For
		// example, with one leading and one trailing field stored, asking for (1, 2) gives 2 and
		// 3, so the result is false.
		for (int i = 0; i < pageNumberFields.size(); ++i) {
			HeaderFooter hf = pageNumberFields.get(i);

			if (hf.isLeading()) {
				++leading;
			} else {
				++trailing;
			}
		}

		return (leading <= 2 && trailing <= 2);
	}

	/**
	 * Rejects a null array or any null entry, then counts the new fields together with those
	 * already stored. For example, two stored trailing fields plus a new pair that is all trailing
	 * gives 4 trailing, so the result is false.
	 */
	private boolean canInsertColumns(HeaderFooter[] hfs) {
		if (hfs == null) {
			return false;
		}

		if (hfs != null) {
			for (int i = 0; i < hfs.length; ++i) {
				if (hfs[i] == null) {
					return false;
				}
			}
		}

		int leading = 0;
		int trailing = 0;

		for (int i = 0; i < hfs.length; ++i) {
			HeaderFooter hf = hfs[i];
			if (hf.isLeading()) {
				++leading;
			} else {
				++trailing;
			}
		}

		for (int i = 0; i < pageNumberFields.size(); ++i) {
			HeaderFooter hf = pageNumberFields.get(i);

			if (hf.isLeading()) {
				++leading;
			} else {
				++trailing;
			}
		}

		return (leading <= 2 && trailing <= 2);
	}

	private void insertColumns(HeaderFooter[] hfs) {

		// The limit is checked only in debug mode; otherwise every non-null field is added,
		// whatever the counts.
		if (Debug.debug) {
			Debug.myAssert(canInsertColumns(hfs), "can't insert...", true);
		}

		if (hfs != null) {
			for (int i = 0; i < hfs.length; ++i) {
				if (hfs[i] != null) {
					pageNumberFields.add(hfs[i]);
				}
			}
		}
	}

}
