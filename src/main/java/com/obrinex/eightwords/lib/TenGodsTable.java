/*
 * Looks up the ten-god relation between a compared stem and a day stem in a grid, finding the day
 * stem's column and the compared stem's row by name.
 */
package com.obrinex.eightwords.lib;

// ++ 十神表 ++
public class TenGodsTable {
	/**
	 * Row 0 and column 0 hold labels, so data cells start at index 1 both ways.
	 */
	private static final String[][] tenGodTable = {
			//	    日主                        甲    乙    丙    丁    戊    己    庚    辛    壬    癸
			{ "天干\\日主", "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"},
			{               "甲", "比肩", "劫財", "偏印", "正印", "偏官", "正官", "偏財", "正財", "食神", "傷官"},
			{               "乙", "劫財", "比肩", "正印", "偏印", "正官", "偏官", "正財", "偏財", "傷官", "食神"},
			{               "丙", "食神", "傷官", "比肩", "劫財", "偏印", "正印", "偏官", "正官", "偏財", "正財"},
			{               "丁", "傷官", "食神", "劫財", "比肩", "正印", "偏印", "正官", "偏官", "正財", "偏財"},
			{               "戊", "偏財", "正財", "食神", "傷官", "比肩", "劫財", "偏印", "正印", "偏官", "正官"},
			{               "己", "正財", "偏財", "傷官", "食神", "劫財", "比肩", "正印", "偏印", "正官", "偏官"},
			{               "庚", "偏官", "正官", "偏財", "正財", "食神", "傷官", "比肩", "劫財", "偏印", "正印"},
			{               "辛", "正官", "偏官", "正財", "偏財", "傷官", "食神", "劫財", "比肩", "正印", "偏印"},
			{               "壬", "偏印", "正印", "偏官", "正官", "偏財", "正財", "食神", "傷官", "比肩", "劫財"},
			{               "癸", "正印", "偏印", "正官", "偏官", "正財", "偏財", "傷官", "食神", "劫財", "比肩"}
	};
	
	public static String 取十神(String dayStem, String stem) {
		int iCol = 0, iRow = 0;
		
		// Starting at 1 skips the corner label; an unknown day stem leaves the column at 0.
		for (int i = 1; i < tenGodTable[0].length; i++) {
			if (tenGodTable[0][i].contentEquals(dayStem)) {		// 找日主
				iCol = i; break;
			}
		}
		
		for (int i = 1; i < tenGodTable.length; i++) {
			if (tenGodTable[i][0].contentEquals(stem)) {		// 找天干
				iRow = i; break;
			}
		}
		
		// For example, day stem 丙 is column 3 and stem 甲 is row 1, so the result is 偏印; if either
		// lookup fails, the result is an empty string.
		if ((iCol > 0) && (iRow > 0)) {
			return tenGodTable[iRow][iCol];
		} else {
			return "";
		}
		
	}
}
// -- 十神表
