package com.obrinex.eightwords.lib;

// ++ 地支 ++
public class EarthlyBranches {
	/**
	 * Rows 1 and 2 are read at the same index as row 0, and row 0's order fixes the branch
	 * numbers. All three rows must keep one order.
	 */
	private static final String[][] branchTable = {
		{"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"},	// 地支
		{"水", "土", "木", "木", "土", "火", "火", "土", "金", "金", "土", "水"},	// 五行屬性
		{"丑", "子", "亥", "戌", "酉", "申", "未", "午", "巳", "辰", "卯", "寅"},	// 六合
	};

	/**
	 * Branches are numbered 1 to 12 in table order; any other number gives null.
	 */
	public static String 數轉地支(int n) {
		if ((n > 0) && (n < 13)) {
			return branchTable[0][n - 1];
		} else {
			return null;
		}
	}

	/**
	 * Returns 0 when s is not a branch.
	 */
	public static int 地支轉數(String s) {
		for (int i = 0; i < branchTable[0].length; i++) {
			// A null s throws NullPointerException from contentEquals.
			if (branchTable[0][i].contentEquals(s)) return (i + 1);
		}
		return 0;
	}

	public static String 取五行(String s) {
		for (int i = 0; i < branchTable[0].length; i++) {
			if (branchTable[0][i].contentEquals(s)) return branchTable[1][i];
		}
		// Returns "" when s is not a branch. 取六合 does the same.
		return "";
	}

	public static String 取六合(String s) {
		for (int i = 0; i < branchTable[0].length; i++) {
			if (branchTable[0][i].contentEquals(s)) return branchTable[2][i];
		}
		return "";
	}
}
// -- 地支
