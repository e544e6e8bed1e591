package com.tf.writefilter.rtf;

import com.tf.drawing.DrawingContainer;
import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.tf.writefilter.Debug;
import com.tf.writefilter.Flagged;
import com.tf.writefilter.Flags;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.rtf.destinations.IgnoredDestination;
import com.tf.writefilter.rtf.destinations.RootDestination;
import com.tf.writefilter.rtf.destinations.SectionDestination;
import com.tf.writefilter.rtf.destinations.colortbl.ColorTableDestination;
import com.tf.writefilter.rtf.destinations.drawingobject.DrawingObjectRegistry;
import com.tf.writefilter.rtf.destinations.stylesheet.StyleDestination;
import com.tf.writefilter.rtf.destinations.upr.UprStartDestination;
import com.tf.writefilter.rtf.util.CodePage;
import com.tf.writefilter.rtf.util.DestinationStack;
import com.tf.writefilter.rtf.util.KeywordStore;
import com.tf.writefilter.rtf.util.RtfByteBuffer;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.aml.AmlAnnotation;
import com.tf.writefilter.xmlmodel.wordml.AbstractStyle;
import com.tf.writefilter.xmlmodel.wordml.Font2;
import com.tf.writefilter.xmlmodel.wordml.ListDefinition;
import com.tf.writefilter.xmlmodel.wordml.ListOverride;
import com.tf.writefilter.xmlmodel.wordml.UniqueNameRegistry;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

/**
 * <tt>RtfReader</tt> is the entry point of RTF importing feature. It parses an
 * RTF source and converts it into the WordML model, which can be written to a
 * file or returned as bytes.
 */

public class RtfReader extends AbstractRtfParser implements Flagged {
    private InputStream source;

    private boolean fromStream = false;

    private RootDestination rootDestination = null;

    /**
     * Set to null by buildOutput after the first build. Anything that still uses document
     * afterwards, such as getShape or addElement, would hit null.
     */
    private WriteContext document = null;

    /**
     * Cached output; toBytes and writeXmlToFile return the same bytes after the first build.
     */
    private byte[] outputBytes;

    private DrawingObjectRegistry drawingObjectState;

    private StringBuffer textBuffer = null; // text, decoded via current symbol
                                            // map

    private RtfByteBuffer byteBuffer = null; // text, raw (eg symbol data)

    private DestinationStack destinationStack = null;

    private Hashtable shapeTable = null;

    private Vector colorTable = null;

    private Hashtable styleNames = new Hashtable();

    private Hashtable styleIds = new Hashtable();

    private Hashtable stylesById = new Hashtable();

    private Hashtable stylesheetMap = new Hashtable();

    private UniqueNameRegistry idGenerator = new UniqueNameRegistry();

    private Hashtable elementsById = new Hashtable();

    private Hashtable numberingById = new Hashtable();

    private int nextId = 0;

    private int nextNumberingId = 1;

    private Hashtable amlById = new Hashtable();

    private int nextUniqueNumber = 1;

    private int defaultLanguage = CodePage.DEFAULT_CP;

    private Vector usedRandomIds = new Vector();

    /** a flag which tells the transforming process of this object to stop */
    private boolean stopped = false;

    /** a flag which represents errors occurred in parsing process */
    private boolean errorFlag = false;

    private Flags flags = new Flags();

    private IdAllocator idAllocator = new IdAllocator(this);

    /**
     * Constructs a new <tt>RtfReader</tt> object with the rtf file path given.
     * 
     * @param filePath
     *            full path of the source file
     * @throws java.io.FileNotFoundException
     *            if the file with the given path doesn't exist
     */

    public RtfReader(String filePath) throws java.io.FileNotFoundException, IOException {

        if (filePath == null) {

            throw new IllegalArgumentException("No RTF stream to read...");
        }
        // The file stream opened here is closed by parse.
        source = XFUtil.getInputStream(new XFile(filePath));
        initialize();
    }

