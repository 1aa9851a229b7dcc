/*
 * Callback contract for reacting to a click on a view.
 */
package com.obrinex.eightwords.lib;

import android.view.View;

public interface ClickAction {
    void onClick(View v);
}
