// Stand-in for the mini-game SDK: passes home-page events (e.g. a scroll) to its listeners.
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

    /** What the SDK's home page calls on an event. */
    public void notifyEvent() {
        for (HomeEventListener listener : listeners) listener.onEvent();
    }

    public interface HomeEventListener {
        void onEvent();
    }
}
