// Stand-in for the mini-game SDK: view checks.
package com.cmcm.cmgame.utils;

import android.graphics.Rect;
import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** True when the view and its parents are shown and part of it is on screen. */
    public static boolean isViewVisible(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }
}