    /**
     * Constructs a new <tt>RtfReader</tt> object with the inputStream.
     * 
     * @param aStream
     *            input stream containing RTF data which is transformed directly
     *            into WordML.
     */

    public RtfReader(InputStream aStream) {

        source = aStream;
        fromStream = true;
        initialize();
    }

    /*
     * pulic method section
     */

    /**
     * Parses the rtf source and writes the converted result to a file.<br><br>
     * 
     * The <code>outputPath</code> is the path(including name and extension) of the file
     * in which the converted result will be recorded.
     * 
     * @param outputPath
     *            destination path for the converted file
     * @exception <code>XmlModelException</code>
     * @exception <code>IOException</code>
     * @exception <code>RtfException</code>
     */
    public void parseToFile(String outputPath) throws java.io.IOException,
            java.io.FileNotFoundException, XmlModelException, RtfException {

        // A reader is single use: parse closes the stream and finish nulls the lookup tables.
        parse(source);
        writeXmlToFile(outputPath);
        if (DebugLog.testEnabled) {
            KeywordStore.printKeyChanges();
            KeywordStore.commitKeys();
        }
    }

    /**
     * Parses the rtf file and returns a byte array of the converted result.
     * 
     * @return byte array of the converted result
     * @exception <code>FileNotFoundException</code> not found the rtf file
     * @exception <code>XmlModelException</code>
     * @exception <code>IOException</code>
     * @exception <code>RtfException</code>
     */
    public byte[] toBytes() throws java.io.IOException, java.io.FileNotFoundException,
            XmlModelException, RtfException {

        parse(source);
        // buildOutput caches its result, so the developer copy and the returned bytes come from
        // one serialization.
        if (Boolean.getBoolean("write.developerMode")) {
            writeXmlToFile("C:\\rtf.xmx");
        }
        return buildOutput();
    }

    /**
     * Writes the WordML from 'document' to a file with
     * the <code>path</code>.
     * 
     * @param path
     *            the full PATH of the output file.
     */
    public void writeXmlToFile(String path) throws IOException, XmlModelException {

        OutputStream out = XFUtil.getOutputStream(new XFile(path));

        // 파일로 쓰는 부분.
        out.write(buildOutput());
        out.close();
    }

    private byte[] buildOutput() throws IOException, XmlModelException {
        if (outputBytes == null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            OutputStreamWriter out = new OutputStreamWriter(bos, "UTF-8");
            document.writeDocument(out);
            // The writer must be flushed before toByteArray, or chars still buffered in it would
            // be missing from the UTF-8 output.
            out.flush();
            bos.flush();
            outputBytes = bos.toByteArray();
            // From here on, outputBytes is the only copy of the converted document.
            document = null;
        }

        return outputBytes;
    }

    public void handleText(String chars) {
        // Text handling is done in two passes:
        // * add text to textBuffer (via this method)
        // * add text to the current destination (via flushPending() method)

        if (currentDestination() != null && currentDestination().isIgnoring()) {
            // Don't process the characters; discard whatever is pending.
            textBuffer = new StringBuffer();
            // Raw bytes are dropped too, so nothing from an ignored destination reaches the next
            // one.
            byteBuffer = new RtfByteBuffer();

            return;
        }

        if (chars != null) {
            textBuffer.append(chars);
        }

        flushPending();
    }

    public void handleByte(byte singleByte) {
        // Bytes wait here until the next flushPending, which passes them on before any text.
        byteBuffer.append(singleByte);
    }

