/*
 * Robolectric tests of the history list. Each test first writes rows straight into the ewHist
 * table through DBHelper, then builds HistListActivity and checks list order, row backgrounds,
 * reopening a record, importing and deleting the sample list behind a progress spinner, and
 * deleting through the context menu and its confirm dialog. Helpers read private fields by
 * reflection and hand the activity a hand-made context menu item, as the test cannot long-press a
 * row.
 */
package com.obrinex.eightwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obrinex.eightwords.db.DBHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HistListActivityTest {

    /**
     * Opened before each test and closed after it; the activity sees these rows because both use
     * database ewDB, version 1.
     */
    private SQLiteDatabase db;

    @Before
    public void openDatabase() {
        db = new DBHelper(RuntimeEnvironment.getApplication(), "ewDB", 1).getWritableDatabase();
    }

    @After
    public void closeDatabase() {
        db.close();
    }

    /**
     * Every row gets the same date and time, so only sortkey, name and sex vary between rows.
     */
    private void save(int sortkey, String name, String sex) {
        ContentValues row = new ContentValues();
        row.put("sortkey", sortkey);
        row.put("name", name);
        row.put("bdate", "1985/03/07");
        row.put("btime", "14:30");
        row.put("sex", sex);
        db.insert("ewHist", null, row);
    }

    private static String name(ListView list, int position) {
        // The adapter items are HistItem objects; this reads the name at one list position.
        return ((HistItem) list.getAdapter().getItem(position)).getHistName();
    }

    /**
     * The spinner shows on its own looper thread, which ends once the dismiss that the click
     * posted to it has run.
     */
    private static void clickWithSpinner(HistListActivity hist, int button) throws InterruptedException {
        hist.findViewById(button).performClick();
        // Reads the activity's private field pDialog and the dialog's internal mHandler by name,
        // so renaming either breaks this helper.
        ProgressDialog spinner = ReflectionHelpers.getField(hist, "pDialog");
        Thread worker = ((Handler) ReflectionHelpers.getField(spinner, "mHandler")).getLooper().getThread();
        // Waits at most 10 seconds, then requires the thread to have ended and the spinner to be
        // hidden.
        worker.join(10000);
        assertFalse(worker.isAlive());
        assertFalse(spinner.isShowing());
    }

    private static String answer(int itemId, int position, HistListActivity hist, int button) {
        ListView list = (ListView) hist.findViewById(R.id.lv_HistList);
        // Builds the menu info by hand from a row view, using the position as both position and
        // row id.
        final AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(
                list.getAdapter().getView(position, null, list), position, position);
        hist.onContextItemSelected(new RoboMenuItem(itemId) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return info;
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Runs whatever the button click posted to the main looper before the message is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void listShowsHighestSortkeyFirstAndATapReopensTheRecordOnTop() {
        save(1, "甲", "男");
        save(2, "乙", "女");
        HistListActivity hist = Robolectric.buildActivity(HistListActivity.class).setup().get();
        ListView list = (ListView) hist.findViewById(R.id.lv_HistList);
        // Sortkey 2 outranks 1, so 乙 comes before 甲.
        assertEquals("乙 甲", name(list, 0) + " " + name(list, 1));
        assertEquals(View.GONE, hist.findViewById(R.id.tv_NoHist).getVisibility());
        View male = list.getAdapter().getView(1, null, list);
        View female = list.getAdapter().getView(0, null, list);
        // Male rows use histitem_bg and female rows histitem_bg_2.
        assertEquals(R.drawable.histitem_bg, shadowOf(male.findViewById(R.id.llBg).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.histitem_bg_2, shadowOf(female.findViewById(R.id.llBg).getBackground()).getCreatedFromResId());

        list.performItemClick(male, 1, 1);

        Intent chart = shadowOf(hist).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("甲 1985/03/07 14:30 男", chart.getStringExtra("NAME") + " " + chart.getStringExtra("BDATE")
                + " " + chart.getStringExtra("BTIME") + " " + chart.getStringExtra("SEX"));
        // Tapping 甲 moves it to the top: the highest sortkey was 2, so it becomes 3.
        assertEquals(3, DatabaseUtils.longForQuery(db, "select sortkey from ewHist where name = '甲'", null));
    }

    @Test
    public void sampleListIsImportedAndDeletedAgain() throws InterruptedException {
        save(1, "甲", "男");
        HistListActivity hist = Robolectric.buildActivity(HistListActivity.class).setup().get();
        ListView list = (ListView) hist.findViewById(R.id.lv_HistList);

        clickWithSpinner(hist, R.id.ib_ImportList);
        int imported = list.getAdapter().getCount();
        // The import adds rows beyond the one saved, with 馬英九 first; the second import must leave
        // the count unchanged, so nothing is added twice.
        assertTrue(imported > 50);
        assertEquals("馬英九", name(list, 0));
        clickWithSpinner(hist, R.id.ib_ImportList);
        assertEquals(imported, list.getAdapter().getCount());

        // Deleting the list removes the imported rows and keeps the record saved by hand.
        clickWithSpinner(hist, R.id.ib_DeleteList);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("甲", name(list, 0));
    }

    @Test
    public void contextMenuDeletesOneRecordThenAllAfterYes() {
        save(1, "甲", "男");
        save(2, "乙", "女");
        HistListActivity hist = Robolectric.buildActivity(HistListActivity.class).setup().get();
        ListView list = (ListView) hist.findViewById(R.id.lv_HistList);

        // Answering No keeps both rows; the prompt names the record at position 0, 乙.
        assertEquals(hist.getString(R.string.txt_confirm_histDelete, "乙"),
                answer(R.id.histDelete, 0, hist, AlertDialog.BUTTON_NEGATIVE));
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "ewHist"));
        answer(R.id.histDelete, 0, hist, AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "ewHist"));
        assertEquals("甲", name(list, 0));
        assertEquals(View.GONE, hist.findViewById(R.id.tv_NoHist).getVisibility());

        // Delete-all empties the table and the list and brings back the no-history text.
        answer(R.id.histDeleteAll, 0, hist, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "ewHist"));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, hist.findViewById(R.id.tv_NoHist).getVisibility());
    }
}
