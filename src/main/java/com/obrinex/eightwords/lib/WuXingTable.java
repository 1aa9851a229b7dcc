package com.obrinex.eightwords.lib;

// ++ 五行 ++
public class WuXingTable {
	/**
	 * Elements are numbered 0 to 4 in the order of EightWordsChart's idx_ constants.
	 */
	private static final String[][] elementTable = {
		{"金", "水", "木", "火", "土"},	// 五行
		{"水", "木", "火", "土", "金"},	// 所生
	};

	/**
	 * Any number outside 0 to 4 gives null.
	 */
	public static String 數轉五行(int n) {
		// Inverse of 五行轉數 for 0 to 4.
		if ((n >= 0) && (n < 5)) {
			return elementTable[0][n];
		} else {
			return null;
		}
	}

	/**
	 * Returns -1 when s is not an element, so callers can test the 0 to 4 range.
	 */
	public static int 五行轉數(String s) {
		// A null s throws NullPointerException from contentEquals.
		for (int i = 0; i < elementTable[0].length; i++) {
			if (elementTable[0][i].contentEquals(s)) return i;
		}
		return -1;
	}

	/**
	 * Returns the element that s produces, read at the same index in the second row, e.g. 金 → 水.
	 * Returns "" for a non-element.
	 */
	public static String 五行生(String s) {
		for (int i = 0; i < elementTable[0].length; i++) {
			if (elementTable[0][i].contentEquals(s)) return elementTable[1][i];
		}
		return "";
	}
}
// -- 五行
