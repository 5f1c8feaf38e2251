// Stand-in for the Bytedance SDK class of this name: runs each task on a background thread pool.
package com.bytedance.sdk.openadsdk.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "TaskExecutor");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutor() {
    }

    // The priority is accepted but not used: all tasks share one pool.
    public static void execute(NamedTask task, int priority) {
        EXECUTOR.execute(task);
    }
}