    public boolean handleControlWord(String keyword) {
        // Pending text and bytes are flushed first, so they reach the destination that was active
        // before this word could change it.
        flushPending();

        RtfToken kw = RtfKeywordTable.getKeyword(keyword);
        if (DebugLog.testEnabled) {
            KeywordStore.addKey(kw.getName());
        }

        // Kind -1 marks a word missing from RtfKeywordTable. Returning false makes the parser log
        // it and, for a \* word, skip the destination.
        if (kw.getKind() == -1) {

            if (Debug.debug) {
                Debug.printError("unknown control word : " + keyword);
            }

            return false;
        }

        boolean success = false;
        int code = kw.getCode();

        switch (code) {
            case 1351:
                // This code starts a UprStartDestination directly instead of dispatching to the
                // current destination.
                UprStartDestination up = new UprStartDestination(this, currentDestination());
                startDestination(up);
                return true;

            default:
                // A kind 3 word written without a parameter is dispatched as if it had 1. A kind 4
                // word uses the parameter stored in its token.
                if (kw.getKind() == 3) {
                    success = currentDestination().handleControlWithParam(kw, 1);
                } else if (kw.getKind() == 4) {
                    success = currentDestination().handleControlWithParam(kw, kw.getParam());
                } else {
                    success = currentDestination().handleControl(kw);
                }
                if (DebugLog.logEnabled) {
                    DebugLog
                            .logLine(getGroupDepth(), "\\" + keyword //$NON-NLS-1$
                                    + (success ? "" //$NON-NLS-1$
                                               : "-----------------------------------------<<not yet>>")); //$NON-NLS-1$
                }
                return success;
        }
    }

    public boolean handleControlWordParam(String keyword, int param) {
        flushPending();

        boolean success = false;

        RtfToken kw = RtfKeywordTable.getKeyword(keyword);
        if (DebugLog.testEnabled) {
            KeywordStore.addKey(kw.getName());
        }

        if (kw.getKind() == -1) {

            if (Debug.debug) {
                Debug.myAssert(false, "unknown control word : " + keyword + "(" + param + ")");
            }

            return false;
        }

        switch (kw.getCode()) {
            case 1327:
                currentDestination().replaceState(param);
                success = true;
                break;
            case 1349:
                // The flag makes flushPending remove the first character of the next pending text.
                // It is cleared after one use.
                currentDestination().appendChar(param);
                currentDestination().setStripFirst(true);
                success = true;
                break;
            default:
                // Kinds 1 and 0 are handled without their parameter.
                if (kw.getKind() == 1) {
                    success = currentDestination().handleControl(kw);
                } else if (kw.getKind() == 0) {
                    success = currentDestination().handleControl(kw);
                } else {
                    success = currentDestination().handleControlWithParam(kw, param);
                }
                break;
        }

        if (DebugLog.logEnabled) {
            DebugLog.logLine(getGroupDepth(), "\\" + keyword //$NON-NLS-1$
                    + "(" + param + ")" //$NON-NLS-1$ //$NON-NLS-2$
                    + (success ? "" //$NON-NLS-1$
                               : "-----------------------------------------<<not yet>>")); //$NON-NLS-1$
        }

        return success;
    }

    public void startSkippedDestination() {
        // The ignored destination is pushed without a '{' of its own, so it is unwound by
        // onGroupEnd for the enclosing group.
        IgnoredDestination id = new IgnoredDestination(this);

        startDestination(id);
    }

    public void onGroupStart() {
        flushPending();

        // beginGroup runs on the destination that owns the new group. The push then repeats it on
        // the stack, so the matching '}' pops this copy and leaves the outer entry.
        currentDestination().beginGroup();
        pushDestination(currentDestination());

        if (DebugLog.logEnabled) {
            // The parser has already raised the depth for this '{', so depth - 1 logs the brace at
            // the outer level.
            DebugLog.logLine(getGroupDepth() - 1, "{"); //$NON-NLS-1$
        }
    }

