/*
 * Gson-mapped response whose JSON "data" field becomes the tab info object, read back through
 * getTabsInfo.
 */
package com.cmcm.cmgame.gamedata.response;

import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.google.gson.annotations.SerializedName;

public class ClassifyTabsResponse extends GameDataResponse {

    @SerializedName("data")
    private CmGameClassifyTabsInfo tabsInfo;

    public CmGameClassifyTabsInfo getTabsInfo() {
        return tabsInfo;
    }
}
