/*
 * Base holder for home-page game items that sends an exposure report at most once, and only when
 * its game is set and its view is visible. Each holder registers with the shared home event
 * manager when it is built, so every home event retries the report. Subclasses supply the
 * position, layout and source values the report carries, and they decide whether a second report
 * also goes to the report manager.
 */
package com.cmcm.cmgame.home.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.home.HomeEventManager;
import com.cmcm.cmgame.report.ReportHelper;
import com.cmcm.cmgame.report.ReportManager;
import com.cmcm.cmgame.utils.ViewUtils;

public abstract class GameItemHolder extends RecyclerView.ViewHolder {

    protected GameInfo gameInfo;
    /**
     * Cleared after the first report, so later events send nothing more for this holder.
     */
    private boolean reportPending = true;

    public GameItemHolder(@NonNull View itemView) {
        super(itemView);

        HomeEventManager.getInstance().addListener(new HomeEventManager.HomeEventListener() {

            @Override
            public void onEvent() {
                reportExposure();
            }
        });
    }

    public void reportExposure() {
        // While gameInfo is null or the view is hidden nothing is sent, and the flag stays set so
        // a later event can still report.
        if (gameInfo != null && reportPending && ViewUtils.isViewVisible(itemView)) {
            ReportHelper reportHelper = new ReportHelper();
            reportHelper.report(
                    gameInfo.getName(),
                    getReportPosition(),
                    getColumn(),
                    ReportHelper.joinTags(gameInfo.getTypeTagList()),
                    getSourceName(),
                    getStyle(),
                    getLayoutType(),
                    getRank(),
                    getWidth()
            );

            if (shouldReport()) {
                ReportManager.getInstance().reportExposure(
                        gameInfo.getGameId(),
                        gameInfo.getTypeTagList(),
                        "hp_list",
                        getSourceName(),
                        getPageId(),
                        getReportPosition(),
                        getColumn()
                );
            }
            reportPending = false;
        }
    }


    abstract public int getReportPosition();

    abstract public int getColumn();

    abstract public String getSourceName();

    abstract public int getStyle();

    abstract public int getLayoutType();

    abstract public int getRank();

    abstract public int getWidth();

    abstract public String getPageId();

    //是否需要从上报模块 曝光上报
    abstract public boolean shouldReport();

}
