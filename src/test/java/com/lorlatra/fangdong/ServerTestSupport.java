package com.lorlatra.fangdong;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.service.PendingRequests;
import com.lorlatra.app.util.Encryptor;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;

import server.StubServer;

/**
 * Starts the stand-in server from its seed before each test, on the port the app's hosts name,
 * and lets a test wait for the app's asynchronous replies.
 */
public abstract class ServerTestSupport {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() throws InterruptedException {
        PendingRequests.awaitAll();
        AccountManager.getInstance().logout();
        server.stop();
    }

    /** Runs the main looper until the condition holds; async-http answers on its own threads. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        assertTrue("timed out waiting for the app", condition.call());
    }

    /** Lets the app's requests in flight be answered and their replies handled. */
    protected static void settle() throws Exception {
        PendingRequests.awaitAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the app's own password login. */
    protected static void logIn(String mobile, String password) throws Exception {
        final boolean[] done = new boolean[1];
        AccountManager.getInstance().login(mobile, new Encryptor().encrypt(password.getBytes()),
                new AccountManager.LoginCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        done[0] = true;
                    }

                    @Override
                    public void onError(int code, String msg) {
                        done[0] = true;
                    }
                });
        waitUntil(() -> done[0]);
        assertTrue(AccountManager.getInstance().hasMobile());
    }
}
