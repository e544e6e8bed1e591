/*
 * Drives the Filter Debugger through its menus, tool bar and dialogs on the event thread with
 * SwingDriver, then checks the XML files, tab texts, message boxes and settings that result.
 * Before each test the frame is started and the Setup dialog is set to write out.xml in a fresh
 * temporary folder in output-path mode; after each test, leftover message boxes are closed, the
 * frame is disposed and the static dump switches are turned off. Sample documents are copied from
 * the /samples/ resources into that folder before they are opened. The settings test runs
 * JViewerSession twice as separate processes in one folder, so a second start reads the setup.dat
 * that the first one wrote.
 */
package com.tf.writefilter.jviewer;

import static com.tf.writefilter.jviewer.SwingDriver.all;
import static com.tf.writefilter.jviewer.SwingDriver.chooseFile;
import static com.tf.writefilter.jviewer.SwingDriver.click;
import static com.tf.writefilter.jviewer.SwingDriver.clickLater;
import static com.tf.writefilter.jviewer.SwingDriver.closeAllMessages;
import static com.tf.writefilter.jviewer.SwingDriver.closeMessage;
import static com.tf.writefilter.jviewer.SwingDriver.dialogWith;
import static com.tf.writefilter.jviewer.SwingDriver.menuItem;
import static com.tf.writefilter.jviewer.SwingDriver.menuTexts;
import static com.tf.writefilter.jviewer.SwingDriver.onEdt;
import static com.tf.writefilter.jviewer.SwingDriver.settle;
import static com.tf.writefilter.jviewer.SwingDriver.toolButton;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** The Filter Debugger driven through its menus, tool bar and dialogs under a display (xvfb-run). */
class JViewerTest {

    /**
     * JUnit gives each test its own empty folder; out.xml, the copied samples and the session home
     * all live inside it.
     */
    @TempDir
    Path dir;

    /**
     * The frame that JViewer.main builds, read from the static JViewer.instance once main has
     * returned on the event thread.
     */
    JViewer viewer;

    /**
     * Where Setup points the XML output; tests check whether this file exists to tell whether an
     * open wrote XML.
     */
    File out;

    @BeforeEach
    void start() throws Exception {
        // invokeAndWait ensures the frame exists before the next line reads instance.
        SwingUtilities.invokeAndWait(() -> JViewer.main(new String[0]));
        viewer = JViewer.instance;
        out = dir.resolve("out.xml").toFile();
        // Output-path mode with out.xml is the baseline that every test assumes unless it picks
        // another mode itself.
        setup(d -> {
            d.outFileField.setText(out.getPath());
            d.outputPathButton.setSelected(true);
        });
    }

    @AfterEach
    void close() throws Exception {
        closeAllMessages(viewer);
        SwingUtilities.invokeAndWait(viewer::dispose);
        // the switches are the readers' (static); leave them off for the other tests
        DebugLog.consoleDumpEnabled = DebugLog.xmlTreeEnabled = DebugLog.testEnabled = DebugLog.binaryEnabled = false;
        // xmlEnabled is a static of JViewer rather than DebugLog, so it is reset separately.
        JViewer.xmlEnabled = false;
        DebugLog.resetLog();
    }

    /**
     * Runs once for each sample: two HWP files, a Word binary file and an RTF file.
     */
    @ParameterizedTest
    @ValueSource(strings = { "hwp97-specialchars.hwp", "hwp2002-table.hwp", "memo.doc", "memo.rtf" })
    void openWritesTheXmlToTheOutputPathAndFillsTheSwitchedOnViews(String name) throws Exception {
        // Every view is switched on so each tab gets output; switchOn clicks only the boxes that
        // are not already ticked.
        switchOn("Console Dump", "Tree Dump", "Converted XML(MSWORD2003)", "Testing scraps Dump", "Binary Dump");
        File document = sample(name);

        open(document);
        // Every message box the frame owns is closed and its text returned; any message still left
        // after the filter below fails the test.
        List<String> messages = closeAllMessages(viewer);
        // A message made of a number followed by one fixed text is allowed; any other message is a
        // failure.
        messages.removeIf(m -> m.matches("\\d+개의 에러가 발생했습니다."));
        assertEquals(List.of(), messages);

        String xml = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(xml.contains("<w:wordDocument"), xml);
        // The title must end with a dash followed by the opened path.
        assertTrue(onEdt(viewer::getTitle).endsWith("-" + document.getPath()));
        assertTrue(text("Converted XML").contains("<w:wordDocument"), text("Converted XML"));
        assertFalse(text("Console Dump").isEmpty());
        // Only the memo samples contain this text, only the hwp97 sample is checked for file-info
        // nodes, and only the .doc sample for a binary dump.
        if (name.startsWith("memo")) {
            assertTrue(text("Converted XML").contains("Quarterly memo"));
        }
        if (name.startsWith("hwp97")) {
            assertTrue(onEdt(() -> viewer.fileInfoNode.getChildCount()) > 0);
        }
        if (name.endsWith(".doc")) {
            assertFalse(text("Binary Dump").isEmpty());
        }
    }

