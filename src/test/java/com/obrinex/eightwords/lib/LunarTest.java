/*
 * Pins what Lunar produces for fixed birth moments: the four cyclic pillars, the solar and lunar
 * date strings, the zodiac animal and the solar-term day. Every chart is built through chart(),
 * which takes a one-based month and hands the hour and minute to Lunar separately from the
 * Calendar.
 */
package com.obrinex.eightwords.lib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class LunarTest {

    static Lunar chart(int year, int month, int day, int hour, int min) {
        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, so March becomes 2; the Calendar keeps the current time
        // of day, and only the explicit hour and minute describe the birth.
        cal.set(year, month - 1, day);
        return new Lunar(cal, hour, min);
    }

    private static String pillars(Lunar lunar) {
        return lunar.getCyclicaYear() + " " + lunar.getCyclicaMonth() + " " + lunar.getCyclicaDay() + " "
                + lunar.getCyclicaTime();
    }

    @Test
    public void fourPillarsAndDatesOfABirth() {
        Lunar lunar = chart(1985, 3, 7, 14, 30);
        assertEquals("乙丑 己卯 乙巳 癸未", pillars(lunar));
        assertEquals("1985 3 7", lunar.getSolarYear() + " " + lunar.getSolarMonth() + " " + lunar.getSolarDay());
        assertEquals("1985年3月7日 14:30", lunar.getSolarDateString());
        assertEquals("乙丑年正月十六", lunar.getLunarDateString());
        assertEquals("牛", lunar.getAnimalString());
        // 1 April 2023 falls in the leap second month, which the string marks with 閏.
        assertEquals("癸卯年閏二月十一", chart(2023, 4, 1, 8, 0).getLunarDateString());
    }

    @Test
    public void yearAndMonthTurnAtLiChun() {
        // These two noon charts fall on either side of the start of spring in 1984, so the year
        // and month pillars both change between them.
        Lunar before = chart(1984, 2, 4, 12, 0);
        Lunar after = chart(1984, 2, 5, 12, 0);
        assertEquals("癸亥 乙丑", before.getCyclicaYear() + " " + before.getCyclicaMonth());
        assertEquals("豬", before.getAnimalString());
        assertEquals("甲子 丙寅", after.getCyclicaYear() + " " + after.getCyclicaMonth());
        // The lunar new year came earlier, on 2 February: the lunar date no longer follows the pillar.
        assertEquals("甲子年正月初三", before.getLunarDateString());
    }

    @Test
    public void hourFromElevenAtNightIsZi() {
        assertEquals("乙丑 己卯 乙巳 丁亥", pillars(chart(1985, 3, 7, 22, 59)));
        // From 23:00 the hour pillar is already 子, but the day pillar only advances at midnight,
        // as the 00:30 case on the next day shows.
        assertEquals("乙丑 己卯 乙巳 戊子", pillars(chart(1985, 3, 7, 23, 0)));
        assertEquals("乙丑 己卯 丙午 戊子", pillars(chart(1985, 3, 8, 0, 30)));
    }

    @Test
    public void solarTermDays() {
        assertEquals(6, Lunar.getSolarTermDay(2024, 0));
        assertEquals(4, Lunar.getSolarTermDay(2024, 2));
        assertEquals(6, Lunar.getSolarTermDay(2024, 22));
        assertEquals(21, Lunar.getSolarTermDay(2024, 23));
    }
}
