package com.tf.writefilter.rtf;

import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.tf.writefilter.Debug;
import com.tf.writefilter.rtf.util.CharMaps;
import com.tf.writefilter.rtf.util.CodePage;

import java.io.IOException;
import java.io.InputStream;

/**
 * Low level parser for the RTF format.
 * <p>
 * Raw bytes are read directly from the input stream and mapped to characters
 * through the current character map before they are scanned.
 */
public abstract class AbstractRtfParser {

	/**
	 * Size of the read buffer.
	 */
	private static final int BUFFER_SIZE = 16 * 1024;

	private static final byte RTF_HEADER[] = { 0x7b, 0x5c, 0x72, 0x74, 0x66 };// {\rtf

    /**
     * Selects the byte-to-char map used for every byte read after this call. Only the four
     * parameter values below change it. Any other value keeps the current map and, in debug
     * builds, raises an assertion.
     */
    public void setCharset(int controlWordParameter) {
        switch (controlWordParameter) {
				// \mac
			case 671:
				charMap = CharMaps.MAC_MAP;
				// Only this case also changes the CodePage charset name, which is set through a
				// static call and so is shared outside this parser.
				CodePage.setCharsetName(CodePage.getCodePageName(77));
				break;
				// \ansi
			case 67:
				charMap = CharMaps.DEFAULT_MAP;
				break;
				// \pc
			case 766:
				charMap = CharMaps.PC_MAP;
				break;
				// \pca
			case 767:
				charMap = CharMaps.PCA_MAP;
				break;
			default:
				if (Debug.debug) {
					Debug.myAssert(false, "invalid charset...");
				}
		}
	}

	public AbstractRtfParser() {
	}

	/**
	 * Feeds the whole stream through processBuffer, runs finish, then closes the stream. The
	 * stream is closed only after finish returns.
	 */
	public void parse(InputStream input) throws IOException, RtfException {
		int n = 0;

		byte[] b = new byte[BUFFER_SIZE];

		if (Debug.memoryDump) {
			System.out.println("<< 파일 parsing 전..>>");
			System.out.println("Total memory \t: " + Runtime.getRuntime()
					.totalMemory() / 1024 + "KB");
			System.out.println("Free memory \t: " + Runtime.getRuntime()
					.freeMemory() / 1024 + "KB");
			System.out.println("사용중인 memory \t: " + ((Runtime.getRuntime()
					.totalMemory() / 1024) - (Runtime.getRuntime().freeMemory() / 1024))
					+ "KB");
		}

		long time1 = System.currentTimeMillis();
		int k = 0;
		// read blocks until at least one byte is available, so n stays positive until -1 marks the
		// end of the stream.
		while ((n = input.read(b)) >= 0) {
			processBuffer(b, 0, n);
		}
		finish();
		input.close();

		if (Debug.debug) {
			System.err.println("repeat count : " + k);
			System.err.println("rtf file reading time : " + (System.currentTimeMillis() - time1)
					+ " millis");
		}

		if (Debug.memoryDump) {
			System.out.println("<< 파일 parsing 후..>>");
			System.out.println("Total memory \t: " + Runtime.getRuntime()
					.totalMemory() / 1024 + "KB");
			System.out.println("Free memory \t: " + Runtime.getRuntime()
					.freeMemory() / 1024 + "KB");
			System.out.println("사용중인 memory \t: " + ((Runtime.getRuntime()
					.totalMemory() / 1024) - (Runtime.getRuntime().freeMemory() / 1024))
					+ "KB");
		}
	}

	/**
	 * Returns whether the given filename has the rtf extension or not.
	 *
	 * @param filename
	 *           The filename with or without the extension.
	 *
	 * @return <code>true</code> if it has the rtf extension. Otherwise,
	 *         <code>false</code>.
	 */
	public static boolean isRtfFileName(String filename) {

		// Only the name is checked, case-insensitively. The file content is never opened.
		return filename != null && filename.toLowerCase().endsWith(".rtf"); //$NON-NLS-1$
	}

	/**
	 * Returns whether the given file starts with the rtf header or not.
	 *
	 * @param filename
	 *           The filename with or without the extension.
	 *
	 * @return <code>true</code> if it starts with the rtf header. Otherwise,
	 *         <code>false</code>.
	 */
	public static boolean isRtfFile(String filename) {

		try {

            if (filename == null)  {
                throw new IllegalArgumentException("No RTF stream to read...");
            }

			// A file shorter than RTF_HEADER returns false. Any exception, including the one for a
			// null name, is caught below and gives true.
			InputStream is = XFUtil.getInputStream(new XFile(filename));
			byte test[] = new byte[16];
			int len = is.read(test);
			is.close();

			if (len < RTF_HEADER.length) {
				return false;
			}

			for (int i = 0; i < RTF_HEADER.length; i++) {
				if (test[i] != RTF_HEADER[i]) {
					return false;
				}
			}

		} catch (Exception e) {
			System.err.println(e.getStackTrace());
			return true;// 뭔가 발생하면 일단 뭣모르고 읽어들인다
		}

		return true;
	}

