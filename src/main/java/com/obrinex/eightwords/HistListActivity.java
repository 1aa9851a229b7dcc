/*
 * Lists the saved birth records from the TABLE_HIST SQLite table, highest sortkey first, and lets
 * the user open, reorder or delete them. histListAdapter() reloads every row into the list field,
 * and both HistListAdapter and the context-menu handlers share it. Because of that, removing an
 * entry from list and calling notifyDataSetChanged updates the screen without a reload. A row tap
 * opens DetailsActivity with that row's values, then gives the row the highest sortkey. The two
 * image buttons run a StarEightWords list operation on the UI thread while run() shows a spinner
 * on a second thread; pDialog is the handshake between the two threads.
 */
package com.obrinex.eightwords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obrinex.eightwords.db.DBConstants;
import com.obrinex.eightwords.db.DBHelper;
import com.obrinex.eightwords.lib.LocaleManager;
import com.obrinex.eightwords.lib.StarEightWords;

import java.util.ArrayList;

public class HistListActivity extends Activity implements Runnable {

    /**
     * Written by the spinner thread in run() and read by the UI thread's wait loop; volatile makes
     * the newly created dialog visible to that loop.
     */
    private volatile ProgressDialog pDialog = null;
    private StarEightWords sew;
    private ImageButton ibDeleteList, ibImportList;

