/*
 * Wraps one birth moment. The date comes from a Calendar and the hour and minute are passed
 * separately, and the constructor converts them once through the cn.6tail lunar library into a
 * lunar date and its four pillars. The pillar and lunar getters then read those cached objects,
 * while the solar getters read the Calendar live. A static helper finds the day of a given solar
 * term within a solar year.
 */
package com.obrinex.eightwords.lib;

import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// ++ 曆法 ++
// 干支、節氣與農曆日期取自 cn.6tail:lunar；年柱以立春、月柱以節交換，皆精確到分。
public class Lunar {
	private static final String[] animalTable = {
			"鼠", "牛", "虎", "兔", "龍", "蛇", "馬", "羊", "猴", "雞", "狗", "豬"
	};
	private static final String[] monthTable = {
			"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "臘"
	};

	private Calendar calendar;
	/**
	 * The Calendar's own time of day is not used; these supply the hour and minute.
	 */
	private int hour, min;
	private com.nlf.calendar.Lunar lunar;
	private com.nlf.calendar.EightChar eightChar;

	public Lunar(Calendar birthDay, int hour, int min) {
		this.calendar = birthDay;
		this.hour = hour;
		this.min = min;
		// Must be built before eightChar, which is derived from it; seconds are fixed at 0.
		lunar = Solar.fromYmdHms(getSolarYear(), getSolarMonth(), getSolarDay(), hour, min, 0).getLunar();
		eightChar = lunar.getEightChar();
	}

	public Calendar getCalendar() {
		return calendar;
	}

	public int getSolarYear() {
		return calendar.get(Calendar.YEAR);
	}

	public int getSolarMonth() {
		// Calendar months are 0-based: March gives 2, so this returns 3.
		return calendar.get(Calendar.MONTH) + 1;
	}

	public int getSolarDay() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	public String getCyclicaYear() {
		return eightChar.getYear();
	}

	public String getCyclicaMonth() {
		return eightChar.getMonth();
	}

	public String getCyclicaDay() {
		return eightChar.getDay();
	}

	public String getCyclicaTime() {
		return eightChar.getTime();
	}

	public String getSolarDateString() {
		return String.format("%d年%d月%d日 %02d:%02d", getSolarYear(), getSolarMonth(), getSolarDay(), hour, min);
	}

	public String getLunarDateString() {
		int month = lunar.getMonth();
		// The library marks a leap month with a negative number, so -4 prints 閏 and indexes
		// monthTable at 4 - 1 = 3, giving 閏四月.
		return lunar.getYearInGanZhi() + "年" + (month < 0 ? "閏" : "") + monthTable[Math.abs(month) - 1] + "月"
				+ lunar.getDayInChinese();
	}

	public String getAnimalString() {
		// The year pillar's second character is its branch; 丑 maps to 2 and so to index 1, 牛.
		return animalTable[EarthlyBranches.地支轉數(getCyclicaYear().substring(1, 2)) - 1];
	}

	/**
	 * 取西曆某年第 n 個節氣的日子：0 小寒、1 大寒、2 立春 … 22 大雪、23 冬至。
	 */
	public static int getSolarTermDay(int year, int n) {
		List<Solar> terms = new ArrayList<Solar>();
		// Reads the term table of the lunar year that contains 1 June of the given solar year,
		// drops terms that fall in other solar years, then sorts the rest by Julian day so index n
		// follows calendar order.
		for (Solar term : com.nlf.calendar.Lunar.fromYmd(year, 6, 1).getJieQiTable().values()) {
			if (term.getYear() == year) terms.add(term);
		}
		Collections.sort(terms, new Comparator<Solar>() {
			@Override
			public int compare(Solar a, Solar b) {
				return Double.compare(a.getJulianDay(), b.getJulianDay());
			}
		});
		return terms.get(n).getDay();
	}
}
// -- 曆法