	/**
	 * STATE_TEXT: Scanning for text or the start of a control word, param or
	 * escape.
	 */
	private static final int STATE_TEXT = 0;

	/**
	 * STATE_ESCAPE: Found &quot;\&quot. If it's a double slash (&quot;\\&quot;) then output an escaped
	 * control char. Otherwise, we're on the control word, so move into
	 * state_control_word.
	 */
	private static final int STATE_ESCAPE = 1;

	/**
	 * STATE_CONTROL_WORD: Reading a control word.
	 */
	private static final int STATE_CONTROL_WORD = 2;

	/**
	 * STATE_HEX: Reading two hex digits, for example \'0a.
	 */
	private static final int STATE_HEX = 3;

	/**
	 * STATE_PARAM: Reading a decimal parameter word.
	 */
	private static final int STATE_PARAM = 4;

	/**
	 * STATE_STAR: The control word is prefixed by an asterisk. Watch for the
	 * following backslash, which leads into the control word.
	 */
	private static final int STATE_STAR = 5;

	/**
	 * STATE_STAR_WORD: Read the control word which follows a star prefix.
	 */
	private static final int STATE_STAR_WORD = 6;

	/**
	 * STATE_STAR_PARAM: Read the parameter which follows a star-prefixed
	 * control word.
	 */
	private static final int STATE_STAR_PARAM = 7;

	/**
	 * Holds pending text in STATE_TEXT, or the letters of a control word, parameter digits or hex
	 * digits in the other states. Each state replaces it with a fresh buffer once it hands the
	 * content on.
	 */
	private StringBuffer buffer = new StringBuffer();

	private int state = STATE_TEXT;

	/**
	 * Number of '{' not yet closed. It never goes below zero, because an unmatched '}' throws
	 * first.
	 */
	private int groupDepth = 0;

	/**
	 * Character map
	 *
	 * @see #setCharset(int)
	 */
	private char[] charMap = CharMaps.DEFAULT_MAP;

	/**
	 * Word waiting for its parameter or its flush; null again as soon as a flush method has passed
	 * it on.
	 */
	private String controlWord;