    @Test
    void aFileOfNoKnownFormatGivesTheMessageAndNoXml() throws Exception {
        File notes = dir.resolve("notes.txt").toFile();
        Files.write(notes.toPath(), "just some text\n".getBytes(StandardCharsets.US_ASCII));

        open(notes);
        assertEquals("This file isn't supported with this program", closeMessage(viewer));
        // start only sets the path, so if out.xml is absent here, opening the text file wrote no
        // XML.
        assertFalse(out.exists());
    }

    @Test
    void findSearchesTheConsoleDumpAndF3FindsTheNextOne() throws Exception {
        switchOn("Console Dump");
        open(sample("memo.rtf"));
        closeAllMessages(viewer);
        JTextComponent console = area("Console Dump");
        String dump = text("Console Dump");
        // The dump's first whitespace-separated word is certain to occur in it; first and second
        // are its first two case-insensitive offsets, and second is -1 when the word occurs only
        // once.
        String word = dump.trim().split("\\s+")[0];
        int first = dump.toLowerCase().indexOf(word.toLowerCase());
        int second = dump.toLowerCase().indexOf(word.toLowerCase(), first + word.length());
        // The search field is the first text field anywhere in the content pane.
        JTextField search = all(viewer.getContentPane(), JTextField.class).get(0);

        // Upper case shows that Find ignores case, because first was computed on lower-cased text.
        SwingUtilities.invokeAndWait(() -> search.setText(word.toUpperCase()));
        click(findButton(1));
        assertEquals(first, onEdt(console::getSelectionStart));
        assertEquals(word.length(), onEdt(() -> console.getSelectedText().length()));

        // F3 on the console moves to the second occurrence, or shows a message when the word
        // occurs only once.
        SwingUtilities.invokeAndWait(() -> console.dispatchEvent(new KeyEvent(console, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, KeyEvent.VK_F3, KeyEvent.CHAR_UNDEFINED)));
        if (second >= 0) {
            assertEquals(second, onEdt(console::getSelectionStart));
        } else {
            assertEquals("결과가 없습니다.", closeMessage(viewer));
        }

        // The button two places after the field is expected to put the selection back on the first
        // occurrence.
        click(findButton(2));
        assertEquals(first, onEdt(console::getSelectionStart));

        SwingUtilities.invokeAndWait(() -> search.setText(""));
        // An empty search text shows a message instead of searching; clickLater is used because
        // that message box is modal.
        clickLater(findButton(1));
        assertEquals("검색 조건이 없습니다.", closeMessage(viewer));

        // Enter in the search field: a text starting with a digit is no recent file's command
        assertTrue(out.delete());
        SwingUtilities.invokeAndWait(() -> search.setText("1 no such text"));
        // postActionEvent acts as Enter; invokeLater is used because the result is a modal
        // message.
        SwingUtilities.invokeLater(search::postActionEvent);
        assertEquals("결과가 없습니다.", closeMessage(viewer));
        assertFalse(out.exists());
    }

    @Test
    void theSaveModesOfTheSetupDialogNameTheXmlFile() throws Exception {
        File rtf = sample("memo.rtf");
        // Beside-source mode writes the XML next to the source, named after it with a # added:
        // memo.rtf gives memo#.xml.
        setup(d -> d.besideSourceButton.setSelected(true));
        open(rtf);
        closeAllMessages(viewer);
        assertTrue(new File(dir.toFile(), "memo#.xml").isFile());

        // Ask mode shows a save dialog after the open dialog, so chooseFile is called twice, in
        // that order.
        setup(d -> d.askButton.setSelected(true));
        clickLater(menuItem(viewer, "Open"));
        chooseFile(viewer, rtf);
        // then the save dialog: a name without .xml gets it
        chooseFile(viewer, new File(dir.toFile(), "asked"));
        closeAllMessages(viewer);
        assertTrue(new File(dir.toFile(), "asked.xml").isFile());
        // Neither mode writes to out.xml.
        assertFalse(out.exists());
    }