    public void onGroupEnd() throws RtfException {
        flushPending();

        // endGroup goes to the destination current inside the group, before anything is popped.
        currentDestination().endGroup();
        DestinationBase top = popDestination();

        // If the popped entry differs from the one now on top, a destination was started inside
        // this group. The group's own entry is then popped too, so that destination ends together
        // with the group.
        if (currentDestination() != top && currentDestination() != null) {

            DestinationBase saved = popDestination();

            if (saved != currentDestination()) {

                popDestination().endGroup();
            } else {

                saved.endGroup();
            }
        }

        if (DebugLog.logEnabled) {
            // onGroupEnd runs before the parser lowers the depth, so depth - 1 matches the level
            // logged for the '{'.
            DebugLog.logLine(getGroupDepth() - 1, "}"); //$NON-NLS-1$
        }
    }

    public void finish() throws RtfException {
        // super.finish closes groups that are still open, which needs the stack and tables that
        // are nulled below.
        super.finish();

        // Drawing ids are assigned only after every group has ended.
        drawingObjectState.assignIdsAndFlush();

        // allow GC to do its work.
        rootDestination = null;
        textBuffer = null;
        byteBuffer = null;
        destinationStack = null;
        shapeTable = null;
        colorTable = null;
        styleNames = null;
        styleIds = null;
        stylesById = null;
        stylesheetMap = null;
        idGenerator = null;
        elementsById = null;
        numberingById = null;
        amlById = null;
        usedRandomIds = null;
    }

    private void flushPending() {
        // Bytes are handed over before text.
        if (byteBuffer.size() > 0) {
            currentDestination().appendBytes(byteBuffer.toByteArray());
            if (DebugLog.logEnabled) {
                DebugLog.logLine(getGroupDepth(), CodePage.decode(byteBuffer.toByteArray()));
            }
            byteBuffer = new RtfByteBuffer();
        }
        if (currentDestination().isStripFirst()) {
            textBuffer.delete(0, 1);
            currentDestination().setStripFirst(false);
        }
        if (textBuffer.length() > 0) {
            if (DebugLog.logEnabled) {
                DebugLog.logLine(getGroupDepth(),
                        "\"" + textBuffer.toString() + "\"");
            }
            currentDestination().handleText(textBuffer.toString());

            textBuffer = new StringBuffer();
        }
    }

    /*
     * internal methods
     */

    /**
     * Puts the specified destination object to the destination stack.
     * 
     * @param dest -
     *            <code>DestinationBase</code> object to be added.
     */
    public final DestinationBase pushDestination(DestinationBase dest) {

        return destinationStack.push(dest);
    }

    /**
     * Pops/removes the topmost destination from the destination stack.
     * 
     * @return topmost DestinationBase object in the destination stack
     * @exception RtfException
     */
    public final DestinationBase popDestination() throws RtfException {

        // An empty stack means more pops than pushes; this is reported as an RtfException instead
        // of a stack error.
        if (destinationStack.isEmpty()) {

            throw new RtfException();
        }

        return destinationStack.pop();
    }

    /**
     * Reads the topmost destination from the destination stack.
     * 
     * @return topmost DestinationBase object in the destination stack
     */
    public final DestinationBase currentDestination() {

        // With nothing on the stack, rootDestination stays current.
        if (destinationStack.isEmpty()) {

            return rootDestination;
        }
        return (DestinationBase) destinationStack.peek();
    }

    /**
     * Enters a new destination which processes the control words in contained
     * neighborhood (or enclosed scope) which starts with '{' and ends with '}'.
     */
    public final void startDestination(DestinationBase dest) {

        // The new destination inherits the state on top of the current one. It is pushed without a
        // group, so the next '}' unwinds it.
        dest.pushState(currentDestination().peekState());
        destinationStack.push(dest);
        dest.beginGroup();
    }

    public void registerShape(int shapeId, Font2 code) {

        shapeTable.put(new Integer(shapeId), code);
    }

    /**
     * An unknown id falls back to the shape for the root code page. A found shape is added to the
     * document's font table on every lookup.
     */
    public Font2 getShape(int shapeId) {

        Font2 ft = (Font2) shapeTable
                .get(new Integer(shapeId));

        if (ft == null) {

            return currentShape();
        }
        document.getFontTable().addFont(ft);
        return (Font2) shapeTable.get(new Integer(shapeId));
    }

