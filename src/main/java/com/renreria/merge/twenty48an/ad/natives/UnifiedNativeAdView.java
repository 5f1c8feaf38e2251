/*
 * FrameLayout subclass used as the type of the holder's unified native ad view.
 */
package com.renreria.merge.twenty48an.ad.natives;

import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {

    protected UnifiedNativeAdView() {
        super(null);
    }
}
