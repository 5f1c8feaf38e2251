/*
 * Inflates a bottom banner layout once, pins it to the bottom edge of a host RelativeLayout, and
 * on each resume has a NativeAdSdk load a banner and show it inside that view. The constructor
 * attaches the view and creates the loader, so onResume relies on construction having run.
 * onDestroy detaches the view and clears the resumed flag, and a later onResume reattaches it
 * because attachBanner adds only a view that has no parent.
 */
package ads.reward;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import codec.StringDecoder;

import com.renreria.merge.twenty48an.R;

import adcore.NativeAdSdk;

public class BannerController {
    private RelativeLayout bannerLayout;
    private NativeAdSdk adLoader;
    private View bannerView;
    /**
     * Set by onResume and cleared by onDestroy; GameScreen reads it through isResumed before
     * forwarding its own resume here.
     */
    private boolean resumed = false;

    public BannerController(Activity context, RelativeLayout bannerLayout) {
        this.bannerLayout = bannerLayout;
        this.bannerView = LayoutInflater.from(context).inflate(R.layout.ad_bottom_layout, null);
        attachBanner(bannerLayout, bannerView);
        initView();
    }

    private void attachBanner(RelativeLayout bannerLayout, View adView) {
        // The parent check lets this run on every resume without adding the same view twice, which
        // a ViewGroup rejects with an exception.
        if (adView != null && adView.getParent() == null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bannerLayout.addView(adView, layoutParams);
        }
    }

    private void initView() {
        adLoader = new NativeAdSdk();
    }

    public void onResume() {
        attachBanner(bannerLayout, bannerView);
        // The loaded banner is shown straight into bannerView, which the previous line has just
        // put back under the host layout if it was detached.
        adLoader.loadBanner(StringDecoder.decode(new byte[] {}, ""), false).show(bannerView);
        resumed = true;
    }

    public void onDestroy() {
        resumed = false;
        if (bannerView != null) {
            if (bannerView.getParent() != null) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
        }
    }

    public boolean isResumed() {
        return resumed;
    }
}
