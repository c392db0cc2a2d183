// Stand-in for the mini-game SDK: the loaded games by id.
package com.cmcm.cmgame.cache;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GameCache {
    private static final Map<String, GameInfo> GAMES = new ConcurrentHashMap<>();

    private GameCache() {
    }

    /** Filled by the game-list loading; a game with a known id replaces the older one. */
    public static void putGameInfoList(List<GameInfo> games) {
        for (GameInfo game : games) GAMES.put(game.getGameId(), game);
    }

    /** Null for an unknown id. */
    public static GameInfo getGameInfo(String gameId) {
        return GAMES.get(gameId);
    }
}
