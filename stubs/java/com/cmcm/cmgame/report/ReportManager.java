// Stand-in for the mini-game SDK: the report module's exposure report, written to the log.
package com.cmcm.cmgame.report;

import android.util.Log;

import java.util.List;

public final class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void reportExposure(String gameId, List<String> tags, String scene, String source, String pageId,
                               int position, int column) {
        Log.i(ReportHelper.TAG, "module exposure " + gameId + " tags=" + ReportHelper.joinTags(tags) + " scene=" + scene
                + " source=" + source + " page=" + pageId + " pos=" + position + " column=" + column);
    }
}
