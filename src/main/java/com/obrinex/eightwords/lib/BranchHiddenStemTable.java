package com.obrinex.eightwords.lib;

// ++ 地支藏干 ++
public class BranchHiddenStemTable {
	/**
	 * One row per branch 子 to 亥: the main stem first, "" in unused slots.
	 */
	private static final String[][] stemTable = {
		{"癸", "", ""},		// 子
		{"己", "癸", "辛"},	// 丑
		{"甲", "丙", "戊"},	// 寅
		{"乙", "", ""},		// 卯
		{"戊", "乙", "癸"},	// 辰
		{"丙", "庚", "戊"},	// 巳
		{"丁", "己", ""},	// 午
		{"己", "丁", "乙"},	// 未
		{"庚", "壬", "戊"},	// 申
		{"辛", "", ""},		// 酉
		{"戊", "辛", "丁"},	// 戌
		{"壬", "甲", ""},	// 亥
	};

	/**
	 * Points of each hidden stem in the year, day and hour branches: 8 per branch.
	 */
	private static final int[][] scoreTable = {
		{8, 0, 0}, {5, 2, 1}, {5, 2, 1}, {8, 0, 0}, {5, 2, 1}, {5, 2, 1},
		{5, 3, 0}, {5, 2, 1}, {5, 2, 1}, {8, 0, 0}, {5, 2, 1}, {5, 3, 0},
	};

	/**
	 * The month branch weighs half as much again: 12 per branch.
	 */
	private static final int[][] monthScoreTable = {
		{12, 0, 0}, {8, 3, 1}, {8, 3, 1}, {12, 0, 0}, {8, 3, 1}, {8, 3, 1},
		{8, 4, 0}, {8, 3, 1}, {8, 3, 1}, {12, 0, 0}, {8, 3, 1}, {8, 4, 0},
	};

	/**
	 * Returns a copy, so a caller may change it without touching the table. An unknown branch
	 * gives three "" slots.
	 */
	public static String[] 取藏干(String branch) {
		int n = EarthlyBranches.地支轉數(branch);
		// 地支轉數 numbers branches from 1 and returns 0 when not found, hence the guard and n - 1.
		if (n > 0) return stemTable[n - 1].clone();
		return new String[] {"", "", ""};
	}

	public static int[] 取分數(String branch) {
		int n = EarthlyBranches.地支轉數(branch);
		if (n > 0) return scoreTable[n - 1].clone();
		// An unknown branch scores 0 in every slot.
		return new int[3];
	}

	public static int[] 取月支分數(String branch) {
		int n = EarthlyBranches.地支轉數(branch);
		if (n > 0) return monthScoreTable[n - 1].clone();
		return new int[3];
	}
}
// -- 地支藏干
