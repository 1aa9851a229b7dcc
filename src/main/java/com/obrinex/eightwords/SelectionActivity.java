/*
 * Reads a name, birth date, birth time and sex from the launching intent, then fills the
 * SelectionMain layout with a header and a column of clickable info items. Every item shares one
 * click listener, which starts DiscussActivity with those four values plus the clicked view's id.
 * That id is the only thing that differs between launches, so it is what tells the next screen
 * which topic was picked.
 */
package com.obrinex.eightwords;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.obrinex.eightwords.lib.ClickAction;
import com.obrinex.eightwords.lib.InfoHeader;
import com.obrinex.eightwords.lib.LocaleManager;
import com.obrinex.eightwords.lib.infoItem;

public class SelectionActivity extends Activity {
	private LinearLayout selectionMain;
	private infoItem item_discuss_1, item_discuss_2, item_discuss_3, item_discuss_4, item_discuss_5, item_discuss_6, item_discuss_7, item_discuss_8, item_discuss_9, item_discuss_10, item_discuss_11;
	private InfoHeader header;
	/**
	 * These hold the launching intent's extras as they were received, and they are null when an
	 * extra is missing. They are passed on unchanged to DiscussActivity.
	 */
	private String name, bdate, btime, sex;
	/**
	 * A single listener serves all eleven items. It reads the fields only when a click happens,
	 * and by then onCreate has already set them.
	 */
	private ClickAction caListener = new ClickAction() {
		@Override
		public void onClick(View view) {
			int id = view.getId();
			Intent intent = new Intent(SelectionActivity.this, DiscussActivity.class);
			intent.putExtra("NAME", name);
			intent.putExtra("BDATE", bdate);
			intent.putExtra("BTIME", btime);
			intent.putExtra("SEX", sex);
			intent.putExtra("DISCUSS_ID", id);
			startActivity(intent);
		}
	};
	
	@Override
	protected void attachBaseContext(Context base) {
		// The base context is wrapped with LocaleManager before onCreate runs. That way every
		// later getString call resolves from the chosen locale's resources.
		super.attachBaseContext(LocaleManager.setLocale(base));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before findViewById, because otherwise SelectionMain would not be found
		// and selectionMain would be null.
		setContentView(R.layout.layout_selection);
		Intent intent = getIntent();
		name = intent.getStringExtra("NAME");
		bdate = intent.getStringExtra("BDATE");
		btime = intent.getStringExtra("BTIME");
		sex = intent.getStringExtra("SEX");
		// The cast works only if SelectionMain is a LinearLayout in layout_selection; any other
		// view type throws ClassCastException.
		selectionMain = (LinearLayout)findViewById(R.id.SelectionMain);
		header = new InfoHeader(SelectionActivity.this, getString(R.string.info_header));
		// Each item gets its label text and its own resource id. It is wired to the shared
		// listener so that a tap reports an id through view.getId().
		item_discuss_1 = new infoItem(SelectionActivity.this, getString(R.string.info_item_discuss_1), R.id.info_item_id_discuss_1);
		item_discuss_1.setClickActionListener(caListener);
		item_discuss_2 = new infoItem(SelectionActivity.this, getString(R.string.info_item_discuss_2), R.id.info_item_id_discuss_2);
		item_discuss_2.setClickActionListener(caListener);
		item_discuss_3 = new infoItem(SelectionActivity.this, getString(R.string.info_item_discuss_3), R.id.info_item_id_discuss_3);
		item_discuss_3.setClickActionListener(caListener);
		item_discuss_4 = new infoItem(SelectionActivity.this, getString(R.string.info_item_discuss_4), R.id.info_item_id_discuss_4);
		item_discuss_4.setClickActionListener(caListener);
		item_discuss_5 = new infoItem(SelectionActivity.this, getString(R.string.info_item_discuss_5), R.id.info_item_id_discuss_5);
		item_discuss_5.setClickActionListener(caListener);
		item_discuss_6 = new infoItem(SelectionActivity.this, getString(R.string.info_item_discuss_6), R.id.info_item_id_discuss_6);
		item_discuss_6.setClickActionListener(caListener);
		item_discuss_7 = new infoItem(SelectionActivity.this, getString(R.string.info_item_discuss_7), R.id.info_item_id_discuss_7);
		item_discuss_7.setClickActionListener(caListener);
		item_discuss_8 = new infoItem(SelectionActivity.this, getString(R.string.info_item_discuss_8), R.id.info_item_id_discuss_8);
		item_discuss_8.setClickActionListener(caListener);
		item_discuss_9 = new infoItem(SelectionActivity.this, getString(R.string.info_item_discuss_9), R.id.info_item_id_discuss_9);
		item_discuss_9.setClickActionListener(caListener);
		item_discuss_10 = new infoItem(SelectionActivity.this, getString(R.string.info_item_discuss_10), R.id.info_item_id_discuss_10);
		item_discuss_10.setClickActionListener(caListener);
		item_discuss_11 = new infoItem(SelectionActivity.this, getString(R.string.info_item_discuss_11), R.id.info_item_id_discuss_11);
		item_discuss_11.setClickActionListener(caListener);
		// The order of the addView calls is the on-screen order, so the header goes in first and
		// sits above the items.
		selectionMain.addView(header);
		selectionMain.addView(item_discuss_1);
		selectionMain.addView(item_discuss_2);
		selectionMain.addView(item_discuss_3);
		selectionMain.addView(item_discuss_4);
		selectionMain.addView(item_discuss_5);
		selectionMain.addView(item_discuss_6);
		selectionMain.addView(item_discuss_8);
		selectionMain.addView(item_discuss_9);
		selectionMain.addView(item_discuss_10);
		selectionMain.addView(item_discuss_11);
	}
}
