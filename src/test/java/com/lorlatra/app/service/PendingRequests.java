package com.lorlatra.app.service;

import java.util.concurrent.ThreadPoolExecutor;

/** The app's requests still in flight when a test ends. */
public final class PendingRequests {

    private PendingRequests() {
    }

    /**
     * Waits (up to 10 s) until they are answered and none has started for 200 ms, so that none
     * reaches the next test's server: a request that the stopping server drops is retried, and the
     * retry can reach the next test's server.
     */
    public static void awaitAll() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) TorchApiClient.init().client.getThreadPool();
        for (int i = 0, quiet = 0; i < 400 && quiet < 8; i++) {
            quiet = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() ? 0 : quiet + 1;
            Thread.sleep(25);
        }
    }
}
