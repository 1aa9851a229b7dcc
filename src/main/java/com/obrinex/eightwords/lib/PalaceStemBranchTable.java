package com.obrinex.eightwords.lib;

// ++ 命宮 ++
public class PalaceStemBranchTable {
	/**
	 * 五虎遁: the stem of the 寅 month for year stems 甲己, 乙庚, 丙辛, 丁壬, 戊癸.
	 */
	private static final int[] tigerStemTable = {
		3, 5, 7, 9, 1
	};

	/**
	 * 從子上起正月逆數至生月，就月上起生時順數至卯，即命宮。With the month counted from 寅 as 1
	 * and the hour branch 子 as 1, the palace branch counted from 子 as 0 is 5 - month - hour,
	 * wrapped into 0 to 11.
	 */
	public static String 取命宮干支(Lunar bdate) {
		// Shifts branch numbering so 寅 is 1, e.g. 寅 (3) → (3 + 9) % 12 + 1 = 1, and 丑 (2) → 12.
		int iMonth = (EarthlyBranches.地支轉數(bdate.getCyclicaMonth().substring(1, 2)) + 9) % 12 + 1;	// 寅月為 1
		int iHour = EarthlyBranches.地支轉數(bdate.getCyclicaTime().substring(1, 2));
		// Java's % can be negative, so 24 is added before the second %. For example, month 12 and
		// hour 12 give -19 → -7 → 17 → 5, then 6 (巳).
		int iBranch = ((5 - iMonth - iHour) % 12 + 24) % 12 + 1;

		// Stems 1 to 10. (n - 1) % 5 pairs 甲 (1) with 己 (6), and so on, as in tigerStemTable.
		int iYearStem = HeavenlyStems.天干轉數(bdate.getCyclicaYear().substring(0, 1));
		// 由寅起算之月序決定天干
		int iStem = (tigerStemTable[(iYearStem - 1) % 5] - 1 + (iBranch + 9) % 12) % 10 + 1;
		return HeavenlyStems.數轉天干(iStem) + EarthlyBranches.數轉地支(iBranch);
	}
}
// -- 命宮
