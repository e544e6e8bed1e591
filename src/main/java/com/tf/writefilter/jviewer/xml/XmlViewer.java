/*
 * Shows a Swing window that opens an XML file, renders it as styled text through XmlStyledParser
 * and lets the user search it from a result list. Opening builds a new DefaultStyledDocument with
 * the three named styles the parser looks up, then parses into it. tagTextTools, which shares the
 * list's model and was built on the text pane, receives the parse events. Selecting a list entry
 * gets a search string from tagTextTools, highlights each occurrence and stores their offsets,
 * which Find Next and Find Prev step through. documentShown records whether the pane holds the
 * parsed document or a separate tag page.
 */
package com.tf.writefilter.jviewer.xml;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Highlighter;
import javax.swing.text.Segment;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class XmlViewer extends JFrame implements ActionListener, ListSelectionListener {



    JTextPane textPane;
	JList resultList;
    StyledDocument document;

    File currentFile;



	/**
	 * Integer offsets of the current matches in ascending order, because the search loop appends
	 * them as it moves forward. currentOffset is the match last scrolled to.
	 */
	Vector matchOffsets = new Vector();
	int currentOffset;

    JMenuItem openItem;
    JMenuItem viewAllTagsItem;
    JMenuItem viewTreeItem;
    JMenuItem reloadItem;
    JMenuItem findNextItem;
    JMenuItem findPrevItem;

	/**
	 * Static, and reassigned by each constructed frame.
	 */
	static JLabel statusLabel;

	TreeDocumentWriter tagTextTools;

    /**
     * True only while textPane displays document. It is false after a load, and after the tag page
     * replaces the pane's document.
     */
    boolean documentShown =false;
    

    public XmlViewer() {
        super("MS XML Analysis");

        textPane = new JTextPane();
        textPane.setEditable(false);
	    Font cs = new Font("굴림", Font.PLAIN, 12 );
	    textPane.setFont(cs);

	    resultList = new JList();
        resultList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        DefaultListModel listModel = new DefaultListModel();
        resultList.setModel(listModel);
        resultList.addListSelectionListener(this);

	    statusLabel = new JLabel();
	    tagTextTools = new TreeDocumentWriter(textPane);
	    // The list's model is handed to tagTextTools through a field, not a setter.
	    tagTextTools.listModel = listModel;

        // *** Menu Bar ***
        openItem = new JMenuItem("open");
        openItem.addActionListener(this);
		viewAllTagsItem = new JMenuItem("view all tags");
		viewAllTagsItem.addActionListener(this);
		viewTreeItem = new JMenuItem("view tree result");
		viewTreeItem.addActionListener(this);
		reloadItem = new JMenuItem("reload");
		reloadItem.addActionListener(this);

        JMenu fileMenu = new JMenu ("File");
	    JMenu editMenu = new JMenu ("Edit");
	    JMenu findMenu = new JMenu ("Search");

		findNextItem = new JMenuItem("Find Next");
		findPrevItem = new JMenuItem("Find Prev");
		findNextItem.addActionListener(this);
		findPrevItem.addActionListener(this);

	    fileMenu.add(reloadItem);
	    fileMenu.addSeparator();
	    fileMenu.add(openItem);
	    editMenu.add(viewAllTagsItem);
        editMenu.add(viewTreeItem);

        findMenu.add(findNextItem);
        findMenu.add(findPrevItem);

        JMenuBar mb = new JMenuBar();
        mb.add(fileMenu);
        mb.add(editMenu);
	    mb.add(findMenu);
        setJMenuBar(mb);
        // *** End menu bar ***

        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                                          new JScrollPane(resultList),
                                          new JScrollPane(textPane));
        split.setDividerLocation(200);
        getContentPane().add(split);
	    JPanel statusPanel = new JPanel();
	    statusPanel.add(statusLabel);
	    // The default content pane uses a BorderLayout, so this puts the status panel at the
	    // bottom.
	    getContentPane().add("South", statusPanel);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(800,600);
        setVisible(true);

    }

    public void actionPerformed(ActionEvent ae) {

	    // Each branch compares the event source with one distinct menu item, so at most one branch
	    // runs per event.
	    if (ae.getSource() == viewAllTagsItem) {
		    // the tag list goes to a page of its own, not over the XML document
		    textPane.setDocument(new DefaultStyledDocument());
		    documentShown = false;
		    tagTextTools.renderTree();
	    }

        if (ae.getSource()  == viewTreeItem) {
	        if (document != null) {
		        // With no file loaded yet, the pane keeps what it shows, but documentShown still
		        // becomes true.
		        textPane.setDocument(document);
	        }
            textPane.revalidate();
            textPane.repaint();
            documentShown = true;
        }

        if (ae.getSource() == openItem) {
            // The old document is kept so that a cancelled dialog can restore it. The new document
            // is built before the dialog opens.
            StyledDocument shownDocument = document;
            document = new DefaultStyledDocument();
            // Styles named as XmlStyledParser looks them up, each a child of the default style,
            // whose font family is set here: ValueStyle bold, XMLStyle blue (0,0,255),
            // ElementStyle dark red (153,0,0).
            Style	defaulty = document.getStyle("default");
            StyleConstants.setFontFamily(defaulty, "굴림");
            Style valueStyle = document.addStyle("ValueStyle", defaulty);
            StyleConstants.setBold(valueStyle, true);
            Style xmlStyle = document.addStyle("XMLStyle", defaulty);
            StyleConstants.setForeground(xmlStyle, new java.awt.Color(0,0, 255));
            Style elementStyle = document.addStyle("ElementStyle", defaulty);
            StyleConstants.setForeground(elementStyle, new java.awt.Color(153,0,0));

            JFileChooser chooser = new JFileChooser();
            File initDirectory = new File("C:\\XmlSamples");
            chooser.setCurrentDirectory(initDirectory);
            int returnVal = chooser.showOpenDialog(this);

            if(returnVal != JFileChooser.APPROVE_OPTION) {
                // cancelled: the document read before stays
                document = shownDocument;
                return;
            }
            File file = chooser.getSelectedFile();

            InputStream in;
            try{
	            in = new FileInputStream(file);
                // The parser clears the new document at startDocument and sends every event to
                // tagTextTools. A missing file is only printed, and currentFile is still set
                // below.
                new XmlStyledParser(document).parseStream(in, tagTextTools);
	            in.close();
            } catch(FileNotFoundException fnfe){
                fnfe.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (!file.exists()) {
                System.err.println("No such file: " + file);
            }

            currentFile = file;
		    // document now differs from what the pane shows. The next list selection or "view tree
		    // result" puts it in the pane.
		    documentShown = false;
        }



		if (ae.getSource() == reloadItem) {

			if (currentFile == null) return;
			File f = currentFile;
			InputStream in;
			try{
				in = new FileInputStream(f);
				// Reparses into the same document, which startDocument clears first, so the pane
				// may update while it is displayed.
				new XmlStyledParser(document).parseStream(in, tagTextTools);
				in.close();
			} catch(FileNotFoundException fnfe){
				fnfe.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (!f.exists()) {
				System.err.println("No such file: " + f);
			}

			currentFile = f;
			documentShown = false;
		}


		if (ae.getSource() == this.findNextItem) {

		    // Takes the first offset above currentOffset. With offsets [10, 40, 90] and current
		    // 40, it moves to 90; at the last match nothing happens.
		    for (int i = 0; i  < matchOffsets.size(); i++) {

			    int offset = ((Integer)matchOffsets.elementAt(i)).intValue();
			    if (offset > currentOffset) {
				    // found
				    currentOffset = offset;
				    scrollToMatch(currentOffset);
				    break;
			    }
			}
		}


		if (ae.getSource() == this.findPrevItem) {

		    // Mirror of Find Next: scans from the end for the first offset below currentOffset. At
		    // the first match nothing happens.
		    for (int i = matchOffsets.size()-1; i  >= 0; i--) {

			    int offset = ((Integer)matchOffsets.elementAt(i)).intValue();
			    if (offset < currentOffset) {
				    // found
				    currentOffset = offset;
				    scrollToMatch(currentOffset);
				    break;
			    }
			}
		}



    }


    /**
     * Called whenever the value of the selection changes.
     *
     * @param e the event that characterizes the change.
     */
    public void valueChanged(ListSelectionEvent e) {
        // Skips intermediate events while the selection is still changing, so the search runs once
        // per final choice.
        if (e.getValueIsAdjusting())
	        return;
        // the list is emptied when a document is (re)loaded
        if (resultList.isSelectionEmpty())
	        return;

        if (e.getSource() == resultList) {
	        // Offsets of the previous search are dropped before new ones are collected.
	        matchOffsets.clear();
            // Need to show a document
	        if (!documentShown) {
		        if (document != null) {
			        textPane.setDocument(document);
		        }
		        textPane.revalidate();
		        textPane.repaint();
		        documentShown = true;
	        }

	        Object node = resultList.getSelectedValue();

	        String text = tagTextTools.describeChange(node);

	        Highlighter h = textPane.getHighlighter();
	        // Highlights from the previous selection are removed so that only the current matches
	        // stay marked.
	        h.removeAllHighlights();

		    int startPos = 0;
		    Segment internalSegment = new Segment();
		    try {
			    // The cast holds because document is only ever assigned a DefaultStyledDocument,
			    // or restored to its previous value. The Segment's array is then searched
			    // directly.
			    DefaultStyledDocument dsd = (DefaultStyledDocument)document;
			    dsd.getText(0, document.getLength(), internalSegment);
		    }catch (BadLocationException error) {
			    error.printStackTrace();
		    }

            // first makes the earliest match the current one, and flag counts the matches for the
            // status line.
            boolean first = true;
		    currentOffset = 0;
		    int flag = 0;

            // Each pass searches from startPos, records and highlights the hit, then resumes after
            // it, so matches never overlap. For a 3-char text found at 5, the next search starts
            // at 8.
            while(startPos < document.getLength()) {

		        int pos = CharArraySearch.indexOf(internalSegment.array, text.toCharArray() , startPos);

			    if (pos == -1) {
			        // The search end.
			        break;
			    }
			    flag++;

				if (first) {
					currentOffset = pos;
					first=false;
				}

				matchOffsets.addElement(new Integer(pos));
		        try {
					h.addHighlight( pos,
						pos + text.toCharArray().length,
					    new DefaultHighlighter.DefaultHighlightPainter(Color.yellow));
		        }
				catch (BadLocationException error) {
					error.printStackTrace();
		        }
				startPos = pos + text.length();
        	}
		    statusLabel.setText(flag + " 개의 " + text + "를 찾았습니다! ");
		    // Scrolls to the first match, or to offset 0 when nothing was found.
		    scrollToMatch(currentOffset);

        }
    }


	/**
	 * Deferred with invokeLater, so the scroll runs after the current event has finished setting
	 * the document and highlights.
	 */
	private void scrollToMatch(int matchedOffset){
		SwingUtilities.invokeLater(new ScrollToOffsetTask(this, matchedOffset));
    }

    public static void main(String[] args) {
        new XmlViewer();
    }


}
