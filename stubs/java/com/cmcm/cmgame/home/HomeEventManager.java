// Stand-in for the mini-game SDK: keeps the listeners of home-page events (e.g. a scroll); its home page, not here, fires them.
package com.cmcm.cmgame.home;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HomeEventManager {
    private static final HomeEventManager INSTANCE = new HomeEventManager();
    private final List<HomeEventListener> listeners = new CopyOnWriteArrayList<>();

    public static HomeEventManager getInstance() {
        return INSTANCE;
    }

    public void addListener(HomeEventListener listener) {
        listeners.add(listener);
    }

    public interface HomeEventListener {
        void onEvent();
    }
}
