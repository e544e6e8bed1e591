/*
 * Swing debugging window for document import filters: the user picks a HWP 97, HWP 2002, Word or
 * RTF file, and the first reader that recognises it converts it to an XML file. Depending on the
 * View flags, the window then fills its tabs with that XML and with the text buffers DebugLog
 * collected during the conversion. Settings, tool paths and the recent-file list are read from
 * setup.dat before any component is built, and are written back just before the process exits.
 * Menu items, toolbar buttons, the tree and the console all report to this one object, whose
 * actionPerformed dispatches on the command string or on the event source. The source file and the
 * converted output can be handed to external programs the user configures, each launched as the
 * program words plus the file as the last argument.
 */
package com.tf.writefilter.jviewer;

import com.tf.io.XFile;
import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.doc.WordDocumentLoader;
import com.tf.writefilter.doc.WordFormatException;
import com.tf.writefilter.hwp2002.HwpToXmlConverter;
import com.tf.writefilter.hwp97.HwpDocumentReader;
import com.tf.writefilter.hwp97.util.EncryptedException;
import com.tf.writefilter.jviewer.unit.ConverterDialog;
import com.tf.writefilter.jviewer.xml.TreeDocumentWriter;
import com.tf.writefilter.rtf.RtfReader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.ImageProducer;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyledDocument;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * One object serves as the frame and as the action, mouse, key and tab-change listener for its own
 * components, so every UI event funnels through the handlers below.
 */
public class JViewer extends JFrame implements ActionListener, MouseListener, KeyListener, ChangeListener {

	private static final String TITLE = "Filter Debugger (made by jdoe)";

	/**
	 * Decides whether the converted XML is loaded into the third tab after a conversion; it is
	 * restored from the xml key of setup.dat and toggled by the View menu.
	 */
	public static boolean xmlEnabled = false;

	/**
	 * Relative prefix for icon resources; without a leading slash, Class.getResource resolves it
	 * against this class's package directory.
	 */
	public static final String RESOURCE_DIR = "resource/";

	private static String LOOK_AND_FEEL = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";

	private Container contentPane;

	private JMenuBar menuBar;

	private JMenu fileMenu;

	private JMenu viewMenu;

	private JMenuItem openItem;

	private JMenuItem closeItem;

	private JMenuItem exitItem;

	private JCheckBoxMenuItem convertXmlItem;

	private JCheckBoxMenuItem treeDumpItem;

	private JCheckBoxMenuItem consoleDumpItem;

	private JCheckBoxMenuItem testDumpItem;

	private JCheckBoxMenuItem binaryDumpItem;

	private JMenuItem browserItem;

	private JMenuItem wordItem;

	private JMenuItem hangeulItem;

	private JMenuItem ultraItem;

	private JMenuItem rtfItem;

	private JMenuItem setupItem;

	private JMenuItem findItem;

	private JScrollPane treeScroll;

	private JScrollPane xmlScroll;

	private JScrollPane consoleScroll;

	private JScrollPane testScroll;

	private JScrollPane binaryScroll;

	private JTextArea consoleArea;

	private JTextArea testArea;

	private JTextArea binaryArea;

	public JTree tree;

	private String currentDir;

	private String currentFile;

	private HwpDocumentReader hwp97Parser;

	/**
	 * Root and fixed section nodes of the dump tree; they are built once in the constructor,
	 * emptied by resetViews, and public so other classes can reach them.
	 */
	public DefaultMutableTreeNode hwp97Root;

	public DefaultMutableTreeNode fileInfoNode;

	public DefaultMutableTreeNode documentInfoNode;

	public DefaultMutableTreeNode documentSummaryNode;

	public DefaultMutableTreeNode infoBlockNode;

	public DefaultMutableTreeNode fontNameNode;

	public DefaultMutableTreeNode styleNode;

	public DefaultMutableTreeNode paragraphListNode;

	public DefaultMutableTreeNode extraInfoNode1;

	public DefaultMutableTreeNode extraInfoNode2;

	/**
	 * Assigned by main only after the constructor returns, so it is still null while the frame is
	 * being built.
	 */
	public static JViewer instance;

	private JTabbedPane tabbedPane = new JTabbedPane();

	private StyledDocument document;

	private JTextPane xmlPane = new JTextPane();

	private TreeDocumentWriter xmlConverter;

	/**
	 * These values serve two roles: 1 and 2 are the bits of modifierState (mouse button held, Ctrl
	 * held), and 1, 2 and 3 are the saveMode values handled in openDocument.
	 */
	private static final int MODE_NORMAL = 1;

	private static final int MODE_SECOND = 2;

	private static final int MODE_THIRD = 3;

	/**
	 * Bit set holding MODE_NORMAL while a mouse button is down on the tree and MODE_SECOND while
	 * Ctrl is down; both bits together mean Ctrl+click and open the file dialog.
	 */
	private int modifierState;

	/**
	 * These defaults survive only when setup.dat cannot be opened, because loadSettings replaces
	 * each one with the stored value, or with an empty string when its key is absent.
	 */
	private String browserPath = "browser";

	private String wordPath = "word";

	private String hangeulPath = "hangeul";

	private String ultraPath = "ultra";

	private String xmlOutputPath = "C:\\exam.xml";

	private String rtfOutputPath = "C:\\exam.rtf";

	private String initialDir = "C:\\";

	/**
	 * Output mode restored from the chk key: 1 keeps the configured xmlOutputPath, 2 asks for a
	 * path on every open, 3 writes beside the source file.
	 */
	private int saveMode = MODE_NORMAL;

	private static final int SAVE_ASK = MODE_NORMAL;

	private static final int SAVE_XML_ONLY = MODE_SECOND;

	private static final int SAVE_RTF = MODE_THIRD + 1;

	/**
	 * Last text findNext searched for; a different text (case ignored) restarts the search at the
	 * top of the console.
	 */
	private String searchText = "";

	/**
	 * Raw key to value pairs read from setup.dat; a key missing from the file maps to null.
	 */
	private Hashtable settingsTable = new Hashtable();

