/*
 * Keeps the ten stems with parallel rows for element, yin-yang and five-combination partner, so
 * one column index links all four.
 */
package com.obrinex.eightwords.lib;

// ++ 天干 ++ 
public class HeavenlyStems {
	private static final String[][] stemTable = {
		{"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"},	// 天干
		{"木", "木", "火", "火", "土", "土", "金", "金", "水", "水"},	// 五行屬性
		{"陽", "陰", "陽", "陰", "陽", "陰", "陽", "陰", "陽", "陰"},	// 陰陽
		{"己", "庚", "辛", "壬", "癸", "甲", "乙", "丙", "丁", "戊"},	// 五合	
	};
	
	public static String 數轉天干(int n) {
		// Numbers are 1-based, so 1 gives 甲 and 10 gives 癸; any other value gives null.
		if ((n > 0) && (n < 11)) {
			return stemTable[0][n - 1];
		} else {
			return null;
		}
	}
	
	/**
	 * The result is 1-based, and 0 means the string is not one of the ten stems.
	 */
	public static int 天干轉數(String s) {
		for (int i = 0; i < stemTable[0].length; i++) {
			if (stemTable[0][i].contentEquals(s)) return (i + 1);
		}
		return 0;
	}
	
	/**
	 * These getters scan row 0 for the stem and return an empty string, not null, when it is
	 * absent.
	 */
	public static String 取五行(String s) {
		for (int i = 0; i < stemTable[0].length; i++) {
			if (stemTable[0][i].contentEquals(s)) return stemTable[1][i];
		}
		return "";
	}
	
	public static String 取陰陽(String s) {
		for (int i = 0; i < stemTable[0].length; i++) {
			if (stemTable[0][i].contentEquals(s)) return stemTable[2][i];
		}
		return "";
	}
	
	public static String 取五合(String s) {
		for (int i = 0; i < stemTable[0].length; i++) {
			if (stemTable[0][i].contentEquals(s)) return stemTable[3][i];
		}
		return "";
	}
	
}
// -- 天干
