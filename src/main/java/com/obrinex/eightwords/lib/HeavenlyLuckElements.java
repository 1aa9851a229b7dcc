/*
 * Turns a year pillar's first two characters, a stem and a branch, into one of five elements by
 * combining their numbers into a table index.
 */
package com.obrinex.eightwords.lib;

// ++ 天運五行 ++
public class HeavenlyLuckElements {
	private static final String[] elementTable = {
			"金", "水", "火", "土", "木"
	};
	
	public static String 取天運五行(String yearPillar) {
		String yearStem, yearBranch;
		int iStem, iBranch, iIndex;

		yearStem = yearPillar.substring(0, 1);						// 年干
		yearBranch = yearPillar.substring(1, 2);					// 年支
		iStem = HeavenlyStems.天干轉數(yearStem);				// 年干編號
		iBranch = EarthlyBranches.地支轉數(yearBranch);				// 年支編號
		// For example, stem 3 with branch 4 gives 1 + 1 = 2, which is 火, while stem 10 with branch
		// 12 gives 4 + 2 = 6, which wraps to 1.
		iIndex = (iStem - 1) / 2 + ((iBranch - 1) / 2) % 3;			// 計算五行索引
		if (iIndex > 4) iIndex -= 5;								// 若 >= 5，從頭循環
		return elementTable[iIndex];								// 取五行
	}
}
// -- 天運五行
