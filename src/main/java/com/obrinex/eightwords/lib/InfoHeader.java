/*
 * Builds a full-width section header: one line of white 16sp text over the item_header drawable,
 * with 10 pixels of left padding.
 */
package com.obrinex.eightwords.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinex.eightwords.R;

public class InfoHeader extends LinearLayout {

    /**
     * Protected, so subclasses can reach and restyle the title view.
     */
    protected TextView headerView;

    public InfoHeader(Context context, String title) {
        super(context);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setBackgroundResource(R.drawable.item_header);
        this.setPadding(10, 0, 0, 0);

        headerView = new TextView(context);
        headerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        headerView.setTextColor(Color.WHITE);
        headerView.setText(title);

        this.addView(headerView);
    }
}
