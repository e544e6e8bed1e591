package com.tf.writefilter.rtf.destinations;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;

/**
 * This destination is used to ignore everything encountered while inside it.
 */
public class IgnoredDestination2 extends DestinationBase {

	public IgnoredDestination2(RtfReader reader) {
		super(reader);
	}

	/**
	 * Both control handlers return false, so every control word inside this destination is
	 * reported as unhandled and nothing from it is recorded.
	 */
	public boolean handleControl(RtfToken token) {
		return false;
	}

	public boolean handleControlWithParam(RtfToken token, int param) {
		return false;
	}

	public void handleText(String s) {
		// Do nothing.
	}

	public void onOuterBegin() {
		// Do nothing.
	}

	public void onOuterEnd() {
		// Do nothing.
	}

	public void onBegin() {
		// Do nothing.
	}

	public void onEnd() {
		// Do nothing.
	}
}
