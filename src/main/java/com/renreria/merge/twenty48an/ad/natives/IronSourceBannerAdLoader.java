/*
 * Loads an IronSource banner into a layout created on the activity held by AppContext, then places
 * that layout inside a NativeAdViewHolder's banner container. loadAd creates the layout, attaches
 * a listener and starts loading. The load, failure and screen-presented callbacks are posted
 * through mainHandler, so reportLoaded, reportFailed and notifyPresented run on that handler's
 * thread. showView calls renderView, which moves the layout into the holder and triggers
 * updateViews. recycle destroys the layout, and renderView does nothing until loadAd has set it
 * again.
 */
package com.renreria.merge.twenty48an.ad.natives;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import app.bridge.AppContext;
import app.adconfig.NativeAdSetup;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

import ads.helper.Logger;

import adcore.AdDetails;
import adcore.AdRequest;
import adcore.AdShowRequest;

import codec.StringDecoder;

import java.util.Map;

public class IronSourceBannerAdLoader extends AdDetails {

    /**
     * Built with no Looper argument, so it binds to the looper of the thread that first
     * initialises this class; every SDK callback is handed to it.
     */
    public static final Handler mainHandler = new Handler();

    /**
     * Set by loadAd and cleared by recycle; renderView skips all work while it is null.
     */
    private IronSourceBannerLayout bannerLayout;
    public IronSourceBannerAdLoader(Context context, String id) {
        super(context, id);
    }

    @Override
    protected Map<String, String> getNativeKeyMap() {
        return NativeAdSetup.nativeNameMap;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    static final String[] errorMessages = {
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, "")
    };

    /**
     * Picks a message by using the code as an index into errorMessages, e.g. code 2 gives the
     * third entry; any code outside 0 to 3, such as -1 or 4, gets the fallback message instead.
     */
    static String getErrorString(int code) {
        if (code < 0 || code >= errorMessages.length) {
            return StringDecoder.decode(new byte[]{}, "");
        } else {
            return errorMessages[code];
        }
    }

    @Override
    public void loadAd(AdShowRequest adShowRequest) {
        super.loadAd(adShowRequest);
        bannerLayout = IronSource.createBanner(AppContext.activity, ISBannerSize.BANNER);
        bannerLayout.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        reportLoaded();
                    }
                });
            }

            @Override
            public void onBannerAdLoadFailed(final IronSourceError error) {
                // The SDK message is logged at once, before the report is posted.
                Logger.e(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, "") + error.getErrorMessage());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String errorMsg = getErrorString(error.getErrorCode());
                        // The raw SDK code is reported together with the message mapped from it.
                        reportFailed(error.getErrorCode(), errorMsg);
                    }
                });
            }

            @Override
            public void onBannerAdClicked() {

            }

            @Override
            public void onBannerAdScreenPresented() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // No holder is passed when presentation is reported.
                        notifyPresented(null);
                    }
                });

            }

            @Override
            public void onBannerAdScreenDismissed() {
            }

            @Override
            public void onBannerAdLeftApplication() {
            }
        });
        // Loading starts only after the listener is attached, so no load or failure callback can
        // arrive unheard.
        IronSource.loadBanner(bannerLayout);
    }

    @Override
    public void prepareView(AdRequest holder) {
        // The holder is cast, so callers must pass a NativeAdViewHolder; onPrepareView is an empty
        // hook.
        onPrepareView((NativeAdViewHolder) holder);
    }

    @Override
    public void showView(AdRequest holder) {
        renderView((NativeAdViewHolder) holder);
    }

    public void onPrepareView(final NativeAdViewHolder holder) {

    }

    public void renderView(final NativeAdViewHolder holder) {
        if (null != bannerLayout) {
            // Setting both flags makes the updateViews call below reveal the ad and notify the
            // listener.
            holder.isContentReady = true;
            holder.isViewReady = true;
            if (null != holder.mLoadingView) {
                holder.mLoadingView.setVisibility(View.GONE);
            }
            if (null != holder.bannerContainer) {
                holder.bannerContainer.setVisibility(View.VISIBLE);
            }
            if (null != holder.bannerContainer) {
                if (holder.bannerContainer.getChildCount() > 0) {
                    // Old children are cleared so the container holds only this banner.
                    holder.bannerContainer.removeAllViews();
                }
                // A view can have only one parent, and addView throws if the layout is still
                // attached elsewhere, e.g. to an earlier holder's container.
                if (null != bannerLayout.getParent()) {
                    ((ViewGroup) bannerLayout.getParent()).removeView(bannerLayout);
                }
                holder.bannerContainer.addView(bannerLayout);
            }
            // With both flags true this hides the loading view, shows the ad view, resets the
            // flags and fires onAdViewShown.
            holder.updateViews();
        }
    }

    @Override
    public void recycle() {
        super.recycle();
        if (null != bannerLayout) {
            IronSource.destroyBanner(bannerLayout);
            // Clearing the field makes later renderView calls no-ops and stops a second recycle
            // from destroying the banner again.
            bannerLayout = null;
        }
    }
}