    public Hashtable getShapeTable() {

        return shapeTable;
    }

    public Font2 currentShape() {

        if (rootDestination == null) {

            return null;
        }

        // Looked up by the root destination's code page, so it gives null when no shape was
        // registered under that number.
        return (Font2) shapeTable.get(new Integer(rootDestination
                .getCodePage()));
    }

    /**
     * Adds a color into the manager which has the accumulated data for a
     * colortbl
     */
    public void addColor(int color) {

        colorTable.add(new Integer(color));
    }

    /**
     * Counts the number of colors registered(added).
     * 
     * @return the number of colors in the color table
     */
    public int colorCount() {

        return colorTable.size();
    }

    /**
     * Gets a color which corresponds to the specified color table index.
     * 
     * @param idx
     *            index
     * @return the color at the index, or the default color if the index is
     *         out of range
     */
    public int getColor(int idx) {

        // Any index outside 0..size-1, including a negative one, gives DEFAULT_COLOR instead of
        // throwing.
        if (colorTable.size() <= idx || idx < 0) {

            if (Debug.debug) {
                Debug.myAssert(false, "invalid color index...", true);
            }
            return ColorTableDestination.DEFAULT_COLOR;
        }
        return ((Integer) colorTable.get(idx)).intValue();
    }

    /**
     * Gets the <tt>UniqueNameRegistry</tt> object of this reader.
     * 
     * @return the <tt>UniqueNameRegistry</tt>
     */
    public UniqueNameRegistry getIdGenerator() {

        return idGenerator;
    }

    /**
     * Registers a style together with the <tt>StyleDestination</tt> which
     * produced it.
     * 
     * @param styleDest
     *            <tt>StyleDestination</tt> object of the style
     * @param style
     *            style to be registered
     */
    public void registerStyle(StyleDestination styleDest, AbstractStyle style) {

        // When a name is registered again, the style type it held before is remapped to the new
        // style, so both the old and the new type resolve to it.
        if (styleIds.containsKey(style.getName())) {

            Integer tags = (Integer) styleIds.get(style.getName());

            styleNames.put(tags, style.getStyleId());
            stylesById.put(tags, style);
        }

        // style name, style type
        styleIds.put(style.getName(), new Integer(styleDest.getStyleType()));

        // style type, style id
        styleNames.put(new Integer(styleDest.getStyleType()), style.getStyleId());
        stylesById.put(new Integer(styleDest.getStyleType()), style);
        stylesheetMap.put(styleDest, style);
    }

    /**
     * Returns a <tt>AbstractStyle</tt> object which corresponds to the specified
     * rtf style type.
     * 
     * @param type
     *            rtf style type of the <tt>AbstractStyle</tt> object to be returned
     * @return <tt>AbstractStyle</tt> object
     */
    public AbstractStyle getStyle(int type) {

        Integer idx = new Integer(type);

        if (!stylesById.containsKey(idx)) {

            if (Debug.debug) {
                Debug.printError(type + "에 대한 스타일이 없습니다. (RtfReader.getStyle(int))");
            }
            return null;
        }
        return (AbstractStyle) stylesById.get(idx);
    }

    /**
     * Returns a String object which corresponds to the rtf style type.
     * 
     * @param type
     *            rtf style type of the String object to be returned
     * @return String
     */
    public String getStyleName(int type) {

        return (String) styleNames.get(new Integer(type));
    }

    /**
     * Returns a Hashtable, <b>&lt;k, StyleDestination&gt;&lt;v, Style&gt;</b>
     * 
     * @return stylesheetMap
     */
    public Hashtable getStylesheetMap() {

        return stylesheetMap;
    }

    /**
     * Returns the next numeric ID.
     * 
     * @return the next ID
     */
    public int nextId() {

        return nextId++;
    }

