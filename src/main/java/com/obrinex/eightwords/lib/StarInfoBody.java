/*
 * A LinearLayout that spans its parent's width and wraps its height, with the info_body
 * background, holding a single TextView that shows the given text at 16sp in black.
 */
package com.obrinex.eightwords.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinex.eightwords.R;

/**
 * Body under a StarInfoHeader: dark 16sp text of one discussion on the info_body background.
 */
public class StarInfoBody extends LinearLayout {

    protected TextView bodyView;

    public StarInfoBody(Context context, String text) {
        super(context);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setBackgroundResource(R.drawable.info_body);
        // These paddings are raw pixels, not dp, so their visible size varies with screen density.
        this.setPadding(10, 10, 10, 10);

        bodyView = new TextView(context);
        bodyView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        bodyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        bodyView.setTextColor(Color.BLACK);
        bodyView.setText(text);

        this.addView(bodyView);
    }
}
