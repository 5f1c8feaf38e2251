/*
 * Supplies a banner ad through the native-ad loader base class. loadAd creates or rebinds a banner
 * wrapper, and renderView moves that banner's view into a holder's container at full screen width.
 * The wrapper is static, so every BannerAdapter instance shares one banner. The first loadAd
 * creates it with the current activity and loads it. Later calls only swap its listener, so load,
 * click and failure callbacks report to the adapter that called most recently. renderView does
 * nothing until some loadAd has created the banner.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.ATBannerViewWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

import app.adconfig.NativeAdSetup;
import app.bridge.AppContext;
import ads.helper.Logger;
import adcore.AdRequest;
import adcore.AdShowRequest;
import codec.StringDecoder;
import com.renreria.merge.twenty48an.ad.natives.BaseNativeAdLoader;
import com.renreria.merge.twenty48an.ad.natives.NativeAdViewHolder;

import java.util.Map;

public class BannerAdapter extends BaseNativeAdLoader {
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Shared by all instances of this class and null until the first loadAd.
     */
    private static ATBannerViewWrapper bannerView;
    /**
     * These 320 by 50 defaults are overwritten in the constructor, which keeps their 6.4
     * width-to-height ratio.
     */
    private int bannerWidth = 320;
    private int bannerHeight = 50;

    @Override
    public void prepareView(AdRequest request) {
        // The request must be a NativeAdViewHolder, or the cast throws ClassCastException; the
        // same holds for showView.
        prepareBanner((NativeAdViewHolder) request);
    }

    @Override
    public void showView(AdRequest request) {
        renderView((NativeAdViewHolder) request);
    }

    public BannerAdapter(Context context, String key) {
        super(context, key);
        // shouldUseTestUnit returns false in this class, so adUnitId keeps whatever value it has
        // after the superclass constructor.
        if (shouldUseTestUnit()) {
            adUnitId = StringDecoder.decode(new byte[]{}, "");
        }
        bannerWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Keeps the 320:50 banner shape at full screen width; a 1080-pixel-wide screen gives 1080
        // / 6.4 = 168.75, truncated to 168.
        bannerHeight = (int) (bannerWidth / 6.4f);
    }

    @Override
    protected Map<String, String> getNativeKeyMap() {
        return NativeAdSetup.nativeKeyMap;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void loadAd(AdShowRequest request) {
        super.loadAd(request);
        // When a banner already exists, only its listener is replaced so its callbacks reach this
        // adapter; no load is started in this branch.
        if (bannerView != null) {
            bannerView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    Logger.v(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, "")
                            + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                    BannerAdapter.this.reportLoaded();
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    Logger.v(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, "")
                            + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    Logger.v(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, ""));
                    BannerAdapter.this.reportClicked();
                }

                @Override
                public void onAdLoadFailed(String adUnitId, int errorCode) {
                    Logger.v(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, ""));
                    // The SDK's error code is not passed on; failure is reported with code 0 and
                    // an empty message.
                    BannerAdapter.this.reportFailed(0, "");
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, int errorCode) {
                }

                @Override
                public void onAdExpanded(MaxAd ad) {
                }

                @Override
                public void onAdCollapsed(MaxAd ad) {
                }
            });
        } else {
            // On first use the wrapper is built with the activity held by AppContext. It is given
            // its listener before loadAd, so the listener is in place before any callback can
            // fire.
            bannerView = new ATBannerViewWrapper(adUnitId, AppContext.activity);
            bannerView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    Logger.v(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, "")
                            + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                    BannerAdapter.this.reportLoaded();
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    Logger.v(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, "")
                            + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    Logger.v(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, ""));
                    BannerAdapter.this.reportClicked();
                }

                @Override
                public void onAdLoadFailed(String adUnitId, int errorCode) {
                    Logger.v(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, ""));
                    BannerAdapter.this.reportFailed(0, "");
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, int errorCode) {
                }

                @Override
                public void onAdExpanded(MaxAd ad) {
                }

                @Override
                public void onAdCollapsed(MaxAd ad) {
                }
            });
            bannerView.loadAd();
        }

    }


    public void prepareBanner(NativeAdViewHolder holder) {
    }

    @Override
    public void renderView(NativeAdViewHolder holder) {
        // Until loadAd has created the banner, the holder is left untouched, loading view
        // included.
        if (bannerView != null) {
            // Marks the holder ready, so updateViews at the end of this method runs with both
            // flags already set.
            holder.isContentReady = true;
            holder.isViewReady = true;
            if (holder.mLoadingView != null) {
                holder.mLoadingView.setVisibility(View.GONE);
            }
            if (holder.bannerContainer != null) {
                holder.bannerContainer.setVisibility(View.VISIBLE);
            }
            if (holder.bannerContainer != null) {
                // Clears whatever the container held so the banner becomes its only child.
                if (holder.bannerContainer.getChildCount() > 0) {
                    holder.bannerContainer.removeAllViews();
                }
                // A view can have only one parent, so the banner is detached from any previous
                // container before addView, which would otherwise throw IllegalStateException.
                if (bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView.getView());
                }
                // Added at the pixel size computed in the constructor, for example 1080 by 168.
                holder.bannerContainer.addView(bannerView.getView(), bannerWidth, bannerHeight);
            }
            holder.updateViews();
        }
    }

    @Override
    public void recycle() {
        super.recycle();
    }

    public boolean shouldUseTestUnit() {
        return false;
    }
}
