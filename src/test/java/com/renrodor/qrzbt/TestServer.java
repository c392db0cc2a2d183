package com.renrodor.qrzbt;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import server.GameServer;

/**
 * Test helper: one game-server stand-in per test JVM, with {@code qrzbt.api} pointing the HTTP
 * stand-ins at it, and a wait that runs the main looper until a condition holds.
 */
public final class TestServer {
    private static GameServer server;

    private TestServer() {
    }

    public static synchronized String start() throws Exception {
        if (server == null) {
            server = GameServer.start(0);
        }
        System.setProperty("qrzbt.api", server.getBaseUrl());
        return server.getBaseUrl();
    }

    /**
     * Runs the main looper a 16 ms frame at a time until the condition holds; fails after 10 s. The
     * clock must move: a paused choreographer holds back posts behind a layout barrier.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            Thread.sleep(20);
        }
    }
}
