// Stand-in for the Bytedance adnet request queue of this (obfuscated) name: runs each request on a small pool off the main thread.
package com.bytedance.sdk.adnet.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class l_2 {
    private static final int THREADS = 2;

    private final ExecutorService executor = Executors.newFixedThreadPool(THREADS, runnable -> {
        Thread thread = new Thread(runnable, "l_2-request");
        thread.setDaemon(true);
        return thread;
    });

    public l_2() {
    }

    public void j(Runnable request) {
        executor.execute(request);
    }
}
