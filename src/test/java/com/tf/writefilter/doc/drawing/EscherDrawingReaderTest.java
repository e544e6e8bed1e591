/*
 * Checks the Word binary drawing reader in two ways. A LibreOffice-made .doc goes through
 * DocReader.parseDocument, and its WordML output is parsed back with a namespace-aware DOM.
 * Separately, a hand-built stream of drawing records is fed straight to EscherDrawingReader. The
 * byte helpers at the end build every record: rec writes a 2-byte version/instance field, a 2-byte
 * type and a 4-byte body length, all little-endian, ahead of the body. The reader test sets the
 * document's anchor lists and table stream, then makes the reader, calls parseDrawingRecords and
 * then finish, and only then queries the drawing.
 */
package com.tf.writefilter.doc.drawing;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.RelativeBounds;
import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.doc.structure.FloatingShape;
import com.tf.writefilter.drawing.BoundsRectangle;
import com.tf.writefilter.drawing.DrawingModel;
import com.tf.writefilter.drawing.ExtraProperties;
import com.tf.writefilter.drawing.ImageStore;
import com.tf.writefilter.drawing.ShapeLayer;
import com.tf.writefilter.drawing.WordPropertyConstants;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Converts drawings.doc (made with LibreOffice from drawings.fodt: an inline picture, a text box,
 * a rectangle, a group of two shapes and a floating picture) and reads the drawing of a .doc's table stream made by
 * hand for the anchoring rules LibreOffice does not write.
 */
class EscherDrawingReaderTest {

    /**
     * The lookups use getElementsByTagNameNS, which only matches these URIs because the factory
     * below is made namespace-aware.
     */
    private static final String W = "http://schemas.microsoft.com/office/word/2003/wordml";
    private static final String V = "urn:schemas-microsoft-com:vml";

    @TempDir
    Path tmp;

    @Test
    void parseDocumentWritesTheShapesOfTheDocument() throws Exception {
        // parseDocument takes file paths, so the resource is first copied into the temporary
        // directory.
        Path doc = tmp.resolve("drawings.doc");
        try (InputStream in = EscherDrawingReaderTest.class.getResourceAsStream("drawings.doc")) {
            Files.copy(in, doc);
        }
        Path out = tmp.resolve("drawings.xml");
        assertTrue(new DocReader().parseDocument(doc.toString(), out.toString()));
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document xml = f.newDocumentBuilder().parse(out.toFile());

        // the background shape of the main drawing
        assertEquals(1, xml.getElementsByTagNameNS(W, "bgPict").getLength());
        assertEquals(1, xml.getElementsByTagNameNS(V, "background").getLength());

        Element inline = pictOf(xml, "Inline picture");
        // The id prefix tells the inline picture's shape apart from the text box's shape, whose id
        // starts with "s" as checked below.
        assertTrue(((Element) inline.getElementsByTagNameNS(V, "shape").item(0)).getAttribute("id").startsWith("i"));
        // 2 x 1 cm, the picture from the Data stream
        assertPicture(inline, "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGM4ISeHFTEMLQkAkL9BAbKfPiIAAAAASUVORK5CYII=",
                "width:56.7pt", "height:28.35pt");
        // 4 x 2 cm at 3 cm, 1 cm from its paragraph, the picture from the BLIP store
        assertPicture(pictOf(xml, "Paragraph with a floating picture."),
                "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEElEQVR4nGNgYPiPAw0pCQCpcD/BFMrqcwAAAABJRU5ErkJggg==",
                "position:absolute", "margin-left:85.05pt", "margin-top:28.35pt", "width:113.35pt", "height:56.65pt");

        Element textBox = pictOf(xml, "Paragraph with a text box.");
        Element box = (Element) textBox.getElementsByTagNameNS(V, "shape").item(0);
        assertTrue(box.getAttribute("id").startsWith("s"));
        assertEquals("Text in the box", box.getElementsByTagNameNS(V, "textbox").item(0).getTextContent());

        assertEquals(1, pictOf(xml, "Paragraph with a rectangle.").getElementsByTagNameNS(V, "shape").getLength());

        // getElementsByTagNameNS searches all descendants, so both shapes are counted wherever
        // they sit inside the v:group.
        Element group = (Element) pictOf(xml, "Paragraph with a group.").getElementsByTagNameNS(V, "group").item(0);
        assertEquals(2, group.getElementsByTagNameNS(V, "shape").getLength());
    }

    /**
     * The w:pict holds the picture's bytes in a w:binData that the v:shape's v:imagedata names, and
     * the shape's style holds the given properties.
     */
    private static void assertPicture(Element pict, String png, String... style) {
        Element binData = (Element) pict.getElementsByTagNameNS(W, "binData").item(0);
        // The expected PNG is decoded strictly, but the written text goes through the MIME
        // decoder, which skips line breaks and other characters outside the Base64 alphabet, so
        // wrapped output still compares byte for byte.
        assertArrayEquals(Base64.getDecoder().decode(png), Base64.getMimeDecoder().decode(binData.getTextContent()));
        Element shape = (Element) pict.getElementsByTagNameNS(V, "shape").item(0);
        assertEquals(binData.getAttributeNS(W, "name"),
                ((Element) shape.getElementsByTagNameNS(V, "imagedata").item(0)).getAttribute("src"));
        // The style is split on ";" and each expected property must appear as an exact item, in
        // any order and with other items allowed; the full style string is the failure message.
        assertTrue(List.of(shape.getAttribute("style").split(";")).containsAll(List.of(style)), shape.getAttribute("style"));
    }

