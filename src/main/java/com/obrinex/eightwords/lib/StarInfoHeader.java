/*
 * Builds a full-width header bar that centres one white 18sp title over the info_hdr drawable. It
 * differs from InfoHeader in its drawable, larger text, centring and lack of left padding.
 */
package com.obrinex.eightwords.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinex.eightwords.R;

public class StarInfoHeader extends LinearLayout {

    protected TextView headerView;

    public StarInfoHeader(Context context, String title) {
        super(context);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setBackgroundResource(R.drawable.info_hdr);
        // Centring the child vertically matters when the background drawable's minimum height
        // makes the bar taller than the text.
        this.setGravity(Gravity.CENTER_VERTICAL);

        headerView = new TextView(context);
        headerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        headerView.setGravity(Gravity.CENTER);
        headerView.setTextColor(Color.WHITE);
        headerView.setText(title);

        this.addView(headerView);
    }
}
