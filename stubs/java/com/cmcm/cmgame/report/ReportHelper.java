// Stand-in for the mini-game SDK: the exposure report of a game item, written to the log.
package com.cmcm.cmgame.report;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class ReportHelper {
    public static final String TAG = "cmgame_report";

    public void report(String gameName, int position, int column, String tags, String source,
                       int style, int layoutType, int rank, int width) {
        Log.i(TAG, "exposure " + gameName + " pos=" + position + " column=" + column + " tags=" + tags
                + " source=" + source + " style=" + style + " layout=" + layoutType + " rank=" + rank + " width=" + width);
    }

    /** The tags joined by commas; "" for none. */
    public static String joinTags(List<String> tags) {
        return tags == null ? "" : TextUtils.join(",", tags);
    }
}
