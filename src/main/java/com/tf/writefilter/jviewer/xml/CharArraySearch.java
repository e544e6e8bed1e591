package com.tf.writefilter.jviewer.xml;

/**
 * Non-locale-sensitive search of one char array within another.
 */

public class CharArraySearch {

	/**
	 * Returns the index within the first array that the second array occurs. If second array does not occur as a substring of first array, -1 is returned. The
	 * substring search is not locale dependent.
	 */
	public static int indexOf(char[] first, char[] second, int startAt) {
		return indexOfRange(first, 0, first.length, second, 0, second.length, startAt);
	}

	/**
	 * Returns the index within the first array range that the second array range occurs. If second array does not occur as a subrange of first array, -1 is
	 * returned. The subrange search is not locale dependent.
	 */

	static int indexOfRange(char[] first, int firstStart, int firstCount, char[] second, int secondStart,
			int secondCount, int startAt) {
		// When startAt is past the range, an empty pattern matches at the end (firstCount) and any
		// other pattern fails.
		if (startAt >= firstCount) {
			return (secondCount == 0 ? firstCount : -1);
		}
		if (startAt < 0) {
			startAt = 0;
		}
		if (secondCount == 0) {
			return startAt;
		}

		char first1 = second[secondStart];
		int i = firstStart + startAt;
		// The last start position where the whole pattern still fits; e.g. firstCount 5 and
		// secondCount 2 give firstStart + 3.
		int lastI = firstStart + (firstCount - secondCount);

		startSearchForFirstChar: while (true) {
			/* Look for first character. */
			while (i <= lastI && first[i] != first1) {
				i++;
			}

			if (i > lastI) {
				return -1;
			}

			/* Found first character, now look at the rest of value */
			int j = i + 1;

			// j and k walk the remaining secondCount - 1 characters in step.
			int end = j + secondCount - 1;

			int k = secondStart + 1;
			while (j < end) {

				if (first[j++] != second[k++]) {
					// On a mismatch the scan resumes one past the current candidate.
					i++;

					/* Look for str's first char again. */
					continue startSearchForFirstChar;
				}
			}

			// The result is relative to firstStart and does not count from index 0.
			return i - firstStart; /* Found whole string. */
		}
	}
}
