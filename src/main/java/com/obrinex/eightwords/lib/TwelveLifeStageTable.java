package com.obrinex.eightwords.lib;

// ++ 十二長生 ++
public class TwelveLifeStageTable {
	private static final String[] stageTable = {
		"長生", "沐浴", "冠帶", "臨官", "帝旺", "衰", "病", "死", "墓", "絕", "胎", "養"
	};

	/**
	 * The branch of 長生 for each stem 甲 to 癸.
	 */
	private static final String[] birthTable = {
		"亥", "午", "寅", "酉", "寅", "酉", "巳", "子", "申", "卯"
	};

	/**
	 * Yang stems count forward from their 長生 branch, yin stems backward. Returns "" when either
	 * name is not found.
	 */
	public static String 取十二長生(String dayStem, String branch) {
		int iStem = HeavenlyStems.天干轉數(dayStem);
		int iBranch = EarthlyBranches.地支轉數(branch);
		if ((iStem == 0) || (iBranch == 0)) return "";

		// steps is the offset from the stem's 長生 branch, e.g. 甲 (長生 亥, 12) at 卯 (4) gives -8 → 4 →
		// 帝旺.
		int steps = iBranch - EarthlyBranches.地支轉數(birthTable[iStem - 1]);
		// Even stem numbers (乙 2, 丁 4 …) are yin.
		if (iStem % 2 == 0) steps = -steps;						// 陰干逆行
		// steps lies in -11 to 11, so adding 12 before % gives 0 to 11.
		return stageTable[(steps + 12) % 12];
	}
}
// -- 十二長生
