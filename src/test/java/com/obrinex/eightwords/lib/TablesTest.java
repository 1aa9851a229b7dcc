/*
 * Pins the chart lookup tables at their edges: branch and element numbering, six-harmony pairs,
 * hidden stems with their point weights, the twelve life stages, void branches for each decade,
 * and the life palace. Out-of-range or wrong-kind input is checked as well, and the tables answer
 * it with null, 0, -1 or an empty string instead of throwing.
 */
package com.obrinex.eightwords.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TablesTest {

    @Test
    public void branchesNumberAndPairAtTheEdges() {
        // Branches are numbered 1 to 12 starting from 子, so 0 and 13 give null, and a stem looked
        // up as a branch maps to 0.
        assertEquals("子 亥", EarthlyBranches.數轉地支(1) + " " + EarthlyBranches.數轉地支(12));
        assertNull(EarthlyBranches.數轉地支(0));
        assertNull(EarthlyBranches.數轉地支(13));
        assertEquals(12, EarthlyBranches.地支轉數("亥"));
        assertEquals(0, EarthlyBranches.地支轉數("甲"));
        // A stem gives an empty element, which is why the expected text ends with a space.
        assertEquals("水 土 ", EarthlyBranches.取五行("亥") + " " + EarthlyBranches.取五行("戌") + " " + EarthlyBranches.取五行("甲"));
        assertEquals("丑子寅亥午未", EarthlyBranches.取六合("子") + EarthlyBranches.取六合("丑") + EarthlyBranches.取六合("亥")
                + EarthlyBranches.取六合("寅") + EarthlyBranches.取六合("未") + EarthlyBranches.取六合("午"));
    }

    @Test
    public void elementsKeepTheChartOrderAndCycle() {
        // Elements are numbered from 0, with 金 first and 土 at 4; 五行生 follows the generating cycle,
        // so 土 gives 金 and 金 gives 水.
        assertEquals("金 土", WuXingTable.數轉五行(0) + " " + WuXingTable.數轉五行(4));
        assertNull(WuXingTable.數轉五行(5));
        assertEquals(4, WuXingTable.五行轉數("土"));
        assertEquals(-1, WuXingTable.五行轉數(""));
        assertEquals("金水", WuXingTable.五行生("土") + WuXingTable.五行生("金"));
    }

    @Test
    public void hiddenStemsAndTheirPoints() {
        assertArrayEquals(new String[] {"癸", "", ""}, BranchHiddenStemTable.取藏干("子"));
        assertArrayEquals(new String[] {"壬", "甲", ""}, BranchHiddenStemTable.取藏干("亥"));
        assertArrayEquals(new int[] {5, 2, 1}, BranchHiddenStemTable.取分數("丑"));
        // Month-branch points weigh the main stem more heavily: for 丑 the main stem gets 8 instead
        // of 5, and 酉, which has a single stem, puts all 12 points on it.
        assertArrayEquals(new int[] {8, 3, 1}, BranchHiddenStemTable.取月支分數("丑"));
        assertArrayEquals(new int[] {12, 0, 0}, BranchHiddenStemTable.取月支分數("酉"));
        assertArrayEquals(new String[] {"", "", ""}, BranchHiddenStemTable.取藏干("甲"));
    }

    @Test
    public void lifeStagesRunForwardForYangAndBackwardForYin() {
        // Yang 甲 is born at 亥 and moves forward to 沐浴 at 子; yin 乙 moves backward, so 巳 is its 沐浴
        // and 亥 its 死.
        assertEquals("長生", TwelveLifeStageTable.取十二長生("甲", "亥"));
        assertEquals("沐浴", TwelveLifeStageTable.取十二長生("甲", "子"));
        assertEquals("養", TwelveLifeStageTable.取十二長生("甲", "戌"));
        assertEquals("沐浴", TwelveLifeStageTable.取十二長生("乙", "巳"));
        assertEquals("死", TwelveLifeStageTable.取十二長生("乙", "亥"));
        assertEquals("臨官", TwelveLifeStageTable.取十二長生("癸", "子"));
        assertEquals("帝旺", TwelveLifeStageTable.取十二長生("癸", "亥"));
        assertEquals("", TwelveLifeStageTable.取十二長生("子", "子"));
    }

    @Test
    public void voidBranchesOfEachXun() {
        // Every pillar in a decade shares one void pair: 甲子 through 癸酉 all give 戌亥, and the decade
        // that starts at 甲戌 gives 申酉.
        assertEquals("戌亥", VoidTable.取空亡("甲子"));
        assertEquals("戌亥", VoidTable.取空亡("癸酉"));
        assertEquals("申酉", VoidTable.取空亡("甲戌"));
        assertEquals("子丑", VoidTable.取空亡("癸亥"));
        assertEquals("寅卯", VoidTable.取空亡("乙巳"));
        assertEquals("", VoidTable.取空亡("子甲"));
    }

    /**
     * The charts come from LunarTest.chart, so these expectations also rely on its pillars,
     * including the year that turns at the start of spring.
     */
    @Test
    public void lifePalaceFromMonthAndHour() {
        // 卯月未時：子上起正月逆至卯為亥，亥上起未時順數至卯為未；乙年五虎遁寅為戊，未為癸。
        assertEquals("癸未", PalaceStemBranchTable.取命宮干支(LunarTest.chart(1985, 3, 7, 14, 30)));
        // 寅月子時命宮在卯；甲年寅為丙，卯為丁。
        assertEquals("丁卯", PalaceStemBranchTable.取命宮干支(LunarTest.chart(1984, 2, 20, 0, 30)));
        // 丑月亥時跨過子丑：命宮在巳；癸年(1983 立春前)寅為甲，巳為丁。
        assertEquals("丁巳", PalaceStemBranchTable.取命宮干支(LunarTest.chart(1984, 1, 20, 22, 0)));
    }
}
