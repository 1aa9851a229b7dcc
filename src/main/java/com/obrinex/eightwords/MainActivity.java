/*
 * Collects a name, sex, birth date and birth time in a form, checks that the three text fields are
 * filled, appends the record to the history table and then starts DetailsActivity with it as
 * extras. The date and time fields are filled through picker dialogs, whose callbacks write
 * fixed-width text. The history button opens HistListActivity. The activity's context is first
 * wrapped by LocaleManager, so string resources such as the missing-field messages resolve in
 * Traditional Chinese.
 */
package com.obrinex.eightwords;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TimePicker;
import android.widget.Toast;

import com.obrinex.eightwords.db.DBConstants;
import com.obrinex.eightwords.db.DBHelper;
import com.obrinex.eightwords.lib.LocaleManager;

import java.util.Calendar;

/**
 * The birth-record form: saves the record in the history table and opens DetailsActivity with the
 * extras NAME, BDATE (yyyy/MM/dd), BTIME (HH:MM) and SEX.
 */
public class MainActivity extends Activity {

    /**
     * Kept as fields so the picker callbacks and calcLife can read and write them after onCreate
     * returns.
     */
    private EditText etName, etBdate, etBtime;
    private RadioGroup rgSex;
    private ImageButton ibCalcLife, ibHistory;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapping has to happen here, before onCreate, because the activity looks up its
        // resources through this base context from then on.
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main);

        etName = (EditText) findViewById(R.id.et_Name);
        rgSex = (RadioGroup) findViewById(R.id.rg_Sex);

        // Date and time are only set through their pickers, so they always keep the format that
        // DetailsActivity parses.
        etBdate = (EditText) findViewById(R.id.et_Bdate);
        etBdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens at today's date; the field's current text is not read back into
                // it.
                Calendar cal = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(MainActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker months run 0 to 11, hence month + 1: year 1985, month 2, day
                        // 7 gives "1985/03/07".
                        etBdate.setText(String.format("%04d/%02d/%02d", year, month + 1, day));
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                dialog.setTitle(R.string.dialog_set_bdate);
                dialog.show();
            }
        });

        etBtime = (EditText) findViewById(R.id.et_Btime);
        etBtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                // The final constructor argument true selects a 24-hour picker, so hours arrive as
                // 0 to 23.
                TimePickerDialog dialog = new TimePickerDialog(MainActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        // Hour 9 and minute 5 give "09:05".
                        etBtime.setText(String.format("%02d:%02d", hour, minute));
                    }
                }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true);
                dialog.setTitle(R.string.dialog_set_btime);
                dialog.show();
            }
        });

        ibCalcLife = (ImageButton) findViewById(R.id.ib_CalcLife);
        ibCalcLife.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calcLife();
            }
        });

        ibHistory = (ImageButton) findViewById(R.id.ib_History);
        ibHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, HistListActivity.class));
            }
        });
    }

    /**
     * An empty name, date or time shows its message and opens nothing.
     */
    private void calcLife() {
        String name = etName.getText().toString();
        String bdate = etBdate.getText().toString();
        String btime = etBtime.getText().toString();
        // Any checked id other than rb_female, including -1 when nothing is checked, yields 男.
        String sex = (rgSex.getCheckedRadioButtonId() == R.id.rb_female) ? "女" : "男";

        // Only the first empty field is reported, in the order name, date, time; 0 stands for no
        // message because generated resource ids are never 0.
        int message = 0;
        if (name.length() == 0) message = R.string.txt_nobody;
        else if (bdate.length() == 0) message = R.string.txt_nodate;
        else if (btime.length() == 0) message = R.string.txt_notime;
        if (message != 0) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            return;
        }

        // saveHist catches its own exceptions, so a failed save still lets the chart open.
        saveHist(name, bdate, btime, sex);

        Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
        intent.putExtra("NAME", name);
        intent.putExtra("BDATE", bdate);
        intent.putExtra("BTIME", btime);
        intent.putExtra("SEX", sex);
        startActivity(intent);
    }

    /**
     * The new row takes the highest sortkey plus one, so it heads the history list.
     */
    private void saveHist(String name, String bdate, String btime, String sex) {
        try {
            DBHelper dbHelper = new DBHelper(this, DBConstants.DB_NAME, DBConstants.DB_VERSION);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Stays 0 when the table is empty, so the first record gets sortkey 1.
            int key = 0;

            // Sorted descending with limit "1", the cursor holds at most one row, the current
            // highest sortkey.
            Cursor cur = db.query(DBConstants.TABLE_HIST, new String[] {
                    "sortkey"
            }, null, null, null, null, "sortkey desc", "1");
            if (cur.moveToNext()) {
                key = cur.getInt(cur.getColumnIndex("sortkey"));
            }
            cur.close();

            ContentValues sqlVal = new ContentValues();
            sqlVal.put("sortkey", key + 1);
            sqlVal.put("name", name);
            sqlVal.put("bdate", bdate);
            sqlVal.put("btime", btime);
            sqlVal.put("sex", sex);
            db.insert(DBConstants.TABLE_HIST, null, sqlVal);

            // A new helper and connection are opened on every save and closed here.
            db.close();
            dbHelper.close();
        } catch (Exception ex) {
            // Any exception is only printed; calcLife then goes on and starts DetailsActivity.
            ex.printStackTrace();
        }
    }
}