    /**
     * Registers a ListDefinition object which corresponds to the specified
     * <code>id</code> by using a hashtable. <br>
     * And, the element list is also updated.
     * 
     * @param id
     *            designating object to be added
     * @param element
     *            object to be added
     * @see #addElement(ListDefinition)
     * @see #nextId()
     */
    public void registerElement(int id, ListDefinition element) {

        // The id and the element's tmpl are added to the allocator pools, so later random ids
        // never collide with them.
        elementsById.put(new Integer(id), element);

        /* if a list definition assigned a new id, */
        /* primary id and secondary id are also assigned */
        IdAllocator.getPrimaryIds(idAllocator).add(new Integer(id));
        IdAllocator.getSecondaryIds(idAllocator).add(element.getTmpl());
        document.addNum(element);
    }

    /**
     * Adds a new element to the internal storage and returns its id. This
     * method is different from {@link #registerElement}in that this method sets
     * the list id of the element and then returns the next(new) id.
     * 
     * @param newElement
     *            object to be added
     * @return id of the added element
     * @see #registerElement(int, ListDefinition)
     */
    public int addElement(ListDefinition newElement) {

        // nextId is used and then advanced, so addElement and nextId share one sequence and never
        // return the same id.
        newElement.setListDefId(nextId);
        newElement.setLsid(idAllocator.nextPrimaryId());
        newElement.setTmpl(idAllocator.nextSecondaryId());
        document.addNum(newElement);
        return nextId++;
    }

    /**
     * Gets a ListDefinition object which corresponds to the specified id.
     * 
     * @param id
     *            element id
     * @return object which corresponds to the specified id
     */
    public ListDefinition getElement(int id) {

        return (ListDefinition) elementsById.get(new Integer(id));
    }

    /**
     * Registers a ListOverride object which corresponds to the specified
     * <code>id</code> by using a hashtable. <br>
     * And, the numbering list is also updated.
     * 
     * @param id
     *            designating object to be added
     * @param numbering
     *            object to be added
     * @see #addNumbering(ListOverride)
     */
    public void registerNumbering(int id, ListOverride numbering) {

        numberingById.put(new Integer(id), numbering);
        document.addList(numbering);
    }

    /**
     * Adds a new element to the internal storage and returns its id. This
     * method is different from {@link #registerNumbering}in that this method
     * sets the list id of the element and then returns the next(new) id.
     * 
     * @param newNumbering
     *            object to be added
     * @return id of the added element
     * @see #registerNumbering(int, ListOverride)
     */
    public int addNumbering(ListOverride newNumbering) {

        // Numbering ids start at 1 and rise by one for each added override.
        newNumbering.setIlfo(nextNumberingId);
        document.addList(newNumbering);
        return nextNumberingId++;
    }

    /**
     * Gets a ListOverride object which corresponds to the specified id.
     * 
     * @param id
     *            element id
     * @return object which corresponds to the specified id
     */
    public ListOverride getNumbering(int id) {

        return (ListOverride) numberingById.get(new Integer(id));
    }

    //<aml:annotation>
    /**
     * Registers an object which represents the content of an aml:annotation
     * element under its own name.
     */
    public void registerAml(AmlAnnotation aml) {

        amlById.put(aml.getName(), aml);
    }

    /**
     * Registers an object with the specified name which represents the content
     * of an aml:annotation element. Unlike the
     * <code>registerAml(AmlAnnotation aml)</code> method, the specified name
     * may be different from the name of the AmlAnnotation object.
     */
    public void registerAmlWithName(String name, AmlAnnotation aml) {

        amlById.put(name, aml);
    }

    /**
     * Returns an <tt>AmlAnnotation</tt> object corresponding to the specified
     * name
     */
    public AmlAnnotation getAml(String name) {

        return (AmlAnnotation) amlById.get(name);
    }

