package com.ixlavik.tsahapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixlavik.GlobalState;
import com.ixlavik.tsahapp.models.LoginUsersModels;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Test helper: starts the stub server, points the app at it, and waits on the main looper. As a
 * rule it gives each test a fresh server and nobody logged in.
 */
public final class TestServer extends ExternalResource {

    private StubServer server;

    public StubServer server() {
        return server;
    }

    @Override
    protected void before() throws IOException {
        // A new, empty Constants.loginUsersModels before each test keeps a user id from carrying
        // over from an earlier test.
        Constants.loginUsersModels = new LoginUsersModels();
        server = start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public static StubServer start() throws IOException {
        StubServer server = StubServer.start();
        GlobalState.getInstance().setmIPAddr("127.0.0.1");
        GlobalState.getInstance().setmPortNum(String.valueOf(server.port()));
        return server;
    }

    /** Runs the main looper until the condition holds (a reply arrived); fails after 10 seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Idles the looper before every check, so messages posted since the last round are
                // handled before the condition is read.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                // The deadline is checked only after the condition, so a condition met at the last
                // moment still passes; the AssertionError from fail is an Error, not an Exception,
                // so it passes through the catch below unchanged.
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for the server's reply");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Exceptions from the condition or from the sleep become an AssertionError, so callers
            // need not declare checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** A caller's Handler on the main looper: keeps the obj of each message under its what. */
    public static final class Replies extends Handler {

        /**
         * A later message with the same what replaces the earlier obj, and a null obj is still
         * stored under its key, so await can tell a null reply from no reply.
         */
        private final Map<Integer, Object> objs = new HashMap<Integer, Object>();

        public Replies() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            objs.put(msg.what, msg.obj);
        }

        /** The obj posted under what, once it arrived. */
        public Object await(int what) {
            waitFor(() -> objs.containsKey(what));
            return objs.get(what);
        }
    }
}