    /** The w:pict of the first paragraph with the given text. */
    private static Element pictOf(Document xml, String text) {
        // Paragraphs are searched in document order by their whole text, so the first match wins;
        // if it holds no w:pict, item(0) gives null and the caller fails on it.
        NodeList ps = xml.getElementsByTagNameNS(W, "p");
        for (int i = 0; i < ps.getLength(); i++) {
            Element p = (Element) ps.item(i);
            if (p.getTextContent().contains(text)) {
                return (Element) p.getElementsByTagNameNS(W, "pict").item(0);
            }
        }
        throw new AssertionError("no paragraph with " + text);
    }

    /**
     * The bytes the image store must hand back unchanged for the single BLIP store entry.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4};

    /**
     * The drawing group with one picture, the main drawing with a background shape, a text box and
     * a group, and an empty header drawing.
     */
    @Test
    void readsShapesAnchorsGroupsAndPicturesOfTheDrawing() {
        // The stream built here holds, in order, the drawing group container, then a byte 0 and
        // the main drawing, then a byte 1 and the header drawing.
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        // drawing group: BLIP store with one PNG entry whose blip is embedded
        byte[] blip = cat(new byte[16], new byte[] {(byte) 0xFF}, PNG);
        // The entry header's size is blip.length + 8, the whole embedded record: its 8-byte header
        // plus the body.
        byte[] bse = cat(bseHeader(6, blip.length + 8), rec(0x6E00, 0xF01E, blip));
        write(content, rec(0x0F, 0xF000, rec(0x1F, 0xF001, rec(0x062, 0xF007, bse))));
        // main drawing (dgglbl 0)
        content.write(0);
        // The patriarch has shape id 1024; the assertions below show it is neither the main shape
        // nor one of the layer's two shapes.
        byte[] patriarch = rec(0x0F, 0xF004, cat(rec(0x1, 0xF009, ints(0, 0, 0, 0)), sp(0, 1024, 0x5)));
        byte[] textBox = rec(0x0F, 0xF004, cat(sp(202, 1026, 0xA00),
                rec(0x023, 0xF00B, cat(opt(0x4104, 1), opt(0x038F, 1))), rec(0, 0xF010, ints(0))));
        // The group's own shape 1027 comes first in the group container, with a coordinate space
        // of 0..1000 on both axes; the child 1028 follows as a sibling container.
        byte[] groupShape = rec(0x0F, 0xF004, cat(rec(0x1, 0xF009, ints(0, 0, 1000, 1000)),
                sp(0, 1027, 0x201), rec(0, 0xF010, ints(1))));
        // The child's record gives 0,0 to 500,1000 in the group's space: the left half in x and
        // the full height in y.
        byte[] child = rec(0x0F, 0xF004, cat(sp(1, 1028, 0xA02), rec(0, 0xF00F, ints(0, 0, 500, 1000))));
        byte[] group = rec(0x0F, 0xF003, cat(groupShape, child));
        // The background shape 1025 lies outside the shape-group container; the assertions show it
        // becomes the layer's main shape.
        byte[] background = rec(0x0F, 0xF004, sp(1, 1025, 0xC00));
        write(content, rec(0x0F, 0xF002, cat(rec(0x010, 0xF008, ints(3, 1028)),
                rec(0x0F, 0xF003, cat(patriarch, textBox, group)), background)));
        // header drawing (dgglbl 1): the patriarch only
        content.write(1);
        // The header drawing reuses the patriarch bytes alone, so its layer ends up with no
        // shapes.
        write(content, rec(0x0F, 0xF002, rec(0x0F, 0xF003, patriarch)));
        byte[] table = content.toByteArray();

        DocReader document = new DocReader();
        Vector anchors = new Vector();
        // Anchor for 1026 from 1440,720 to 2880,1440, so 1440 wide and 720 high; the flag value is
        // 1 | 128 = 129.
        anchors.add(fspa(1026, 1440, 720, 2880, 1440, 0x0001 | (4 << 5)));
        // Anchor for the group 1027 from 100,200 to 1100,2200, giving the 1000 x 2000 rectangle at
        // 100,200 asserted below.
        anchors.add(fspa(1027, 100, 200, 1100, 2200, 0));
        document.shapes.setSectionList(anchors);
        document.shapes.setHeaderList(new Vector());
        document.tableStream = new LittleEndianBuffer(new byte[0]);

        EscherDrawingReader reader = new EscherDrawingReader(document, new LittleEndianBuffer(table));
        // Reads table.length bytes from offset 0, that is, the whole built stream.
        reader.parseDrawingRecords(table.length, 0);
        reader.finish();

        DrawingModel drawing = (DrawingModel) reader.getDrawing();
        ShapeLayer main = drawing.getLayerAt(0);
        assertEquals(1025, main.getMainShape().getShapeId());
        // The two shapes are the text box and the group; the group's child is held by the group,
        // not by the layer.
        assertEquals(2, main.getShapes().size());
        assertEquals(0, drawing.getLayerAt(1).getShapes().size());

        IShape textBoxShape = reader.findShape(1026);
        assertEquals(202, textBoxShape.getShapeType());
        // posh 1 (left) without posrelh puts the shape at the left edge
        assertEquals(new Rectangle(0, 720, 1440, 720), ((BoundsRectangle) main.getShapes().getShape(0).getBoundsInfo()).getBounds());
        ExtraProperties extra = (ExtraProperties) textBoxShape.getProperty(WordPropertyConstants.EXTRA_FORMAT);
        assertTrue(extra.isPositionAbsolute());
        assertEquals(Boolean.TRUE, textBoxShape.getProperty(WordPropertyConstants.HEADER_FORMAT));
        // Blip index 1 is the single BLIP store entry, the same index images.getImage(1) reads
        // below.
        assertEquals(1, main.getShapes().getShape(0).getGeometryFormat().getBlipIndex());

        GroupShape groupRead = (GroupShape) reader.findShape(1027);
        // The group's bounds come from its anchor, not from its own 0..1000 coordinate space.
        assertEquals(new Rectangle(100, 200, 1000, 2000), ((BoundsRectangle) groupRead.getBoundsInfo()).getBounds());
        assertEquals(1, groupRead.getChildCount());
        IShape childRead = groupRead.getChild(0);
        assertEquals(1028, childRead.getShapeId());
        assertFalse(childRead.getAnchor().isFloating());
        // the child covers the left half of the group
        assertEquals(new Rectangle(100, 200, 500, 2000),
                ((RelativeBounds) groupRead.getChildren().getShape(0).getBoundsInfo()).toAbsolute(new Rectangle(100, 200, 1000, 2000)));

        ImageStore images = (ImageStore) drawing.getImageStore();
        assertArrayEquals(PNG, images.getImage(1).getData());
    }

