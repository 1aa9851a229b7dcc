/*
 * Shows one discussion section for a person's chart. onCreate reads the NAME, BDATE, BTIME and SEX
 * extras plus DISCUSS_ID, parses the date and time by fixed positions, turns English sex values
 * into Chinese and builds an EightWordsChart. showDiscuss then maps DISCUSS_ID to one header
 * string and one chart method, and adds to DiscussMain a StarInfoHeader followed by a StarInfoBody
 * that holds that method's result.
 */
package com.obrinex.eightwords;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.obrinex.eightwords.lib.EightWordsChart;
import com.obrinex.eightwords.lib.LocaleManager;
import com.obrinex.eightwords.lib.StarInfoBody;
import com.obrinex.eightwords.lib.StarInfoHeader;

import java.util.Calendar;

public class DiscussActivity extends Activity {

    private LinearLayout DiscussMain;

    private EightWordsChart ew = null;
    private String name;
    private String bdate;
    private String btime;
    private String sex;
    private int discuss_id;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.layout_discuss);

        DiscussMain = (LinearLayout) this.findViewById(R.id.DiscussMain);

        Intent intent = getIntent();
        name = intent.getStringExtra("NAME");
        bdate = intent.getStringExtra("BDATE");
        btime = intent.getStringExtra("BTIME");
        sex = intent.getStringExtra("SEX");
        // A missing DISCUSS_ID yields 0, which matches no case in showDiscuss, so the screen stays
        // empty.
        discuss_id = intent.getIntExtra("DISCUSS_ID", 0);

        // Date parts come from fixed offsets, so "1990-03-15" gives 1990, 3 and 15. Hour and
        // minute are the two digit pairs after the first "(", with one character skipped between
        // them, so "(08:30" gives 8 and 30.
        int iByear = Integer.parseInt(bdate.substring(0, 4));
        int iBmonth = Integer.parseInt(bdate.substring(5, 7));
        int iBday = Integer.parseInt(bdate.substring(8, 10));
        int s = btime.indexOf("(");
        int iBhour = Integer.parseInt(btime.substring(s + 1, s + 3));
        int iBmin = Integer.parseInt(btime.substring(s + 4, s + 6));
        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, so 3 becomes 2. The time of day in cal stays at the
        // current time, since hour and minute reach the chart as separate arguments.
        cal.set(iByear, iBmonth - 1, iBday);

        // This conversion runs before the chart is built, so for these two inputs the chart only
        // ever receives the Chinese value.
        if (sex.contentEquals("Male"))
            sex = "男";
        if (sex.contentEquals("Female"))
            sex = "女";

        ew = new EightWordsChart(this, name, cal, iBhour, iBmin, sex);

        showDiscuss();
    }

    /**
     * Adds nothing when there is no chart. Otherwise exactly one section is added per screen, and
     * the header goes in before the body so the title comes first in DiscussMain.
     */
    private void showDiscuss() {
        if (ew == null)
            return;
        else {
            StarInfoHeader starInfoHeader;
            StarInfoBody starInfoBody;

            // The cases are layout item ids, not indexes, and an id without a case adds no views.
            // In each case the string resource and the chart method belong together, so adding a
            // section means adding both.
            switch (discuss_id) {
                case R.id.info_item_id_discuss_1:
                    starInfoHeader = new StarInfoHeader(this, getString(R.string.info_item_discuss_1));
                    starInfoBody = new StarInfoBody(this, ew.discuss顏色());
                    DiscussMain.addView(starInfoHeader);
                    DiscussMain.addView(starInfoBody);
                    break;
                case R.id.info_item_id_discuss_2:
                    starInfoHeader = new StarInfoHeader(this, getString(R.string.info_item_discuss_2));
                    starInfoBody = new StarInfoBody(this, ew.discuss幸運數字());
                    DiscussMain.addView(starInfoHeader);
                    DiscussMain.addView(starInfoBody);
                    break;
                case R.id.info_item_id_discuss_3:
                    starInfoHeader = new StarInfoHeader(this, getString(R.string.info_item_discuss_3));
                    starInfoBody = new StarInfoBody(this, ew.discuss貴人方());
                    DiscussMain.addView(starInfoHeader);
                    DiscussMain.addView(starInfoBody);
                    break;
                case R.id.info_item_id_discuss_4:
                    starInfoHeader = new StarInfoHeader(this, getString(R.string.info_item_discuss_4));
                    starInfoBody = new StarInfoBody(this, ew.discuss空亡());
                    DiscussMain.addView(starInfoHeader);
                    DiscussMain.addView(starInfoBody);
                    break;
                case R.id.info_item_id_discuss_5:
                    starInfoHeader = new StarInfoHeader(this, getString(R.string.info_item_discuss_5));
                    starInfoBody = new StarInfoBody(this, ew.discuss命宮());
                    DiscussMain.addView(starInfoHeader);
                    DiscussMain.addView(starInfoBody);
                    break;
                case R.id.info_item_id_discuss_6:
                    starInfoHeader = new StarInfoHeader(this, getString(R.string.info_item_discuss_6));
                    starInfoBody = new StarInfoBody(this, ew.discuss五行旺度());
                    DiscussMain.addView(starInfoHeader);
                    DiscussMain.addView(starInfoBody);
                    break;
                case R.id.info_item_id_discuss_8:
                    starInfoHeader = new StarInfoHeader(this, getString(R.string.info_item_discuss_8));
                    starInfoBody = new StarInfoBody(this, ew.discuss天干日元());
                    DiscussMain.addView(starInfoHeader);
                    DiscussMain.addView(starInfoBody);
                    break;
                case R.id.info_item_id_discuss_9:
                    starInfoHeader = new StarInfoHeader(this, getString(R.string.info_item_discuss_9));
                    starInfoBody = new StarInfoBody(this, ew.discuss月支個性());
                    DiscussMain.addView(starInfoHeader);
                    DiscussMain.addView(starInfoBody);
                    break;
                case R.id.info_item_id_discuss_10:
                    starInfoHeader = new StarInfoHeader(this, getString(R.string.info_item_discuss_10));
                    starInfoBody = new StarInfoBody(this, ew.discuss十二運星());
                    DiscussMain.addView(starInfoHeader);
                    DiscussMain.addView(starInfoBody);
                    break;
                case R.id.info_item_id_discuss_11:
                    starInfoHeader = new StarInfoHeader(this, getString(R.string.info_item_discuss_11));
                    starInfoBody = new StarInfoBody(this, ew.discuss神煞());
                    DiscussMain.addView(starInfoHeader);
                    DiscussMain.addView(starInfoBody);
                    break;
            }

        }
    }

}