	/*
	 * Processes a single character according to the current scanner state,
	 * emitting text, control words and group events as they are recognized.
	 * 
	 * The high points of the RTF output are the {, } and \ characters. When
	 * reading a backslash, the next character must be read. The rest of the
	 * text, after the backslash, is categorized as a control word, param, text
	 * or escaped symbol (such as \, { or }). So, a regular expression for
	 * identifying plain RTF tags is :
	 * 
	 * [\\\{\}]( [a-zA-Z]+-?[0-9]* \p{Space}? | [^a-zA-Z] )
	 */
	private void processChar(char c) throws RtfException {

		// After a stop, the remaining characters are dropped without error. An error flag set by a
		// callback aborts the parse on the next character.
		if (isStopped()) return;

		if (isError()) {

			throw new RtfException();
		}

		switch (state) {

			case STATE_TEXT:
				switch (c) {
					case '\\':
						flushText();
						state = STATE_ESCAPE;
						break;

					case '}':
						if (groupDepth == 0) {
							// a group closed that was never opened
							throw new RtfException("unbalanced group: '}' without '{'");
						}
						// onGroupEnd runs before the decrement, so the callback still sees the
						// depth of the group being closed.
						flushText();
						onGroupEnd();
						groupDepth--;
						break;

					case '{':
						flushText();
						// Depth is raised before onGroupStart, so the callback already sees the
						// new group's depth.
						groupDepth++;
						onGroupStart();
						break;

					case '\r':
					case '\n':
						flushText();
						break;

					case '\t':
						// A raw tab is handled like the \tab control word.
						flushText();
						
						controlWord = "tab"; //$NON-NLS-1$
						flushControlWord();
						buffer = new StringBuffer();
						break;

					default:
						buffer.append(c);
						break;
				}
				break;

			case STATE_ESCAPE: // Just read the '\' character
				// now, switch on this character
				if (c == '\'') {
					// buffer is empty here because flushText ran on the backslash; STATE_HEX
					// relies on that to count exactly two digits.
					state = STATE_HEX;
					break;
				}

				if (c == '\\') {
					state = STATE_TEXT;
					buffer.append(c);
					break;
				}

				if (c == ':') {
					state = STATE_TEXT;
					buffer.append(c);
					break;
				}

				// buffer is empty, so the word is just the symbol, e.g. "~" or "_", and goes to
				// handleControlWord like any named word.
				if (c == '_' || c == '-' || c == '|' || c == '~' || c == ':') {
					buffer.append(c);
					controlWord = buffer.toString();
					flushControlWord();
					buffer = new StringBuffer();
					state = STATE_TEXT;
					break;
				}

				if (c == '\n') {
					// A backslash followed by a newline is handled as \par.
					controlWord = "par"; //$NON-NLS-1$
					flushControlWord();
					buffer = new StringBuffer();
					state = STATE_TEXT;
					break;
				}

				if (c == '\r') {
					// We're supposed to ignore CR's anyway.
					break;
				}

				// Other symbols such as \{ or \} are kept as literal text.
				if (!Character.isLetter(c)) {
					// Special case: if we encounter a '*' here, assume it to be the
					// start of a \* control sequence.
					if (c == '*') {
						state = STATE_STAR;
						break;
					}

					buffer.append(c);
					state = STATE_TEXT;
					break;
				}

				// Re-dispatching lets the STATE_CONTROL_WORD branch append this first letter. The
				// recursion is only one level deep.
				state = STATE_CONTROL_WORD;
				processChar(c); // tricky recursive call
				break;

			case STATE_CONTROL_WORD:
				if (Character.isLetter(c)) {
					buffer.append(c);
					break;
				}

				// Ok, it wasn't a letter.
				controlWord = buffer.toString();
				buffer = new StringBuffer();

				// Any whitespace after control word is eaten; other non-alphanumeric
				// characters are reprocessed.
				if (Character.isDigit(c) || c == '-') {
					// It's a parameter for the word.
					state = STATE_PARAM;
					// The digit or '-' starts the parameter buffer. controlWord stays set until
					// STATE_PARAM flushes it with the value.
					buffer.append(c);
					break;
				}

				// So, we're done with the control word.
				flushControlWord();
				// Character.isWhitespace also covers CR and LF, so a line break right after a word
				// is consumed as its delimiter. Any other delimiter is re-dispatched, e.g. "\b}"
				// ends the word and then closes the group.
				state = STATE_TEXT;

				// If we encountered an inter-word space, eat it. Otherwise, handle
				// the end of the word.
				if (!Character.isWhitespace(c)) {
					// We've found a non-alphanumeric character which is not a
					// space, 0-9 or -.
					processChar(c);
				}
				break;

			case STATE_HEX: // Read the first hex digit of an escaped hex value.
				// Collects exactly two chars, whatever they are, before checking them.
				buffer.append(c);

				if (buffer.length() == 2) {
					// We've got two digits.
					char digit1 = buffer.charAt(0);
					char digit2 = buffer.charAt(1);
					buffer = new StringBuffer();

					if (Character.digit(digit1, 16) == -1 || Character.digit(digit2, 16) == -1) {
						// This can happen if the \'41 -type sequence is separated
						// by a '\r' followed by '\n' in the input.
						buffer.append('_');
					} else {
						// We've got a valid hex number, so convert it.
						byte b = (byte) ((Character.digit(digit1, 16) << 4) | Character.digit(
								digit2, 16));

						// Example: \'e9 gives (14 << 4) | 9 = 0xE9. The byte goes to handleByte as
						// it is, not through charMap. A bad pair is dropped and '_' is left as
						// pending text instead.
						handleByte(b);
					}

					state = STATE_TEXT;
				}
				break;

			case STATE_PARAM: // Continue through an optionally signed number.
				// Scan past decimal digits and possible negation.
				if (Character.isDigit(c)) {
					buffer.append(c);
					break;
				}

				int param;
				try {
					// A lone '-' or a value outside int range fails to parse and becomes
					// Integer.MAX_VALUE.
					param = Integer.parseInt(buffer.toString());
				} catch (NumberFormatException e) {
					param = Integer.MAX_VALUE;
				}

				buffer = new StringBuffer();

				// Got the parameter; process the keyword and handle the next char.
				flushControlWordParam(param);
				// The delimiter is handled as after a plain word. In "\fs24\b" the backslash ends
				// 24 and is then processed as the start of the next word.
				state = STATE_TEXT;
				if (!Character.isWhitespace(c)) {
					processChar(c);
				}
				break;

			case STATE_STAR:
				// Anything between \* and the next backslash, such as a space, is dropped.
				if (c == '\\') {
					state = STATE_STAR_WORD;
				}
				// else we silently ignore it.
				break;

			case STATE_STAR_WORD:
				if (Character.isLetter(c)) {
					buffer.append(c);
					break;
				}

				// Ok, it wasn't a letter.
				controlWord = buffer.toString();
				buffer = new StringBuffer();

				// Any whitespace after control word is eaten; other non-alphanumeric
				// characters are reprocessed.
				if (Character.isDigit(c) || c == '-') {
					// It's a parameter for the word.
					state = STATE_STAR_PARAM;
					buffer.append(c);
					break;
				}

				// So, we're done with the control word.
				flushStarControlWord();
				state = STATE_TEXT;

				// If we have a space after the control word, eat just that.
				if (!Character.isWhitespace(c)) {
					// We've found a non-alphanumeric character which is not a
					// space, 0-9 or -.
					processChar(c);
				}
				break;

			case STATE_STAR_PARAM:
				if (Character.isDigit(c)) {
					buffer.append(c);
					break;
				}

				param = Integer.parseInt(buffer.toString());
				buffer = new StringBuffer();

				flushStarControlWordParam(param);
				state = STATE_TEXT;
				if (!Character.isWhitespace(c)) {
					processChar(c);
				}
				break;
		}
	}

