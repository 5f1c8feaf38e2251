package adcore;

import android.view.View;

import java.util.List;

/**
 * A banner being loaded for a key: show(view) renders the first loaded adapter into the view, or
 * the first one to load later.
 */
public class AdShowRequest {
    private final NativeAdSdk sdk;
    private final List<AdDetails> ads;
    private final boolean forceShow;
    private AdRequest holder;

    AdShowRequest(NativeAdSdk sdk, List<AdDetails> ads, boolean forceShow) {
        this.sdk = sdk;
        this.ads = ads;
        this.forceShow = forceShow;
    }

    public void show(View view) {
        holder = NativeAdSdk.factory.createViewHolder(sdk, view, forceShow);
        holder.initView();
        for (AdDetails ad : ads) {
            if (ad.isLoaded) {
                render(ad);
                return;
            }
        }
    }

    void onLoaded(AdDetails ad) {
        if (holder != null && holder.payload == null) {
            render(ad);
        }
    }

    private void render(AdDetails ad) {
        holder.payload = ad;
        ad.prepareView(holder);
        ad.showView(holder);
    }
}
