/*
 * A full-width LinearLayout list row holding one 18sp dark-gray title. Its view id is the id
 * passed in, so one shared listener can tell rows apart by v.getId(). Touch events swap the
 * background between item_normal and item_reverse for pressed feedback, and a click is forwarded
 * to the ClickAction set later, if any.
 */
package com.obrinex.eightwords.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinex.eightwords.R;

/**
 * Touchable list row showing one title; a tap hands the row itself, with its id, to the
 * ClickAction listener.
 */
public class infoItem extends LinearLayout {

    protected TextView titleView;

    private ClickAction clickAction;

    public infoItem(Context context, String title, int id) {
        super(context);
        // Rows that share one listener need distinct ids, or the listener cannot tell them apart.
        this.setId(id);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setPadding(15, 9, 15, 9);
        this.setBackgroundResource(R.drawable.item_normal);

        titleView = new TextView(context);
        titleView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.DKGRAY);
        titleView.setText(title);

        this.addView(titleView);

        // The background shows item_reverse while pressed; the touch goes on to the click.
        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View eV, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    eV.setBackgroundResource(R.drawable.item_reverse);
                else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                    eV.setBackgroundResource(R.drawable.item_normal);
                // Returning false leaves the event unconsumed, so the view's own click handling
                // still runs.
                return false;
            }

        });

        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Until setClickActionListener is called a tap does nothing; the listener can be
                // set or replaced at any time.
                if (clickAction != null)
                    clickAction.onClick(v);
            }

        });
    }

    public void setClickActionListener(ClickAction listener) {
        clickAction = listener;
    }
}