	/*
	 * Process a bufferful of stuff. Each input byte is used as an index into
	 * the current character map and the resulting char is processed.
	 */

	private void processBuffer(byte[] buf, int offset, int length) throws RtfException {

		// parse always passes offset 0, and length is used as the loop's end index.
		if (buf == null || offset < 0 || length <= 0) {

			throw new IllegalArgumentException("buf = " + buf + ", offset = " + offset + ", length = "
					+ length);
		}

		// for each input byte,
		for (short index = 0; offset < length; offset++) {

			/*
			 * Type 'byte' is signed, two's complement, which means that the range
			 * of it is from -128 to 127. In order to get the exact value of the
			 * range 128 to 255, add 256 to its negative counterpart.
			 */
			index = (short) buf[offset];

			// Example: byte 0xE9 reads as -23; adding 256 gives 233, keeping every index in
			// 0..255.
			if (index < 0) {

				index += 256;
			}
			if (index >= 128) {
				System.out.println(index);
			}
			processChar(charMap[index]);

			// Checked after each char so the rest of this chunk is not scanned once a callback
			// stops the parse.
			if (isStopped()) {

				break;
			}
		}
	}

	private void flushText() {
		if (buffer.length() > 0) {
			handleText(buffer.toString());
			buffer = new StringBuffer();
		}
	}

	private void flushControlWord() {
		if (controlWord != null) {
			if (!handleControlWord(controlWord)) {
				logControlWord(controlWord);
			}

			controlWord = null;
		}
	}

	private void flushControlWordParam(int param) {
		if (controlWord != null) {
			if (!handleControlWordParam(controlWord, param)) {
				logControlWordParam(controlWord, param);
			}

			controlWord = null;
		}
	}

	/**
	 * Same as flushControlWord, except that an unhandled word also starts a skipped destination
	 * before it is logged.
	 */
	private void flushStarControlWord() {
		if (controlWord != null) {
			if (!handleControlWord(controlWord)) {
				startSkippedDestination();
				logControlWord(controlWord);
			}

			controlWord = null;
		}
	}

	private void flushStarControlWordParam(int param) {
		if (controlWord != null) {
			if (!handleControlWordParam(controlWord, param)) {
				startSkippedDestination();
				logControlWordParam(controlWord, param);
			}

			controlWord = null;
		}
	}

	/**
	 * Only plain text is delivered. A half-read word, parameter or hex pair stays in buffer.
	 */
	public void flushPendingText() {
		if (state == STATE_TEXT && buffer.length() > 0) {
			handleText(buffer.toString());
			buffer = new StringBuffer();
		}
	}

	/**
	 * Called at the end of the file, when the parse is wrapping up. Groups
	 * still open are closed.
	 *
	 * @throws RtfException
	 */

	public void finish() throws RtfException {
		// Pending text is delivered first so that it still lands inside the group it belongs to.
		flushPendingText();
		if (state != STATE_TEXT || groupDepth > 0) {
			// Then we must be in the middle of an RTF file. At least close off
			// the group(s).

			if (Debug.debug) {
				Debug.myAssert(false, "truncated rtf file.");
			}

			// Each open group gets its onGroupEnd, innermost first, so subclass destinations
			// unwind as if the closing braces were present.
			while (groupDepth > 0) {
				onGroupEnd();
				groupDepth--;
			}
		}
	}

	public abstract boolean isSkipping();

	public abstract void handleText(String s);

	public abstract void handleByte(byte b);

	public abstract boolean handleControlWord(String controlWord);

	public abstract boolean handleControlWordParam(String controlWord, int param);

	public abstract void startSkippedDestination();

	public abstract void onGroupStart();

	public abstract void onGroupEnd() throws RtfException;

	public abstract void logControlWord(String keyword);

	public abstract void logControlWordParam(String keyword, int parameter);

	public abstract boolean isStopped();

	public abstract boolean isError();

	public int getGroupDepth() {
		return groupDepth;
	}
}
