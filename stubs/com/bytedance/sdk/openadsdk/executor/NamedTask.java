// Stand-in for the Bytedance SDK class of this name: a Runnable that carries a name.
package com.bytedance.sdk.openadsdk.executor;

public abstract class NamedTask implements Runnable {
    private final String name;

    public NamedTask(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
