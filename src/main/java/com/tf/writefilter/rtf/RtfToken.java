package com.tf.writefilter.rtf;

/**
 * A keyword entry of the {@link RtfKeywordTable}: the control word's text, its numeric id, the
 * group it belongs to, its kind and the value used when the word comes without a parameter.
 * <p>
 * Kinds: 0 destination, 1 flag, 2 symbol, 3 toggle (on when written without parameter),
 * 4 value (the default value stands for a missing parameter); -1 for an unknown word.
 */
public class RtfToken {

	private final String word;

	private final int id;

	private final int group;

	private final int kind;

	private final int param;

	public RtfToken(String word, int id, int group, int kind) {
		this(word, id, group, kind, 0);
	}

	public RtfToken(String word, int id, int group, int kind, int param) {
		this.word = word;
		this.id = id;
		this.group = group;
		this.kind = kind;
		this.param = param;
	}

	public String getWord() {
		return word;
	}

	public String getName() {
		return word;
	}

	public int getId() {
		return id;
	}

	public int getCode() {
		return id;
	}

	public int getControlId() {
		return id;
	}

	public int getControlCode() {
		return id;
	}

	public int getKeywordId() {
		return id;
	}

	public int getGroup() {
		return group;
	}

	public int getKind() {
		return kind;
	}

	public int getType() {
		return kind;
	}

	public int getParam() {
		return param;
	}

	public String toString() {
		return "\\" + word;
	}
}
