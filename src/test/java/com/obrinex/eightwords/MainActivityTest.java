/*
 * Robolectric tests of the entry form. Filling it through the real date and time pickers and
 * pressing calculate must save one history row and start DetailsActivity with the same values; an
 * empty name must only show a toast; the history button must open HistListActivity.
 */
package com.obrinex.eightwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;

import com.obrinex.eightwords.db.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void formSavesTheRecordAndOpensTheChart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.et_Name)).setText("王小明");
        main.findViewById(R.id.rb_female).performClick();

        main.findViewById(R.id.et_Bdate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 2 is March in DatePicker terms, so the field should read 1985/03/07.
        date.updateDate(1985, 2, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        main.findViewById(R.id.et_Btime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hour 9 and minute 5 should be written as 09:05.
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets any work the dialog clicks posted to the main looper finish before calculating.
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.ib_CalcLife).performClick();

        Intent chart = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("王小明", chart.getStringExtra("NAME"));
        assertEquals("1985/03/07", chart.getStringExtra("BDATE"));
        assertEquals("09:05", chart.getStringExtra("BTIME"));
        assertEquals("女", chart.getStringExtra("SEX"));
        // Opens the same database name and version as the app; the table started empty, so its one
        // row has sortkey 1.
        SQLiteDatabase db = new DBHelper(main, "ewDB", 1).getReadableDatabase();
        Cursor cur = db.rawQuery("select sortkey, name, bdate, btime, sex from ewHist", null);
        cur.moveToFirst();
        assertEquals("1 王小明 1985/03/07 09:05 女", cur.getInt(0) + " " + cur.getString(1) + " "
                + cur.getString(2) + " " + cur.getString(3) + " " + cur.getString(4));
        cur.close();
        db.close();
    }

    @Test
    public void emptyNameShowsItsMessageAndOpensNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.et_Bdate)).setText("1985/03/07");
        ((EditText) main.findViewById(R.id.et_Btime)).setText("14:30");

        // Date and time are typed straight in, leaving only the name empty, so the name check
        // fails first.
        main.findViewById(R.id.ib_CalcLife).performClick();

        assertEquals(main.getString(R.string.txt_nobody), ShadowToast.getTextOfLatestToast());
        // The failed check returns before any activity starts.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void historyButtonOpensTheHistory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.ib_History).performClick();

        assertEquals(HistListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
