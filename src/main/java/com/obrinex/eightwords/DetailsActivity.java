/*
 * Shows the chart for one person, whose name, birth date, birth time and sex arrive as the NAME,
 * BDATE, BTIME and SEX intent extras. onCreate parses the date and time into numbers, builds an
 * EightWordsChart from them and adds the view returned by 取八字命盤() to ll_ewMain. Tapping
 * tv_Begin_Discuss or double-tapping the chart area starts SelectionActivity with the same four
 * fields, and SEX is sent in its converted form.
 */
package com.obrinex.eightwords;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinex.eightwords.lib.EightWordsChart;
import com.obrinex.eightwords.lib.LocaleManager;

import java.util.Calendar;

public class DetailsActivity extends Activity {

    private GestureDetector gestureDetector;

    private TextView tvBeginDiscuss;
    private LinearLayout ll_ewMain;

    private String name;
    private String bdate;
    private String btime;
    private String sex;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the layout and strings loaded later use the locale that
        // LocaleManager picks.
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_lifeplate);

        tvBeginDiscuss = (TextView) this.findViewById(R.id.tv_Begin_Discuss);
        tvBeginDiscuss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailsActivity.this, SelectionActivity.class);
                intent.putExtra("NAME", name);
                intent.putExtra("BDATE", bdate);
                intent.putExtra("BTIME", btime);
                intent.putExtra("SEX", sex);
                startActivity(intent);
            }

        });

        Intent intent = getIntent();
        name = intent.getStringExtra("NAME");
        bdate = intent.getStringExtra("BDATE");
        btime = intent.getStringExtra("BTIME");
        sex = intent.getStringExtra("SEX");
        // English values become the Chinese ones the chart receives. Any other value passes
        // through unchanged.
        if (sex.contentEquals("Male"))
            sex = "男";
        if (sex.contentEquals("Female"))
            sex = "女";

        // BDATE is read by fixed positions: characters 0-3 hold the year, 5-6 the month and 8-9
        // the day. For example, "1990-03-15" gives 1990, 3 and 15, and non-digits at those places
        // throw NumberFormatException.
        int iByear = Integer.valueOf(bdate.substring(0, 4));
        int iBmonth = Integer.valueOf(bdate.substring(5, 7));
        int iBday = Integer.valueOf(bdate.substring(8, 10));
        // Hour and minute come right after the first "(" in BTIME: two digits, one skipped
        // character, then two digits. So "(13:45" gives 13 and 45.
        int s = btime.indexOf("(");
        int iBhour = Integer.valueOf(btime.substring(s + 1, s + 3));
        int iBmin = Integer.valueOf(btime.substring(s + 4, s + 6));
        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, so March (3) becomes 2. set() leaves the time-of-day
        // fields at the current time, which is why the hour and minute go to the chart as separate
        // arguments.
        cal.set(iByear, iBmonth - 1, iBday);

        gestureDetector = new GestureDetector(this, new GestureListener());

        ll_ewMain = (LinearLayout) findViewById(R.id.ll_ewMain);
        EightWordsChart ew = new EightWordsChart(this, name, cal, iBhour, iBmin, sex);
        ll_ewMain.addView(ew.取八字命盤());

        ll_ewMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Intent intent = new Intent(DetailsActivity.this, SelectionActivity.class);
            intent.putExtra("NAME", name);
            intent.putExtra("BDATE", bdate);
            intent.putExtra("BTIME", btime);
            intent.putExtra("SEX", sex);
            startActivity(intent);
            return true;
        }
    }

}
