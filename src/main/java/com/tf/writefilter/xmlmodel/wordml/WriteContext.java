/*
 * Holds every document-level part of a WordML output and writes them as one w:wordDocument through
 * writeDocument. The parts are document and custom properties, fonts, list definitions, styles,
 * settings, body sections, optional OLE and VML content, and a binary data store. Model objects
 * receive this context in their writeXml calls and reach the shared parts through its getters, so
 * the parts must be filled before writing. Building a context calls ColorManager.reset, and
 * finishing a write calls PropertyPool's printStatsAndReset. Both act on shared static state, so
 * their effects reach beyond one instance.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.ColorManager;
import com.tf.writefilter.xmlmodel.PropertyPool;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import com.tf.writefilter.xmlmodel.o.CustomPropertyCollection;
import com.tf.writefilter.xmlmodel.o.DocumentProperties;
import com.tf.writefilter.xmlmodel.vml.Background;
import com.tf.writefilter.xmlmodel.vml.BinaryDataStore;
import com.tf.writefilter.xmlmodel.vml.DocOleData;
import com.tf.writefilter.xmlmodel.vml.VmlContent;
import com.tf.writefilter.xmlmodel.wordxml.Section;
import java.io.IOException;
import java.io.Writer;

public class WriteContext
 implements XmlWritable {

    /**
     * Both constructors create every part empty except vmlContent and docOleData. Those two stay
     * null until set, and writeDocument skips them while null.
     */
    private DocumentProperties documentProperties;
    private CustomPropertyCollection customProperties;
    private FontTable fontTable;
    private ListDefinitions listDefinitions;
    private StyleSheet styleSheet;
    private DocumentSettings documentSettings;
    private BodyContainer bodyContainer;
    private VmlContent vmlContent;
    private DocOleData docOleData;
    private BinaryDataStore binaryDataStore;
    /**
     * This is true only when the boolean constructor is given true. Within this class, only
     * isFragment reads it.
     */
    private boolean fragment = false;
    
    public WriteContext(){
        documentProperties = new DocumentProperties();
        customProperties = new CustomPropertyCollection();
        fontTable = new FontTable();
        listDefinitions = new ListDefinitions();
        styleSheet = new StyleSheet();
        documentSettings = new DocumentSettings();
        bodyContainer = new BodyContainer();
        vmlContent = null;
        docOleData = null;
        binaryDataStore = new BinaryDataStore();

        // Resets ColorManager's static state each time a context is built.
        ColorManager.reset();
    }

    /**
     * Same setup as the no-argument constructor, plus the fragment flag.
     */
    public WriteContext(boolean flag){
        documentProperties = new DocumentProperties();
        customProperties = new CustomPropertyCollection();
        fontTable = new FontTable();
        listDefinitions = new ListDefinitions();
        styleSheet = new StyleSheet();
        documentSettings = new DocumentSettings();
        bodyContainer = new BodyContainer();
        vmlContent = null;
        docOleData = null;
        binaryDataStore = new BinaryDataStore();

        ColorManager.reset();
        this.fragment = flag;
    }

    /**
     * This is the store created in the constructor. No setter exists, so it lasts as long as the
     * context.
     */
    public BinaryDataStore getBinaryDataStore(){
        return binaryDataStore;
    }

    /**
     * Delegates to the style sheet, and getStyle looks styles up by id in the same sheet.
     */
    public void addStyle(AbstractStyle style){
        styleSheet.addStyle(style);
    }

    public int getStyleCount(){
        return styleSheet.getStyleCount();
    }

    public AbstractStyle getStyle(String id){
        return styleSheet.getStyle(id);
    }

    public void addFont(Font2 font){
        fontTable.addFont(font);
    }

    public void addNum(ListDefinition item){
        listDefinitions.addNum(item);
    }

    public void addList(ListOverride item){
        listDefinitions.addList(item);
    }

    /**
     * Sections go to the body container in call order, and getFirstSection asks that container for
     * its first one.
     */
    public void addSection(Section section){
        bodyContainer.add(section);
    }
    
    public void setDocumentSettings(DocumentSettings settings){
        // Replaces the settings object, and anything set on the old one is dropped. Passing null
        // makes writeDocument throw NullPointerException.
        this.documentSettings = settings;
    }

    public DocumentSettings getDocumentSettings(){
        return documentSettings;
    }    
    
    public Section getFirstSection(){
        return bodyContainer.getFirst();
    }
    
    public StyleSheet getStyleSheet(){
        return styleSheet;
    }

    public VmlContent getVmlContent(){
        return vmlContent;
    }

    public void setVmlContent(VmlContent vmlContent){
        this.vmlContent = vmlContent;
    }

    public DocOleData getDocOleData(){
        return docOleData;
    }

    public void setDocOleData(DocOleData docOleData){
        this.docOleData = docOleData;
    }

    /**
     * The context is not itself written as a part. writeDocument is the entry point, and this
     * method only asserts in debug mode.
     */
    public void writeXml(WriteContext context, Writer writer)
        throws IOException, XmlModelException {
        if (Debug.debug) {
            Debug.myAssert(false, "not used");
        }
    }

    public void writeDocument(Writer writer)
        throws IOException, XmlModelException {
        // The XML declaration and the optional mso-application instruction come first, each ending
        // in CRLF. Debug.noProgId suppresses the instruction.
        writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>\r\n");
        if (!Debug.noProgId) {
            writer.write("<?mso-application progid=\"Word.Document\"?>\r\n");    
        }
        
        // Opens the root element with all namespace prefixes used by the parts. xml:space preserve
        // keeps whitespace in text as written.
        writer.write(
                     "<w:wordDocument "
                   + "xmlns:w=\"http://schemas.microsoft.com/office/word/2003/wordml\" "
                   + "xmlns:v=\"urn:schemas-microsoft-com:vml\" "
                   + "xmlns:w10=\"urn:schemas-microsoft-com:office:word\" "
                   + "xmlns:sl=\"http://schemas.microsoft.com/schemaLibrary/2003/core\" "
                   + "xmlns:aml=\"http://schemas.microsoft.com/aml/2001/core\" "
                   + "xmlns:wx=\"http://schemas.microsoft.com/office/word/2003/auxHint\" "
                   + "xmlns:o=\"urn:schemas-microsoft-com:office:office\" "
                   + "xmlns:dt=\"uuid:C2F41010-65B3-11d1-A29F-00AA00C14882\" "
                   + "xml:space=\"preserve\">"
                  );
        
        // The parts are written in a fixed order: properties, custom properties, fonts, lists and
        // styles, then OLE data and VML content if present, then settings and body. Each part gets
        // this context so it can look up shared parts while writing.
        documentProperties.writeXml(this, writer);
        customProperties.writeXml(this, writer);
        fontTable.writeXml(this, writer);
        listDefinitions.writeXml(this, writer);
        styleSheet.writeXml(this, writer);
        
        if (getDocOleData() != null) {
            getDocOleData().writeXml(this,writer);
        }
        
        if (getVmlContent() != null) {
            getVmlContent().writeXml(this,writer);
        }
        
        documentSettings.writeXml(this, writer);
        bodyContainer.writeXml(this, writer);        
        writer.write("</w:wordDocument>\r\n");

        // After all parts are written, debug mode asserts that every stored binary item was
        // referenced.
        if (Debug.debug) {
            Debug.myAssert(binaryDataStore.allReferenced(),
                           "There is(are) binary data without referencing...");
        }
        
        // This runs once per document, after the closing tag. A second writeDocument on the same
        // context starts from reset pool statistics.
        PropertyPool.getInstance().printStatsAndReset();

    }
    
    public FontTable getFontTable(){
        return fontTable;
    }
    
    public ListDefinitions getListDefinitions(){
        return listDefinitions;
    }

    public DocumentProperties getDocumentProperties() {
        return documentProperties;
    }

    public void setDocumentProperties(DocumentProperties properties) {
        documentProperties = properties;
    }

    public CustomPropertyCollection getCustomProperties() {
        return customProperties;
    }

    public void setCustomProperties(CustomPropertyCollection collection) {
        customProperties = collection;
    }

    public boolean isFragment() {
        return fragment;
    }

    public BinaryDataStore getDataStore(){
        return getBinaryDataStore();
    }

    /** 문서 배경 (w:bgPict) */
    public void setBackground(Background background){
        // The background is stored as the VML content and replaces any VmlContent set before. It
        // is written where VML content goes, between the OLE data and the settings.
        setVmlContent(background);
    }

    /** 문서 전체를 WordML 로 쓴다 */
    public void write(Writer writer) throws IOException, XmlModelException {
        // Gives the same output as writeDocument, with the same resets at the end.
        writeDocument(writer);
    }

    public void addListDefinition(ListDefinition item){
        // addListDefinition and addListOverride forward to addNum and addList, which both add to
        // the one ListDefinitions object.
        addNum(item);
    }

    public void addListOverride(ListOverride item){
        addList(item);
    }

    public FontTable getFontList(){
        // getFontList and getFontsInfo return the same FontTable instance as getFontTable, so
        // changes through any of them are shared.
        return getFontTable();
    }

    public FontTable getFontsInfo(){
        return getFontTable();
    }

    public StyleSheet getStyles(){
        return getStyleSheet();
    }

}