    /**
     * Builds a 26-byte anchor: five ints (shape id, left, top, right, bottom), two flag bytes low
     * first, then a zero int, read by FloatingShape.read from offset 0.
     */
    private static FloatingShape fspa(int spid, int left, int top, int right, int bottom, int flags) {
        FloatingShape f = new FloatingShape();
        byte[] b = cat(ints(spid, left, top, right, bottom), new byte[] {(byte) flags, (byte) (flags >> 8)}, ints(0));
        f.read(new LittleEndianBuffer(b), 0);
        return f;
    }

    /**
     * A 36-byte entry header: the type in bytes 0 and 1, then at offset 20 the given size followed
     * by the ints 1 and 0, through offset 31; all other bytes stay zero.
     */
    private static byte[] bseHeader(int blipType, int size) {
        byte[] b = new byte[36];
        b[0] = (byte) blipType;
        b[1] = (byte) blipType;
        System.arraycopy(ints(size, 1, 0), 0, b, 20, 12);
        return b;
    }

    /**
     * The shape type goes in the upper twelve bits of the first field and 2 in the low four, e.g.
     * type 202 gives (202 << 4) | 2 = 3234; the body is the shape id and then the flags.
     */
    private static byte[] sp(int type, int spid, int flags) {
        return rec((type << 4) | 2, 0xF00A, ints(spid, flags));
    }

    /**
     * One property is six bytes: the 2-byte id, low byte first, then the 4-byte value.
     */
    private static byte[] opt(int id, int value) {
        return cat(new byte[] {(byte) id, (byte) (id >> 8)}, ints(value));
    }

    /**
     * E.g. rec(0x0F, 0xF000, body) starts 0F 00 00 F0 and then the body length in four bytes, so
     * every record is 8 bytes longer than its body.
     */
    private static byte[] rec(int verInst, int type, byte[] body) {
        return cat(new byte[] {(byte) verInst, (byte) (verInst >> 8), (byte) type, (byte) (type >> 8)}, ints(body.length), body);
    }

    /**
     * Each value becomes 4 bytes, lowest first: 1028 (0x404) gives 04 04 00 00.
     */
    private static byte[] ints(int... values) {
        byte[] b = new byte[values.length * 4];
        for (int i = 0; i < values.length; i++) {
            for (int k = 0; k < 4; k++) {
                b[i * 4 + k] = (byte) (values[i] >> (8 * k));
            }
        }
        return b;
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            write(out, p);
        }
        return out.toByteArray();
    }

    /**
     * The three-argument write of ByteArrayOutputStream declares no IOException, unlike the
     * inherited write(byte[]), so the helpers need no throws clause.
     */
    private static void write(ByteArrayOutputStream out, byte[] b) {
        out.write(b, 0, b.length);
    }
}
