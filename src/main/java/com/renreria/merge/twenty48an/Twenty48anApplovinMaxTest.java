/*
 * An activity that tests ad formats by hand. onCreate publishes this activity through
 * AppContext.activity and runs AdConfig.init before it inflates the layout. initView then wires
 * four buttons to onClick and calls initSdk, which sets the AppLovin mediation provider, starts
 * SDK initialization, loads a rewarded ad and preloads the interstitial keyed by
 * AdSetup.interstitialKey. Taps show an ad only when it is ready, and create the banner inside
 * flBanner on first use or destroy it.
 */
package com.renreria.merge.twenty48an;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.adconfig.AdConfig;
import app.adconfig.AdSetup;
import app.bridge.AppContext;
import ads.reward.BannerController;
import codec.StringDecoder;
import interstitial.InterstitialAdManager;
import rewarded.RewardedAd;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public class Twenty48anApplovinMaxTest extends Activity implements View.OnClickListener {
    private Button btnVideo, btnInter, btnShowBanner, btnHideBanner;
    private RelativeLayout flBanner;
    private RewardedAd rewardAd = null;
    public BannerController banner = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before AdConfig.init and before any ad object is built, so code run later in
        // this onCreate already finds this activity through AppContext.
        AppContext.activity = this;
        AdConfig.init(this);
        setContentView(R.layout.activity_twenty48an_applovin_max_test);
        initView();
    }

    private void initView() {
        btnVideo = findViewById(R.id.btnVideo);
        btnInter = findViewById(R.id.btnInter);
        btnShowBanner = findViewById(R.id.btnShowBanner);
        btnHideBanner = findViewById(R.id.btnHideBanner);
        flBanner = findViewById(R.id.flBanner);

        btnVideo.setOnClickListener(this);
        btnInter.setOnClickListener(this);
        btnShowBanner.setOnClickListener(this);
        btnHideBanner.setOnClickListener(this);
        // Runs after the views are bound, so every button listener is in place before any ad
        // starts loading.
        initSdk();
    }

    private void initSdk() {
        String decodedString = StringDecoder.decode(new byte[]{}, "");
        AppLovinSdk.getInstance(this).setMediationProvider(decodedString);
        // Initialization is asynchronous and the callback only logs. The rewarded load and
        // interstitial preload below start at once and do not wait for onSdkInitialized.
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {

                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }
        });

        rewardAd = new RewardedAd(AdConfig.defaultKey);
        rewardAd.load();

        InterstitialAdManager.preload(AdSetup.interstitialKey);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btnVideo:
                // A tap before loading completes does nothing, and this branch never starts a new
                // load, so the rewarded ad is shown at most once per load made in initSdk.
                if (rewardAd.isLoaded()) {
                    rewardAd.show();
                }
                break;
            case R.id.btnInter:

                // Checks readiness with the same key used for the preload, so a tap before the
                // preload finishes is ignored.
                if (InterstitialAdManager.isReady(AdSetup.interstitialKey)) {
                    InterstitialAdManager.show(AdSetup.interstitialKey);
                }
                break;
            case R.id.btnShowBanner:
                // The banner is created on the first show tap and reused afterwards; later taps
                // only call onResume.
                if (banner == null) {
                    banner = new BannerController(Twenty48anApplovinMaxTest.this, flBanner);
                }

                banner.onResume();
                break;

            case R.id.btnHideBanner:
                if (banner != null) {

                    // banner keeps its reference after onDestroy, so a later show tap skips
                    // construction and calls onResume on this same controller.
                    banner.onDestroy();
                }
                break;
        }
    }
}
