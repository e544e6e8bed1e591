package com.tf.writefilter.jviewer;

import static com.tf.writefilter.jviewer.SwingDriver.chooseFile;
import static com.tf.writefilter.jviewer.SwingDriver.click;
import static com.tf.writefilter.jviewer.SwingDriver.clickLater;
import static com.tf.writefilter.jviewer.SwingDriver.closeMessage;
import static com.tf.writefilter.jviewer.SwingDriver.dialogWith;
import static com.tf.writefilter.jviewer.SwingDriver.menuItem;
import static com.tf.writefilter.jviewer.SwingDriver.menuTexts;
import static com.tf.writefilter.jviewer.SwingDriver.onEdt;

import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

/**
 * One run of the Filter Debugger in a process of its own (it ends with System.exit), started by
 * JViewerTest in a folder of its own: "first" sets the switches and the Setup dialog, opens the
 * file args[1] and ends with File > Exit; "second" prints what it started with and ends by
 * closing the window.
 */
public class JViewerSession {

    /** A line for the test, told apart from what the program prints. */
    private static void say(String line) {
        System.out.println("> " + line);
    }

    public static void main(String[] args) throws Exception {
        // JViewer.main runs on the event thread, and JViewer.instance is read only after it has
        // returned.
        SwingUtilities.invokeAndWait(() -> JViewer.main(new String[0]));
        JViewer viewer = JViewer.instance;
        say("showing=" + onEdt(viewer::isShowing));

        if (args[0].equals("first")) {
            click(menuItem(viewer, "Console Dump"));
            click(menuItem(viewer, "Converted XML(MSWORD2003)"));
            // Setup opens a modal dialog, so the click is queued; a waiting click would not return
            // until the dialog closed.
            clickLater(menuItem(viewer, "Setup..."));
            OutputPathDialog setup = (OutputPathDialog) dialogWith(viewer, JRadioButton.class);
            SwingUtilities.invokeAndWait(() -> {
                setup.browserField.setText("firefox");
                setup.msWordField.setText("/opt/word/winword");
                setup.hangeulField.setText("/opt/hnc/hwp");
                setup.ultraEditField.setText("/opt/ue/uex");
                setup.outFileField.setText("/tmp/exam.xml");
                setup.rtfFileField.setText("/tmp/exam.rtf");
                setup.besideSourceButton.setSelected(true);
                setup.okButton.doClick();
            });
            clickLater(menuItem(viewer, "Open"));
            chooseFile(viewer, new File(args[1]));
            // The test passes a file of no known format, so the open ends with a message box that
            // has to be closed before Exit.
            closeMessage(viewer);
            // Exit is expected to save setup.dat and end the process with status 0.
            clickLater(menuItem(viewer, "Exit"));
        } else {
            for (String item : new String[] { "Console Dump", "Tree Dump", "Converted XML(MSWORD2003)",
                    "Testing scraps Dump", "Binary Dump" }) {
                say(item + "=" + menuItem(viewer, item).isSelected());
            }
            clickLater(menuItem(viewer, "Setup..."));
            OutputPathDialog setup = (OutputPathDialog) dialogWith(viewer, JRadioButton.class);
            say("paths=" + onEdt(() -> setup.browserField.getText() + "|" + setup.msWordField.getText()
                    + "|" + setup.hangeulField.getText() + "|" + setup.ultraEditField.getText() + "|"
                    + setup.outFileField.getText() + "|" + setup.rtfFileField.getText()));
            say("beside=" + setup.besideSourceButton.isSelected());
            click(setup.cancelButton);
            say("file menu=" + menuTexts(viewer, "File"));
            // Closes the window as a user would, which is expected to save the settings again and
            // end the process.
            SwingUtilities.invokeLater(() -> viewer.dispatchEvent(new WindowEvent(viewer, WindowEvent.WINDOW_CLOSING)));
        }
        // Reached only if the process did not end; the line and status 1 make the test fail.
        Thread.sleep(30000);
        say("still running");
        System.exit(1);
    }
}
