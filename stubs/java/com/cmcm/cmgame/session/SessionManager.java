// Stand-in for the mini-game SDK: its login session; no game login happens here, so both are empty.
package com.cmcm.cmgame.session;

public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return "";
    }

    public String getRestorePayload() {
        return "";
    }
}
