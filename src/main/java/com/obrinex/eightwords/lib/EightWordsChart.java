/*
 * Builds a four-pillar birth chart from a Lunar date, a name and a sex, and renders it as nested
 * Android LinearLayouts plus several text readings. Both constructors fill the chart fields once
 * through ewInit. Each compute step reads the cyclic year, month, day and hour strings of bdate,
 * taking the first character as the stem and the second as the branch, and looks values up in
 * static tables. Later steps build on earlier ones: element scores use the hidden stems, and the
 * favorable elements use the scores. 取八字命盤 and the discuss methods only read the stored results,
 * choosing text from string-array resources by index.
 */
package com.obrinex.eightwords.lib;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinex.eightwords.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Holds one computed chart whose values are fixed in the constructor, so display and reading calls
 * never recompute them. Per-pillar arrays are indexed by idx_年柱 through idx_時柱, and per-element
 * arrays by idx_金 through idx_土.
 */
public class EightWordsChart {

    private String[] stemTenGods;                ///< 四柱天干之十神
    private String[][] hiddenStems;              ///< 四柱地支之藏干
    private String[][] hiddenStemElements;      ///< 四柱地支之藏干五行
    private int[][] hiddenStemScores;            ///< 四柱地支之藏干分數
    private String[][] secondaryStars;           ///< 四柱地支之藏干所得到的十神(即十神之副星)
    private String[] twelveStages;              ///< 四柱之十二長生
    private ArrayList<String> shenShaYear;      ///< 年柱之神煞
    private ArrayList<String> shenShaMonth;     ///< 月柱之神煞
    private ArrayList<String> shenShaDay;       ///< 日柱之神煞
    private ArrayList<String> shenShaHour;      ///< 時柱之神煞
    private String[] luckPillars;                ///< 大運干支
    private String[] luckAges;                   ///< 大運年份
    private String lifePalace;                   ///< 命宮
    private String fetalOrigin;                  ///< 胎元
    private String fetalBreath;                  ///< 胎息
    private String yearVoid;                     ///< 年柱空亡
    private String dayVoid;                      ///< 日柱空亡

    private int elementScores[];                  ///< 五行分數
    private String elementRelations[];           ///< 五行關係(比、洩、剋、殺、印)

    private int strengthScore;                    ///< 身強弱分數
    private String strengthLevel;                ///< 日元強弱
    private String favorableElements;            ///< 喜用神
    private String unfavorableElements;          ///< 忌神
    private String fortuneElement;               ///< 天運五行

    /**
     * Source of every cyclic stem and branch string. Its getCyclica* values are read with
     * substring(0,1) for the stem and substring(1,2) for the branch, so each must hold at least
     * two characters.
     */
    private Lunar bdate;
    /**
     * Used both to create every view and to load the string and string-array resources read by the
     * discuss methods.
     */
    private Context appContext;
    /**
     * Replaced by a new layout on each 取八字命盤 call; nothing else reads it.
     */
    private LinearLayout ewPlateLayout;
    private String name, sex;
    /**
     * Age at which the first luck period starts. It is set by forwardLuckAge or backwardLuckAge
     * and then read by computeLuckAges to format every age range.
     */
    private int startAge;

    /**
     * Pillar order, used as the first index of every per-pillar array and as the pillar argument
     * passed to ShenShaTable.取神煞.
     */
    public static final int idx_年柱 = 0;    ///< 四柱順序(年)
    public static final int idx_月柱 = 1;    ///< 四柱順序(月)
    public static final int idx_日柱 = 2;    ///< 四柱順序(日)
    public static final int idx_時柱 = 3;    ///< 四柱順序(時)

    /**
     * Element indices. elementScores, elementRelations and the score line in getInfo all follow
     * the order 金, 水, 木, 火, 土, and computeFavorable walks its cycle in that same order from the
     * day element.
     */
    public static final int idx_土 = 4;      ///< 五行索引
    public static final int idx_金 = 0;
    public static final int idx_水 = 1;
    public static final int idx_木 = 2;
    public static final int idx_火 = 3;

    /**
     * 建構子
     * @param c - 應用程式的Context
     * @param n - 姓名
     * @param date - 農曆日期
     * @param sx - 性別
     */
    public EightWordsChart(Context c, String n, Lunar date, String sx)
    {
        // Per-pillar arrays have four slots, and the hidden-stem arrays allow three hidden stems
        // per branch; computeHiddenStems treats an empty string as an unused slot.
        stemTenGods = new String[4];
        hiddenStems = new String[4][3];
        hiddenStemElements = new String[4][3];
        hiddenStemScores = new int[4][3];
        secondaryStars = new String[4][3];
        twelveStages = new String[4];
        shenShaYear = new ArrayList<String>();
        shenShaMonth = new ArrayList<String>();
        shenShaDay = new ArrayList<String>();
        shenShaHour = new ArrayList<String>();

        // Ten luck periods are computed, though the chart rows display only the first eight.
        luckPillars = new String[10];
        luckAges = new String[10];
        lifePalace = "";
        fetalOrigin = "";
        fetalBreath = "";
        yearVoid = "";
        dayVoid = "";

        elementScores = new int[5];
        elementRelations = new String[5];
        // These two must start as empty strings rather than null, because computeFavorable builds
        // them with += after an optional first assignment.
        favorableElements = "";
        unfavorableElements = "";
        strengthLevel = "";
        fortuneElement = "";

        // The inputs must be stored before ewInit runs, since every compute step reads bdate and
        // several read sex.
        appContext = c;
        bdate = date;
        sex = sx;
        name = n;

        ewInit();
    }

    /**
     * 建構子
     * @param c - 應用程式的Context
     * @param n - 姓名
     * @param BirthDay - 西元日期
     * @param hour,min - 時辰
     * @param sx - 性別
     */
    public EightWordsChart(Context c, String n, Calendar BirthDay, int hour, int min, String sx)
    {
        // Field setup is the same as in the other constructor; only the way bdate is obtained
        // differs.
        stemTenGods = new String[4];
        hiddenStems = new String[4][3];
        hiddenStemElements = new String[4][3];
        hiddenStemScores = new int[4][3];
        secondaryStars = new String[4][3];
        twelveStages = new String[4];
        shenShaYear = new ArrayList<String>();
        shenShaMonth = new ArrayList<String>();
        shenShaDay = new ArrayList<String>();
        shenShaHour = new ArrayList<String>();

        luckPillars = new String[10];
        luckAges = new String[10];
        lifePalace = "";
        fetalOrigin = "";
        fetalBreath = "";
        yearVoid = "";
        dayVoid = "";

        elementScores = new int[5];
        elementRelations = new String[5];
        favorableElements = "";
        unfavorableElements = "";
        strengthLevel = "";
        fortuneElement = "";

        appContext = c;
        // Converts the Gregorian birthday, plus hour and minute, into the Lunar object that every
        // later step reads.
        bdate = new Lunar(BirthDay, hour, min);
        sex = sx;
        name = n;

        ewInit();
    }

    /**
     * 初始化函數
     */
    private void ewInit()
    {
        // Order matters here: computeHiddenStems must run before computeElementScores, which sums
        // hidden-stem elements and scores, and computeElementScores must run before
        // computeFavorable, which reads elementScores.
        computeStemTenGods();
        computeHiddenStems();
        computeTwelveStages();
        computeShenSha();
        // arrangeLuckPillars and computeLuckAges pick their direction by the same year-stem
        // yin/yang and sex rule, so each age range stays paired with its luck pillar.
        arrangeLuckPillars();
        computeLuckAges();
        computeLifePalace();
        computeFetal();
        computeVoid();
        computeElementScores();
        computeFavorable();
        computeFortuneElement();
    }

