/*
 * Gson-mapped response whose JSON "data" field becomes the SDK info object returned by getSdkInfo.
 */
package com.cmcm.cmgame.gamedata.response;

import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.google.gson.annotations.SerializedName;

public class SdkInfoResponse extends GameDataResponse  {
    @SerializedName("data")
    private CmGameSdkInfo sdkInfo;

    public CmGameSdkInfo getSdkInfo() {
        return sdkInfo;
    }
}
