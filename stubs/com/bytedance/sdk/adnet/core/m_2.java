// Stand-in for the Bytedance adnet response of this (obfuscated) name: holds either a result or an error.
package com.bytedance.sdk.adnet.core;

import com.bytedance.sdk.adnet.err.VAdError;

public class m_2<T> {
    public final T a;
    public final VAdError AO;

    public m_2(T result) {
        this.a = result;
        this.AO = null;
    }

    public m_2(VAdError error) {
        this.a = null;
        this.AO = error;
    }
}