    public String nextUniqueString() {

        // Strings run "1", "2", ... and never repeat within one reader.
        return Integer.toString(nextUniqueNumber++);
    }

    /**
     * Gets the <tt>WriteContext</tt> object which holds the converted document.
     * 
     * @return a <tt>WriteContext</tt> object
     */
    public WriteContext getDocument() {

        return document;
    }

    /**
     * Reads the rootDestination from instance variable.
     * 
     * @return the rootDestination
     */
    public RootDestination getRootDestination() {
        return rootDestination;
    }

    /**
     * Returns the destination of the document's formatting (\deflang, \deflangfe, the margins,
     * ...), or <code>null</code> while the root destination is being made.
     */
    public SectionDestination getDocumentDestination() {
        return rootDestination == null ? null : rootDestination.getControlDest();
    }

    /**
     * Applies a document-wide default of the section properties (\margl, \paperw, ...) to the
     * section being read, as the section keyword of the same meaning would.
     */
    public void setSectionDefault(String sectionKeyword, int value) {
        if (rootDestination != null) {
            // Sent through the body destination's dispatcher, so the value reaches the section
            // even while another destination is current.
            rootDestination.getBodyDest().getDispatcher().handleControlWithParam(
                    RtfKeywordTable.getKeyword(sectionKeyword), value);
        }
    }

    /*
     * default implementation methods
     */

    public final void logControlWord(String keyword) {
        if (Debug.debug) {
            Debug.printUnsupported(keyword);
        }
    }

    public final void logControlWordParam(String keyword, int parameter) {
        if (Debug.debug) {
            Debug.printUnsupported(keyword + "(" + parameter + ")");
        }
    }

    public boolean isSkipping() {
        if (currentDestination() != null && currentDestination().isIgnoring()) {
            return true;
        } else {
            return false;
        }
    }

    public DrawingObjectRegistry getDrawingObjectState() {

        return drawingObjectState;
    }

    public DrawingContainer getDrawingContext() {

        return drawingObjectState.getDrawingTable();
    }

    public Hashtable getDrawingTable() {

        return drawingObjectState.getOleObjectPools();
    }

    /*
     * rtf property
     */
    /**
     * Reads default language.
     * 
     * @return default CodePage
     */
    public int getDefaultLanguage() {
        return defaultLanguage;
    }

    /**
     * Set default language.
     * 
     * @param defaultLanguage
     *            default CodePage
     */
    public void setDefaultLanguage(int defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void setStopped(boolean stopCondition) {
        stopped = stopCondition;
    }

    public boolean isError() {
        return errorFlag;
    }

    public void setError(boolean errorCondition) {
        errorFlag = errorCondition;
    }

    public boolean isFromStream() {
        return fromStream;
    }

    public void setFlags(Flags newFlags) {
        flags = newFlags;
    }

    public Flags getFlags() {
        return flags;
    }

    /**
     * Random ids unique within this reader. usedRandomIds is nulled by finish, so this works only
     * during parsing.
     */
    public int nextFitTextId() {
        int id;
        do {
            id = new Random().nextInt();
        } while (usedRandomIds.contains(new Integer(id)));
        usedRandomIds.add(new Integer(id));
        return id;
    }

    private void initialize() {
        document = new WriteContext();
        drawingObjectState = new DrawingObjectRegistry();
        textBuffer = new StringBuffer();
        byteBuffer = new RtfByteBuffer();
        destinationStack = new DestinationStack();
        shapeTable = new Hashtable();
        colorTable = new Vector();
        // CodePage is set through static calls, so each new reader resets the shared selection to
        // the default.
        CodePage.selectCodePage(CodePage.DEFAULT_CP);
        rootDestination = new RootDestination(this);

        // the following is important.
        pushDestination(rootDestination);

        // rootDestination is on the stack as well as in its field. Its initial state gives the
        // first startDestination a state to copy through peekState.
        rootDestination.pushState(1);
    }
}
