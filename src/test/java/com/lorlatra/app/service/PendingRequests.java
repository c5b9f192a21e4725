package com.lorlatra.app.service;

import java.util.concurrent.ThreadPoolExecutor;

/** The app's requests still in flight when a test ends. */
public final class PendingRequests {

    private PendingRequests() {
    }

    /** Waits (up to 10 s) until they are answered, so that none reaches the next test's server. */
    public static void awaitAll() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) TorchApiClient.init().client.getThreadPool();
        for (int i = 0; i < 400 && pool.getActiveCount() > 0; i++) {
            Thread.sleep(25);
        }
    }
}
