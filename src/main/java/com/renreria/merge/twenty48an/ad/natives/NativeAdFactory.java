/*
 * Chooses an ad loader from a numeric ad type and a forceShow flag, and wraps views in
 * NativeAdViewHolder instances.
 */
package com.renreria.merge.twenty48an.ad.natives;

import android.content.Context;
import android.view.View;

import app.ads.BannerAdapter;

import adcore.AdDetails;
import adcore.AdFactory;
import adcore.AdRequest;
import adcore.NativeAdSdk;

public class NativeAdFactory extends AdFactory {

    @Override
    public AdDetails createAd(Context context, int type, String id, boolean forceShow) {
        // Worked cases: type 11 without forceShow gives an IronSource banner loader, type 5 or 211
        // without forceShow gives a BannerAdapter, and any forced request or any other type gives
        // null.
        if (type != 5) {
            if (type != 11) {
                if (type != 211) {
                    return null;
                }
            } else if (!forceShow) {
                return new IronSourceBannerAdLoader(context, id);
            }
        }

        // types 5 and 211, and type 11 when forced, end up here
        if (!forceShow) {
            return new BannerAdapter(context, id);
        }

        return null;
    }

    @Override
    public AdRequest createViewHolder(NativeAdSdk listener, View view, boolean forceShow) {
        return new NativeAdViewHolder(listener, view, forceShow);
    }

}
