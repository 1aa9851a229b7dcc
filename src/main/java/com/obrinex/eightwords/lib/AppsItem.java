/*
 * Builds a tappable list row with an app icon on the left and, on the right, a title above a
 * smaller description, and opens that app's store page when tapped. The constructor assembles the
 * child views. A touch listener swaps the row background between a normal and a pressed drawable
 * and, when the finger lifts, calls clickAction. clickAction tries the market: link first and
 * falls back to the Play web address.
 */
package com.obrinex.eightwords.lib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinex.eightwords.R;

public class AppsItem extends LinearLayout {

    /**
     * Context used to start the store activity on click.
     */
    private Context appContext;

    private TextView tv_title;

    private TextView tv_desc;

    private ImageView iv_logo;

    private LinearLayout leftLayout;

    private LinearLayout rightLayout;

    /**
     * Package name appended to both store links.
     */
    private String pname;

    public AppsItem(Context context, int imgResId, String title, String desc,
                    String pname) {
        super(context);
        this.appContext = context;
        this.pname = pname;

        // 設定本身的layout
        this.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        this.setOrientation(LinearLayout.HORIZONTAL);
        // These padding values, like the others in this class, are raw pixels rather than
        // density-independent units.
        this.setPadding(15, 9, 15, 9);
        this.setBackgroundResource(R.drawable.item_normal);

        // Layout
        leftLayout = new LinearLayout(context);
        rightLayout = new LinearLayout(context);
        leftLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightLayout.setOrientation(LinearLayout.VERTICAL);

        tv_title = new TextView(context);
        tv_desc = new TextView(context);
        iv_logo = new ImageView(context);

        // Parms
        tv_title.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tv_desc.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // padding
        tv_title.setPadding(10, 0, 10, 0);
        tv_desc.setPadding(10, 0, 10, 0);

        // title
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv_title.setTextColor(Color.DKGRAY);
        tv_title.setText(title);

        // desc
        tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv_desc.setTextColor(Color.DKGRAY);
        tv_desc.setText(desc);

        // layout
        rightLayout.addView(tv_title);
        rightLayout.addView(tv_desc);

        // icon
        iv_logo.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        iv_logo.setAdjustViewBounds(true);
        iv_logo.setPadding(15, 0, 0, 0);
        iv_logo.setBackgroundResource(imgResId);

        // layout
        leftLayout.addView(iv_logo);
        this.addView(leftLayout);
        this.addView(rightLayout);

        // set event listener
        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View eV, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        eV.setBackgroundResource(R.drawable.item_reverse);
                        return true;

                    // Because the down was consumed, the up reaches this view even if the finger
                    // slid off the row, so the link still opens.
                    case MotionEvent.ACTION_UP:
                        eV.setBackgroundResource(R.drawable.item_normal);
                        clickAction();
                        return true;

                    // A cancel, such as a parent taking over a scroll, only restores the
                    // background and opens nothing.
                    case MotionEvent.ACTION_CANCEL:
                        eV.setBackgroundResource(R.drawable.item_normal);
                        return true;

                }

                // Other actions, such as moves, are reported as unhandled.
                return false;
            }

        });

    }

    /**
     * Opens the store details page for pname. If no activity handles the market: link, the same
     * page opens as a web address. The fallback startActivity sits outside the try, so its own
     * ActivityNotFoundException reaches the caller.
     */
    public void clickAction() {
        try {
            appContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + pname)));
        } catch (ActivityNotFoundException e) {
            appContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + pname)));
        }
    }
}
