// Stand-in for the Bytedance adnet error of this name: a plain checked exception.
package com.bytedance.sdk.adnet.err;

public class VAdError extends Exception {
    private static final long serialVersionUID = 1L;

    public VAdError(String message) {
        super(message);
    }

    public VAdError(Throwable cause) {
        super(cause);
    }
}
