/*
 * Holds the views of one ad slot, found by id in initView, and switches between a loading view and
 * the ad view. Loaders fill in content and set isContentReady and isViewReady. updateViews reveals
 * the ad only once both flags are true, then resets them and notifies the NativeAdSdk listener.
 * Until then it keeps the loading state showing.
 */
package com.renreria.merge.twenty48an.ad.natives;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renreria.merge.twenty48an.R;

import adcore.AdRequest;
import adcore.NativeAdSdk;

public class NativeAdViewHolder extends AdRequest {

    /**
     * Both flags start true, so an updateViews call made before any loader touches them shows the
     * ad view at once.
     */
    public boolean isContentReady = true;
    public boolean isViewReady = true;

    public View mLoadingView;
    public  View mAdView;
    public  ViewGroup bannerContainer;

    public  TextView titleView;
    public  TextView descriptionView;
    public  ImageView iconView;
    public  ImageView advertisingImageView;
    public  RatingBar ratingBar;
    public  TextView callToActionView;
    public  ViewGroup adChoicesContainer;
    public UnifiedNativeAdView nativeAdView;

    /**
     * Kept to report onAdViewShown; a null listener is allowed and simply skipped.
     */
    private NativeAdSdk listener;

    public NativeAdViewHolder(final NativeAdSdk listener, View view, boolean forceShow) {
        super(listener, view, forceShow);
        this.listener = listener;
    }

    @Override
    public void initView() {
        // An id missing from the layout leaves its field null, and the visibility changes that
        // follow check for that.
        mLoadingView = findViewById(R.id.ad_loading_view);
        mAdView = findViewById(R.id.ad_view);
        bannerContainer = (ViewGroup) findViewById(R.id.ad_banner_view);
        titleView = (TextView) findViewById(R.id.ad_app_name_tv);
        descriptionView = (TextView) findViewById(R.id.ad_app_description_tv);
        iconView = (ImageView) findViewById(R.id.ad_icon_iv);
        advertisingImageView = (ImageView) findViewById(R.id.ad_advertising_iv);
        ratingBar = (RatingBar) findViewById(R.id.ad_ratingbar);
        callToActionView = (TextView) findViewById(R.id.ad_cat_btn_tv);

        if (null != mLoadingView)
            mLoadingView.setVisibility(View.VISIBLE);
        if (null != mAdView)
            mAdView.setVisibility(View.INVISIBLE);

        adChoicesContainer = (ViewGroup) findViewById(R.id.ad_choices_container);
        // The ad view itself is used as the unified native view when it has that type; otherwise a
        // dedicated child id is looked up.
        if (mAdView instanceof UnifiedNativeAdView) {
            nativeAdView = (UnifiedNativeAdView) mAdView;
        } else {
            nativeAdView = (UnifiedNativeAdView) findViewById(R.id.ad_admob_unified_adview);
        }
    }

    @Override
    public void updateViews() {
        super.updateViews();
        if (isContentReady && isViewReady) {
            if (null != mLoadingView)
                mLoadingView.setVisibility(View.GONE);
            if (null != mAdView)
                mAdView.setVisibility(View.VISIBLE);
            // Both flags are cleared, so the next reveal needs both to be set again and the
            // listener fires once per such cycle.
            isContentReady = false;
            isViewReady = false;
            if (null != listener)
                listener.onAdViewShown(view, payload);
        } else {
            // Until both flags are set the loading view stays visible and the ad view is invisible
            // but still laid out.
            if (null != mLoadingView)
                mLoadingView.setVisibility(View.VISIBLE);
            if (null != mAdView)
                mAdView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void recycle() {
        super.recycle();
    }
}
