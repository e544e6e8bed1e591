/*
 * Converts a compound document into an XML document. open and extract share one pipeline.
 * FileHeader is read into reader, whose compression and encryption flags steer the rest; DocInfo
 * records fill header fields and tables; each BodyText stream is parsed into one node of a chain;
 * BinData streams go into a name-keyed map; then buildSections exports each node into its own
 * Section of outputDocument. Parsing runs between DocumentContext.enter and exit, and the
 * serialized XML is UTF-8, written to a file by open or returned as bytes by extract. During
 * export the converter itself receives paragraph elements and border-group calls and routes them
 * to currentContext.
 */
package com.tf.writefilter.hwp2002;

import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.tf.io.XFileOutputStream;
import com.tf.ole.compound.CompoundException;
import com.tf.ole.compound.CompoundFile;
import com.tf.ole.compound.Entry;
import com.tf.ole.compound.Storage;
import com.tf.writefilter.Extractor;
import com.tf.writefilter.doc.PasswordProvider;
import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.hwp2002.util.ShortHolder;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.ParaElement;
import com.tf.writefilter.xmlmodel.wordml.ParagraphPredicate;
import com.tf.writefilter.xmlmodel.wordml.SectionProperties;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;
import com.tf.writefilter.xmlmodel.wordxml.Borders;
import com.tf.writefilter.xmlmodel.wordxml.ParagraphBorderGroup;
import com.tf.writefilter.xmlmodel.wordxml.Section;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class HwpToXmlConverter extends HwpDocumentBase
    implements Extractor, ParagraphPredicate
{
    private static final int GZIP_HEADER_SIZE = 10;
    private static byte GZIP_HEADER[] = null;
    private ParagraphBorderGroup parserState;
    /**
     * Set by openFile, open or extract; every read method takes its streams from it, so it must be
     * opened first.
     */
    private Storage compoundFile;
    /**
     * Receives one Section per body-text node in buildSections and is the tree serialized as the
     * XML result.
     */
    public WriteContext outputDocument;
    /**
     * Section being filled during export; visit and the border-group methods act on it, so it
     * stays null until buildSections starts its first node.
     */
    public Section currentContext;

    public HwpToXmlConverter()
    {
        parserState = null;
        compoundFile = null;
        outputDocument = new WriteContext();
        currentContext = null;
    }

    // The streams of a compressed document are raw deflate data (no zlib or gzip wrapper, no length).
    public byte[] gunzip(byte data[])
        throws IOException
    {
        // The true flag selects raw deflate. readAllBytes runs until the data ends, and the
        // finally block closes the stream even when inflation fails.
        InflaterInputStream inflaterIn = new InflaterInputStream(new ByteArrayInputStream(data), new Inflater(true));
        try
        {
            return inflaterIn.readAllBytes();
        }
        finally
        {
            inflaterIn.close();
        }
    }

    /**
     * DocInfo is read before the body text, and config.finish runs only after both return without
     * an exception.
     */
    protected void readDocument()
        throws IOException, XmlModelException
    {
        readDocInfo();
        readBodyText();
        config.finish();
    }

    public void processBytes(byte bytes[])
    {
    }

    public void finish()
    {
    }

    public void setCompressed(boolean isCompressed)
    {
    }

    /**
     * Traces the fields readDocInfo filled: depth, the six sizes, the last position held in
     * header.last, and the 15 counts.
     */
    private void dumpDocInfo()
    {
        if(DebugLog.traceEnabled)
        {
            DebugLog.print(0, "\r\n");
            DebugLog.print(0, "[DocInfo]\r\n");
            DebugLog.print(0, (new StringBuffer()).append("<Section Count = ").append(Integer.toString(depth)).append(">\r\n").toString());
            DebugLog.print(0, "<\uC2DC\uC791\uBC88\uD638 : \uCABD/\uAC01\uC8FC/\uBBF8\uC8FC/\uADF8\uB9BC/\uD45C/\uC218\uC2DD> \r\n");
            for(int i = 0; i < 6; i++)
                DebugLog.print(0, (new StringBuffer()).append("Num[").append(Integer.toString(i)).append("]=").append(Integer.toString(sizes[i])).append("\r\n").toString());

            DebugLog.print(0, (new StringBuffer()).append("<\uB9C8\uC9C0\uB9C9 \uCE90\uB7FF\uC704\uCE58> ListID=").append(Long.toString(header.last.listId)).append(", ParaID=").append(Long.toString(header.last.paraId)).append(", TextPos=").append(Long.toString(header.last.textPos)).append("\r\n").toString());
            DebugLog.print(0, "<ID MAP : BinData[0],FaceName[1~7],BorderFill[8],CharShape[9],TabDef[10],Numbering[11],Bullet[12],ParaShape[13],Style[14]>\r\n");
            DebugLog.print(0, "");
            for(int i = 0; i < 15; i++)
                DebugLog.print(0, (new StringBuffer()).append("IDMap[").append(Integer.toString(i)).append("]=").append(Integer.toString(counts[i])).append("\r\n").toString());

            DebugLog.print(0, "\r\n");
        }
    }

    /**
     * Returns 1 for a compressed document and 0 otherwise.
     */
    public int getVersion()
    {
        return !reader.isCompressed() ? 0 : 1;
    }

    private boolean readDocInfo()
        throws IOException, XmlModelException
    {
        RecordInputStream recordIn = null;
        // The assertion is only a debug check. A missing entry makes getSize throw a
        // NullPointerException, which open turns into false and extract into an IOException.
        Entry stream = compoundFile.getEntry("DocInfo");
        if(DebugLog.assertEnabled)
            DebugLog.check(stream != null);
        // The whole stream is loaded into memory and inflated when the file header marks it
        // compressed, so the entry can be closed before parsing starts.
        byte bytes[] = new byte[stream.getSize()];
        stream.read(bytes, 0, bytes.length);
        if(reader.isCompressed())
            bytes = gunzip(bytes);
        recordIn = new RecordInputStream(bytes);
        this.stream = new DataStream(recordIn);
        // Registering this document lets record readers reach its context through the stream, as
        // HwpRecordHeader.readFrom does to map char-shape ids.
        this.stream.setDocument(this);
        stream.close();
        // Record 16 holds the depth, six short values and the three dwords of the last position,
        // read in that order.
        this.stream.beginRecord(16L);
        depth = this.stream.readWord();
        for(int i = 0; i < 6; i++)
        {
            sizes[i] = this.stream.readShort();
            // Each of the six values is raised to at least 1, so 0 or -3 is stored as 1.
            if(sizes[i] < 1)
                sizes[i] = 1;
        }

        header.last.listId = this.stream.readDword();
        header.last.paraId = this.stream.readDword();
        header.last.textPos = this.stream.readDword();
        header.last.reserved = 0L;
        this.stream.endRecord();
        // Record 17 holds 15 counts, one per slot of the ID map traced in dumpDocInfo.
        this.stream.beginRecord(17L);
        for(int i = 0; i < 15; i++)
            counts[i] = (int)this.stream.readCount();

        this.stream.endRecord();
        if(DebugLog.traceEnabled)
            dumpDocInfo();
        // Table loading and context preparation run between beginTables and endTables on the same
        // stream.
        this.stream.beginTables();
        config.load();
        context.prepare();
        this.stream.endTables();
        return true;
    }

    private boolean readBodyText()
        throws IOException, XmlModelException
    {
        RecordInputStream recordIn = null;
        // Holds the stop flag that shape.parse sets; it is reset to 0 for every stream.
        ShortHolder paraState = new ShortHolder((short)0);
        // Parsing starts at the header's first node and paragraph, and each parse call returns the
        // paragraph where the next call continues.
        ShapeNode shape = header.getFirstNode();
        Paragraph para = shape.getFirstParagraph();
        if(DebugLog.traceEnabled)
        {
            DebugLog.print(0, "\r\n");
            DebugLog.printLine(0, "[BodyText]");
        }
        Storage storage = compoundFile.getStorage("BodyText");
        if(DebugLog.assertEnabled)
            DebugLog.check(storage != null);
        // Streams are taken in the storage's enumeration order, and each one is parsed into its
        // own node.
        for(Enumeration s = storage.entryNames(); s.hasMoreElements();)
        {
            String streamName = (String)s.nextElement();
            Entry stream = storage.getEntry(streamName);
            if(DebugLog.traceEnabled)
                DebugLog.print(0, (new StringBuffer()).append("[").append(streamName).append("]").append("\r\n").toString());
            byte bytes[] = new byte[stream.getSize()];
            stream.read(bytes, 0, bytes.length);
            if(reader.isCompressed())
                bytes = gunzip(bytes);
            recordIn = new RecordInputStream(bytes);
            this.stream = new DataStream(recordIn);
            this.stream.setDocument(this);
            stream.close();
            paraState.set((short)0);
            // Parsing of one stream ends only when shape.parse leaves a non-zero value in
            // paraState.
            do
            {
                para = shape.parse(this.stream, para, paraState);
                if(DebugLog.traceEnabled)
                    para.dump(paraState);
                if(paraState.get() != 0)
                    break;
            } while(true);
            // A new node is linked in both directions only when another stream follows, so the
            // chain ends with one node per stream and no empty trailing node.
            if(s.hasMoreElements())
            {
                RecordNode nextNode = new RecordNode();
                shape.next = nextNode;
                nextNode.previous = shape;
                shape = nextNode;
                para = shape.getFirstParagraph();
            }
        }

        return true;
    }

    private boolean readEmptySection()
        throws IOException, XmlModelException
    {
        return true;
    }

    /**
     * Returns the buffer readBinData stored under that stream name; Hashtable.get gives null for a
     * name that was never stored.
     */
    public LittleEndianBuffer getBinData(String id)
    {
        return (LittleEndianBuffer)map.get(id);
    }

    private boolean readBinData()
        throws IOException, XmlModelException
    {
        Entry stream = null;
        Storage storage = compoundFile.getStorage("BinData");
        // A document without a BinData storage is accepted, and map is left as it was.
        if(storage == null)
            return true;
        map = new Hashtable();
        for(Enumeration s = storage.entryNames(); s.hasMoreElements();)
        {
            String streamName = (String)s.nextElement();
            stream = storage.getEntry(streamName);
            // Sub-storages are skipped, but every entry is closed. Stream data is stored as read,
            // keyed by the entry's name.
            if(!((Object)stream instanceof Storage))
            {
                DebugLog.print(0, (new StringBuffer()).append("BinData[").append(streamName).append("] size = ").append(stream.getSize()).toString());
                DebugLog.print(0, "\r\n");
                byte bytes[] = new byte[stream.getSize()];
                stream.read(bytes, 0, bytes.length);
                map.put(stream.getName(), new LittleEndianBuffer(bytes));
            }
            stream.close();
        }

        return true;
    }

    private boolean readFileHeader()
        throws IOException, XmlModelException
    {
        Entry stream = null;
        // FileHeader must be read before anything else, since the FileHeader object stored in
        // reader decides decompression and encryption handling for every later stream.
        stream = compoundFile.getEntry("FileHeader");
        byte bytes[] = new byte[stream.getSize()];
        stream.read(bytes);
        reader = new FileHeader(bytes);
        stream.close();
        return true;
    }

    void dumpFileHeader()
    {
        if(DebugLog.traceEnabled)
        {
            DebugLog.print(0, "[\uD55C\uAE00 5.0 - FileHeader]\r\n");
            DebugLog.print(0, (new StringBuffer()).append("version: 0x").append(Long.toHexString(0x5000000L)).append("\r\n").toString());
            DebugLog.print(0, (new StringBuffer()).append("compress: ").append(reader.isCompressed() ? "true" : "false").append("\r\n").toString());
            DebugLog.print(0, (new StringBuffer()).append("Encrypt: ").append(reader.isEncrypted() ? "true" : "false").append("\r\n").toString());
        }
    }

    /**
     * Opens a file and reads only its header, and any exception yields false. Unlike open and
     * extract, it does not enter DocumentContext.
     */
    public boolean openFile(String fileName)
    {
        try
        {
            compoundFile = CompoundFile.open(XFUtil.openSource(new XFile(fileName)));
            return readFileHeader();
        }
        catch(Exception e)
        {
            return false;
        }
    }

    public boolean open(String hwpFilepath, String XMLFilePatn)
        throws IOException, XmlModelException
    {
        // Parsing runs inside DocumentContext. exit sits in finally, so the context is left on
        // success and on failure.
        DocumentContext.enter();
        try
        {
            compoundFile = CompoundFile.open(XFUtil.openSource(new XFile(hwpFilepath)));
            if(!readFileHeader())
                return false;
            if(DebugLog.traceEnabled)
                dumpFileHeader();
            // An encrypted document is rejected before any other stream is read.
            if(reader.isEncrypted())
                return false;
            if(!readDocInfo())
                return false;
            if(!readBodyText())
                return false;
            if(!readEmptySection())
                return false;
            if(!readBinData())
                return false;
            // buildSections runs only after every stream has been read, since it walks the node
            // chain that readBodyText built.
            buildSections();
        }
        catch(CompoundException se)
        {
            se.printStackTrace();
            return false;
        }
        catch(XmlModelException xmlModelException)
        {
            xmlModelException.printStackTrace();
            return false;
        }
        catch(IOException ioException)
        {
            ioException.printStackTrace();
            return false;
        }
        catch(Exception e)
        {
            // Any other exception is printed and turned into false, so callers see only the
            // boolean.
            e.printStackTrace();
            return false;
        }
        finally
        {
            DocumentContext.exit();
        }
        try
        {
            System.out.print("\r\n\r\n");
            // The XML is built in memory first and encoded as UTF-8 only when it is written to the
            // target file.
            StringWriter writer = new StringWriter();
            outputDocument.write(writer);
            XFile file = new XFile(XMLFilePatn);
            XFileOutputStream stream = new XFileOutputStream(file);
            stream.write(writer.getBuffer().toString().getBytes("UTF-8"));
            stream.close();
            stream = null;
        }
        catch(IOException ioException)
        {
            ioException.printStackTrace();
            return false;
        }
        catch(XmlModelException xmlModelException) { return false; }
        return true;
    }

    public boolean buildSections()
    {
        // Both are registered with this converter before any section is exported.
        getHeader().getFirstNode().getProperties().register(this);
        getContext().register(this);
        Section previousContext = null;
        for(ShapeNode shape = header.getFirstNode(); shape != null; shape = shape.getNext())
        {
            Paragraph para = shape.getFirstParagraph();
            shape.initialize();
            // Each node gets its own Section. Its properties start as a clone of the previous
            // section's, so settings carry over, while the first section starts from fresh
            // properties.
            currentContext = new Section();
            if(previousContext != null)
                currentContext.setSectPr((SectionProperties)previousContext.getSectPr().clone());
            else
                currentContext.setSectPr(new SectionProperties());
            // The section is added and made current before export, so visit and the border calls
            // made during export land in it.
            outputDocument.addSection(currentContext);
            // The converter serves as all three export arguments.
            shape.export(this, this, this);
            previousContext = currentContext;
        }

        // A border group still open after the last node is closed on the last section.
        if(hasBorders())
            isRequired();
        return true;
    }

    /**
     * Forwards each exported paragraph element to the section currently being filled.
     */
    public void visit(ParaElement element)
    {
        currentContext.visit(element);
    }

    public byte[] extract(XFile file, PasswordProvider passwordProvider)
        throws IOException
    {
        // Same pipeline as open, but every failure surfaces as an IOException: an IOException is
        // rethrown as is, and other exceptions are replaced by an IOException without a message.
        DocumentContext.enter();
        try
        {
            compoundFile = CompoundFile.open(XFUtil.openSource(file));
            if(!readFileHeader())
                throw new IOException();
            if(DebugLog.traceEnabled)
                dumpFileHeader();
            // Encrypted input is refused with an IOException.
            if(reader.isEncrypted())
                throw new IOException();
            if(!readDocInfo())
                throw new IOException();
            if(!readBodyText())
                throw new IOException();
            if(!readEmptySection())
                throw new IOException();
            if(!readBinData())
                throw new IOException();
            buildSections();
        }
        catch(CompoundException se)
        {
            se.printStackTrace();
            throw new IOException();
        }
        catch(XmlModelException xmlModelException)
        {
            xmlModelException.printStackTrace();
            throw new IOException();
        }
        catch(IOException ioException)
        {
            ioException.printStackTrace();
            throw ioException;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            throw new IOException();
        }
        finally
        {
            DocumentContext.exit();
        }
        try
        {
            System.out.print("\r\n\r\n");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            OutputStreamWriter writer = new OutputStreamWriter(bytes, "UTF-8");
            outputDocument.write(writer);
            // The flush is needed because the writer buffers encoded bytes; without it,
            // toByteArray could miss the tail of the XML.
            writer.flush();
            return bytes.toByteArray();
        }
        catch(IOException ioException)
        {
            throw ioException;
        }
        catch(XmlModelException xmlModelException)
        {
            throw new IOException();
        }
    }

    /**
     * Starts a border group on the current section with this border; the result comes from
     * Section.beginBorderGroup.
     */
    public boolean matches(Borders border)
    {
        return currentContext.beginBorderGroup(border);
    }

    /**
     * Ends the current section's border group and returns that section's result.
     */
    public boolean isRequired()
    {
        return currentContext.endBorderGroup();
    }

    /**
     * Reports whether the current section has an open border group.
     */
    public boolean hasBorders()
    {
        return currentContext.isBorderGroupOpen();
    }

    static 
    {
        GZIP_HEADER = null;
        GZIP_HEADER = new byte[10];
        GZIP_HEADER[0] = 31;
        GZIP_HEADER[1] = -117;
        GZIP_HEADER[2] = 8;
        GZIP_HEADER[3] = 0;
        GZIP_HEADER[4] = 0;
        GZIP_HEADER[5] = 0;
        GZIP_HEADER[6] = 0;
        GZIP_HEADER[7] = 0;
        GZIP_HEADER[8] = 0;
        GZIP_HEADER[9] = 11;
    }
}
