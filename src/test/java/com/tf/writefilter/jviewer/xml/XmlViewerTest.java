/*
 * Drives the MS XML Analysis window by clicking its menu items on the event thread, then checks
 * the pane's text, colours and highlights and the list of changes the window builds. Before each
 * test, the memo.xml resource beside this class is copied into a fresh temporary folder and a new
 * viewer is created on the event thread; the viewer is disposed afterwards. Files are opened
 * through the viewer's own file dialog, which is found by polling the windows the viewer owns.
 */
package com.tf.writefilter.jviewer.xml;

import static com.tf.writefilter.jviewer.SwingDriver.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** "MS XML Analysis" driven through its menu items under a display (xvfb-run). */
class XmlViewerTest {

    @TempDir
    Path dir;

    XmlViewer viewer;

    /**
     * The copy of memo.xml that the tests open and that the reload test edits.
     */
    File xmlFile;

    @BeforeEach
    void start() throws Exception {
        xmlFile = dir.resolve("memo.xml").toFile();
        try (InputStream in = getClass().getResourceAsStream("memo.xml")) {
            // REPLACE_EXISTING lets the copy succeed even when memo.xml is already there.
            Files.copy(in, xmlFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        viewer = onEdt(XmlViewer::new);
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(viewer::dispose);
    }

    @Test
    void openShowsTheColouredXmlAndListsTheElementsFound() throws Exception {
        open(xmlFile);
        // View Tree shows the XML text in the pane.
        SwingUtilities.invokeAndWait(viewer.viewTreeItem::doClick);

        String text = text();
        // The pane redraws tags rather than showing the file's text: two spaces before an
        // attribute and a space before each tag's closing.
        assertTrue(text.contains("<w:jc  w:val=\"center\" />"), text);
        assertTrue(text.contains("<w:t >한글 문단</w:t >"), text);
        StyledDocument doc = (StyledDocument) viewer.textPane.getDocument();
        // The foreground colour of the first character of w:body is the element colour.
        Color elementColour = StyleConstants.getForeground(doc.getCharacterElement(text.indexOf("w:body")).getAttributes());
        assertEquals(new Color(153, 0, 0), elementColour);

        // Each list entry is a bracketed kind, a tab, then the item.
        List<Object> changes = listed();
        assertTrue(changes.contains("[New Element]\tw:p :: w:body"), changes.toString());
        assertTrue(changes.contains("[New Attribute]\tw:val -> w:jc"), changes.toString());
        assertTrue(changes.contains("[Change Value]\tw:val = left"), changes.toString());
    }

    @Test
    void viewAllTagsListsTheTagTreeAndLeavesTheXmlForViewTreeResult() throws Exception {
        open(xmlFile);
        SwingUtilities.invokeAndWait(viewer.viewTreeItem::doClick);
        String xml = text();

        SwingUtilities.invokeAndWait(viewer.viewAllTagsItem::doClick);
        String tags = text();
        // View All Tags puts each tag on its own line, indented by depth, then a # line listing
        // each attribute with every value found, such as w:val with center and left.
        assertTrue(tags.startsWith("w:wordDocument\n # xmlns:w : \"http://schemas.microsoft.com/office/word/2003/wordml\", \n"), tags);
        assertTrue(tags.contains("\n                w:jc\n                 # w:val : \"center\", \"left\", \n"), tags);

        // Switching back restores exactly the XML shown before.
        SwingUtilities.invokeAndWait(viewer.viewTreeItem::doClick);
        assertEquals(xml, text());
    }

    @Test
    void choosingAChangeHighlightsItsMatchesAndFindStepsThroughThem() throws Exception {
        open(xmlFile);
        // indexOf gives -1 for a missing entry, and selecting -1 clears the selection, so the
        // assertions below fail.
        int index = listed().indexOf("[New Element]\tw:r :: w:p");
        SwingUtilities.invokeAndWait(() -> viewer.resultList.setSelectedIndex(index));

        // "<w:r" is in three runs and in one "<w:rPr"
        assertEquals("4 개의 <w:r를 찾았습니다! ", XmlViewer.statusLabel.getText());
        // One highlight for each match.
        assertEquals(4, viewer.textPane.getHighlighter().getHighlights().length);
        String text = text();
        int first = text.indexOf("<w:r");
        int second = text.indexOf("<w:r", first + 1);
        // Choosing a change puts currentOffset on the first match.
        assertEquals(first, viewer.currentOffset);
        assertEquals("<w:r", text.substring(first, first + 4));

        SwingUtilities.invokeAndWait(viewer.findNextItem::doClick);
        assertEquals(second, viewer.currentOffset);
        SwingUtilities.invokeAndWait(viewer.findPrevItem::doClick);
        assertEquals(first, viewer.currentOffset);
        // Find previous on the first match stays there instead of wrapping.
        SwingUtilities.invokeAndWait(viewer.findPrevItem::doClick);
        assertEquals(first, viewer.currentOffset);
    }

    @Test
    void reloadReadsTheFileAgainAndListsOnlyWhatChanged() throws Exception {
        open(xmlFile);
        SwingUtilities.invokeAndWait(() -> viewer.resultList.setSelectedIndex(0));

        // The edit adds right alignment to the last paragraph; it has an effect only if memo.xml
        // contains the replaced text exactly.
        String edited = new String(Files.readAllBytes(xmlFile.toPath()), StandardCharsets.UTF_8)
                .replace("<w:p><w:r><w:t>Last", "<w:p><w:pPr><w:jc w:val=\"right\"/></w:pPr><w:r><w:t>Last");
        Files.write(xmlFile.toPath(), edited.getBytes(StandardCharsets.UTF_8));
        SwingUtilities.invokeAndWait(viewer.reloadItem::doClick);

        List<Object> changes = listed();
        // Reload compares against the document read before, so only the new value is listed, not
        // the added elements.
        assertEquals(List.of("[Change Value]\tw:val = right"), changes);
        SwingUtilities.invokeAndWait(() -> viewer.resultList.setSelectedIndex(0));
        assertTrue(text().contains("<w:jc  w:val=\"right\" />"), text());
        assertEquals("1 개의 w:val=\"right\"를 찾았습니다! ", XmlViewer.statusLabel.getText());
    }

    @Test
    void cancellingOpenKeepsTheDocumentRead() throws Exception {
        open(xmlFile);
        // The second open is cancelled, and View Tree still shows the first document's text.
        open(null);
        SwingUtilities.invokeAndWait(viewer.viewTreeItem::doClick);
        assertTrue(text().contains("Quarterly memo"), text());
    }

    /** File > open, choosing the file in the viewer's own file dialog (null: Cancel). */
    private void open(File file) throws Exception {
        // invokeLater because the file dialog is modal.
        SwingUtilities.invokeLater(viewer.openItem::doClick);
        JFileChooser chooser = null;
        // Polls up to 100 times at 100 ms for a showing dialog, owned by the viewer, that holds a
        // file chooser.
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && w.getOwner() == viewer) {
                    chooser = find(((JDialog) w).getContentPane());
                }
            }
        }
        assertNotNull(chooser, "no open dialog");
        // An effectively final copy for the lambda.
        JFileChooser c = chooser;
        SwingUtilities.invokeAndWait(() -> {
            if (file == null) {
                c.cancelSelection();
            } else {
                c.setSelectedFile(file);
                c.approveSelection();
            }
        });
        // An empty task run through invokeAndWait returns only after the events queued by the
        // choice have run.
        SwingUtilities.invokeAndWait(() -> { });
    }

    /**
     * Depth-first search that returns the first file chooser found, starting with the container
     * itself; null if there is none.
     */
    private static JFileChooser find(Container c) {
        if (c instanceof JFileChooser) {
            return (JFileChooser) c;
        }
        for (Component k : c.getComponents()) {
            if (k instanceof Container) {
                JFileChooser found = find((Container) k);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String text() throws Exception {
        return onEdt(() -> viewer.textPane.getDocument().getText(0, viewer.textPane.getDocument().getLength()));
    }

    private List<Object> listed() throws Exception {
        return onEdt(() -> {
            // A raw ListModel, so entries are collected as Object.
            ListModel model = viewer.resultList.getModel();
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < model.getSize(); i++) {
                items.add(model.getElementAt(i));
            }
            return items;
        });
    }
}