	private JToolBar toolBar;

	private JButton openButton;

	private JButton closeButton;

	private JButton browserButton;

	private JButton wordButton;

	private JButton hangeulButton;

	private JButton ultraButton;

	private JButton rtfButton;

	private JButton unitButton;

	private JTextField searchField;

	private JButton findButton;

	private JButton refindButton;

	/**
	 * Built once in the constructor and shown again on each press of the unit button.
	 */
	private ConverterDialog unitDialog = null;

	/**
	 * Set when a file is recognised and cleared by resetViews, in step with the enabled state of
	 * the Hangeul item and button.
	 */
	private boolean hwpLoaded = false;

	/**
	 * Has no directory part, so it is resolved against the process working directory on both read
	 * and write.
	 */
	private static final String SETUP_FILE = "setup.dat";

	public JViewer() {
		super(TITLE);
		// Must run first: the check box items, the tab enable flags and the recent-file entries
		// all take their initial state from the values loaded here.
		loadSettings();
		unitDialog = new ConverterDialog(this);
		setIconImage(loadImage(RESOURCE_DIR + "icon.jpg"));

		contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		menuBar = new JMenuBar();
		fileMenu = new JMenu("File");
		fileMenu.setMnemonic('F');
		openItem = new JMenuItem("Open", loadIcon(RESOURCE_DIR + "menuopen.jpg"));
		openItem.addActionListener(this);
		openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));

		closeItem = new JMenuItem("Close", loadIcon(RESOURCE_DIR + "menuclose.jpg"));
		closeItem.addActionListener(this);
		closeItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.CTRL_MASK));

		exitItem = new JMenuItem("Exit", loadIcon(RESOURCE_DIR + "menuexit.jpg"));
		exitItem.addActionListener(this);
		exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_MASK));

		fileMenu.add(openItem);
		fileMenu.add(closeItem);
		fileMenu.addSeparator();
		fileMenu.add(exitItem);

		// Appends the recent-file entries that loadSettings already placed in RecentFileMenu below
		// the fixed items; addRecent calls this again after each open.
		RecentFileMenu.populateMenu(fileMenu, this);

		viewMenu = new JMenu("View");
		viewMenu.setMnemonic('V');
		// Each check item's text doubles as its action command, and actionPerformed compares these
		// exact strings, so renaming an item needs the matching change there.
		consoleDumpItem = new JCheckBoxMenuItem("Console Dump", loadIcon(RESOURCE_DIR + "menudump.jpg"),
				DebugLog.consoleDumpEnabled);
		consoleDumpItem.addActionListener(this);

		treeDumpItem = new JCheckBoxMenuItem("Tree Dump", loadIcon(RESOURCE_DIR + "menutree.jpg"),
				DebugLog.xmlTreeEnabled);
		treeDumpItem.addActionListener(this);

		convertXmlItem = new JCheckBoxMenuItem("Converted XML(MSWORD2003)", loadIcon(RESOURCE_DIR + "menuxml.jpg"),
				xmlEnabled);
		convertXmlItem.addActionListener(this);

		testDumpItem = new JCheckBoxMenuItem("Testing scraps Dump", loadIcon(RESOURCE_DIR + "test.jpg"),
				DebugLog.testEnabled);
		testDumpItem.addActionListener(this);

		binaryDumpItem = new JCheckBoxMenuItem("Binary Dump", loadIcon(RESOURCE_DIR + "test.jpg"),
				DebugLog.binaryEnabled);
		binaryDumpItem.addActionListener(this);

		// The launch items are matched in actionPerformed by event source, not by text, so their
		// captions can change freely.
		browserItem = new JMenuItem("Show the XML File with Browser", loadIcon(RESOURCE_DIR + "menubrowser.jpg"));
		browserItem.addActionListener(this);
		browserItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

		wordItem = new JMenuItem("Show the XML File with MS-Word 2003", loadIcon(RESOURCE_DIR + "menuword.jpg"));
		wordItem.addActionListener(this);
		wordItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

		hangeulItem = new JMenuItem("Show the HWP File with Hangeul 2002", loadIcon(RESOURCE_DIR + "menuhangeul.jpg"));
		hangeulItem.addActionListener(this);
		hangeulItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
		// False at startup, so the Hangeul launcher stays off until a file has been recognised.
		hangeulItem.setEnabled(hwpLoaded);

		ultraItem = new JMenuItem("Show the XML File with Ultra Edit", loadIcon(RESOURCE_DIR + "menuultra.jpg"));
		ultraItem.addActionListener(this);
		ultraItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

		rtfItem = new JMenuItem("Show the exported RTF File with MS-Word 2003",
				loadIcon(RESOURCE_DIR + "rtficon.jpg"));
		rtfItem.addActionListener(this);
		rtfItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

		setupItem = new JMenuItem("Setup...");
		setupItem.addActionListener(this);

		findItem = new JMenuItem("Find", loadIcon(RESOURCE_DIR + "find.gif"));
		findItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK));
		findItem.addActionListener(this);

		JMenu editMenu = new JMenu("Edit");
		editMenu.setMnemonic('E');
		editMenu.add(findItem);

		viewMenu.add(consoleDumpItem);
		viewMenu.add(treeDumpItem);
		viewMenu.add(convertXmlItem);
		viewMenu.add(testDumpItem);
		viewMenu.add(binaryDumpItem);
		viewMenu.addSeparator();
		viewMenu.add(browserItem);
		viewMenu.add(wordItem);
		viewMenu.add(hangeulItem);
		viewMenu.add(ultraItem);
		viewMenu.add(rtfItem);
		viewMenu.addSeparator();
		viewMenu.add(setupItem);

		menuBar.add(fileMenu);
		menuBar.add(viewMenu);
		menuBar.add(editMenu);
		setJMenuBar(menuBar);

		// The tree has a fixed shape of nine section nodes under one root; only their children
		// change between files.
		hwp97Root = new DefaultMutableTreeNode("HWP 97");
		fileInfoNode = new DefaultMutableTreeNode("파일 인식 정보");
		documentInfoNode = new DefaultMutableTreeNode("문서 정보");
		documentSummaryNode = new DefaultMutableTreeNode("문서 요약");
		infoBlockNode = new DefaultMutableTreeNode("정보 블록");
		fontNameNode = new DefaultMutableTreeNode("글꼴 이름");
		styleNode = new DefaultMutableTreeNode("스타일");
		paragraphListNode = new DefaultMutableTreeNode("문단리스트");
		extraInfoNode1 = new DefaultMutableTreeNode("추가 정보 블록 #1");
		extraInfoNode2 = new DefaultMutableTreeNode("추가 정보 블록 #2");

		hwp97Root.add(fileInfoNode);
		hwp97Root.add(documentInfoNode);
		hwp97Root.add(documentSummaryNode);
		hwp97Root.add(infoBlockNode);
		hwp97Root.add(fontNameNode);
		hwp97Root.add(styleNode);
		hwp97Root.add(paragraphListNode);
		hwp97Root.add(extraInfoNode1);
		hwp97Root.add(extraInfoNode2);

		tree = new JTree(hwp97Root);
		// The listener is given both the tree and this frame, so it can work on the tree and also
		// reach the frame.
		tree.addTreeSelectionListener(new TreeNodeSelectionListener(tree, this));
		tree.setVisible(true);

		xmlPane.setEditable(false);
		xmlConverter = new TreeDocumentWriter(xmlPane);

		treeScroll = new JScrollPane(tree);
		xmlScroll = new JScrollPane(xmlPane);

		currentDir = ".";
		currentFile = "";

		// Mouse and key events on the tree feed modifierState, which is how Ctrl+click on the tree
		// opens a file.
		tree.addMouseListener(this);
		tree.addKeyListener(this);

		toolBar = new JToolBar();

		openButton = new JButton(loadIcon(RESOURCE_DIR + "menuopen.jpg"));
		openButton.addActionListener(this);
		openButton.setToolTipText("Open(CTRL+O)");

		closeButton = new JButton(loadIcon(RESOURCE_DIR + "menuclose.jpg"));
		closeButton.addActionListener(this);
		closeButton.setToolTipText("Close(CTRL+F4)");

		browserButton = new JButton(loadIcon(RESOURCE_DIR + "menubrowser.jpg"));
		browserButton.addActionListener(this);
		browserButton.setToolTipText("Show the XML File with Browser(CTRL+SHIFT+B)");

		wordButton = new JButton(loadIcon(RESOURCE_DIR + "menuword.jpg"));
		wordButton.addActionListener(this);
		wordButton.setToolTipText("Show the XML File with MS-Word 2003(CTRL+SHIFT+W)");

		hangeulButton = new JButton(loadIcon(RESOURCE_DIR + "menuhangeul.jpg"));
		hangeulButton.addActionListener(this);
		hangeulButton.setEnabled(false);
		hangeulButton.setToolTipText("Show the HWP File with Hangeul 2002(CTRL+SHIFT+H)");

		ultraButton = new JButton(loadIcon(RESOURCE_DIR + "menuultra.jpg"));
		ultraButton.addActionListener(this);
		ultraButton.setToolTipText("Show the XML File with Ultra Edit(CTRL+SHIFT+U)");

		rtfButton = new JButton(loadIcon(RESOURCE_DIR + "rtficon.jpg"));
		rtfButton.addActionListener(this);
		rtfButton.setToolTipText("Show the exported RTF File with MS-Word 2003(CTRL+SHIFT+R)");

		unitButton = new JButton(loadIcon(RESOURCE_DIR + "unit.jpg"));
		unitButton.addActionListener(this);
		unitButton.setToolTipText("Execute the unit calculator");

		searchField = new JTextField();
		searchField.setToolTipText("Search text in console dump");
		// JToolBar honours the maximum size, so the field does not stretch across the whole
		// toolbar.
		searchField.setMaximumSize(new Dimension(150, 30));
		searchField.addActionListener(this);
		// its command is not the typed text, which could start with a recent file's number
		searchField.setActionCommand("Search");
		findButton = new JButton(loadIcon(RESOURCE_DIR + "find.gif"));
		findButton.addActionListener(this);

		refindButton = new JButton(loadIcon(RESOURCE_DIR + "refind.jpg"));
		refindButton.addActionListener(this);

		toolBar.add(openButton);
		toolBar.add(closeButton);
		toolBar.addSeparator();
		toolBar.add(browserButton);
		toolBar.add(wordButton);
		toolBar.add(hangeulButton);
		toolBar.add(ultraButton);
		toolBar.add(rtfButton);
		toolBar.add(unitButton);
		toolBar.addSeparator();
		toolBar.add(searchField);
		toolBar.add(findButton);
		toolBar.add(refindButton);

		contentPane.add(toolBar, BorderLayout.NORTH);

		consoleArea = new JTextArea();
		consoleArea.setEditable(false);
		// High-contrast selection colours make the match that findNext selects stand out; the key
		// listener below lets F3 repeat the search from the console.
		consoleArea.setSelectedTextColor(Color.WHITE);
		consoleArea.setSelectionColor(Color.RED);
		consoleArea.addKeyListener(this);

		testArea = new JTextArea();
		testArea.setEditable(false);
		testArea.setLineWrap(true);

		binaryArea = new JTextArea();
		binaryArea.setEditable(false);
		binaryArea.setLineWrap(true);

		consoleScroll = new JScrollPane(consoleArea);
		testScroll = new JScrollPane(testArea);
		binaryScroll = new JScrollPane(binaryArea);

		// The order of addTab fixes the indexes used below and in actionPerformed and
		// stateChanged: 0 console, 1 tree, 2 XML, 3 testing scraps, 4 binary.
		tabbedPane.addTab("Console Dump", loadIcon(RESOURCE_DIR + "menudump.jpg"), consoleScroll, "Console Dump");
		tabbedPane.addTab("Dump Tree", loadIcon(RESOURCE_DIR + "menutree.jpg"), treeScroll, "Dump Tree");
		tabbedPane.addTab("Converted XML", loadIcon(RESOURCE_DIR + "menuxml.jpg"), xmlScroll,
				"Converted XML(MS-WORD 2003)");
		tabbedPane.addTab("Testing scraps", loadIcon(RESOURCE_DIR + "test.jpg"), testScroll,
				"Dump the testing scraps");
		tabbedPane.addTab("Binary Dump", loadIcon(RESOURCE_DIR + "test.jpg"), binaryScroll, "Dump binary");

		tabbedPane.setEnabledAt(0, DebugLog.consoleDumpEnabled);
		tabbedPane.setEnabledAt(1, DebugLog.xmlTreeEnabled);
		tabbedPane.setEnabledAt(2, xmlEnabled);
		tabbedPane.setEnabledAt(3, DebugLog.testEnabled);
		tabbedPane.setEnabledAt(4, DebugLog.binaryEnabled);
		tabbedPane.addChangeListener(this);

		contentPane.add(tabbedPane, BorderLayout.CENTER);
		// Search works only on the console text, so the search controls start disabled unless the
		// console tab is both selected and enabled.
		if (tabbedPane.getSelectedIndex() != 0 || !DebugLog.consoleDumpEnabled) {
			findItem.setEnabled(false);
			searchField.setEnabled(false);
			findButton.setEnabled(false);
			refindButton.setEnabled(false);
		}

		addWindowListener(new MainWindowCloseAdapter(this));
		// pack lays out the components first, then the frame is set to a fixed 800 by 600.
		pack();
		setSize(800, 600);
		setVisible(true);
	}

	/**
	 * The constructor also shows the frame, so main only keeps the reference.
	 */
	public static void main(String[] args) {
		instance = new JViewer();
	}

	/**
	 * Writes every setting as a key=value line in the format loadSettings parses, then ends the
	 * process.
	 */
	private void exitApplication() {
		OutputStream out = null;
		try {
			out = new FileOutputStream(SETUP_FILE);

			out.write(new StringBuffer("dump=").append(String.valueOf(DebugLog.consoleDumpEnabled)).append("\n")
					.toString().getBytes());
			out.write(new StringBuffer("tree=").append(String.valueOf(DebugLog.xmlTreeEnabled)).append("\n")
					.toString().getBytes());
			out.write((new StringBuffer("xml=").append(String.valueOf(xmlEnabled)).append("\n")).toString().getBytes());
			out.write(new StringBuffer("test=").append(String.valueOf(DebugLog.testEnabled)).append("\n").toString()
					.getBytes());
			out.write(new StringBuffer("binary=").append(String.valueOf(DebugLog.binaryEnabled)).append("\n")
					.toString().getBytes());
			out.write(new StringBuffer("chk=").append(String.valueOf(saveMode)).append("\n").toString().getBytes());

			out.write(new StringBuffer("browser=").append(browserPath).append("\n").toString().getBytes());
			out.write(new StringBuffer("msword=").append(wordPath).append("\n").toString().getBytes());
			out.write(new StringBuffer("hangeul=").append(hangeulPath).append("\n").toString().getBytes());
			out.write(new StringBuffer("ultra=").append(ultraPath).append("\n").toString().getBytes());
			out.write(new StringBuffer("output=").append(xmlOutputPath).append("\n").toString().getBytes());
			out.write((new StringBuffer("rtf=").append(rtfOutputPath).append("\n")).toString().getBytes());
			out.write(new StringBuffer("init_path=").append(initialDir).append("\n").toString().getBytes());

			// Recent entries are saved as recent0, recent1 and so on, in the order RecentFileMenu
			// returns them; loadSettings reads back recent0 to recent4.
			String[] recentNames = RecentFileMenu.getAll();
			if (recentNames != null) {
				for (int i = 0; i < recentNames.length; i++) {
					out.write(new StringBuffer("recent").append(String.valueOf(i)).append("=").append(recentNames[i])
							.append("\n").toString().getBytes());
				}
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					if (DebugLog.debugEnabled) {
						DebugLog.checkCondition(false, "File Closing Error");
					}
				}
			}
		}

		// Reached even when writing failed, in which case the printed stack trace is the only sign
		// that settings were not saved.
		System.exit(0);
	}

	/**
	 * Parses setup.dat line by line into settingsTable, then copies each known key into its field;
	 * when the file cannot be opened, no field is touched and the initialisers stay in force.
	 */
	private void loadSettings() {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(new FileInputStream(SETUP_FILE)));
			String line;
			while ((line = in.readLine()) != null) {
				// A key with nothing after the '=' gives one token and stores an empty string; for
				// example, browser= maps browser to an empty string.
				StringTokenizer st = new StringTokenizer(line, "=");
				if (st.countTokens() < 2) {
					settingsTable.put(st.nextToken(), "");
				} else {
					settingsTable.put(st.nextToken(), st.nextToken());
				}
			}
			// Boolean.valueOf returns true only for the text true in any letter case, so a missing
			// flag reads as false.
			DebugLog.consoleDumpEnabled = Boolean.valueOf((String) settingsTable.get("dump")).booleanValue();
			DebugLog.xmlTreeEnabled = Boolean.valueOf((String) settingsTable.get("tree")).booleanValue();
			xmlEnabled = Boolean.valueOf((String) settingsTable.get("xml")).booleanValue();
			DebugLog.testEnabled = Boolean.valueOf((String) settingsTable.get("test")).booleanValue();
			DebugLog.binaryEnabled = Boolean.valueOf((String) settingsTable.get("binary")).booleanValue();
			// Read back as the plain decimal that exitApplication writes with String.valueOf.
			saveMode = Integer.parseInt((String) settingsTable.get("chk"));
			// Unlike the field initialisers, a key absent from an existing file yields an empty
			// path.
			if (settingsTable.get("browser") != null) {
				browserPath = (String) settingsTable.get("browser");
			} else {
				browserPath = "";
			}
			if (settingsTable.get("msword") != null) {
				wordPath = (String) settingsTable.get("msword");
			} else {
				wordPath = "";
			}
			if (settingsTable.get("hangeul") != null) {
				hangeulPath = (String) settingsTable.get("hangeul");
			} else {
				hangeulPath = "";
			}
			if (settingsTable.get("ultra") != null) {
				ultraPath = (String) settingsTable.get("ultra");
			} else {
				ultraPath = "";
			}
			if (settingsTable.get("output") != null) {
				xmlOutputPath = (String) settingsTable.get("output");
			} else {
				xmlOutputPath = "";
			}
			if (settingsTable.get("rtf") != null) {
				rtfOutputPath = (String) settingsTable.get("rtf");
			} else {
				rtfOutputPath = "";
			}
			if (settingsTable.get("init_path") != null) {
				initialDir = (String) settingsTable.get("init_path");
			} else {
				initialDir = "";
			}
			// Five slots match the digits 1 to 5 that isRecentCommand accepts; slots whose key is
			// absent stay null when handed to RecentFileMenu.
			String[] recentNames = new String[5];

			for (int i = 0; i < recentNames.length; i++) {
				if (settingsTable.get(new StringBuffer("recent").append(i).toString()) != null) {
					recentNames[i] = (String) settingsTable.get(new StringBuffer("recent").append(i).toString());
				}
			}
			RecentFileMenu.addAll(recentNames);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					if (DebugLog.debugEnabled) {
						DebugLog.checkCondition(false, "File Closing Error");
					}
				}
			}
		}
	}

	public void mouseClicked(MouseEvent me) {
	}

	public void mouseEntered(MouseEvent me) {
	}

	public void mouseExited(MouseEvent me) {
	}

	/**
	 * Sets the mouse bit; when keyPressed has already set the Ctrl bit, the combination opens the
	 * file dialog and both bits are cleared.
	 */
	public void mousePressed(MouseEvent me) {
		modifierState |= MODE_NORMAL;
		if (modifierState == (MODE_NORMAL | MODE_SECOND)) {
			openFile();
			modifierState = 0;
		}
	}

	public void mouseReleased(MouseEvent me) {
		modifierState &= ~(MODE_NORMAL);
	}

	public void keyPressed(KeyEvent ke) {
		if (ke.getKeyCode() == KeyEvent.VK_CONTROL) {
			modifierState |= MODE_SECOND;
		}
		// isShowing is false while another tab is selected, so F3 repeats the search only when the
		// console is on screen.
		if (ke.getKeyCode() == KeyEvent.VK_F3 && consoleArea.isShowing()) {
			findNext();
		}
	}

	public void keyReleased(KeyEvent ke) {
		if (ke.getKeyCode() == KeyEvent.VK_CONTROL) {
			modifierState &= ~(MODE_SECOND);
		}
	}

	public void keyTyped(KeyEvent ke) {
	}

	/**
	 * Menu items are matched by command text and toolbar buttons by event source, and only the
	 * first matching branch runs; the recent-file check after the chain is tested for every
	 * command.
	 */
	public void actionPerformed(ActionEvent ae) {
		String command = ae.getActionCommand();

		if (command.compareTo("Open") == 0 || ae.getSource().equals(openButton)) {
			openFile();
		} else if (command.compareTo("Close") == 0 || ae.getSource().equals(closeButton)) {
			resetViews();
		} else if (command.compareTo("Exit") == 0) {
			exitApplication();
		} else if (command.compareTo("Console Dump") == 0) {
			// Turning the console off disables every search control; turning it on enables them
			// whichever tab is currently selected.
			DebugLog.consoleDumpEnabled = consoleDumpItem.getState();
			tabbedPane.setEnabledAt(0, DebugLog.consoleDumpEnabled);
			if (!DebugLog.consoleDumpEnabled) {
				findItem.setEnabled(false);
				searchField.setEnabled(false);
				findButton.setEnabled(false);
				refindButton.setEnabled(false);
			} else {
				findItem.setEnabled(true);
				searchField.setEnabled(true);
				findButton.setEnabled(true);
				refindButton.setEnabled(true);
			}
		} else if (command.compareTo("Tree Dump") == 0) {
			DebugLog.xmlTreeEnabled = treeDumpItem.getState();
			tabbedPane.setEnabledAt(1, DebugLog.xmlTreeEnabled);
		} else if (command.compareTo("Converted XML(MSWORD2003)") == 0) {
			xmlEnabled = convertXmlItem.getState();
			tabbedPane.setEnabledAt(2, xmlEnabled);
		} else if (command.compareTo("Testing scraps Dump") == 0) {
			DebugLog.testEnabled = testDumpItem.getState();
			tabbedPane.setEnabledAt(3, DebugLog.testEnabled);
		} else if (command.compareTo("Binary Dump") == 0) {
			DebugLog.binaryEnabled = binaryDumpItem.getState();
			tabbedPane.setEnabledAt(4, DebugLog.binaryEnabled);
		} else if (ae.getSource().equals(browserButton) || ae.getSource().equals(browserItem)) {
			// A launch failure, such as an empty or wrong program path, is swallowed without any
			// message.
			Runtime runtime = Runtime.getRuntime();
			try {
				runtime.exec(commandLine(browserPath, xmlOutputPath));
			} catch (Exception e) {

			}
		} else if (ae.getSource().equals(wordItem) || ae.getSource().equals(wordButton)) {
			Runtime runtime = Runtime.getRuntime();
			try {
				runtime.exec(commandLine(wordPath, xmlOutputPath));
			} catch (Exception e) {

			}
		} else if (ae.getSource().equals(hangeulItem) || ae.getSource().equals(hangeulButton)) {
			Runtime runtime = Runtime.getRuntime();
			try {
				// This launcher opens the source document itself, not the converted XML.
				runtime.exec(commandLine(hangeulPath, currentFile));
			} catch (Exception e) {

			}
		} else if (ae.getSource().equals(ultraItem) || ae.getSource().equals(ultraButton)) {
			Runtime runtime = Runtime.getRuntime();
			try {
				runtime.exec(commandLine(ultraPath, xmlOutputPath));
			} catch (Exception e) {

			}
		} else if (ae.getSource().equals(rtfItem) || ae.getSource().equals(rtfButton)) {
			Runtime runtime = Runtime.getRuntime();
			try {
				// The RTF view reuses the Word program path, passing it the RTF output file.
				runtime.exec(commandLine(wordPath, rtfOutputPath));
			} catch (Exception e) {

			}
		} else if (ae.getSource().equals(unitButton)) {
			unitDialog.setVisible(true);
		} else if (ae.getSource().equals(setupItem)) {
			// The dialog is created modal and filled with the current values before it is shown.
			OutputPathDialog dialog = new OutputPathDialog(this, true);
			dialog.setBrowserPath(browserPath);
			dialog.setMsWordPath(wordPath);
			dialog.setHangeulPath(hangeulPath);
			dialog.setUltraEditPath(ultraPath);
			dialog.setOutFilePath(xmlOutputPath);
			dialog.setRtfFilePath(rtfOutputPath);
			dialog.setOutputMode(saveMode);
			dialog.setVisible(true);
		} else if (ae.getSource().equals(findItem)) {
			// Find only moves focus to the field and selects its text; the search itself runs on
			// Enter in the field or on the find button.
			searchField.requestFocusInWindow();
			searchField.selectAll();
		} else if (ae.getSource().equals(searchField) || ae.getSource().equals(findButton)) {
			if (searchField.getText().length() == 0) {
				JOptionPane.showMessageDialog(this, "검색 조건이 없습니다.", "에러", JOptionPane.ERROR_MESSAGE);
			} else {
				findNext();
			}
		} else if (ae.getSource().equals(refindButton)) {
			if (searchField.getText().length() == 0) {
				JOptionPane.showMessageDialog(this, "검색 조건이 없습니다.", "에러", JOptionPane.ERROR_MESSAGE);
			} else {
				// Resetting the offset makes the refind button search again from the start of the
				// console text.
				searchOffset = 0;
				findNext();
			}
		}

		// recent menu 를 클릭했을 때
		if (isRecentCommand(command)) {
			// The first character is read as a one-based slot number, so a command beginning with
			// 3 opens RecentFileMenu entry 2.
			int index = Integer.parseInt(command.substring(0, 1)) - 1;
			File file = new File(RecentFileMenu.get(index));
			openDocument(file);
			System.out.println("in JViewer actionPerformed()..");
			System.gc();
		}
	}

	/**
	 * The search controls follow the selected tab: enabled only while tab 0, the console, is
	 * selected.
	 */
	public void stateChanged(ChangeEvent ce) {
		if (tabbedPane.getSelectedIndex() == 0) {
			findItem.setEnabled(true);
			searchField.setEnabled(true);
			findButton.setEnabled(true);
			refindButton.setEnabled(true);
		} else {
			findItem.setEnabled(false);
			searchField.setEnabled(false);
			findButton.setEnabled(false);
			refindButton.setEnabled(false);
		}
	}

	private int searchOffset = 0;

	/**
	 * Case-insensitive search that continues after the previous match. Example: with console text
	 * abcABC and search abc, calls select from 0, then from 3 (offset becomes 6), then find
	 * nothing, which shows a message, clears the selection and wraps the offset to 0.
	 */
	private void findNext() {
		if (searchText.compareToIgnoreCase(searchField.getText()) != 0) {
			searchText = searchField.getText();
			searchOffset = 0;
		}
		// Lowercased copies are searched, and the index found in the copy is used directly to
		// place the selection in the console.
		String consoleDump = consoleArea.getText().toLowerCase();
		String search = searchField.getText().toLowerCase();
		int index = consoleDump.indexOf(search, searchOffset);
		if (index != -1) {
			// Focus moves to the console first so that the selection is visible.
			consoleArea.requestFocusInWindow();
			consoleArea.select(index, index + search.length());
			searchOffset = index + search.length();
		} else {
			// The offset goes back to 0, so the next call wraps around to the top.
			JOptionPane.showMessageDialog(this, "결과가 없습니다.", "에러", JOptionPane.ERROR_MESSAGE);
			consoleArea.select(0, 0);
			searchOffset = 0;
		}
	}

	/**
	 * Accepts any command whose first character is 1 to 5, matching the five recent slots; the
	 * number itself is parsed in actionPerformed.
	 */
	private boolean isRecentCommand(String command) {
		if (command.startsWith("1") || command.startsWith("2") || command.startsWith("3") || command.startsWith("4")
				|| command.startsWith("5")) {
			return true;
		}
		return false;
	}

	/**
	 * The menu is rebuilt after each add so the new entry appears immediately.
	 */
	private void addRecent(File file) {
		RecentFileMenu.add(file.getPath());
		RecentFileMenu.populateMenu(fileMenu, this);
	}

	/**
	 * Records the file, works out xmlOutputPath from saveMode, and clears all views and DebugLog
	 * buffers. It then tries the readers in a fixed order (HWP 97, HWP 2002, Word, RTF); the first
	 * that recognises the file writes xmlOutputPath, and the enabled tabs are filled from that
	 * output and from DebugLog.
	 */
	private void openDocument(File file) {
		// 파일을 열 때마다 타이틀에 현재 파일 경로도 표시해준다.
		currentFile = file.getPath();
		setTitle(new StringBuffer(TITLE).append("-").append(currentFile).toString());

		// 파일을 열 때마다 해당 파일이 있는 디렉토리 경로를 추출해낸다.
		currentDir = currentFile.substring(0, currentFile.indexOf(file.getName()));

		// 최근에 열린파일 목록 메뉴 리스트에 파일경로를 추가한다.
		addRecent(file);

		// 다시 파일 열기 대화상자가 나오면 최근에 열었던 디렉토리를 기본 디렉토리로 설정한다.
		initialDir = currentDir;

		// Mode 2 asks for the XML path each time; cancelling returns before anything is cleared or
		// parsed, but the title, current file, recent list and initialDir have already changed.
		if (saveMode == SAVE_XML_ONLY) {
			JFileChooser fileChooser = new JFileChooser(initialDir);
			fileChooser.setFileFilter(new XmlFileFilter());
			fileChooser.setFileView(new XmlFileView());
			int returnVal = fileChooser.showSaveDialog(this);
			if (returnVal != JFileChooser.APPROVE_OPTION) {
				return;
			}
			xmlOutputPath = fileChooser.getSelectedFile().getPath();
			// Appends .xml unless the chosen name already ends in it, case ignored: report becomes
			// report.xml, while Report.XML stays as chosen.
			int nPoint = xmlOutputPath.lastIndexOf('.');
			String extention = "";
			if (nPoint > 0 && nPoint < xmlOutputPath.length() - 1) {
				extention = xmlOutputPath.substring(nPoint + 1).toLowerCase();
			}
			if (extention.compareTo("xml") != 0) {
				xmlOutputPath = new StringBuffer(xmlOutputPath).append(".xml").toString();
			}
		}
		// 이 부분은 파일명 뒤에 #을 붙여서 #.xml 이렇게 저장하는 부분이다.
		if (saveMode == MODE_THIRD) {
			// Mode 3 writes beside the source, cutting at the last dot: C:\docs\a.hwp gives
			// C:\docs\a#.xml.
			xmlOutputPath = new StringBuffer(currentFile.substring(0, currentFile.lastIndexOf('.'))).append("#.xml")
					.toString();
		}

		// Clearing here also empties the DebugLog buffers, so the console and test tabs show only
		// what this file's conversion logged.
		resetViews();

		// The branches below are tried in order, and only the first recognised format runs.
		if (HwpDocumentReader.isValidFile(currentFile)) {
			try {
				// On true the views are filled from xmlOutputPath and DebugLog; on false only an
				// error dialog is shown.
				if (HwpDocumentReader.validateWithKey(currentFile, xmlOutputPath)) {
					hwpLoaded = true;
					hangeulItem.setEnabled(true);
					hangeulButton.setEnabled(true);

					if (xmlEnabled) {
						showXml(xmlOutputPath);
					}
					if (DebugLog.consoleDumpEnabled) {
						consoleArea.append(DebugLog.logWriter.toString());
						consoleArea.setCaretPosition(0);
					}
					if (DebugLog.testEnabled) {
						testArea.append(DebugLog.xmlWriter.toString());
					}
				} else {
					JOptionPane.showMessageDialog(this, "This file isn't Hangeul 97 format or corrupted.", "Error",
							JOptionPane.ERROR_MESSAGE);
				}
			} catch (FileNotFoundException fse) {
				JOptionPane.showMessageDialog(this,
						new StringBuffer().append(fse.getMessage()).append("\n").append(
								"doesn't exist or is using by the other application.").toString(), "Error",
						JOptionPane.ERROR_MESSAGE);
				fse.printStackTrace();
			} catch (EncryptedException e) {
				JOptionPane.showMessageDialog(this, "This file is encrypted...", "Error", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
		} else if (new HwpToXmlConverter().openFile(currentFile)) {
			try {
				hwpLoaded = true;
				hangeulItem.setEnabled(true);
				hangeulButton.setEnabled(true);
				// The Hangeul launcher is already enabled, and the views below are still filled
				// when open returns false, so a failed conversion still shows whatever output and
				// log exist.
				if (!new HwpToXmlConverter().open(currentFile, xmlOutputPath)) {
					JOptionPane.showMessageDialog(this, "This file isn't Hangeul 2002 format or corrupted.", "Error",
							JOptionPane.ERROR_MESSAGE);
				}
				if (xmlEnabled) {
					showXml(xmlOutputPath);
				}
				if (DebugLog.consoleDumpEnabled) {
					consoleArea.append(DebugLog.logWriter.toString());
					consoleArea.setCaretPosition(0);
				}
				if (DebugLog.testEnabled) {
					testArea.append(DebugLog.xmlWriter.toString());
				}
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this, "Encountered an error while reading or converting the file.",
						"Error", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
		} else if (WordDocumentLoader.isWordDocument(new XFile(file.getAbsolutePath()))) {
			hwpLoaded = true;
			hangeulItem.setEnabled(true);
			hangeulButton.setEnabled(true);
			try {
				new DocReader().parseDocument(currentFile, xmlOutputPath);

				if (xmlEnabled) {
					showXml(xmlOutputPath);
				}

				if (DebugLog.consoleDumpEnabled) {
					consoleArea.append(DebugLog.logWriter.toString());
					consoleArea.setCaretPosition(0);
				}

				if (DebugLog.testEnabled) {
					testArea.append(DebugLog.xmlWriter.toString());
				}
				if (DebugLog.binaryEnabled) {
					// Only the Word branch copies DebugLog.treeWriter into the binary tab.
					binaryArea.append(DebugLog.treeWriter.toString());
				}
			} catch (FileNotFoundException fse) {
				JOptionPane.showMessageDialog(this,
						new StringBuffer().append(fse.getMessage()).append("\n").append(
								"doesn't exist or is using by the other application.").toString(), "Error",
						JOptionPane.ERROR_MESSAGE);
				fse.printStackTrace();
			} catch (WordFormatException e) {
				JOptionPane.showMessageDialog(this, e.getMessage(), "오류", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
		} else if (RtfReader.isRtfFile(currentFile)) {
			hwpLoaded = true;
			hangeulItem.setEnabled(true);
			hangeulButton.setEnabled(true);
			try {
				new RtfReader(currentFile).parseToFile(xmlOutputPath);

				if (xmlEnabled) {
					showXml(xmlOutputPath);
				}

				if (DebugLog.consoleDumpEnabled) {
					consoleArea.append(DebugLog.logWriter.toString());
					consoleArea.setCaretPosition(0);
				}

				if (DebugLog.testEnabled) {
					testArea.append(DebugLog.xmlWriter.toString());
				}
			} catch (Exception fse) {
				// Every exception in the RTF branch is reported with the same
				// missing-or-locked-file message, whatever its cause.
				JOptionPane.showMessageDialog(this,
						new StringBuffer().append(fse.getMessage()).append("\n").append(
								"doesn't exist or is using by the other application.").toString(), "Error",
						JOptionPane.ERROR_MESSAGE);
				fse.printStackTrace();
			}
		} else {
			JOptionPane.showMessageDialog(this, "This file isn't supported with this program", "Error",
					JOptionPane.ERROR_MESSAGE);
		}

		// getIndent is read as an error count after every branch, including unsupported files, and
		// any count above zero is shown to the user.
		if (DebugLog.getIndent() > 0) {
			JOptionPane.showMessageDialog(this,
					new StringBuffer().append(DebugLog.getIndent()).append("개의 에러가 발생했습니다.").toString(), "Error",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Opens the chooser at initialDir, which openDocument moves to the directory of the last
	 * opened file; cancelling opens nothing.
	 */
	private void openFile() {
		JFileChooser fileChooser = new JFileChooser(initialDir);
		fileChooser.setFileFilter(new HwpDocFileFilter());
		fileChooser.setFileView(new HwpFileView());
		fileChooser.setAccessory(new ImagePreview(fileChooser));

		int returnVal = fileChooser.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			openDocument(fileChooser.getSelectedFile());
			System.out.println("in JViewer __open()..");
			System.gc();
		}
		// Cleared in either case, so a Ctrl bit left set while the dialog was up cannot turn the
		// next plain click on the tree into another open.
		modifierState = 0;
	}

	/**
	 * Empties every view and DebugLog buffer and turns the Hangeul launcher off; used by Close and
	 * before each new parse.
	 */
	private void resetViews() {
		hwpLoaded = false;

		hangeulItem.setEnabled(false);
		hangeulButton.setEnabled(false);

		fileInfoNode.removeAllChildren();
		documentInfoNode.removeAllChildren();
		documentSummaryNode.removeAllChildren();
		infoBlockNode.removeAllChildren();
		fontNameNode.removeAllChildren();
		styleNode.removeAllChildren();
		// Restores the label given in the constructor, undoing any relabel made while a file was
		// shown.
		styleNode.setUserObject("스타일");
		paragraphListNode.removeAllChildren();
		extraInfoNode1.removeAllChildren();
		extraInfoNode2.removeAllChildren();
		// Removing children directly from the nodes fires no tree model events, so the UI is
		// rebuilt to show the emptied tree.
		tree.updateUI();

		// A new empty document replaces the old XML text instead of deleting it piece by piece.
		xmlPane.setDocument(new DefaultStyledDocument());
		xmlPane.revalidate();
		xmlPane.repaint();

		consoleArea.setText("");
		DebugLog.resetLog();
		testArea.setText("");
		DebugLog.resetXml();

		binaryArea.setText("");
		DebugLog.resetTree();
	}

	/**
	 * Starts at the parent of c, so c itself is never returned even if it is a Frame; returns null
	 * when no ancestor is a Frame.
	 */
	static Frame findFrame(Component c) {
		while ((c = c.getParent()) != null) {
			if (c instanceof Frame) {
				return (Frame) c;
			}
		}
		return (null);
	}

	/**
	 * xml 파일의 내용을 보여준다.
	 * 
	 * @param path
	 *            xml 파일이 생성된 위치
	 */
	private void showXml(String path) {
		// run is called directly, so the XML loads on the calling thread and openDocument waits
		// until the pane is filled.
		new XmlLoaderThread(path, document, xmlConverter, xmlPane).run();
	}

	/**
	 * Path and mode setters; whatever is set through them is what exitApplication writes to
	 * setup.dat.
	 */
	public void setBrowserPath(String path) {
		browserPath = path;
	}

	public void setWordPath(String path) {
		this.wordPath = path;
	}

	public void setHangeulPath(String path) {
		this.hangeulPath = path;
	}

	public void setUltraPath(String path) {
		this.ultraPath = path;
	}

	public void setXmlOutputPath(String path) {
		this.xmlOutputPath = path;
	}

	public void setRtfOutputPath(String path) {
		this.rtfOutputPath = path;
	}

	public String getRtfOutputPath() {
		return rtfOutputPath;
	}

	public void setSaveMode(int mode) {
		this.saveMode = mode;
	}

	/**
	 * Reads the resource through its URL content, which is cast to an ImageProducer and turned
	 * into an Image; on IOException the trace is printed and null is returned.
	 */
	public final Image loadImage(String imageUrl) {
		URL url = null;
		Image image = null;

		url = this.getClass().getResource(imageUrl);

		try {
			ImageProducer ip = (ImageProducer) url.getContent();
			image = Toolkit.getDefaultToolkit().createImage(ip);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return image;
	}

	/**
	 * Same lookup as loadImage, with the image wrapped in an ImageIcon; returns null after an
	 * IOException.
	 */
	public final ImageIcon loadIcon(String iconUrl) {
		URL url = null;
		ImageIcon icon = null;

		url = this.getClass().getResource(iconUrl);

		try {
			ImageProducer ip = (ImageProducer) url.getContent();
			Image image = Toolkit.getDefaultToolkit().createImage(ip);
			icon = new ImageIcon(image);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return icon;
	}

	/**
	 * The configured program (with any arguments written after it) and the file as its last
	 * argument, each as one element, so a file name with blanks stays one argument.
	 */
	private static String[] commandLine(String program, String file) {
		// Example: program notepad.exe /a with file C:\my docs\x.xml gives notepad.exe, /a and
		// C:\my docs\x.xml; an empty program leaves a one-element command holding only the file.
		StringTokenizer st = new StringTokenizer(program);
		String[] command = new String[st.countTokens() + 1];
		for (int i = 0; st.hasMoreTokens(); i++) {
			command[i] = st.nextToken();
		}
		command[command.length - 1] = file;
		return command;
	}

	/**
	 * Static entry into the private save-and-exit path for other classes in this package.
	 */
	static void exitFrame(JViewer f) {
		f.exitApplication();
	}
}
