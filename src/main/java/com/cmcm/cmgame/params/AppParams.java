/*
 * Builds the JSON body of common app parameters for requests, filled from the game config, device
 * utilities and session manager each time toJsonString is called.
 */
package com.cmcm.cmgame.params;

import android.content.Context;

import com.cmcm.cmgame.session.SessionManager;
import com.cmcm.cmgame.utils.DeviceUtils;
import com.cmcm.cmgame.utils.GameConfig;
import com.cmcm.cmgame.utils.VersionUtils;

public class AppParams extends BaseParams {
    @Override
    public String toJsonString() {
        Context context = GameConfig.getContext();
        // Values go into the inherited object, and addProperty replaces an existing key, so a
        // second call refreshes them.
        params.addProperty("app_id", GameConfig.getAppId());
        params.addProperty("device_id", DeviceUtils.getDeviceId(context));
        // The version code is sent as a string, as are uid and echo_token.
        params.addProperty("client_ver", Integer.toString(VersionUtils.getVersionCode(context)));
        params.addProperty("client_cn", "");
        params.addProperty("client_iid", GameConfig.getClientIid());
        params.addProperty("token", SessionManager.getInstance().getToken());
        params.addProperty("uid", Long.toString(GameConfig.getUid()));
        params.addProperty("restore_payload", SessionManager.getInstance().getRestorePayload());
        // Current time in whole seconds, e.g. 1234567 ms gives 1234.
        params.addProperty("echo_token", Long.toString(System.currentTimeMillis() / 1000));
        params.addProperty("access_key", "YOUR_ACCESS_KEY");
        return params.toString();
    }

}
