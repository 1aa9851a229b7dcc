package com.obrinex.eightwords.lib;

// ++ 空亡 ++
public class VoidTable {
	/**
	 * The void pair of each 旬: 甲子, 甲戌, 甲申, 甲午, 甲辰, 甲寅.
	 */
	private static final String[] voidTable = {
		"戌亥", "申酉", "午未", "辰巳", "寅卯", "子丑"
	};

	/**
	 * The pillar is stem then branch; its 旬 starts where the stem count back to 甲 lands.
	 * Returns "" when the pillar is no stem and branch.
	 */
	public static String 取空亡(String pillar) {
		// pillar must have at least two characters, or substring throws.
		int iStem = HeavenlyStems.天干轉數(pillar.substring(0, 1));
		int iBranch = EarthlyBranches.地支轉數(pillar.substring(1, 2));
		if ((iStem == 0) || (iBranch == 0)) return "";

		// For example, 乙丑 gives 2 - 2 = 0, so 子 and 旬 甲子. Valid pillars always give an even start.
		int start = (iBranch - iStem + 12) % 12;					// 旬首(甲)之地支，0 為子
		// Maps start 0 (子) → 0, 10 (戌) → 1, 8 (申) → 2 …, following voidTable's order.
		return voidTable[((12 - start) % 12) / 2];
	}
}
// -- 空亡