    @Test
    void recentFilesAreNumberedInTheFileMenuAndOpenAgain() throws Exception {
        File rtf = sample("memo.rtf");
        File doc = sample("memo.doc");
        open(rtf);
        closeAllMessages(viewer);
        // memo.rtf is opened before memo.doc, so memo.doc is the newest and is numbered 1.
        open(doc);
        closeAllMessages(viewer);

        List<String> items = menuTexts(viewer, "File");
        // Recent files follow Open, Close and Exit, newest first; subList ignores any items after
        // them.
        assertEquals(List.of("Open", "Close", "Exit", "1 " + doc.getPath(), "2 " + rtf.getPath()), items.subList(0, 5));

        // Deleting out.xml lets the reopen prove that it wrote the XML again.
        assertTrue(out.delete());
        click(menuItem(viewer, "2 " + rtf.getPath()));
        closeAllMessages(viewer);
        assertTrue(out.isFile());
        assertTrue(onEdt(viewer::getTitle).endsWith("-" + rtf.getPath()));
        // Reopening moves memo.rtf to the top, so it is now 1 instead of 2, at index 3 after the
        // three fixed items.
        assertEquals("1 " + rtf.getPath(), menuTexts(viewer, "File").get(3));
    }

    @Test
    void theBrowserButtonRunsTheSetUpProgramOnTheXmlFile() throws Exception {
        File script = dir.resolve("browser.sh").toFile();
        File seen = dir.resolve("seen.txt").toFile();
        // The browser setting is a command line, and the XML path is passed to it as an argument,
        // so the script writes $1 into seen.txt.
        Files.write(script.toPath(), ("echo \"$1\" > '" + seen.getPath() + "'\n").getBytes(StandardCharsets.US_ASCII));
        setup(d -> d.browserField.setText("sh " + script.getPath()));

        click(toolButton(viewer, "Show the XML File with Browser"));
        // The command runs outside the test, so the test polls up to 100 times at 100 ms, about
        // ten seconds, until seen.txt has content.
        for (int i = 0; i < 100 && seen.length() == 0; i++) {
            Thread.sleep(100);
        }
        // echo adds the trailing newline.
        assertEquals(out.getPath() + "\n", new String(Files.readAllBytes(seen.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    void theUnitCalculatorConvertsLengths() throws Exception {
        // clickLater is used because the calculator dialog is modal; the dialog is found as the
        // frame's dialog that holds a combo box.
        clickLater(toolButton(viewer, "Execute the unit calculator"));
        JDialog calculator = dialogWith(viewer, JComboBox.class);
        // The first text field is the input and the second the result; the first combo box is the
        // source unit and the second the target unit.
        List<JTextField> fields = all(calculator.getContentPane(), JTextField.class);
        @SuppressWarnings("rawtypes")
        List<JComboBox> units = all(calculator.getContentPane(), JComboBox.class);
        SwingUtilities.invokeAndWait(() -> {
            fields.get(0).setText("2");
            units.get(0).setSelectedItem("inch");
            units.get(1).setSelectedItem("twip");
        });
        for (JButton button : all(calculator.getContentPane(), JButton.class)) {
            if ("convert".equals(button.getText())) {
                click(button);
            }
        }
        // 2 inches at 1440 twips per inch gives 2880, shown as a double.
        assertEquals("2880.0", fields.get(1).getText());
        SwingUtilities.invokeAndWait(calculator::dispose);
    }

    @Test
    void exitSavesTheSettingsInSetupDatAndTheNextStartReadsThemBack() throws Exception {
        // This folder becomes the working directory of both sessions, so setup.dat is written and
        // read there.
        Path home = Files.createDirectory(dir.resolve("home"));
        File notes = home.resolve("notes.txt").toFile();
        Files.write(notes.toPath(), "just some text\n".getBytes(StandardCharsets.US_ASCII));
        File setupDat = home.resolve("setup.dat").toFile();

        // a first start, with no setup.dat
        assertEquals("showing=true\n", session(home, "first", notes.getPath()));
        // setup.dat holds key=value lines; its first lines are the switches and paths as the first
        // session set them.
        String saved = new String(Files.readAllBytes(setupDat.toPath()), StandardCharsets.UTF_8);
        assertTrue(saved.startsWith("dump=true\ntree=false\nxml=true\ntest=false\nbinary=false\nchk=3\n"
                + "browser=firefox\nmsword=/opt/word/winword\n"), saved);
        // The unsupported notes.txt is still recorded as the only recent file, on the last line.
        assertTrue(saved.endsWith("recent0=" + notes.getPath() + "\n"), saved);

        // a line the program does not write: closing the window below writes the file anew
        Files.write(setupDat.toPath(), (saved + "extra=1\n").getBytes(StandardCharsets.UTF_8));
        // The second session reports what it read back; the output field now holds
        // home/notes#.xml, the beside-source name for the recent file, instead of /tmp/exam.xml.
        assertEquals("showing=true\nConsole Dump=true\nTree Dump=false\nConverted XML(MSWORD2003)=true\n"
                + "Testing scraps Dump=false\nBinary Dump=false\n"
                + "paths=firefox|/opt/word/winword|/opt/hnc/hwp|/opt/ue/uex|" + home.resolve("notes#.xml") + "|/tmp/exam.rtf\n"
                + "beside=true\nfile menu=[Open, Close, Exit, 1 " + notes.getPath() + "]\n",
                session(home, "second"));
        // closing the window saved them again
        assertEquals(saved, new String(Files.readAllBytes(setupDat.toPath()), StandardCharsets.UTF_8));
    }

    /** Runs JViewerSession in a process of its own in the folder; the lines it said. */
    private static String session(Path home, String... args) throws Exception {
        // The child process uses the same java executable and class path as this test.
        List<String> command = new ArrayList<>(List.of(
                Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), JViewerSession.class.getName()));
        command.addAll(List.of(args));
        // home is the working directory, and standard error goes to one file per session name, so
        // only standard output is parsed.
        Process process = new ProcessBuilder(command).directory(home.toFile())
                .redirectError(home.resolve("stderr-" + args[0] + ".txt").toFile()).start();
        // Standard output is read to the end before waiting, so the child cannot block on a full
        // pipe; the read returns when the child ends.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        // JViewerSession exits with 1 when the program is still running after 30 seconds, so an
        // exit value of 0 comes from the program's own exit; the output is shown on failure.
        assertEquals(0, process.exitValue(), output);
        StringBuilder said = new StringBuilder();
        // Only the lines that say marked with "> " are kept, with the mark removed.
        for (String line : output.split("\n")) {
            if (line.startsWith("> ")) {
                said.append(line.substring(2)).append('\n');
            }
        }
        return said.toString();
    }

    // ---------------------------------------------------------------------------------------

    private void switchOn(String... items) throws Exception {
        for (String item : items) {
            JCheckBoxMenuItem box = (JCheckBoxMenuItem) menuItem(viewer, item);
            // Clicking a ticked box would untick it.
            if (!box.isSelected()) {
                click(box);
            }
        }
    }

    /** The tool bar's Find (1) and Find again (2) buttons, which follow the search field. */
    private JButton findButton(int after) throws Exception {
        return onEdt(() -> {
            JToolBar bar = all(viewer.getContentPane(), JToolBar.class).get(0);
            JTextField search = all(bar, JTextField.class).get(0);
            // The button is found by position in the first tool bar: the one `after` places past
            // the search field.
            return (JButton) bar.getComponentAtIndex(bar.getComponentIndex(search) + after);
        });
    }

    /** View > Setup..., fills the dialog, OK. */
    private void setup(Consumer<OutputPathDialog> fill) throws Exception {
        // clickLater because the dialog is modal; fill and OK then run together on the event
        // thread.
        clickLater(menuItem(viewer, "Setup..."));
        OutputPathDialog dialog = (OutputPathDialog) dialogWith(viewer, JRadioButton.class);
        SwingUtilities.invokeAndWait(() -> {
            fill.accept(dialog);
            dialog.okButton.doClick();
        });
        // settle lets the dialog's closing and whatever it queued finish before the test
        // continues.
        settle();
    }

    /** File > Open and the file in the open dialog. */
    private void open(File file) throws Exception {
        clickLater(menuItem(viewer, "Open"));
        chooseFile(viewer, file);
    }

    private File sample(String name) throws Exception {
        File file = dir.resolve(name).toFile();
        // Files.copy fails if the name already exists, so each sample is copied at most once per
        // test.
        try (InputStream in = getClass().getResourceAsStream("/samples/" + name)) {
            Files.copy(in, file.toPath());
        }
        return file;
    }

    private JTextComponent area(String tab) throws Exception {
        return onEdt(() -> {
            JTabbedPane tabs = all(viewer.getContentPane(), JTabbedPane.class).get(0);
            // The tab's component is a scroll pane whose view is the text component.
            JScrollPane scroll = (JScrollPane) tabs.getComponentAt(tabs.indexOfTab(tab));
            return (JTextComponent) scroll.getViewport().getView();
        });
    }

    private String text(String tab) throws Exception {
        JTextComponent area = area(tab);
        return onEdt(area::getText);
    }
}
