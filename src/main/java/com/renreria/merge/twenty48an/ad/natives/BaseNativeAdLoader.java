/*
 * Abstract loader that routes showView through renderView, so subclasses override rendering
 * against a NativeAdViewHolder.
 */
package com.renreria.merge.twenty48an.ad.natives;

import android.content.Context;

import adcore.AdDetails;
import adcore.AdRequest;

public abstract class BaseNativeAdLoader extends AdDetails {
    public BaseNativeAdLoader(Context context, String id) {
        super(context, id);
    }
    @Override
    public void showView(final AdRequest holder) {
        renderView((NativeAdViewHolder) holder);
    }

    public void renderView(NativeAdViewHolder holder){
         // By default rendering falls back to the parent's showView.
         super.showView(holder);
    }

}
