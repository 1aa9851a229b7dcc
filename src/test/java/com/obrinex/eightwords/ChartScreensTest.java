/*
 * Robolectric tests of the chart screens: DetailsActivity built from a sample record,
 * SelectionActivity listing the discussion topics, and DiscussActivity showing each topic. Screens
 * are driven by clicks and raw touch events, and the intent each one starts is read from the
 * shadow activity and checked for the record's extras.
 */
package com.obrinex.eightwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChartScreensTest {

    /**
     * The record's SEX is "Male" and its BTIME is an hour-branch label; assertOpensSelection
     * expects name, date and time to reach the next screen unchanged and the sex as 男.
     */
    private static Intent record() {
        return new Intent().putExtra("NAME", "王小明").putExtra("BDATE", "1985/03/07")
                .putExtra("BTIME", "未 (13:00 - 15:00)").putExtra("SEX", "Male");
    }

    /**
     * Walks the view tree depth first and joins the text of every TextView, each followed by a
     * newline; other leaf views add nothing.
     */
    static String textOf(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        String text = "";
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text += textOf(((ViewGroup) view).getChildAt(i));
        return text;
    }

    private static void assertOpensSelection(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(SelectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("王小明 1985/03/07 未 (13:00 - 15:00) 男", next.getStringExtra("NAME") + " "
                + next.getStringExtra("BDATE") + " " + next.getStringExtra("BTIME") + " " + next.getStringExtra("SEX"));
    }

    @Test
    public void detailsShowsTheChartAndItsButtonOpensTheTopics() {
        // setup() takes the activity through create, start and resume, so the chart is built
        // before it is read.
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, record()).setup().get();

        String chart = textOf(details.findViewById(R.id.ll_ewMain));
        // The test expects 1985/03/07 to show as the sixteenth of the first month of the 乙丑 year,
        // animal 牛.
        assertTrue(chart, chart.contains("農曆： 乙丑年正月十六 (屬 牛)"));
        assertTrue(chart, chart.contains("性別： 男"));
        details.findViewById(R.id.tv_Begin_Discuss).performClick();
        assertOpensSelection(details);
    }

    @Test
    public void doubleTapOnTheChartOpensTheTopics() {
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, record()).setup().get();
        View chart = details.findViewById(R.id.ll_ewMain);
        // Both events share the down time t; the second DOWN comes 150 ms after the first and no
        // closing UP is sent, so the screen is expected to react on the second touch-down.
        long t = SystemClock.uptimeMillis();

        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 10, 10, 0));

        assertOpensSelection(details);
    }

    @Test
    public void tappedTopicOpensDiscussWithItsRowId() {
        Intent topics = record().putExtra("SEX", "男");
        SelectionActivity selection = Robolectric.buildActivity(SelectionActivity.class, topics).setup().get();

        // Topic 9 is clicked; its row id is expected to travel on as DISCUSS_ID.
        selection.findViewById(R.id.info_item_id_discuss_9).performClick();

        Intent next = shadowOf(selection).getNextStartedActivity();
        assertEquals(DiscussActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.id.info_item_id_discuss_9, next.getIntExtra("DISCUSS_ID", 0));
        assertEquals("王小明", next.getStringExtra("NAME"));
        // SelectionMain is expected to hold 11 child views.
        assertEquals(11, ((ViewGroup) selection.findViewById(R.id.SelectionMain)).getChildCount());
    }

    @Test
    public void everyTopicShowsItsHeaderAndText() {
        // The ten topic ids and their title strings are paired by index; id and title 7 are not
        // among them.
        int[] ids = {R.id.info_item_id_discuss_1, R.id.info_item_id_discuss_2, R.id.info_item_id_discuss_3,
                R.id.info_item_id_discuss_4, R.id.info_item_id_discuss_5, R.id.info_item_id_discuss_6,
                R.id.info_item_id_discuss_8, R.id.info_item_id_discuss_9, R.id.info_item_id_discuss_10,
                R.id.info_item_id_discuss_11};
        int[] titles = {R.string.info_item_discuss_1, R.string.info_item_discuss_2, R.string.info_item_discuss_3,
                R.string.info_item_discuss_4, R.string.info_item_discuss_5, R.string.info_item_discuss_6,
                R.string.info_item_discuss_8, R.string.info_item_discuss_9, R.string.info_item_discuss_10,
                R.string.info_item_discuss_11};
        for (int i = 0; i < ids.length; i++) {
            DiscussActivity discuss = Robolectric.buildActivity(DiscussActivity.class,
                    record().putExtra("DISCUSS_ID", ids[i])).setup().get();
            ViewGroup main = (ViewGroup) discuss.findViewById(R.id.DiscussMain);

            // Each topic screen must hold exactly two children: a header whose text is the title
            // and a body whose text is not blank.
            assertEquals(2, main.getChildCount());
            assertEquals(discuss.getString(titles[i]) + "\n", textOf(main.getChildAt(0)));
            assertTrue(titles[i] + " has no text", textOf(main.getChildAt(1)).trim().length() > 0);
        }
    }
}
