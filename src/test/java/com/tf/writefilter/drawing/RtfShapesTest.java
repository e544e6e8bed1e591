/*
 * Builds a small RTF document in memory with one text box and one group of two child shapes,
 * converts it with RtfReader.toBytes and parses the WordML back with a namespace-aware DOM. It
 * then checks that the text box keeps its text, that the group keeps both children, and that all
 * four shapes end up with distinct ids.
 */
package com.tf.writefilter.drawing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tf.writefilter.rtf.RtfReader;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the drawing objects of an RTF document (a text box and a group of two shapes) into the
 * drawing model and writes them as VML.
 */
class RtfShapesTest {

    private static final String W = "http://schemas.microsoft.com/office/word/2003/wordml";
    private static final String V = "urn:schemas-microsoft-com:vml";

    /**
     * The group's own space, groupLeft to groupBottom, is 0..4000 by 0..2000, and its two children
     * split it into the left half, 0 to 2000, and the right half, 2000 to 4000; the text box has
     * shape type 202 and its text in \shptxt.
     */
    private static final String RTF = "{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Times New Roman;}}\n"
            + "\\pard Before.\\par\n"
            + "\\pard {\\shp{\\*\\shpinst\\shpleft100\\shptop200\\shpright2100\\shpbottom1200\\shpbxcolumn\\shpbypara"
            + "\\shpwr3\\shpz0\\shplid1025{\\sp{\\sn shapeType}{\\sv 202}}{\\shptxt \\pard Text in the box\\par}}}Box.\\par\n"
            + "\\pard {\\shpgrp{\\*\\shpinst\\shpleft0\\shptop0\\shpright4000\\shpbottom2000\\shpbxcolumn\\shpbypara"
            + "\\shpwr3\\shpz1\\shplid1026{\\sp{\\sn groupLeft}{\\sv 0}}{\\sp{\\sn groupTop}{\\sv 0}}"
            + "{\\sp{\\sn groupRight}{\\sv 4000}}{\\sp{\\sn groupBottom}{\\sv 2000}}"
            + "{\\shp{\\*\\shpinst\\shpleft0\\shptop0\\shpright2000\\shpbottom2000\\shplid1027{\\sp{\\sn shapeType}{\\sv 1}}}}"
            + "{\\shp{\\*\\shpinst\\shpleft2000\\shptop0\\shpright4000\\shpbottom2000\\shplid1028{\\sp{\\sn shapeType}{\\sv 3}}}}"
            + "}}Group.\\par\n}";

    @Test
    void writesTheTextBoxAndTheGroupOfTheDocument() throws Exception {
        // The RTF holds only ASCII, so US_ASCII encodes it byte for byte; toBytes returns the
        // whole XML in memory.
        byte[] xml = new RtfReader(new ByteArrayInputStream(RTF.getBytes(StandardCharsets.US_ASCII))).toBytes();
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml));

        NodeList picts = doc.getElementsByTagNameNS(W, "pict");
        // The w:pict elements come in document order, so the first is the text box's and the
        // second the group's.
        assertEquals(2, picts.getLength());
        Element box = (Element) ((Element) picts.item(0)).getElementsByTagNameNS(V, "shape").item(0);
        assertEquals("Text in the box", box.getElementsByTagNameNS(V, "textbox").item(0).getTextContent());

        Element group = (Element) ((Element) picts.item(1)).getElementsByTagNameNS(V, "group").item(0);
        NodeList children = group.getElementsByTagNameNS(V, "shape");
        assertEquals(2, children.getLength());
        // each shape of the document has an id of its own
        Set<String> ids = new HashSet<>(Arrays.asList(box.getAttribute("id"), group.getAttribute("id"),
                ((Element) children.item(0)).getAttribute("id"), ((Element) children.item(1)).getAttribute("id")));
        // The input's shplid values already differ, so this checks that the output ids stay
        // distinct too.
        assertEquals(4, ids.size());
    }
}