    /**
     * 取得排盤陣列
     * @return - 回傳排盤所組成的LinearLayout
     */
    public LinearLayout 取八字命盤()
    {
        // A fresh layout is built on each call, so repeated calls return separate view trees drawn
        // from the same computed fields.
        ewPlateLayout = new LinearLayout(appContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ewPlateLayout.setLayoutParams(params);
        ewPlateLayout.setOrientation(LinearLayout.VERTICAL);

        ewPlateLayout.addView(getInfo());           ///< 排盤資料
        ewPlateLayout.addView(getHeader());         ///< 標頭
        ewPlateLayout.addView(getMainStarRow());    ///< 主星(十神、日元)
        ewPlateLayout.addView(getStemRow());        ///< 天干
        ewPlateLayout.addView(getBranchRow());      ///< 地支
        ewPlateLayout.addView(getHiddenStemRow());  ///< 藏干
        ewPlateLayout.addView(getSecondaryStarRow());  ///< 副星
        ewPlateLayout.addView(getTwelveStageRow()); ///< 十二長生
        ewPlateLayout.addView(getSpecialStarRow()); ///< 特星神煞
        ewPlateLayout.addView(getLuckAgeRow());     ///< 大運年份
        ewPlateLayout.addView(getLuckPillarRow());  ///< 大運干支

        return ewPlateLayout;
    }

    /**
     * 取得排盤基礎資訊
     * @return - 回傳資訊所組成的LinearLayout
     */
    private LinearLayout getInfo()
    {
        int clrHeader = 0xFFA8A8FF;
        int clrInfo = 0xFFD0D0FF;
        int clrInfoValue = 0xFF80FFA8;
        int clrGreen = 0xFFA8FFD0;

        Resources res = appContext.getResources();

        // Age in whole years. Starting at -1, each pass moves a copy of the birth calendar one
        // year ahead until it passes now. Example: for a birth 30 years and two months ago, the
        // copy passes now after 31 steps, giving 30.
        Calendar now = Calendar.getInstance();
        // Cloned so the stepping never changes the Calendar returned by bdate.
        Calendar iter = (Calendar)bdate.getCalendar().clone();
        int age = -1;
        while(iter.after(now)==false)
        {
            iter.add(Calendar.YEAR, 1);
            age++;
        }
        // A birth date later than now skips the loop and leaves -1, so the age is clamped to 0.
        if(age<0) age = 0;

        LinearLayout info = new LinearLayout(appContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        info.setLayoutParams(params);
        info.setOrientation(LinearLayout.VERTICAL);

        LinearLayout name = new LinearLayout(appContext);
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        name.setLayoutParams(param1);
        name.setOrientation(LinearLayout.HORIZONTAL);
        name.setBackgroundColor(clrHeader);

        // The name label comes from a string resource; the sex label and the other labels in this
        // block are literal text.
        TextView nameKey = getTextView(res.getString(R.string.txt_name_2) + ' ' + this.name, 16, Color.BLACK, clrHeader, Gravity.LEFT, 1.0f);
        TextView sexKey = getTextView("性別： " + this.sex, 16, Color.BLACK, clrHeader, Gravity.LEFT, 2.0f);
        name.addView(nameKey);
        name.addView(sexKey);

        LinearLayout date = new LinearLayout(appContext);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        date.setLayoutParams(param2);
        date.setOrientation(LinearLayout.HORIZONTAL);
        date.setBackgroundColor(clrInfo);
        // The solar date line also carries the age computed above.
        TextView dateKey = getTextView("西曆： " + bdate.getSolarDateString() + " (" + age
                + "歲)", 16, Color.BLACK, clrInfo, Gravity.LEFT, 1.0f);
        date.addView(dateKey);

        LinearLayout date2 = new LinearLayout(appContext);
        LinearLayout.LayoutParams param21 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        date2.setLayoutParams(param21);
        date2.setOrientation(LinearLayout.HORIZONTAL);
        date2.setBackgroundColor(clrHeader);
        TextView date2Key = getTextView("農曆： " + bdate.getLunarDateString() + " (屬 "
                + bdate.getAnimalString() + ")", 16, Color.BLACK, clrHeader,
                Gravity.LEFT, 1.0f);
        date2.addView(date2Key);

        LinearLayout godLuckyStar = new LinearLayout(appContext);
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        godLuckyStar.setLayoutParams(param3);
        godLuckyStar.setOrientation(LinearLayout.HORIZONTAL);
        godLuckyStar.setBackgroundColor(clrGreen);

        // Shows the element lists built by computeFavorable; either may be empty or may end with a
        // space.
        TextView favorableKey = getTextView("喜用神： " + favorableElements, 16, Color.BLACK,
                clrGreen, Gravity.LEFT, 1.0f);
        TextView unfavorableKey = getTextView("忌神： " + unfavorableElements, 16, Color.BLACK,
                clrGreen, Gravity.LEFT, 1.0f);
        godLuckyStar.addView(favorableKey);
        godLuckyStar.addView(unfavorableKey);

        LinearLayout emptyNote = new LinearLayout(appContext);
        LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        emptyNote.setLayoutParams(param4);
        emptyNote.setOrientation(LinearLayout.HORIZONTAL);
        emptyNote.setBackgroundColor(clrInfoValue);

        // Void values from computeVoid for the year pillar and the day pillar, separated by a
        // space.
        TextView emptyKey = getTextView("空亡： " + yearVoid + ' ' + dayVoid, 16, Color.BLACK,
                clrInfoValue, Gravity.LEFT, 1.0f);
        emptyNote.addView(emptyKey);

        LinearLayout hiddenGod = new LinearLayout(appContext);
        LinearLayout.LayoutParams param5 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        hiddenGod.setLayoutParams(param5);
        hiddenGod.setOrientation(LinearLayout.HORIZONTAL);
        hiddenGod.setBackgroundColor(clrGreen);
        TextView lifeKey = getTextView("命宮： " + lifePalace, 16, Color.BLACK, clrGreen,
                Gravity.LEFT, 1.0f);
        TextView originKey = getTextView("胎元： " + fetalOrigin, 16, Color.BLACK, clrGreen,
                Gravity.LEFT, 1.0f);
        TextView breathKey = getTextView("胎息： " + fetalBreath, 16, Color.BLACK, clrGreen,
                Gravity.LEFT, 1.0f);
        hiddenGod.addView(lifeKey);
        hiddenGod.addView(originKey);
        hiddenGod.addView(breathKey);

        LinearLayout strength = new LinearLayout(appContext);
        LinearLayout.LayoutParams param6 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        strength.setLayoutParams(param6);
        strength.setOrientation(LinearLayout.HORIZONTAL);
        strength.setBackgroundColor(clrInfoValue);
        TextView elementKey = getTextView("天運五行： " + fortuneElement, 16, Color.BLACK,
                clrInfoValue, Gravity.LEFT, 1.0f);
        // Strength label followed by the score it came from, for example 身強 (32).
        TextView scoreKey = getTextView(strengthLevel + " (" + strengthScore + ")", 16, Color.BLACK,
                clrInfoValue, Gravity.LEFT, 1.0f);
        strength.addView(elementKey);
        strength.addView(scoreKey);

        LinearLayout chart = new LinearLayout(appContext);
        LinearLayout.LayoutParams param7 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        chart.setLayoutParams(param7);
        chart.setOrientation(LinearLayout.HORIZONTAL);
        chart.setBackgroundColor(clrGreen);

        // Scores and relation labels are printed in index order 金, 水, 木, 火, 土, which matches idx_金
        // through idx_土.
        String elmtScoreKey = "金(" + elementScores[0] + ")" + elementRelations[0] + "  "
                + "水(" + elementScores[1] + ")" + elementRelations[1] + "  "
                + "木(" + elementScores[2] + ")" + elementRelations[2] + "  "
                + "火(" + elementScores[3] + ")" + elementRelations[3] + "  "
                + "土(" + elementScores[4] + ")" + elementRelations[4];
        TextView chartKey = getTextView(elmtScoreKey, 16, Color.BLACK, clrGreen,
                Gravity.LEFT, 1.0f);
        chart.addView(chartKey);

        // The info lines appear top to bottom in this order.
        info.addView(name);
        info.addView(date);
        info.addView(date2);
        info.addView(godLuckyStar);
        info.addView(emptyNote);
        info.addView(hiddenGod);
        info.addView(strength);
        info.addView(chart);

        return info;
    }

    /**
     * 取得排盤標頭列
     * @return - 回傳排盤標頭列所組成的LinearLayout
     */
    private LinearLayout getHeader()
    {
        int clrGray = 0xFFCCCCCC;

        LinearLayout header = new LinearLayout(appContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(params);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setBackgroundColor(clrGray);

        // The header uses the resource-id overload of getTextView. Its first column has weight
        // 1.1, the same as the label column of every data row, so the columns line up.
        TextView date = getTextView(R.string.txt_ew_date, 14, Color.BLACK, clrGray, Gravity.CENTER, 1.1f);
        TextView year = getTextView(R.string.txt_ew_year, 14, Color.BLACK, clrGray, Gravity.CENTER, 1.0f);
        TextView month = getTextView(R.string.txt_ew_month, 14, Color.BLACK, clrGray, Gravity.CENTER, 1.0f);
        TextView day = getTextView(R.string.txt_ew_day, 14, Color.BLACK, clrGray, Gravity.CENTER, 1.0f);
        TextView time = getTextView(R.string.txt_ew_time, 14, Color.BLACK, clrGray, Gravity.CENTER, 1.0f);

        header.addView(date);
        header.addView(year);
        header.addView(month);
        header.addView(day);
        header.addView(time);

        return header;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    //
    //
    // 排盤運算
    //
    //
    ///////////////////////////////////////////////////////////////////////////////////////////////

    private void computeLifePalace()
    {
        // Derived entirely by PalaceStemBranchTable from the date. discuss命宮 later reads the
        // second character of the result as a branch.
        lifePalace = PalaceStemBranchTable.取命宮干支(bdate);
    }

    private void computeStemTenGods()
    {
        // Each pillar's stem is compared with the day stem through TenGodsTable, so the day pillar
        // compares the day stem with itself. getMainStarRow prints 日元 in that column instead, but
        // discuss空亡 still reads the stored value.
        stemTenGods[idx_年柱] = TenGodsTable.取十神(bdate.getCyclicaDay().substring(0,1), bdate.getCyclicaYear().substring(0,1));
        stemTenGods[idx_月柱] = TenGodsTable.取十神(bdate.getCyclicaDay().substring(0,1), bdate.getCyclicaMonth().substring(0,1));
        stemTenGods[idx_日柱] = TenGodsTable.取十神(bdate.getCyclicaDay().substring(0,1), bdate.getCyclicaDay().substring(0,1));
        stemTenGods[idx_時柱] = TenGodsTable.取十神(bdate.getCyclicaDay().substring(0,1), bdate.getCyclicaTime().substring(0,1));
    }

    /**
     * @brief 計算地支藏干
     */
    private void computeHiddenStems()
    {
        // Hidden stems come from each pillar's branch character, and slots a branch does not use
        // come back as empty strings.
        hiddenStems[idx_年柱] = BranchHiddenStemTable.取藏干(bdate.getCyclicaYear().substring(1,2));
        hiddenStems[idx_月柱] = BranchHiddenStemTable.取藏干(bdate.getCyclicaMonth().substring(1,2));
        hiddenStems[idx_日柱] = BranchHiddenStemTable.取藏干(bdate.getCyclicaDay().substring(1,2));
        hiddenStems[idx_時柱] = BranchHiddenStemTable.取藏干(bdate.getCyclicaTime().substring(1,2));

        hiddenStemScores[idx_年柱] = BranchHiddenStemTable.取分數(bdate.getCyclicaYear().substring(1,2));
        // Only the month branch uses 取月支分數, so its hidden-stem scores come from a different lookup
        // than those of the other three pillars.
        hiddenStemScores[idx_月柱] = BranchHiddenStemTable.取月支分數(bdate.getCyclicaMonth().substring(1,2));
        hiddenStemScores[idx_日柱] = BranchHiddenStemTable.取分數(bdate.getCyclicaDay().substring(1,2));
        hiddenStemScores[idx_時柱] = BranchHiddenStemTable.取分數(bdate.getCyclicaTime().substring(1,2));

        // The secondary stars below are ten-god relations between this day stem and each hidden
        // stem.
        String daystem = bdate.getCyclicaDay().substring(0,1);

        // Empty slots stay empty instead of being looked up, so the later score sum and the
        // three-line display see blank entries.
        for(int i=0;i<3;i++)
        {
            if(hiddenStems[idx_年柱][i].contentEquals(""))
                hiddenStemElements[idx_年柱][i] = "";
            else hiddenStemElements[idx_年柱][i] = HeavenlyStems.取五行(hiddenStems[idx_年柱][i]);

            if(hiddenStems[idx_月柱][i].contentEquals(""))
                hiddenStemElements[idx_月柱][i] = "";
            else hiddenStemElements[idx_月柱][i] = HeavenlyStems.取五行(hiddenStems[idx_月柱][i]);

            if(hiddenStems[idx_日柱][i].contentEquals(""))
                hiddenStemElements[idx_日柱][i] = "";
            else hiddenStemElements[idx_日柱][i] = HeavenlyStems.取五行(hiddenStems[idx_日柱][i]);

            if(hiddenStems[idx_時柱][i].contentEquals(""))
                hiddenStemElements[idx_時柱][i] = "";
            else hiddenStemElements[idx_時柱][i] = HeavenlyStems.取五行(hiddenStems[idx_時柱][i]);
        }

        // Same empty-slot rule as above: only real hidden stems get a ten-god label.
        for(int i=0;i<3;i++)
        {
            if(hiddenStems[idx_年柱][i].contentEquals(""))
                secondaryStars[idx_年柱][i] = "";
            else secondaryStars[idx_年柱][i] = TenGodsTable.取十神(daystem, hiddenStems[idx_年柱][i]);

            if(hiddenStems[idx_月柱][i].contentEquals(""))
                secondaryStars[idx_月柱][i] = "";
            else secondaryStars[idx_月柱][i] = TenGodsTable.取十神(daystem, hiddenStems[idx_月柱][i]);

            if(hiddenStems[idx_日柱][i].contentEquals(""))
                secondaryStars[idx_日柱][i] = "";
            else secondaryStars[idx_日柱][i] = TenGodsTable.取十神(daystem, hiddenStems[idx_日柱][i]);

            if(hiddenStems[idx_時柱][i].contentEquals(""))
                secondaryStars[idx_時柱][i] = "";
            else secondaryStars[idx_時柱][i] = TenGodsTable.取十神(daystem, hiddenStems[idx_時柱][i]);
        }
    }

    private void computeTwelveStages()
    {
        // Each stage pairs the day stem with one pillar's branch, and that includes the day
        // pillar's own branch.
        twelveStages[idx_年柱] = TwelveLifeStageTable.取十二長生(bdate.getCyclicaDay().substring(0,1),
                bdate.getCyclicaYear().substring(1,2));
        twelveStages[idx_月柱] = TwelveLifeStageTable.取十二長生(bdate.getCyclicaDay().substring(0,1),
                bdate.getCyclicaMonth().substring(1,2));
        twelveStages[idx_日柱] = TwelveLifeStageTable.取十二長生(bdate.getCyclicaDay().substring(0,1),
                bdate.getCyclicaDay().substring(1,2));
        twelveStages[idx_時柱] = TwelveLifeStageTable.取十二長生(bdate.getCyclicaDay().substring(0,1),
                bdate.getCyclicaTime().substring(1,2));
    }

    /**
     * @brief 計算神煞
     */
    private void computeShenSha()
    {
        // ShenShaTable fills the list passed to it. Each list starts empty in the constructor and
        // ewInit runs once, so entries are not doubled.
        ShenShaTable.取神煞(bdate, sex, idx_年柱, shenShaYear);
        ShenShaTable.取神煞(bdate, sex, idx_月柱, shenShaMonth);
        ShenShaTable.取神煞(bdate, sex, idx_日柱, shenShaDay);
        ShenShaTable.取神煞(bdate, sex, idx_時柱, shenShaHour);
    }

    private void computeFetal()
    {
        // The month stem number plus one is wrapped into 1..10, and the month branch number plus
        // three is wrapped into 1..12. Example: stem 10 and branch 11 become 11→1 and 14→2.
        int tempStem = HeavenlyStems.天干轉數(bdate.getCyclicaMonth().substring(0,1)) + 1;
        if(tempStem > 10) tempStem -= 10;
        int tempBranch = EarthlyBranches.地支轉數(bdate.getCyclicaMonth().substring(1,2)) + 3;
        if(tempBranch > 12) tempBranch -= 12;

        fetalOrigin = HeavenlyStems.數轉天干(tempStem) + EarthlyBranches.數轉地支(tempBranch);
        // The day stem's 五合 partner is followed by the day branch's 六合 partner, each looked up on
        // its own.
        fetalBreath = HeavenlyStems.取五合(bdate.getCyclicaDay().substring(0,1)) +
                EarthlyBranches.取六合(bdate.getCyclicaDay().substring(1,2));
    }

    private void computeVoid()
    {
        // Each is computed from the whole two-character pillar. discuss空亡 reads the first two
        // characters of each result as void branches.
        yearVoid = VoidTable.取空亡(bdate.getCyclicaYear());
        dayVoid = VoidTable.取空亡(bdate.getCyclicaDay());
    }

    /**
     * 計算四柱天干與地支藏干之五行分數
     */
    private void computeElementScores()
    {
        // Each of the four stems gives 5 points to its own element and 0 to the rest, so the stems
        // contribute at most 20 points in total.
        String yearStem = HeavenlyStems.取五行(bdate.getCyclicaYear().substring(0,1));
        int yearStemScores[] = new int[5];
        if(yearStem.contentEquals("金")) yearStemScores[idx_金] = 5;
        else yearStemScores[idx_金] = 0;
        if(yearStem.contentEquals("木")) yearStemScores[idx_木] = 5;
        else yearStemScores[idx_木] = 0;
        if(yearStem.contentEquals("水")) yearStemScores[idx_水] = 5;
        else yearStemScores[idx_水] = 0;
        if(yearStem.contentEquals("火")) yearStemScores[idx_火] = 5;
        else yearStemScores[idx_火] = 0;
        if(yearStem.contentEquals("土")) yearStemScores[idx_土] = 5;
        else yearStemScores[idx_土] = 0;

        String monthStem = HeavenlyStems.取五行(bdate.getCyclicaMonth().substring(0,1));
        int monthStemScores[] = new int[5];
        if(monthStem.contentEquals("金")) monthStemScores[idx_金] = 5;
        else monthStemScores[idx_金] = 0;
        if(monthStem.contentEquals("木")) monthStemScores[idx_木] = 5;
        else monthStemScores[idx_木] = 0;
        if(monthStem.contentEquals("水")) monthStemScores[idx_水] = 5;
        else monthStemScores[idx_水] = 0;
        if(monthStem.contentEquals("火")) monthStemScores[idx_火] = 5;
        else monthStemScores[idx_火] = 0;
        if(monthStem.contentEquals("土")) monthStemScores[idx_土] = 5;
        else monthStemScores[idx_土] = 0;

        String dayStem = HeavenlyStems.取五行(bdate.getCyclicaDay().substring(0,1));
        int dayStemScores[] = new int[5];
        if(dayStem.contentEquals("金")) dayStemScores[idx_金] = 5;
        else dayStemScores[idx_金] = 0;
        if(dayStem.contentEquals("木")) dayStemScores[idx_木] = 5;
        else dayStemScores[idx_木] = 0;
        if(dayStem.contentEquals("水")) dayStemScores[idx_水] = 5;
        else dayStemScores[idx_水] = 0;
        if(dayStem.contentEquals("火")) dayStemScores[idx_火] = 5;
        else dayStemScores[idx_火] = 0;
        if(dayStem.contentEquals("土")) dayStemScores[idx_土] = 5;
        else dayStemScores[idx_土] = 0;

        String hourStem = HeavenlyStems.取五行(bdate.getCyclicaTime().substring(0,1));
        int hourStemScores[] = new int[5];
        if(hourStem.contentEquals("金")) hourStemScores[idx_金] = 5;
        else hourStemScores[idx_金] = 0;
        if(hourStem.contentEquals("木")) hourStemScores[idx_木] = 5;
        else hourStemScores[idx_木] = 0;
        if(hourStem.contentEquals("水")) hourStemScores[idx_水] = 5;
        else hourStemScores[idx_水] = 0;
        if(hourStem.contentEquals("火")) hourStemScores[idx_火] = 5;
        else hourStemScores[idx_火] = 0;
        if(hourStem.contentEquals("土")) hourStemScores[idx_土] = 5;
        else hourStemScores[idx_土] = 0;

        // 四柱藏干分數依五行累加
        int hiddenScores[] = new int[5];
        // Empty slots have an empty element string and match no branch, so they add nothing to any
        // element.
        for(int i=0;i<4;i++)
        {
            for(int j=0;j<3;j++)
            {
                if(hiddenStemElements[i][j].contentEquals("金"))
                    hiddenScores[idx_金] += hiddenStemScores[i][j];
                if(hiddenStemElements[i][j].contentEquals("木"))
                    hiddenScores[idx_木] += hiddenStemScores[i][j];
                if(hiddenStemElements[i][j].contentEquals("水"))
                    hiddenScores[idx_水] += hiddenStemScores[i][j];
                if(hiddenStemElements[i][j].contentEquals("火"))
                    hiddenScores[idx_火] += hiddenStemScores[i][j];
                if(hiddenStemElements[i][j].contentEquals("土"))
                    hiddenScores[idx_土] += hiddenStemScores[i][j];
            }
        }

        // Example: stems whose elements are 木, 火, 木, 金 give 木 10, 火 5 and 金 5 before the
        // hidden-stem sums are added.
        elementScores[idx_金] = yearStemScores[idx_金] + monthStemScores[idx_金] + dayStemScores[idx_金] + hourStemScores[idx_金] + hiddenScores[idx_金];
        elementScores[idx_木] = yearStemScores[idx_木] + monthStemScores[idx_木] + dayStemScores[idx_木] + hourStemScores[idx_木] + hiddenScores[idx_木];
        elementScores[idx_水] = yearStemScores[idx_水] + monthStemScores[idx_水] + dayStemScores[idx_水] + hourStemScores[idx_水] + hiddenScores[idx_水];
        elementScores[idx_火] = yearStemScores[idx_火] + monthStemScores[idx_火] + dayStemScores[idx_火] + hourStemScores[idx_火] + hiddenScores[idx_火];
        elementScores[idx_土] = yearStemScores[idx_土] + monthStemScores[idx_土] + dayStemScores[idx_土] + hourStemScores[idx_土] + hiddenScores[idx_土];
    }

    /**
     * Sets the five relation labels from the day element, scores the strength of the day element,
     * and picks favorable and unfavorable elements by fixed thresholds.
     */
    private void computeFavorable()
    {
        // The labels are handed out in cycle order, starting at the day element.
        String[] relations = {"比", "洩", "剋", "殺", "印"};
        int relationPos[] = new int[5];

        int dayStemElement = 0;

        String dayElement = HeavenlyStems.取五行(bdate.getCyclicaDay().substring(0,1));
        // Uses the same index order as idx_金 through idx_土. An element outside these five leaves
        // index 0.
        if(dayElement.contentEquals("金")) dayStemElement = 0;
        if(dayElement.contentEquals("水")) dayStemElement = 1;
        if(dayElement.contentEquals("木")) dayStemElement = 2;
        if(dayElement.contentEquals("火")) dayStemElement = 3;
        if(dayElement.contentEquals("土")) dayStemElement = 4;

        // Walks five steps around the cycle, wrapping 4 back to 0. Example: day element 木 (2)
        // gives relationPos 2,3,4,0,1, so 木 is 比, 火 is 洩, 土 is 剋, 金 is 殺 and 水 is 印.
        for(int i=0;i<5;i++)
        {
            relationPos[i] = dayStemElement;
            elementRelations[dayStemElement] = relations[i];
            dayStemElement++;
            if(dayStemElement > 4) dayStemElement = 0;
        }

        // Strength is the 比 score plus the 印 score. Example: 比 15 and 印 12 give 27, which falls
        // into the month-branch check below.
        strengthScore = elementScores[relationPos[0]] + elementScores[relationPos[4]];

        // Above 30 is strong and below 25 is weak. The range 25 to 30 inclusive is settled by the
        // month branch, so every score sets strengthLevel to one of the two labels.
        if(strengthScore > 30) strengthLevel = "身強";
        else if(strengthScore >= 25 && strengthScore <= 30)
        {
            String monthBranchElement = EarthlyBranches.取五行(bdate.getCyclicaMonth().substring(1,2));

            // The chart counts as strong when the month-branch element equals the day element, or
            // when WuXingTable.五行生 of the month-branch element equals it.
            if(monthBranchElement.contentEquals(HeavenlyStems.取五行(bdate.getCyclicaDay().substring(0,1))))
            {
                strengthLevel = "身強";
            }
            else if(WuXingTable.五行生(monthBranchElement).contentEquals(HeavenlyStems.取五行(bdate.getCyclicaDay().substring(0,1))))
            {
                strengthLevel = "身強";
            }
            else strengthLevel = "身弱";
        }
        else if(strengthScore < 25) strengthLevel = "身弱";

        //////////////////
        //
        // 喜忌神
        //
        ////////////////

        if(strengthLevel.contentEquals("身強"))
        {
            // For a strong chart, 比 and 印 above 8 become unfavorable, and 洩, 剋 and 殺 below 12
            // become favorable. The first hit uses = and later ones use +=, so a failed first
            // check still leaves a clean string. Example: 比 10 and 印 5 leave only the 比 element
            // followed by a space.
            if(elementScores[relationPos[0]] > 8) unfavorableElements = WuXingTable.數轉五行(relationPos[0]) + " ";
            if(elementScores[relationPos[4]] > 8) unfavorableElements += WuXingTable.數轉五行(relationPos[4]);

            if(elementScores[relationPos[1]] < 12) favorableElements = WuXingTable.數轉五行(relationPos[1]) + " ";
            if(elementScores[relationPos[2]] < 12) favorableElements += WuXingTable.數轉五行(relationPos[2]) + " ";
            if(elementScores[relationPos[3]] < 12) favorableElements += WuXingTable.數轉五行(relationPos[3]);
        }
        else if(strengthLevel.contentEquals("身弱"))
        {
            // A weak chart uses other thresholds: 比 and 印 below 19 become favorable, and 洩, 剋 and
            // 殺 above 13 become unfavorable, built the same way.
            if(elementScores[relationPos[0]] < 19) favorableElements = WuXingTable.數轉五行(relationPos[0]) + " ";
            if(elementScores[relationPos[4]] < 19) favorableElements += WuXingTable.數轉五行(relationPos[4]);

            if(elementScores[relationPos[1]] > 13) unfavorableElements = WuXingTable.數轉五行(relationPos[1]) + " ";
            if(elementScores[relationPos[2]] > 13) unfavorableElements += WuXingTable.數轉五行(relationPos[2]) + " ";
            if(elementScores[relationPos[3]] > 13) unfavorableElements += WuXingTable.數轉五行(relationPos[3]);
        }
    }

    private void computeFortuneElement()
    {
        // Taken from the whole year pillar string.
        fortuneElement = HeavenlyLuckElements.取天運五行(bdate.getCyclicaYear());
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    //
    //
    // 排盤列景成
    //
    //
    ///////////////////////////////////////////////////////////////////////////////////////////////

    private LinearLayout getLuckPillarRow()
    {
        // Only luckPillars[0] to [7] are shown, two to each weighted sub-layout, so the four
        // sub-layouts sit under the four pillar columns. Each entry already holds a newline
        // between stem and branch.
        int clrPink = 0xFFFFA8A8;

        LinearLayout pillarRow = new LinearLayout(appContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pillarRow.setLayoutParams(params);
        pillarRow.setOrientation(LinearLayout.HORIZONTAL);
        pillarRow.setBackgroundColor(clrPink);

        LinearLayout pillar1_2 = new LinearLayout(appContext);
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        pillar1_2.setLayoutParams(param1);
        pillar1_2.setOrientation(LinearLayout.HORIZONTAL);
        pillar1_2.setBackgroundColor(clrPink);

        TextView pillar1 = getTextView(luckPillars[0], 14, Color.BLACK, clrPink, Gravity.CENTER, 1.0f);
        TextView pillar2 = getTextView(luckPillars[1], 14, Color.BLACK, clrPink, Gravity.CENTER, 1.0f);
        pillar1_2.addView(pillar1);
        pillar1_2.addView(pillar2);

        LinearLayout pillar3_4 = new LinearLayout(appContext);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        pillar3_4.setLayoutParams(param2);
        pillar3_4.setOrientation(LinearLayout.HORIZONTAL);
        pillar3_4.setBackgroundColor(clrPink);

        TextView pillar3 = getTextView(luckPillars[2], 14, Color.BLACK, clrPink, Gravity.CENTER, 1.0f);
        TextView pillar4 = getTextView(luckPillars[3], 14, Color.BLACK, clrPink, Gravity.CENTER, 1.0f);
        pillar3_4.addView(pillar3);
        pillar3_4.addView(pillar4);

        LinearLayout pillar5_6 = new LinearLayout(appContext);
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        pillar5_6.setLayoutParams(param3);
        pillar5_6.setOrientation(LinearLayout.HORIZONTAL);
        pillar5_6.setBackgroundColor(clrPink);

        TextView pillar5 = getTextView(luckPillars[4], 14, Color.BLACK, clrPink, Gravity.CENTER, 1.0f);
        TextView pillar6 = getTextView(luckPillars[5], 14, Color.BLACK, clrPink, Gravity.CENTER, 1.0f);
        pillar5_6.addView(pillar5);
        pillar5_6.addView(pillar6);

        LinearLayout pillar7_8 = new LinearLayout(appContext);
        LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        pillar7_8.setLayoutParams(param4);
        pillar7_8.setOrientation(LinearLayout.HORIZONTAL);
        pillar7_8.setBackgroundColor(clrPink);

        TextView pillar7 = getTextView(luckPillars[6], 14, Color.BLACK, clrPink, Gravity.CENTER, 1.0f);
        TextView pillar8 = getTextView(luckPillars[7], 14, Color.BLACK, clrPink, Gravity.CENTER, 1.0f);
        pillar7_8.addView(pillar7);
        pillar7_8.addView(pillar8);

        // The label column has weight 1.1, as in the header row.
        TextView luckKey = getTextView("大運", 14, Color.BLACK, clrPink, Gravity.CENTER, 1.1f);

        pillarRow.addView(luckKey);
        pillarRow.addView(pillar1_2);
        pillarRow.addView(pillar3_4);
        pillarRow.addView(pillar5_6);
        pillarRow.addView(pillar7_8);

        return pillarRow;
    }

    private LinearLayout getLuckAgeRow()
    {
        // Mirrors getLuckPillarRow but shows luckAges, so each age range sits directly above its
        // luck pillar in the chart.
        int clrRed = 0xFFFFD0D0;

        LinearLayout pillarRow = new LinearLayout(appContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pillarRow.setLayoutParams(params);
        pillarRow.setOrientation(LinearLayout.HORIZONTAL);
        pillarRow.setBackgroundColor(clrRed);

        LinearLayout pillar1_2 = new LinearLayout(appContext);
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        pillar1_2.setLayoutParams(param1);
        pillar1_2.setOrientation(LinearLayout.HORIZONTAL);
        pillar1_2.setBackgroundColor(clrRed);

        // Smaller text is used because each age entry spans three lines, for example 5, |, 14.
        TextView pillar1 = getTextView(luckAges[0], 12, Color.BLACK, clrRed, Gravity.CENTER, 1.0f);
        TextView pillar2 = getTextView(luckAges[1], 12, Color.BLACK, clrRed, Gravity.CENTER, 1.0f);
        pillar1_2.addView(pillar1);
        pillar1_2.addView(pillar2);

        LinearLayout pillar3_4 = new LinearLayout(appContext);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        pillar3_4.setLayoutParams(param2);
        pillar3_4.setOrientation(LinearLayout.HORIZONTAL);
        pillar3_4.setBackgroundColor(clrRed);

        TextView pillar3 = getTextView(luckAges[2], 12, Color.BLACK, clrRed, Gravity.CENTER, 1.0f);
        TextView pillar4 = getTextView(luckAges[3], 12, Color.BLACK, clrRed, Gravity.CENTER, 1.0f);
        pillar3_4.addView(pillar3);
        pillar3_4.addView(pillar4);

        LinearLayout pillar5_6 = new LinearLayout(appContext);
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        pillar5_6.setLayoutParams(param3);
        pillar5_6.setOrientation(LinearLayout.HORIZONTAL);
        pillar5_6.setBackgroundColor(clrRed);

        TextView pillar5 = getTextView(luckAges[4], 12, Color.BLACK, clrRed, Gravity.CENTER, 1.0f);
        TextView pillar6 = getTextView(luckAges[5], 12, Color.BLACK, clrRed, Gravity.CENTER, 1.0f);
        pillar5_6.addView(pillar5);
        pillar5_6.addView(pillar6);

        LinearLayout pillar7_8 = new LinearLayout(appContext);
        LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        pillar7_8.setLayoutParams(param4);
        pillar7_8.setOrientation(LinearLayout.HORIZONTAL);
        pillar7_8.setBackgroundColor(clrRed);

        TextView pillar7 = getTextView(luckAges[6], 12, Color.BLACK, clrRed, Gravity.CENTER, 1.0f);
        TextView pillar8 = getTextView(luckAges[7], 12, Color.BLACK, clrRed, Gravity.CENTER, 1.0f);
        pillar7_8.addView(pillar7);
        pillar7_8.addView(pillar8);

        TextView yearsKey = getTextView("歲", 14, Color.BLACK, clrRed, Gravity.CENTER, 1.1f);

        pillarRow.addView(yearsKey);
        pillarRow.addView(pillar1_2);
        pillarRow.addView(pillar3_4);
        pillarRow.addView(pillar5_6);
        pillarRow.addView(pillar7_8);

        return pillarRow;
    }
    
    private LinearLayout getSpecialStarRow()
    {
        int clrPink = 0xFFFFA8A8;

        LinearLayout starRow = new LinearLayout(appContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        starRow.setLayoutParams(params);
        starRow.setOrientation(LinearLayout.HORIZONTAL);
        starRow.setBackgroundColor(clrPink);

        // Joins each pillar's list with newlines and no trailing newline; an empty list gives an
        // empty cell.
        String starYear = "";
        for(int i=0;i<shenShaYear.size();i++)
        {
            starYear = starYear + shenShaYear.get(i);
            if(i != shenShaYear.size()-1) starYear = starYear + "\n";
        }

        String starMonth = "";
        for(int i=0;i<shenShaMonth.size();i++)
        {
            starMonth = starMonth + shenShaMonth.get(i);
            if(i != shenShaMonth.size()-1) starMonth = starMonth + "\n";
        }

        String starDay = "";
        for(int i=0;i<shenShaDay.size();i++)
        {
            starDay = starDay + shenShaDay.get(i);
            if(i != shenShaDay.size()-1) starDay = starDay + "\n";
        }

        String starTime = "";
        for(int i=0;i<shenShaHour.size();i++)
        {
            starTime = starTime + shenShaHour.get(i);
            if(i != shenShaHour.size()-1) starTime = starTime + "\n";
        }

        // CENTER_HORIZONTAL has no vertical part, so the text keeps its default top alignment when
        // the four pillars have different numbers of lines.
        TextView yearGod = getTextView(starYear, 14, Color.BLACK, clrPink, Gravity.CENTER_HORIZONTAL, 1.0f);
        TextView monthGod = getTextView(starMonth, 14, Color.BLACK, clrPink, Gravity.CENTER_HORIZONTAL, 1.0f);
        TextView dayGod = getTextView(starDay, 14, Color.BLACK, clrPink, Gravity.CENTER_HORIZONTAL, 1.0f);
        TextView timeGod = getTextView(starTime, 14, Color.BLACK, clrPink, Gravity.CENTER_HORIZONTAL, 1.0f);

        TextView godKey = getTextView("特星\n神煞", 14, Color.BLACK, clrPink, Gravity.CENTER, 1.1f);

        starRow.addView(godKey);
        starRow.addView(yearGod);
        starRow.addView(monthGod);
        starRow.addView(dayGod);
        starRow.addView(timeGod);

        return starRow;
    }

    private LinearLayout getTwelveStageRow()
    {
        int clrRed = 0xFFFFD0D0;

        LinearLayout stageRow = new LinearLayout(appContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        stageRow.setLayoutParams(params);
        stageRow.setOrientation(LinearLayout.HORIZONTAL);
        stageRow.setBackgroundColor(clrRed);

        // These stages are relative to the day stem, as computed in computeTwelveStages.
        TextView texYear = getTextView(twelveStages[idx_年柱], 16, Color.BLACK, clrRed, Gravity.CENTER, 1.0f);
        TextView texMonth = getTextView(twelveStages[idx_月柱], 16, Color.BLACK, clrRed, Gravity.CENTER, 1.0f);
        TextView texDay = getTextView(twelveStages[idx_日柱], 16, Color.BLACK, clrRed, Gravity.CENTER, 1.0f);
        TextView texTime = getTextView(twelveStages[idx_時柱], 16, Color.BLACK, clrRed, Gravity.CENTER, 1.0f);

        TextView stageKey = getTextView("十二\n運星", 14, Color.BLACK, clrRed, Gravity.CENTER, 1.1f);

        stageRow.addView(stageKey);
        stageRow.addView(texYear);
        stageRow.addView(texMonth);
        stageRow.addView(texDay);
        stageRow.addView(texTime);

        return stageRow;
    }

    private LinearLayout getSecondaryStarRow()
    {
        int clrPink = 0xFFFFA8A8;

        LinearLayout starRow = new LinearLayout(appContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        starRow.setLayoutParams(params);
        starRow.setOrientation(LinearLayout.HORIZONTAL);
        starRow.setBackgroundColor(clrPink);

        // Each pillar always gets three lines, even when slots are empty, so all four cells have
        // the same line count.
        TextView top1 = getTextView(secondaryStars[idx_年柱][0] + "\n" +
                secondaryStars[idx_年柱][1] + "\n" +
                secondaryStars[idx_年柱][2], 16, Color.BLACK, clrPink, Gravity.CENTER, 1.0f);

        TextView top2 = getTextView(secondaryStars[idx_月柱][0] + "\n" +
                secondaryStars[idx_月柱][1] + "\n" +
                secondaryStars[idx_月柱][2], 16, Color.BLACK, clrPink, Gravity.CENTER, 1.0f);

        TextView top3 = getTextView(secondaryStars[idx_日柱][0] + "\n" +
                secondaryStars[idx_日柱][1] + "\n" +
                secondaryStars[idx_日柱][2], 16, Color.BLACK, clrPink, Gravity.CENTER, 1.0f);

        TextView top4 = getTextView(secondaryStars[idx_時柱][0] + "\n" +
                secondaryStars[idx_時柱][1] + "\n" +
                secondaryStars[idx_時柱][2], 16, Color.BLACK, clrPink, Gravity.CENTER, 1.0f);

        TextView starKey = getTextView("副星", 14, Color.BLACK, clrPink, Gravity.CENTER, 1.1f);

        starRow.addView(starKey);
        starRow.addView(top1);
        starRow.addView(top2);
        starRow.addView(top3);
        starRow.addView(top4);

        return starRow;
    }



    private LinearLayout getHiddenStemRow()
    {
        int clrRed = 0xFFFFD0D0;

        LinearLayout stemRow = new LinearLayout(appContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        stemRow.setLayoutParams(params);
        stemRow.setOrientation(LinearLayout.HORIZONTAL);
        stemRow.setBackgroundColor(clrRed);

        // Each line is a hidden stem followed by its element. Empty slots print as blank lines.
        TextView top1 = getTextView(hiddenStems[idx_年柱][0]+hiddenStemElements[idx_年柱][0] + "\n" +
                hiddenStems[idx_年柱][1]+hiddenStemElements[idx_年柱][1] + "\n" +
                hiddenStems[idx_年柱][2]+hiddenStemElements[idx_年柱][2], 16, Color.BLACK, clrRed, Gravity.CENTER, 1.0f);

        TextView top2 = getTextView(hiddenStems[idx_月柱][0]+hiddenStemElements[idx_月柱][0] + "\n" +
                hiddenStems[idx_月柱][1]+hiddenStemElements[idx_月柱][1] + "\n" +
                hiddenStems[idx_月柱][2]+hiddenStemElements[idx_月柱][2], 16, Color.BLACK, clrRed, Gravity.CENTER, 1.0f);

        TextView top3 = getTextView(hiddenStems[idx_日柱][0]+hiddenStemElements[idx_日柱][0] + "\n" +
                hiddenStems[idx_日柱][1]+hiddenStemElements[idx_日柱][1] + "\n" +
                hiddenStems[idx_日柱][2]+hiddenStemElements[idx_日柱][2], 16, Color.BLACK, clrRed, Gravity.CENTER, 1.0f);

        TextView top4 = getTextView(hiddenStems[idx_時柱][0]+hiddenStemElements[idx_時柱][0] + "\n" +
                hiddenStems[idx_時柱][1]+hiddenStemElements[idx_時柱][1] + "\n" +
                hiddenStems[idx_時柱][2]+hiddenStemElements[idx_時柱][2], 16, Color.BLACK, clrRed, Gravity.CENTER, 1.0f);

        TextView headerColumn = getTextView("藏干", 14, Color.BLACK, clrRed, Gravity.CENTER, 1.1f);

        stemRow.addView(headerColumn);
        stemRow.addView(top1);
        stemRow.addView(top2);
        stemRow.addView(top3);
        stemRow.addView(top4);

        return stemRow;
    }

    private LinearLayout getMainStarRow()
    {
        int clrRed = 0xFFFFD0D0;

        LinearLayout starRow = new LinearLayout(appContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        starRow.setLayoutParams(params);
        starRow.setOrientation(LinearLayout.HORIZONTAL);
        starRow.setBackgroundColor(clrRed);

        TextView stem1 = getTextView(stemTenGods[idx_年柱], 18, Color.BLACK, clrRed, Gravity.CENTER, 1.0f);
        TextView stem2 = getTextView(stemTenGods[idx_月柱], 18, Color.BLACK, clrRed, Gravity.CENTER, 1.0f);
        // The day column shows a fixed 日元 in red in place of stemTenGods[idx_日柱].
        TextView stem3 = getTextView("日元", 18, Color.RED, clrRed, Gravity.CENTER, 1.0f);
        TextView stem4 = getTextView(stemTenGods[idx_時柱], 18, Color.BLACK, clrRed, Gravity.CENTER, 1.0f);

        TextView headerColumn = getTextView("主星", 14, Color.BLACK, clrRed, Gravity.CENTER, 1.1f);

        starRow.addView(headerColumn);
        starRow.addView(stem1);
        starRow.addView(stem2);
        starRow.addView(stem3);
        starRow.addView(stem4);

        return starRow;
    }

    private LinearLayout getStemRow()
    {
        // Each pillar cell holds a large stem character with its smaller element beside it. Both
        // are wrap-sized and bottom-aligned, so the element text lines up with the bottom of the
        // stem.
        LinearLayout stemsRow = new LinearLayout(appContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        stemsRow.setLayoutParams(params);
        stemsRow.setOrientation(LinearLayout.HORIZONTAL);
        stemsRow.setBackgroundColor(Color.WHITE);

        LinearLayout year = new LinearLayout(appContext);
        // Weight 1.0 for each pillar cell matches the data columns of the other rows, and the
        // gravity centers the stem-and-element pair within the cell.
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        year.setLayoutParams(param1);
        year.setOrientation(LinearLayout.HORIZONTAL);
        year.setBackgroundColor(Color.WHITE);
        year.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        TextView yearStem = getTextViewWrap(bdate.getCyclicaYear().substring(0,1), 30, Color.BLACK, Color.WHITE, Gravity.BOTTOM | Gravity.LEFT, 1.0f);
        TextView yearStemElement = getTextViewWrap(HeavenlyStems.取五行(bdate.getCyclicaYear().substring(0,1)), 14, Color.BLACK, Color.WHITE, Gravity.BOTTOM | Gravity.LEFT, 1.0f);
        year.addView(yearStem);
        year.addView(yearStemElement);

        LinearLayout month = new LinearLayout(appContext);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        month.setLayoutParams(param2);
        month.setOrientation(LinearLayout.HORIZONTAL);
        month.setBackgroundColor(Color.WHITE);
        month.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        TextView monthStem = getTextViewWrap(bdate.getCyclicaMonth().substring(0,1), 30, Color.BLACK, Color.WHITE, Gravity.BOTTOM | Gravity.LEFT, 1.0f);
        TextView monthStemElement = getTextViewWrap(HeavenlyStems.取五行(bdate.getCyclicaMonth().substring(0,1)), 14, Color.BLACK, Color.WHITE, Gravity.BOTTOM | Gravity.LEFT, 1.0f);
        month.addView(monthStem);
        month.addView(monthStemElement);

        LinearLayout day = new LinearLayout(appContext);
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        day.setLayoutParams(param3);
        day.setOrientation(LinearLayout.HORIZONTAL);
        day.setBackgroundColor(Color.WHITE);
        day.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        TextView dayStem = getTextViewWrap(bdate.getCyclicaDay().substring(0,1), 30, Color.BLACK, Color.WHITE, Gravity.BOTTOM | Gravity.LEFT, 1.0f);
        TextView dayStemElement = getTextViewWrap(HeavenlyStems.取五行(bdate.getCyclicaDay().substring(0,1)), 14, Color.BLACK, Color.WHITE, Gravity.BOTTOM | Gravity.LEFT, 1.0f);
        day.addView(dayStem);
        day.addView(dayStemElement);

        LinearLayout time = new LinearLayout(appContext);
        LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        time.setLayoutParams(param4);
        time.setOrientation(LinearLayout.HORIZONTAL);
        time.setBackgroundColor(Color.WHITE);
        time.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        TextView timeStem = getTextViewWrap(bdate.getCyclicaTime().substring(0,1), 30, Color.BLACK, Color.WHITE, Gravity.BOTTOM | Gravity.LEFT, 1.0f);
        TextView timeStemElement = getTextViewWrap(HeavenlyStems.取五行(bdate.getCyclicaTime().substring(0,1)), 14, Color.BLACK, Color.WHITE, Gravity.BOTTOM | Gravity.LEFT, 1.0f);
        time.addView(timeStem);
        time.addView(timeStemElement);

        TextView headerColumn = getTextView("天干", 14, Color.BLACK, Color.WHITE, Gravity.CENTER, 1.1f);

        stemsRow.addView(headerColumn);
        stemsRow.addView(year);
        stemsRow.addView(month);
        stemsRow.addView(day);
        stemsRow.addView(time);

        return stemsRow;
    }

    private LinearLayout getBranchRow()
    {
        // Uses the same layout as getStemRow, but with each pillar's branch character and
        // EarthlyBranches.取五行.
        LinearLayout branchRow = new LinearLayout(appContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        branchRow.setLayoutParams(params);
        branchRow.setOrientation(LinearLayout.HORIZONTAL);
        branchRow.setBackgroundColor(Color.WHITE);

        LinearLayout year = new LinearLayout(appContext);
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        year.setLayoutParams(param1);
        year.setOrientation(LinearLayout.HORIZONTAL);
        year.setBackgroundColor(Color.WHITE);
        year.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        TextView yearBranch = getTextViewWrap(bdate.getCyclicaYear().substring(1,2), 30, Color.BLACK, Color.WHITE, Gravity.BOTTOM | Gravity.LEFT, 1.0f);
        TextView yearBranchElement = getTextViewWrap(EarthlyBranches.取五行(bdate.getCyclicaYear().substring(1,2)), 14, Color.BLACK, Color.WHITE, Gravity.BOTTOM | Gravity.LEFT, 1.0f);
        year.addView(yearBranch);
        year.addView(yearBranchElement);

        LinearLayout month = new LinearLayout(appContext);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        month.setLayoutParams(param2);
        month.setOrientation(LinearLayout.HORIZONTAL);
        month.setBackgroundColor(Color.WHITE);
        month.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        TextView monthBranch = getTextViewWrap(bdate.getCyclicaMonth().substring(1,2), 30, Color.BLACK, Color.WHITE, Gravity.BOTTOM | Gravity.LEFT, 1.0f);
        TextView monthBranchElement = getTextViewWrap(EarthlyBranches.取五行(bdate.getCyclicaMonth().substring(1,2)), 14, Color.BLACK, Color.WHITE, Gravity.BOTTOM | Gravity.LEFT, 1.0f);
        month.addView(monthBranch);
        month.addView(monthBranchElement);

        LinearLayout day = new LinearLayout(appContext);
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        day.setLayoutParams(param3);
        day.setOrientation(LinearLayout.HORIZONTAL);
        day.setBackgroundColor(Color.WHITE);
        day.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        TextView dayBranch = getTextViewWrap(bdate.getCyclicaDay().substring(1,2), 30, Color.BLACK, Color.WHITE, Gravity.BOTTOM | Gravity.LEFT, 1.0f);
        TextView dayBranchElement = getTextViewWrap(EarthlyBranches.取五行(bdate.getCyclicaDay().substring(1,2)), 14, Color.BLACK, Color.WHITE, Gravity.BOTTOM | Gravity.LEFT, 1.0f);
        day.addView(dayBranch);
        day.addView(dayBranchElement);

        LinearLayout time = new LinearLayout(appContext);
        LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        time.setLayoutParams(param4);
        time.setOrientation(LinearLayout.HORIZONTAL);
        time.setBackgroundColor(Color.WHITE);
        time.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        TextView timeBranch = getTextViewWrap(bdate.getCyclicaTime().substring(1,2), 30, Color.BLACK, Color.WHITE, Gravity.BOTTOM | Gravity.LEFT, 1.0f);
        TextView timeBranchElement = getTextViewWrap(EarthlyBranches.取五行(bdate.getCyclicaTime().substring(1,2)), 14, Color.BLACK, Color.WHITE, Gravity.BOTTOM | Gravity.LEFT, 1.0f);
        time.addView(timeBranch);
        time.addView(timeBranchElement);

        TextView headerColumn = getTextView("地支", 14, Color.BLACK, Color.WHITE, Gravity.CENTER, 1.1f);

        branchRow.addView(headerColumn);
        branchRow.addView(year);
        branchRow.addView(month);
        branchRow.addView(day);
        branchRow.addView(time);

        return branchRow;
    }

    /**
     * 產生文字方塊
     * @param textRes - 字串資料來源
     * @param textSize - 字型大小
     * @param textColor - 字型顏色
     * @param bgColor - 文字背景顏色
     * @param gravity - 位置
     * @param weight - 寬度比例
     * @return - 回傳文字方塊元件
     */
    private TextView getTextView(int textRes, int textSize, int textColor, int bgColor, int gravity, float weight)
    {
        // The same gravity is set on the layout params, for placement in the parent, and on the
        // view, for placement of the text inside it.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        param.gravity = gravity;
        param.weight = weight;
        TextView view = new TextView(appContext);

        view.setLayoutParams(param);
        view.setGravity(gravity);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // setPadding takes pixels, unlike the text size, which is given in sp.
        view.setPadding(3, 3, 3, 3);
        view.setTextColor(textColor);

        view.setBackgroundColor(bgColor);
        // This overload passes a resource id, so setText loads the string from resources.
        view.setText(textRes);

        return view;
    }

    /**
     * Identical to the resource-id overload except that the text is given directly.
     */
    private TextView getTextView(String textRes, int textSize, int textColor, int bgColor, int gravity, float weight)
    {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        param.gravity = gravity;
        param.weight = weight;
        TextView view = new TextView(appContext);

        view.setLayoutParams(param);
        view.setGravity(gravity);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setPadding(3, 3, 3, 3);
        view.setTextColor(textColor);

        view.setBackgroundColor(bgColor);
        view.setText(textRes);

        return view;
    }

    private TextView getTextViewWrap(String textRes, int textSize, int textColor, int bgColor, int gravity, float weight)
    {
        // Wraps its content and sets no weight, so the character and its element sit side by side
        // at natural width inside a weighted cell.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        param.gravity = gravity;
        TextView view = new TextView(appContext);

        view.setLayoutParams(param);
        view.setGravity(gravity);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setPadding(3, 3, 3, 3);
        view.setTextColor(textColor);

        view.setBackgroundColor(bgColor);
        view.setText(textRes);

        return view;
    }

    /**
     * A yang year with a male, or a yin year with a female, runs forward; the other two pairings
     * run backward. computeLuckAges repeats this same rule.
     */
    private void arrangeLuckPillars()
    {
        String yangStem = HeavenlyStems.取陰陽(bdate.getCyclicaYear().substring(0,1));

        if(yangStem.contentEquals("陽"))
        {
            if(sex.contentEquals("男")) forwardLuckPillars();
            else backwardLuckPillars();
        }
        else if(yangStem.contentEquals("陰"))
        {
            if(sex.contentEquals("男")) backwardLuckPillars();
            else
            {
                forwardLuckPillars();
            }
        }
    }

    private void forwardLuckPillars()
    {
        // Starts from the month pillar numbers and steps before storing, so the first luck pillar
        // is the one after the month pillar. Example: stem 10 and branch 12 step to 1 and 1.
        int tempStem = HeavenlyStems.天干轉數(bdate.getCyclicaMonth().substring(0,1));
        int tempBranch = EarthlyBranches.地支轉數(bdate.getCyclicaMonth().substring(1,2));

        for(int i=0;i<10;i++)
        {
            tempStem++;
            if(tempStem > 10) tempStem = 1;
            tempBranch++;
            if(tempBranch > 12) tempBranch = 1;

            // Stem and branch are joined by a newline so the cell shows them stacked.
            luckPillars[i] = HeavenlyStems.數轉天干(tempStem) + "\n" + EarthlyBranches.數轉地支(tempBranch);
        }
    }

    private void backwardLuckPillars()
    {
        // Mirror of forwardLuckPillars: each step goes down, wrapping below 1 back to 10 and 12.
        // Example: stem 1 and branch 1 step to 10 and 12.
        int tempStem = HeavenlyStems.天干轉數(bdate.getCyclicaMonth().substring(0,1));
        int tempBranch = EarthlyBranches.地支轉數(bdate.getCyclicaMonth().substring(1,2));

        for(int i=0;i<10;i++)
        {
            tempStem--;
            if(tempStem < 1) tempStem = 10;
            tempBranch--;
            if(tempBranch < 1) tempBranch = 12;

            luckPillars[i] = HeavenlyStems.數轉天干(tempStem) + "\n" + EarthlyBranches.數轉地支(tempBranch);
        }
    }

    /**
     * Sets startAge through the chosen direction, then formats all ten age ranges from it.
     */
    private void computeLuckAges()
    {
        String yinYang = HeavenlyStems.取陰陽(bdate.getCyclicaYear().substring(0,1));

        if(yinYang.contentEquals("陽"))
        {
            if(sex.contentEquals("男")) forwardLuckAge();
            else backwardLuckAge();
        }
        else if(yinYang.contentEquals("陰"))
        {
            if(sex.contentEquals("男")) backwardLuckAge();
            else forwardLuckAge();
        }

        // Ranges are ten years wide and start at startAge. Example: startAge 5 gives "5\n|\n14"
        // for the first entry and "15\n|\n24" for the second.
        for(int i=0;i<luckAges.length;i++)
        {
            luckAges[i] = String.format("%d\n|\n%d", startAge+i*10, startAge+(i+1)*10-1);
        }
    }

    /**
     * Counts the days between the birth date and the term day looked up for the birth month, or
     * for the previous month when birth falls on or before it, then turns those days into
     * startAge.
     */
    private void backwardLuckAge()
    {
        // The term index is (month - 1) * 2 for the birth month, the same formula used below for
        // the neighbouring month.
        int termDay = Lunar.getSolarTermDay(bdate.getSolarYear(), ((bdate.getSolarMonth()-1)*2));
        int deltaDays = 0;

        // On or before this month's term day, the count runs back to the previous month's term:
        // the rest of the previous month after its term day plus the days into this month.
        // Example: a 31-day previous month, term day 6 and birth day 3 give 31 - 6 + 3 = 28.
        if(bdate.getSolarDay() <= termDay)
        {
            int prevTermMonth = bdate.getSolarMonth()-1;
            int prevTermYear = bdate.getSolarYear();

            // January steps back to December of the year before.
            if(prevTermMonth <= 0)
            {
                prevTermMonth = 12;
                prevTermYear--;
            }

            int prevTermDay = Lunar.getSolarTermDay(prevTermYear, ((prevTermMonth-1)*2));

            Calendar cal = Calendar.getInstance();
            // Calendar months are zero-based, hence prevTermMonth - 1. getActualMaximum then gives
            // that month's real length, including a leap February.
            cal.set(prevTermYear, prevTermMonth-1, 1);
            deltaDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH) - prevTermDay + bdate.getSolarDay();
        }
        else deltaDays = bdate.getSolarDay() - termDay;

        // Three days count as one year. A remainder of 2 rounds up and a remainder of 1 rounds
        // down. Example: 28 days is 9 remainder 1, giving 9; 14 days is 4 remainder 2, giving 5.
        if(deltaDays % 3 == 2) startAge = deltaDays / 3 + 1;
        else startAge = deltaDays / 3;
    }

    /**
     * Counts the days from the birth date forward to this month's term day, or to the next month's
     * term day when birth falls after it, then converts them to startAge by the same rule as
     * backwardLuckAge.
     */
    private void forwardLuckAge()
    {
        int termDay = Lunar.getSolarTermDay(bdate.getSolarYear(), ((bdate.getSolarMonth()-1)*2));
        int deltaDays = 0;

        // On or before the term day, the count is the days left until it. After it, the count is
        // the rest of this month plus the next month's term day. Example: birth day 20 in a 30-day
        // month with next term day 5 gives 10 + 5 = 15, so startAge is 5.
        if(bdate.getSolarDay() <= termDay)
        {
            deltaDays = termDay - bdate.getSolarDay();
        }
        else
        {
            int nextTermMonth = bdate.getSolarMonth()+1;
            int nextTermYear = bdate.getSolarYear();

            // December rolls over into January of the next year.
            if(nextTermMonth > 12)
            {
                nextTermYear++;
                nextTermMonth = 1;
            }

            int nextTermDay = Lunar.getSolarTermDay(nextTermYear, ((nextTermMonth-1)*2));

            Calendar cal = Calendar.getInstance();
            // Uses the length of the birth month, whereas backwardLuckAge uses the length of the
            // previous month.
            cal.set(bdate.getSolarYear(), bdate.getSolarMonth()-1, 1);
            deltaDays = (cal.getActualMaximum(Calendar.DAY_OF_MONTH)-bdate.getSolarDay()) +
                    nextTermDay;
        }

        if(deltaDays % 3 == 2) startAge = deltaDays / 3 + 1;
        else startAge = deltaDays / 3;
    }

    /**
     * 解盤－喜用神(顏色)
     * @return - 喜用神(顏色)解盤文字
     */
    public String discuss顏色()
    {
        // Entries follow 金, 水, 木, 火, 土 and are picked by WuXingTable.五行轉數. discuss五行旺度 also uses
        // that number to index elementScores.
        String[] colorBase = {
                "金 = 白色、銀色系",
                "水 = 黑色、深藍色",
                "木 = 綠色、淡青色",
                "火 = 紅色、紫色系",
                "土 = 黃色、棕色系" };

        // split drops trailing empty strings, so a trailing space from computeFavorable adds no
        // extra entry. An empty list still yields one empty entry.
        String[] favoriteElements = favorableElements.split(" ");
        String[] avoidElements = unfavorableElements.split(" ");

        String mgs1,mgs2,choice = "",ban = "";

        if(favoriteElements != null)
        {
            for(int i=0;i<favoriteElements.length;i++)
            {
                int elm = WuXingTable.五行轉數(favoriteElements[i]);
                // A name that maps outside 0..4 adds no color text but still gets a separator. A
                // message is built only when some color text was added.
                if(elm>=0 && elm<5) choice = choice + colorBase[elm];

                // ban collects the element names joined by 、, while choice collects the color
                // lines joined by ；.
                ban = ban + favoriteElements[i];
                if(i != favoriteElements.length-1)
                {
                    ban = ban + "、";
                    choice = choice + "；";
                }
            }
        }

        mgs1 = "";
        if(choice.contentEquals("") == false)
            mgs1 = "喜用神為" + ban + "\n那表示" + choice + "，這一系列的色系最有幫助。\n\n";

        // Reset so the unfavorable pass can reuse the same builders.
        choice = "";
        ban = "";

        if(avoidElements != null)
        {
            for(int i=0;i<avoidElements.length;i++)
            {
                int elm = WuXingTable.五行轉數(avoidElements[i]);
                if(elm>=0 && elm<5) choice = choice + colorBase[elm];

                ban = ban + avoidElements[i];
                if(i != avoidElements.length-1)
                {
                    ban = ban + "、";
                    choice = choice + "；";
                }
            }
        }

        mgs2 = "";

        if(choice.contentEquals("") == false)
            mgs2 = "忌神為" + ban + "\n那表示" + choice + "，這一系列的色系最沒有幫助。\n\n";

        return mgs1 + mgs2;
    }

    /**
     * 解盤－喜用神(數字)
     * @return - 喜用神(數字)解盤文字
     */
    public String discuss幸運數字()
    {
        // Same element order as colorBase in discuss顏色.
        String[] numberBase = {
                "金 = 4、9 為友金",
                "水 = 1、6 共宗水",
                "木 = 3、8 為朋木",
                "火 = 2、7 同道火",
                "土 = 5、0 同途土" };

        // Parallel to numberBase by element index. The digits are appended without separators, so
        // two favorable elements give text such as "4916".
        String[] luckyNumbers = {
                "49",
                "16",
                "38",
                "27",
                "50" };

        String[] favoriteElements = favorableElements.split(" ");
        String[] avoidElements = unfavorableElements.split(" ");

        String mgs1,mgs2,choice = "",ban = "",luckyNum = "",banNum = "";

        if(favoriteElements != null)
        {
            for(int i=0;i<favoriteElements.length;i++)
            {
                int elm = WuXingTable.五行轉數(favoriteElements[i]);
                if(elm>=0 && elm<5)
                {
                    choice = choice + numberBase[elm];
                    luckyNum += luckyNumbers[elm];
                }

                ban = ban + favoriteElements[i];
                if(i != favoriteElements.length-1)
                {
                    ban = ban + "、";
                    choice = choice + "；";
                }
            }
        }

        mgs1 = "";
        if(choice.contentEquals("") == false)
            mgs1 = "喜用神為" + ban + "\n表示" + choice + "，所以一生幸運數字為" + luckyNum + "對其最有幫助。\n\n";

        choice = "";
        ban = "";

        if(avoidElements != null)
        {
            for(int i=0;i<avoidElements.length;i++)
            {
                int elm = WuXingTable.五行轉數(avoidElements[i]);
                if(elm>=0 && elm<5)
                {
                    choice = choice + numberBase[elm];
                    // banNum is filled from luckyNumbers the same way for the unfavorable
                    // elements.
                    banNum += luckyNumbers[elm];
                }

                ban = ban + avoidElements[i];
                if(i != avoidElements.length-1)
                {
                    ban = ban + "、";
                    choice = choice + "；";
                }
            }
        }

        mgs2 = "";

        if(choice.contentEquals("") == false)
            mgs2 = "忌神為" + ban + "\n表示" + choice + "，所以一生幸運數字為" + banNum + "對其最沒幫助。\n\n";

        return mgs1 + mgs2;
    }

    /**
     * 解盤－貴人方
     * @return - 貴人方解盤文字
     */
    public String discuss貴人方()
    {
        // Rows here are picked by the year stem through directionElement, not by the favorable
        // elements.
        String[] theNobleDirection = {
                "甲戊庚牛羊.....甲年，戊年出生之人貴人在…北方..南方",
                "乙己鼠猴鄉.....乙年，己年出生之人貴人在…北方..西方",
                "丙丁豬雞位.....丙年，丁年出生之人貴人在…西北方..西方",
                "六辛逢馬虎.....辛年， 出生之人貴人在…南方..東北方",
                "壬癸兔蛇藏.....壬年，癸年出生之人貴人在…東方..東南方" };

        // Maps the year-stem number 1..10, read at index number - 1, to a row of
        // theNobleDirection. Example: number 5 reads index 4 and gives row 0; number 8 reads index
        // 7 and gives row 3.
        int directionElement[] = {0,1,2,2,0,1,0,3,4,4};

        // Indexed by the favorable element number, in the same order as colorBase.
        String[] personDirection = {
                "如果喜用神為金，那貴人方為西方。",
                "如果喜用神為水，那貴人方為北方。",
                "如果喜用神為木，那貴人方為東方。",
                "如果喜用神為火，那貴人方為南方。",
                "如果喜用神為土，那貴人方為中部。"
        };

        String[] directionWay = favorableElements.split(" ");
        String mgs1 = "",mgs2 = "";

        if(directionWay != null)
        {
            String way = "";
            // Method one adds one direction line per favorable element, separated by newlines, and
            // joins the element names with 、.
            for(int i=0;i<directionWay.length;i++)
            {
                int elm = WuXingTable.五行轉數(directionWay[i]);
                if(elm>=0 && elm<5)mgs1 = mgs1 + personDirection[elm];

                way = way + directionWay[i];
                if(i != directionWay.length-1)
                {
                    way = way + "、";
                    mgs1 = mgs1 + "\n";
                }
            }

            mgs2 = way;
        }

        int stemPos = HeavenlyStems.天干轉數(bdate.getCyclicaYear().substring(0,1));

        // Method two depends only on the year stem.
        return "方法(一)\n喜用神為" + mgs2 + "\n" + mgs1 + "\n\n方法(二)\n出生年干為"
                + bdate.getCyclicaYear().substring(0,1) + "\n" + theNobleDirection[directionElement[stemPos-1]] + "\n\n";
    }

    /**
     * 解盤－命宮
     * @return - 命宮解盤文字
     */
    public String discuss命宮()
    {
        Resources res = appContext.getResources();
        String[] lifeDiscuss = res.getStringArray(R.array.lifeblock);

        // The second character of lifePalace is its branch. Branch numbers count from 1, so the
        // array index is one less; for example, branch number 1 reads lifeblock[0].
        int branchPos = EarthlyBranches.地支轉數(lifePalace.substring(1,2));

        return lifeDiscuss[branchPos-1] + "\n\n";
    }

    /**
     * 解盤－日元五行強弱
     * @return - 日元五行強弱解盤文字
     */
    public String discuss五行旺度()
    {
        String dayStem = bdate.getCyclicaDay().substring(0,1);
        String dayStemElement = HeavenlyStems.取五行(dayStem);
        // The element number indexes elementScores, so it relies on the same 金, 水, 木, 火, 土 order
        // as idx_金 through idx_土.
        int stemElementNumber = WuXingTable.五行轉數(dayStemElement);
        int stemElementScore = elementScores[stemElementNumber];
        int level = 0;

        String benMsg = "日元為" + dayStem + '=' + dayStemElement + "，"+dayStemElement+"得" + stemElementScore + "分";
        String item[] = null;

        // Every element uses the same bands: 7 or less is level 0, 8 to 16 is level 1, and 17 or
        // more is level 2. Only the resource array differs. Example: a score of 15 selects
        // item[1].
        switch(stemElementNumber)
        {
            case 0:
                item = appContext.getResources().getStringArray(R.array.gold);
                if(stemElementScore <= 7) level = 0;
                else if(stemElementScore>=8 && stemElementScore<=16) level = 1;
                else if(stemElementScore>=17) level = 2;
                break;

            case 1:
                item = appContext.getResources().getStringArray(R.array.water);
                if(stemElementScore <= 7) level = 0;
                else if(stemElementScore>=8 && stemElementScore<=16) level = 1;
                else if(stemElementScore>=17) level = 2;
                break;

            case 2:
                item = appContext.getResources().getStringArray(R.array.wood);
                if(stemElementScore <= 7) level = 0;
                else if(stemElementScore>=8 && stemElementScore<=16) level = 1;
                else if(stemElementScore>=17) level = 2;
                break;

            case 3:
                item = appContext.getResources().getStringArray(R.array.fire);
                if(stemElementScore <= 7) level = 0;
                else if(stemElementScore>=8 && stemElementScore<=16) level = 1;
                else if(stemElementScore>=17) level = 2;
                break;

            case 4:
                item = appContext.getResources().getStringArray(R.array.ground);
                if(stemElementScore <= 7) level = 0;
                else if(stemElementScore>=8 && stemElementScore<=16) level = 1;
                else if(stemElementScore>=17) level = 2;
                break;
        }

        // Each element's resource array must hold at least three entries for item[level] to exist.
        return benMsg + "\n\n" + item[level] + "\n\n";
    }

    /**
     * 解盤－日干解盤
     * @return - 日干解盤文字
     */
    public String discuss天干日元()
    {
        String[] dayStems = appContext.getResources().getStringArray(R.array.discday);
        // Stem numbers count from 1, so stem number 1 reads discday[0].
        int index = HeavenlyStems.天干轉數(bdate.getCyclicaDay().substring(0,1));

        return dayStems[index-1] + "\n\n";
    }

    /**
     * 解盤－月支解盤
     * @return - 月支解盤文字
     */
    public String discuss月支個性()
    {
        String[] monthBranches = appContext.getResources().getStringArray(R.array.discmonth);
        // Month-branch numbers count from 1, so the discmonth array is read at number - 1.
        int index = EarthlyBranches.地支轉數(bdate.getCyclicaMonth().substring(1,2));

        return monthBranches[index-1] + "\n\n";
    }

    /**
     * 解盤－空亡解盤
     * @return - 空亡解盤文字
     */
    public String discuss空亡()
    {
        // These labels must match, position for position, the resource arrays disc_empty_12stars
        // and disc_12stars.
        String[] stages = {"長生","沐浴","冠帶","臨官","帝旺","衰","病","死","墓","絕","胎","養" };
        // Labels used to match stemTenGods and secondaryStars against discStems by position.
        String[] godsTen = {"比肩","劫財","食神","傷官","正財","偏財","正官","偏官","正印","偏印"};

        String earthBranches[] = new String[4];
        String earthEmpty[] = new String[4];
        // Holds the branch of each pillar, in idx order.
        earthBranches[idx_年柱] = bdate.getCyclicaYear().substring(1,2);
        earthBranches[idx_月柱] = bdate.getCyclicaMonth().substring(1,2);
        earthBranches[idx_日柱] = bdate.getCyclicaDay().substring(1,2);
        earthBranches[idx_時柱] = bdate.getCyclicaTime().substring(1,2);

        // The two characters of each void value are treated as two void branches, so yearVoid and
        // dayVoid need at least two characters each. Together they give four branches to test.
        earthEmpty[idx_年柱] = yearVoid.substring(0,1);
        earthEmpty[idx_月柱] = yearVoid.substring(1,2);
        earthEmpty[idx_日柱] = dayVoid.substring(0,1);
        earthEmpty[idx_時柱] = dayVoid.substring(1,2);

        String[] discPillar = appContext.getResources().getStringArray(R.array.disc_empty_ymdt);
        String[] disc12Stars = appContext.getResources().getStringArray(R.array.disc_empty_12stars);
        String[] discStems = appContext.getResources().getStringArray(R.array.disc_empty_10gods);
        int myNum = 0;

        String disc = "";
        String discStar = "";
        String discGod = "";

        // For each pillar whose branch equals any of the four void branches, appends that pillar's
        // text, its stage text, and the ten-god texts of its stem and its hidden stems.
        for(int i=0;i<4;i++)
        {
            for(int j=0;j<4;j++)
            {
                if(earthBranches[i].contentEquals(earthEmpty[j]))
                {
                    // Counts matching pillars; a count of zero returns the fixed no-void message
                    // below.
                    myNum++;

                    disc += discPillar[i]+ "\n\n";

                    for(int m=0;m<stages.length;m++)
                    {
                        if(stages[m].contentEquals(twelveStages[i]))
                        {
                            discStar += disc12Stars[m] + "\n\n";
                        }
                    }

                    for(int m=0;m<godsTen.length;m++)
                    {
                        if(godsTen[m].contentEquals(stemTenGods[i]))
                        {
                            discGod += discStems[m] + "\n\n";
                        }
                    }

                    // Empty secondary-star slots match no label and add nothing.
                    for(int n=0;n<3;n++)
                    {
                        for(int m=0;m<godsTen.length;m++)
                        {
                            if(godsTen[m].contentEquals(secondaryStars[i][n]))
                            {
                                discGod += discStems[m] + "\n\n";
                            }
                        }
                    }

                    // Stops at the first matching void branch, so a pillar is reported once even
                    // if the year and day voids share that branch.
                    break;
                }
            }
        }

        if(myNum == 0) return "四柱中沒有遇空亡。";

        // All pillar texts come first, then all stage texts, then all ten-god texts, rather than
        // being grouped by pillar.
        return disc + discStar + discGod;
    }

    /**
     * 解盤－十二長生
     * @return - 十二長生解盤文字
     */
    public String discuss十二運星()
    {
        // Positions must match the disc_12stars arrays; a stage name not in this list adds
        // nothing.
        String[] stages = {"長生","沐浴","冠帶","臨官","帝旺","衰","病","死","墓","絕","胎","養"};
        String[] discStars = appContext.getResources().getStringArray(R.array.disc_12stars);
        String[] discYear = appContext.getResources().getStringArray(R.array.disc_12stars_yy);
        String[] discMonth = appContext.getResources().getStringArray(R.array.disc_12stars_mm);
        String[] discDay = appContext.getResources().getStringArray(R.array.disc_12stars_dd);
        String[] discTime = appContext.getResources().getStringArray(R.array.disc_12stars_tt);

        String disc = "";
        
        // Each pillar adds the general stage text followed by the text for that pillar's position.
        for(int i=0;i<4;i++)
        {
            for(int j=0;j<stages.length;j++)
            {
                if(stages[j].contentEquals(twelveStages[i]))
                {
                    disc += discStars[j] + "\n\n";
                    // The switch can use the idx_ constants because they are compile-time
                    // constants. Year, month and day texts end with three newlines, and the hour
                    // text ends with two.
                    switch(i)
                    {
                        case idx_年柱:
                            disc += discYear[j] + "\n\n\n";
                            
                            break;

                        case idx_月柱:
                            disc += discMonth[j] + "\n\n\n";
                            break;

                        case idx_日柱:
                            disc += discDay[j] + "\n\n\n";
                            break;

                        case idx_時柱:
                            disc += discTime[j] + "\n\n";
                            break;
                    }
                }
            }
        }

        return disc;
    }

    /**
     * 解盤－神煞解盤
     * @return - 神煞解盤文字
     */
    public String discuss神煞()
    {
        // Position j in this list selects disc_kgods[j], so both must keep the same order and
        // length. A name is explained only when it equals an entry here exactly, signed prefixes
        // of the two 元辰 entries included.
        String[] stars = {
                "龍德",
                "福德",
                "金匱",
                "紅鸞",
                "天喜",
                "喪門",
                "歲破",
                "勾絞",
                "破碎",
                "大耗",
                "五鬼",
                "白虎",
                "天狗",
                "桃花",
                "血刃",
                "-+元辰",
                "+-元辰",
                "伏吟",
                "劫煞",
                "災煞",
                "六厄",
                "鐵掃星",
                "天德合",
                "天德貴人",
                "月德合",
                "月德貴人",
                "月破",
                "天醫",
                "天乙貴人",
                "學堂",
                "金輿",
                "祿神",
                "文昌",
                "沐浴",
                "紅艷",
                "飛刃",
                "墓庫",
                "羊刃",
                "流霞",
                "將星",
                "驛馬",
                "亡神",
                "孤辰",
                "寡宿",
                "華蓋",
                "隔角",
                "日破"};

        Resources res = appContext.getResources();
        // Read once here and indexed by the position of the matching name in stars.
        String[] discText = res.getStringArray(R.array.disc_kgods);

        String disc = "";

        // Each name takes the first matching entry, and names not listed are skipped. Pillars are
        // read year, month, day, hour, so a name present in two pillars is explained twice.
        for(int i=0;i<shenShaYear.size();i++)
        {
            String shen = shenShaYear.get(i);
            for(int j=0;j<stars.length;j++)
            {
                if(stars[j].contentEquals(shen))
                {
                    disc += discText[j] + "\n\n";
                    break;
                }
            }
        }

        for(int i=0;i<shenShaMonth.size();i++)
        {
            String shen = shenShaMonth.get(i);
            for(int j=0;j<stars.length;j++)
            {
                if(stars[j].contentEquals(shen))
                {
                    disc += discText[j] + "\n\n";
                    break;
                }
            }
        }

        for(int i=0;i<shenShaDay.size();i++)
        {
            String shen = shenShaDay.get(i);
            for(int j=0;j<stars.length;j++)
            {
                if(stars[j].contentEquals(shen))
                {
                    disc += discText[j] + "\n\n";
                    break;
                }
            }
        }

        for(int i=0;i<shenShaHour.size();i++)
        {
            String shen = shenShaHour.get(i);
            for(int j=0;j<stars.length;j++)
            {
                if(stars[j].contentEquals(shen))
                {
                    disc += discText[j] + "\n\n";
                    break;
                }
            }
        }

        return disc;
    }
}
