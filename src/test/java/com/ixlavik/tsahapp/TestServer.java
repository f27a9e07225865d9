package com.ixlavik.tsahapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixlavik.GlobalState;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the stub server and points the app at it; runs the main looper while replies come in. */
public final class TestServer {

    private TestServer() {
    }

    public static StubServer start() throws IOException {
        StubServer server = StubServer.start();
        GlobalState.getInstance().setmIPAddr("127.0.0.1");
        GlobalState.getInstance().setmPortNum(String.valueOf(server.port()));
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
