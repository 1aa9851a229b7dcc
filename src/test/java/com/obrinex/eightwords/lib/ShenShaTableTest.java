/*
 * Checks which spirit stars ShenShaTable.取神煞 appends for a single pillar, given a chart, the sex,
 * and a pillar index from 0 for year to 3 for hour. Every chart is fixed at 14:30 on its date.
 */
package com.obrinex.eightwords.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;

public class ShenShaTableTest {
	private static Lunar 排盤(int y, int m, int d) {
		Calendar cal = Calendar.getInstance();
		cal.set(y, m - 1, d);
		return new Lunar(cal, 14, 30);
	}

	private static ArrayList<String> 取(Lunar bdate, String sex, int pillar) {
		ArrayList<String> out = new ArrayList<>();
		// 取神煞 fills the list it is given instead of returning one, so each call gets a fresh list
		// and results from different calls cannot mix.
		ShenShaTable.取神煞(bdate, sex, pillar, out);
		return out;
	}

	// 1985-03-07 14:30 乙丑 己卯 乙巳 癸未
	@Test
	public void knownChart() {
		Lunar b = 排盤(1985, 3, 7);
		assertEquals("乙丑己卯乙巳癸未", b.getCyclicaYear() + b.getCyclicaMonth() + b.getCyclicaDay() + b.getCyclicaTime());
		assertEquals(Arrays.asList("華蓋"), 取(b, "男", 0));							// 日支巳，三合墓丑
		assertEquals(Arrays.asList("喪門", "災煞", "月德合", "祿神"), 取(b, "男", 1));	// 丑+2=卯；卯月月德甲合己；乙祿卯
		assertEquals(Arrays.asList("五鬼", "天德合", "金輿", "沐浴"), 取(b, "男", 2));	// 丑+4=巳；卯月天德申合巳
		assertEquals(Arrays.asList("歲破", "大耗", "血刃", "隔角"), 取(b, "女", 3));	// 丑沖未；卯月血刃未；巳+2=未
	}

	// 1985-09-04 14:30 乙丑 甲申 丙午 乙未：陰男元辰午，陰女元辰申
	@Test
	public void 元辰() {
		Lunar b = 排盤(1985, 9, 4);
		// For 元辰, the sex decides both the pillar and the sign prefix of the label: a male chart
		// gets it on the day pillar, a female chart on the month pillar.
		assertTrue(取(b, "男", 2).contains("-+元辰"));
		assertFalse(取(b, "男", 1).contains("+-元辰"));
		assertTrue(取(b, "女", 1).contains("+-元辰"));
		assertFalse(取(b, "女", 2).contains("-+元辰"));
	}

	@Test
	public void emptyPillar() {
		Lunar b = 排盤(1985, 9, 4);
		// In this chart the year pillar yields no star for either sex, so an empty list is an
		// expected result, not a failure.
		assertTrue(取(b, "男", 0).isEmpty());
		assertTrue(取(b, "女", 0).isEmpty());
	}
}
