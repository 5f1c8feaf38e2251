/*
 * Checks the ad layer's rules after a launch. It covers which adapter each factory builds for a
 * type number and how the interstitial manager skips unknown types and forgets loads on clearAll.
 * It also covers what the game is told when a video is shown before any ad is ready, and how a
 * rewarded ad's listeners behave across load, show and recycle. Each test starts with
 * GameHost.launch, so static ad state from earlier tests is cleared.
 */
package com.renreria.merge.twenty48an.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.renreria.merge.twenty48an.GameHost;
import com.renreria.merge.twenty48an.MainActivity;
import com.renreria.merge.twenty48an.ad.natives.IronSourceBannerAdLoader;
import com.renreria.merge.twenty48an.ad.natives.NativeAdFactory;
import com.renreria.merge.twenty48an.protocol.CocosNativeCallAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import adapters.AdapterFactory;
import adcore.AdFactory;
import adsdk.RewardedAdEvent;
import adsdk.RewardedAdListener;
import app.adconfig.AdConfig;
import app.ads.BannerAdapter;
import app.ads.RewardedAdAdapter;
import interstitial.InterstitialAdManager;
import rewarded.AdInfo;
import rewarded.RewardedAd;
import rewardedvideo.IronSourceRewardedVideo;
import rewardedvideo.RewardedVideoFactory;

@RunWith(RobolectricTestRunner.class)
public class AdLayerRulesTest {

    @Test
    public void factoriesPickTheAdaptersTheirTypesName() {
        MainActivity main = GameHost.launch().get();
        AdapterFactory interstitials = new AdapterFactory();
        // Types 5 and 11 map to two different interstitial adapter classes with the same simple
        // name; any other type, here 7, yields null.
        assertTrue(interstitials.createAdapter(main, 5, "k") instanceof app.ads.InterstitialAdapter);
        assertTrue(interstitials.createAdapter(main, 11, "k") instanceof adapters.InterstitialAdapter);
        assertNull(interstitials.createAdapter(main, 7, "k"));

        RewardedVideoFactory rewarded = new RewardedVideoFactory();
        assertTrue(rewarded.createAd(main, 5, "k") instanceof RewardedAdAdapter);
        assertTrue(rewarded.createAd(main, 11, "k") instanceof IronSourceRewardedVideo);
        // The rewarded factory follows the same split: 5 and 11 give different adapters and 7
        // gives null.
        assertNull(rewarded.createAd(main, 7, "k"));

        NativeAdFactory banners = new NativeAdFactory();
        assertTrue(banners.createAd(main, 5, "k", false) instanceof BannerAdapter);
        // Type 211 is accepted for banners and gets the same adapter class as 5.
        assertTrue(banners.createAd(main, 211, "k", false) instanceof BannerAdapter);
        assertTrue(banners.createAd(main, 11, "k", false) instanceof IronSourceBannerAdLoader);
        // With the last argument true, both 5 and 11 yield null, so no banner loader is built in
        // that mode.
        assertNull(banners.createAd(main, 11, "k", true));
        assertNull(banners.createAd(main, 5, "k", true));
        assertNull(banners.createAd(main, 7, "k", false));
    }

    @Test
    public void interstitialsSkipUnknownTypesAndAreNotReadyAfterClearAll() {
        MainActivity main = GameHost.launch().get();
        // Type 99 is unknown and is skipped without failing setup, while type 5 is still set up.
        InterstitialAdManager.setup(main.getApplication(), new int[] {99, 5});
        // Setup alone loads nothing; isReady turns true only after preload for that key.
        assertFalse(InterstitialAdManager.isReady("rules"));
        InterstitialAdManager.preload("rules");
        assertTrue(InterstitialAdManager.isReady("rules"));

        InterstitialAdManager.clearAll();
        // clearAll drops what was preloaded, so the same key reads as not ready.
        assertFalse(InterstitialAdManager.isReady("rules"));
    }

    @Test
    public void videoShownBeforeReadyLoadsAndTellsTheGameTheLoadFailed() {
        GameHost.launch();
        GameHost.directorReady();
        // From here on every rewarded ad the factory creates is a FailingAd, whose reload fails at
        // once.
        RewardedAd.setFactory(new AdFactory() {
            @Override
            public AdInfo createAd(Activity activity, int adType, String unitId) {
                return new FailingAd(activity, unitId);
            }
        });
        // The loading view is shown first so the test can check that the failed load takes it
        // down.
        CocosNativeCallAndroid.showLoading_twenty48an();
        int before = GameHost.scripts().size();

        // Showing before any ad is ready starts a load instead; the failed load must send exactly
        // one script naming the network and the reward key.
        CocosNativeCallAndroid.showVideoAd_twenty48an("coins");

        // Only scripts added since before are taken, so earlier ones from launch are ignored.
        List<String> told = GameHost.scripts().subList(before, GameHost.scripts().size());
        assertEquals(told.toString(), 1, told.size());
        assertTrue(told.get(0).contains("failing") && told.get(0).contains("coins"));
        assertNull(GameScreen().loadingView.getParent());
    }

    @Test
    public void rewardedListenersHearTheirKeyUntilRecycled() {
        GameHost.launch();
        final List<String> heard = new ArrayList<String>();
        RewardedAd ad = new RewardedAd(AdConfig.defaultKey);
        ad.addListener(new RewardedAdListener() {
            public void onAdLoaded(RewardedAdEvent event) { heard.add("loaded"); }
            public void onAdReady(RewardedAdEvent event) { heard.add("ready"); }
            public void onAdLoadFailed(RewardedAdEvent event, int errorCode, String message) { heard.add("failed"); }
            public void onAdOpened(RewardedAdEvent event) { heard.add("opened"); }
            public void onAdRewarded(RewardedAdEvent event) { heard.add("rewarded"); }
            public void onAdStarted(RewardedAdEvent event) { }
            public void onAdClosed(RewardedAdEvent event) { heard.add("closed"); }
        });
        assertFalse(ad.isLoaded());
        ad.load();
        GameHost.idle();
        assertTrue(ad.isLoaded());
        // Only the first two events after load are checked: loaded, then ready.
        assertEquals("[loaded, ready]", heard.subList(0, 2).toString());
        heard.clear();
        ad.show();
        GameHost.idle();
        // A shown ad counts as not loaded, so the next show needs another load.
        assertFalse(ad.isLoaded());
        // the adapter reports the reward at once and posts display and close to the main thread
        assertEquals("[rewarded, opened, closed]", heard.toString());

        // After recycle the listener hears nothing, even though the ad loads again.
        ad.recycle();
        heard.clear();
        ad.load();
        GameHost.idle();
        assertTrue(ad.isLoaded());
        assertTrue(heard.isEmpty());
    }

    private static ads.reward.GameScreen GameScreen() {
        return ads.reward.GameScreen.getInstance();
    }

    /** A network that never fills. */
    private static class FailingAd extends AdInfo {
        FailingAd(Activity activity, String key) {
            super(activity, key);
        }

        @Override
        public String getUnitId() {
            return "unit";
        }

        @Override
        public String getName() {
            // This name is what the test looks for in the script the game receives.
            return "failing";
        }

        @Override
        public void showAd() {
        }

        @Override
        public boolean isAdReady() {
            return false;
        }

        /**
         * Runs the base reload and then reports the failure synchronously, with code 3 and message
         * no fill.
         */
        @Override
        public void reloadAd() {
            super.reloadAd();
            onLoadFailed(3, "no fill");
        }
    }
}
