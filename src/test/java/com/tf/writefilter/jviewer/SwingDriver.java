package com.tf.writefilter.jviewer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Finds a frame's menu items, buttons and dialogs as a user sees them, and works them on the event thread. */
public final class SwingDriver {

    private SwingDriver() {
    }

    /** The menu item with this text (menus of the frame's menu bar, in order). */
    static JMenuItem menuItem(JFrame frame, String text) throws Exception {
        return onEdt(() -> {
            for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++) {
                JMenu menu = frame.getJMenuBar().getMenu(m);
                for (Component c : menu.getMenuComponents()) {
                    if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
                        return (JMenuItem) c;
                    }
                }
            }
            throw new AssertionError("no menu item " + text);
        });
    }

    /** The texts of a menu's items. */
    static List<String> menuTexts(JFrame frame, String menuText) throws Exception {
        return onEdt(() -> {
            List<String> texts = new ArrayList<>();
            for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++) {
                JMenu menu = frame.getJMenuBar().getMenu(m);
                if (menu.getText().equals(menuText)) {
                    for (Component c : menu.getMenuComponents()) {
                        if (c instanceof JMenuItem) {
                            texts.add(((JMenuItem) c).getText());
                        }
                    }
                }
            }
            return texts;
        });
    }

    /** The tool bar button whose tool tip starts with this text. */
    static JButton toolButton(JFrame frame, String tip) throws Exception {
        return onEdt(() -> {
            for (Component c : all(frame.getContentPane(), JButton.class)) {
                String t = ((JButton) c).getToolTipText();
                // The tool tip may hold more than the given text; buttons without a tip are passed
                // over.
                if (t != null && t.startsWith(tip)) {
                    return (JButton) c;
                }
            }
            throw new AssertionError("no button " + tip);
        });
    }

    /** Components of a kind inside a container, in order. */
    static <T> List<T> all(Container container, Class<T> kind) {
        List<T> found = new ArrayList<>();
        for (Component c : container.getComponents()) {
            if (kind.isInstance(c)) {
                found.add(kind.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, kind));
            }
        }
        return found;
    }

    /** Clicks later, for a click that opens a modal dialog. */
    static void clickLater(AbstractButton button) {
        // invokeAndWait would not return until the modal dialog closed.
        SwingUtilities.invokeLater(button::doClick);
    }

    static void click(AbstractButton button) throws Exception {
        SwingUtilities.invokeAndWait(button::doClick);
    }

    /** Waits for a showing dialog owned by the owner and holding a component of the kind. */
    static JDialog dialogWith(Window owner, Class<?> kind) throws Exception {
        // Polls for up to 15 s (150 × 100 ms); the owner must be this very window, and the first
        // match found is returned.
        for (int i = 0; i < 150; i++) {
            JDialog found = onEdt(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && w.getOwner() == owner
                            && !all(((JDialog) w).getContentPane(), kind).isEmpty()) {
                        return (JDialog) w;
                    }
                }
                return null;
            });
            if (found != null) {
                return found;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog with a " + kind.getSimpleName());
    }

    /** Picks the file in the file dialog the frame shows and approves it; returns after the frame's action ended. */
    static void chooseFile(Window owner, File file) throws Exception {
        JFileChooser chooser = all(dialogWith(owner, JFileChooser.class).getContentPane(), JFileChooser.class).get(0);
        // Sets and approves the file in one event-thread task, then settles, so the frame's action
        // on the choice has run.
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        settle();
    }

    /** Waits for a message box and closes it; returns its message. */
    static String closeMessage(Window owner) throws Exception {
        JDialog dialog = dialogWith(owner, JOptionPane.class);
        JOptionPane pane = all(dialog.getContentPane(), JOptionPane.class).get(0);
        // String.valueOf also takes a message that is not a String.
        String message = String.valueOf(pane.getMessage());
        // Disposing closes the box without pressing any of its buttons.
        SwingUtilities.invokeAndWait(dialog::dispose);
        settle();
        return message;
    }

    /** The messages of the message boxes now showing, which are closed. */
    static List<String> closeAllMessages(Window owner) throws Exception {
        List<String> messages = new ArrayList<>();
        // Does not wait: only boxes showing now are closed, and one message is taken from each.
        for (Window w : onEdt(Window::getWindows)) {
            if (w instanceof JDialog && w.isShowing() && w.getOwner() == owner) {
                List<JOptionPane> panes = all(((JDialog) w).getContentPane(), JOptionPane.class);
                if (!panes.isEmpty()) {
                    messages.add(String.valueOf(panes.get(0).getMessage()));
                    SwingUtilities.invokeAndWait(w::dispose);
                }
            }
        }
        settle();
        return messages;
    }

    /** Lets the event thread run what is queued. */
    static void settle() throws Exception {
        // Two rounds, so a task queued by an already queued one also runs; tasks queued later are
        // not waited for.
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
    }

    /**
     * Runs the call on the event thread and returns its result, or rethrows its Exception
     * unchanged; an Error comes out wrapped by invokeAndWait.
     */
    public static <T> T onEdt(Callable<T> call) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }
}