    private TextView tv_NoHist;
    private ListView histListView;
    /**
     * Rows in display order. Each histListAdapter() call replaces this list, and the adapter built
     * over it shares it by reference.
     */
    private ArrayList<HistItem> list;
    /**
     * Kept in fields so the confirm dialog's Yes handler, which runs later, can still find the
     * long-pressed row and the adapter.
     */
    private AdapterView.AdapterContextMenuInfo info;
    private BaseAdapter adapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_hist);

        sew = new StarEightWords(this);

        ibDeleteList = (ImageButton) findViewById(R.id.ib_DeleteList);
        ibDeleteList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner thread is started before the list work; pDialog is set only inside
                // run(), so dismiss() below waits until run() has assigned this click's dialog.
                pDialog = null;
                new Thread(HistListActivity.this).start();
                // Runs on the UI thread while the other thread shows the spinner. The list is then
                // rebuilt from the table and the empty hint updated before the dialog is closed.
                sew.deleteStarList();
                histListView.setAdapter(histListAdapter());
                checkHistCount();
                while (pDialog == null) Thread.yield();
                // Dismissing fires the OnDismissListener set in run(), which quits that thread's
                // Looper, so run() returns and the thread ends.
                pDialog.dismiss();
            }
        });

        ibImportList = (ImageButton) findViewById(R.id.ib_ImportList);
        ibImportList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same handshake as the delete button: pDialog is cleared so the wait below ends
                // only on this click's dialog.
                pDialog = null;
                new Thread(HistListActivity.this).start();
                sew.insertStarList();
                histListView.setAdapter(histListAdapter());
                checkHistCount();
                while (pDialog == null) Thread.yield();
                pDialog.dismiss();
            }
        });

        tv_NoHist = (TextView) findViewById(R.id.tv_NoHist);
        // tv_NoHist must be found before this call. The list view is not needed, because the count
        // comes straight from the table.
        checkHistCount();

        histListView = (ListView) findViewById(R.id.lv_HistList);
        histListView.setAdapter(histListAdapter());
        histListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View root, int position, long id) {
                // The values are read back from the row's TextViews, which HistListAdapter filled
                // from the same HistItem, rather than from list.
                TextView histID = (TextView) root.findViewById(R.id.histID);
                TextView histName = (TextView) root.findViewById(R.id.histName);
                TextView histBDate = (TextView) root.findViewById(R.id.histBDate);
                TextView histBTime = (TextView) root.findViewById(R.id.histBTime);
                TextView histSex = (TextView) root.findViewById(R.id.histSex);

                Intent intent = new Intent(HistListActivity.this, DetailsActivity.class);
                intent.putExtra("NAME", histName.getText().toString());
                intent.putExtra("BDATE", histBDate.getText().toString());
                intent.putExtra("BTIME", histBTime.getText().toString());
                intent.putExtra("SEX", histSex.getText().toString());
                startActivity(intent);

                // The row is bumped after DetailsActivity starts. The on-screen order is not
                // refreshed here; the next histListAdapter() call shows the row first.
                bringToFront(histID.getText().toString());
            }

        });

        registerForContextMenu(histListView);
    }

    /**
     * The "no history" text shows only when the table has no rows. Because histCount() returns 0
     * on a database error, a failure also shows it.
     */
    private void checkHistCount() {
        if (histCount() > 0)
            tv_NoHist.setVisibility(View.GONE);
        else
            tv_NoHist.setVisibility(View.VISIBLE);
    }

    private int histCount() {
        int count = 0;
        try {
            DBHelper dbHelper = new DBHelper(this, DBConstants.DB_NAME, DBConstants.DB_VERSION);
            SQLiteDatabase db;
            Cursor cur;

            db = dbHelper.getReadableDatabase();
            // Only the row count is used, so the single column and the ordering do not affect the
            // result.
            cur = db.query(DBConstants.TABLE_HIST, new String[] {
                    "sortkey"
            }, null, null, null, null, "sortkey desc", null);

            count = cur.getCount();

            cur.close();
            db.close();
            dbHelper.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return count;
    }

    /**
     * Moves one row to the top by giving it a sortkey one above the current largest, found by
     * reading the top row with sortkey desc and limit 1. For example, a largest key of 7 gives the
     * row 8, and an empty table gives 1. On any exception the stack trace is printed and the row
     * keeps its old key.
     */
    private void bringToFront(String id) {
        try {
            DBHelper dbHelper = new DBHelper(this, DBConstants.DB_NAME, DBConstants.DB_VERSION);
            SQLiteDatabase db;
            Cursor cur;
            int key = 0;

            db = dbHelper.getReadableDatabase();
            cur = db.query(DBConstants.TABLE_HIST, new String[] {
                    "sortkey"
            }, null, null, null, null, "sortkey desc", "1");
            if (cur.moveToNext()) {
                key = cur.getInt(cur.getColumnIndex("sortkey"));
            }
            key++;
            cur.close();
            db.close();

            // The writable handle is opened after the read handle is closed. The update matches
            // the row by its id column, so an id that no longer exists changes nothing.
            db = dbHelper.getWritableDatabase();
            ContentValues sqlVal = new ContentValues();
            sqlVal.put("sortkey", key);
            db.update(DBConstants.TABLE_HIST, sqlVal, "id=?", new String[] {
                    id
            });

            db.close();
            dbHelper.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a new list from every row, highest sortkey first, and wraps it in a HistListAdapter.
     * The integer id column becomes a decimal string, so 12 becomes "12". If the query fails, the
     * rows read before the failure are kept, and the adapter may be empty.
     */
    private ListAdapter histListAdapter() {
        list = new ArrayList<>();
        try {
            DBHelper dbHelper = new DBHelper(this, DBConstants.DB_NAME, DBConstants.DB_VERSION);
            SQLiteDatabase db;
            Cursor cur;

            db = dbHelper.getReadableDatabase();
            cur = db.query(DBConstants.TABLE_HIST, new String[] {
                            "id",
                            "sortkey",
                            "name",
                            "bdate",
                            "btime",
                            "sex"
                    }, null, null, null, null,
                    "sortkey desc", null);

            while (cur.moveToNext()) {
                HistItem item = new HistItem(
                        String.format("%d", cur.getInt(cur.getColumnIndex("id"))),
                        cur.getString(cur.getColumnIndex("name")),
                        cur.getString(cur.getColumnIndex("sex")),
                        cur.getString(cur.getColumnIndex("bdate")),
                        cur.getString(cur.getColumnIndex("btime")));
                list.add(item);
            }

            cur.close();
            db.close();
            dbHelper.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new HistListAdapter(this, list);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // info.id equals the row position because HistListAdapter.getItemId returns the position.
        // So list.get((int) info.id) is the long-pressed item; long-pressing the third row gives
        // index 2.
        info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        adapter = (BaseAdapter) histListView.getAdapter();

        String histName;
        AlertDialog.Builder dialog;

        switch (item.getItemId()) {
            case R.id.histDelete:
                histName = list.get((int) info.id).getHistName();
                dialog = new AlertDialog.Builder(this);
                dialog.setTitle(R.string.txt_histDelete);
                dialog.setMessage(String.format(getString(R.string.txt_confirm_histDelete), histName));
                dialog.setPositiveButton(R.string.txt_Yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The id is looked up again when Yes is pressed. The database row is
                        // deleted by id, then the same position is removed from list, so the
                        // adapter that shares it drops the row.
                        String histID = list.get((int) info.id).getHistID();
                        try {
                            SQLiteDatabase db;
                            DBHelper dbHelper = new DBHelper(HistListActivity.this, DBConstants.DB_NAME, DBConstants.DB_VERSION);
                            db = dbHelper.getWritableDatabase();
                            db.delete(DBConstants.TABLE_HIST, "id=?", new String[] {
                                    histID
                            });
                            db.close();

                            list.remove((int) info.id);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // These run even if the delete threw; in that case list is unchanged and
                        // the row stays visible.
                        adapter.notifyDataSetChanged();
                        checkHistCount();
                    }
                });
                dialog.setNegativeButton(R.string.txt_No, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                dialog.show();
                return true;
            case R.id.histDeleteAll:
                dialog = new AlertDialog.Builder(this);
                dialog.setTitle(R.string.txt_histDeleteAll);
                dialog.setMessage(getString(R.string.txt_confirm_histDeleteAll));
                dialog.setPositiveButton(R.string.txt_Yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            SQLiteDatabase db;
                            DBHelper dbHelper = new DBHelper(HistListActivity.this, DBConstants.DB_NAME, DBConstants.DB_VERSION);
                            db = dbHelper.getWritableDatabase();
                            // A null where clause deletes every row of the table, and list is
                            // cleared only after that call returns.
                            db.delete(DBConstants.TABLE_HIST, null, null);
                            db.close();

                            list.clear();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                        checkHistCount();
                    }
                });
                dialog.setNegativeButton(R.string.txt_No, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                dialog.show();
                return true;
            // Menu items other than the two handled above go to the superclass.
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.hist_context_menu, menu);
        menu.setHeaderTitle(R.string.hist_context_menu_header);
        menu.setHeaderIcon(android.R.drawable.ic_menu_more);
    }

    @Override
    public void run() {
        // This worker thread needs its own Looper before it can create and show a dialog; loop()
        // keeps the thread alive until the dialog is dismissed.
        Looper.prepare();
        // Created on this thread with the activity as context, so this thread's Looper drives the
        // dialog. Assigning pDialog releases the UI thread waiting in the button handler.
        pDialog = new ProgressDialog(this);
        pDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Looper.myLooper().quit();
            }
        });
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(getString(R.string.progress_please_wait));
        pDialog.setIndeterminate(true);
        // Not cancelable, so only the dismiss() from the button handler closes it and lets this
        // thread end.
        pDialog.setCancelable(false);
        pDialog.show();
        Looper.loop();
    }

}
