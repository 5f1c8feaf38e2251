/*
 * Exercises the ad calls of the CocosNativeCallAndroid bridge under Robolectric. Each test starts
 * MainActivity through GameHost, then calls the static bridge methods the game would call. It
 * checks the outcome in the view tree, in listeners registered with the ad SDK wrappers, or in the
 * scripts GameHost records as sent to the game. Tests that expect scripts call
 * GameHost.directorReady first, because GameCallbacksTest shows nothing reaches the game before
 * then. GameHost.idle is called before asserting on effects that only appear once queued work has
 * run.
 */
package com.renreria.merge.twenty48an.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.anythink.ATRewardVideoAdWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.renreria.merge.twenty48an.GameHost;
import com.renreria.merge.twenty48an.MainActivity;
import com.renreria.merge.twenty48an.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import adcore.AdDetails;
import adcore.NativeAdSdk;
import ads.reward.GameScreen;
import app.adconfig.AdConfig;
import app.common.AdConfigStore;
import interstitial.AdEventListener;
import interstitial.AdInfo;
import interstitial.InterstitialAdManager;
import nativead.NativeAdEventListener;

@RunWith(RobolectricTestRunner.class)
public class AdBridgeTest {

    @Test
    public void bannerSitsAtTheBottomOfTheGameWithTheNetworkViewAndHides() {
        MainActivity main = GameHost.launch().get();
        final List<String> heard = new ArrayList<String>();
        NativeAdSdk.register(new NativeAdEventListener() {
            public void onAdLoaded(View v, AdDetails ad) { heard.add("loaded"); }
            public void onAdImpression(View v, AdDetails ad) { }
            public void onAdShown(View v, AdDetails ad) { heard.add("shown"); }
            public void onAdError(View v, AdDetails ad, Object code, String message) { heard.add("error"); }
            public void onAdClosed(View v, AdDetails ad) { }
            public void onAdClicked(View v, AdDetails ad) { }
        });

        CocosNativeCallAndroid.showBottomBannerAd_twenty48an();

        ViewGroup slot = main.getFrameLayout().findViewById(R.id.ad_banner_view);
        // The slot that holds the network view sits two levels below the container that is added
        // to the frame layout. That outer container is the one that carries the bottom-alignment
        // rule checked next.
        View bottom = (View) slot.getParent().getParent();
        assertSame(main.getFrameLayout(), bottom.getParent());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) bottom.getLayoutParams())
                .getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        // Exactly one child means the network's ad view was placed in the slot, and placed only
        // once.
        assertEquals(1, slot.getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ad_view).getVisibility());
        // indexOf answers -1 for a missing entry. A missing "loaded" fails the first comparison,
        // and a missing or earlier "shown" fails the second; the message prints the whole list.
        assertTrue(heard.toString(), heard.indexOf("loaded") >= 0 && heard.indexOf("shown") > heard.indexOf("loaded"));

        CocosNativeCallAndroid.hideBottomBannerAd_twenty48an();
        // Hiding detaches the whole outer container from the frame layout; it does not just change
        // its visibility.
        assertNull(bottom.getParent());
    }

    @Test
    public void interstitialLoadsShowsIsDismissedAndReloads() throws Exception {
        GameHost.launch();
        final List<String> heard = new ArrayList<String>();
        final List<AdInfo> ads = new ArrayList<AdInfo>();
        InterstitialAdManager.register(new AdEventListener() {
            public void onAdLoaded(AdInfo ad) { heard.add("loaded"); ads.add(ad); }
            public void onAdFailed(AdInfo ad) { heard.add("failed"); }
            public void onAdShown(AdInfo ad) { heard.add("shown"); }
            public void onAdClicked(AdInfo ad) { }
            public void onAdDismissed(AdInfo ad) { heard.add("dismissed"); }
            public void onAdCompleted(AdInfo ad) { }
        });
        // Before any preload nothing is ready for the "level" placement.
        assertFalse(CocosNativeCallAndroid.isPreLoadInterstitialAdSuccess_twenty48an("level"));

        CocosNativeCallAndroid.preLoadInterstitialAd_twenty48an("level");
        assertTrue(CocosNativeCallAndroid.isPreLoadInterstitialAdSuccess_twenty48an("level"));
        CocosNativeCallAndroid.showInterstitialAd_twenty48an("level");

        // A single show yields four events. The trailing "loaded" comes from the manager loading a
        // new ad by itself after the dismissal, which is why the placement is ready again on the
        // next line.
        assertEquals("[loaded, shown, dismissed, loaded]", heard.toString());
        // Next, the private adListener of the first loaded AdInfo, read through field(), is
        // invoked directly, as if the network SDK had reported a display failure.
        assertTrue(CocosNativeCallAndroid.isPreLoadInterstitialAdSuccess_twenty48an("level"));

        // the network fails to display the ad: the listeners hear of it and it loads again
        heard.clear();
        ((MaxAdListener) field(ads.get(0), "adListener")).onAdDisplayFailed(new MaxAd("unit", "Stand-in", null), -23);
        assertEquals("[failed, loaded]", heard.toString());
    }

    @Test
    public void idpZeroNeverHitsAndHundredAlwaysHits() {
        GameHost.launch();
        CocosNativeCallAndroid.setIDP_twenty48an(0);
        for (int i = 0; i < 200; i++) {
            assertFalse(CocosNativeCallAndroid.isHitIDP_twenty48an());
        }
        CocosNativeCallAndroid.setIDP_twenty48an(100);
        for (int i = 0; i < 200; i++) {
            assertTrue(CocosNativeCallAndroid.isHitIDP_twenty48an());
        }
    }

    @Test
    public void rewardedVideoTellsTheGameOpenRewardAndCloseWithReward() {
        GameHost.launch();
        // Without the director being ready, the rewarded callbacks would not reach
        // GameHost.scripts and the counts below would be zero.
        GameHost.directorReady();
        CocosNativeCallAndroid.preLoadVideoAd_twenty48an("coins");
        GameHost.idle();
        assertTrue(CocosNativeCallAndroid.isPreLoadVideoAdSuccess_twenty48an("coins"));
        // Scripts sent before the show are skipped by taking the list size here and looking only
        // at what comes after it.
        int before = GameHost.scripts().size();

        CocosNativeCallAndroid.showVideoAd_twenty48an("coins");
        GameHost.idle();

        List<String> told = GameHost.scripts().subList(before, GameHost.scripts().size());
        // A single show sends exactly three scripts, all naming the placement. The first does not
        // carry "true", and the last names "coinshidden" together with "true", the close that
        // grants the reward.
        assertEquals(told.toString(), 3, told.size());
        for (String script : told) {
            assertTrue(script, script.contains("coins"));
        }
        assertFalse(told.get(0).contains("true"));
        assertTrue(told.get(2).contains("coinshidden") && told.get(2).contains("true"));

        // shown before it is ready, then once it is: the game hears of that video once
        CocosNativeCallAndroid.showVideoAd_twenty48an("coins");
        GameHost.idle();
        // The baseline is taken after the first repeated show has been idled, so the three scripts
        // counted come from the second show alone.
        before = GameHost.scripts().size();
        CocosNativeCallAndroid.showVideoAd_twenty48an("coins");
        GameHost.idle();
        assertEquals(3, GameHost.scripts().size() - before);
    }

    @Test
    public void videoThatFailsToDisplayClosesForTheGameWithoutRewardAndLoadsAgain() throws Exception {
        MainActivity main = GameHost.launch().get();
        GameHost.directorReady();
        CocosNativeCallAndroid.preLoadVideoAd_twenty48an("coins");
        GameHost.idle();
        // the loaded ad expires in the network SDK while the adapter still counts it as loaded
        Object network = ATRewardVideoAdWrapper.getInstance(AdConfig.extraUnitIdMap.get(AdConfig.defaultKey), main);
        Field ready = network.getClass().getDeclaredField("ready");
        ready.setAccessible(true);
        ready.set(network, false);
        int before = GameHost.scripts().size();

        CocosNativeCallAndroid.showVideoAd_twenty48an("coins");
        GameHost.idle();

        List<String> told = GameHost.scripts().subList(before, GameHost.scripts().size());
        // One script only, naming the placement with "false", means no open or reward script was
        // sent and the game hears of a close without reward.
        assertEquals(told.toString(), 1, told.size());
        assertTrue(told.get(0).contains("coins") && told.get(0).contains("false"));
        // After the failure the bridge has loaded a video again, so the placement is ready.
        assertTrue(CocosNativeCallAndroid.isPreLoadVideoAdSuccess_twenty48an("coins"));
    }

    @Test
    public void adConfigResetsTheAdsAndAdLimitsAreParsed() {
        MainActivity main = GameHost.launch().get();
        CocosNativeCallAndroid.showBottomBannerAd_twenty48an();
        CocosNativeCallAndroid.preLoadInterstitialAd_twenty48an("level");
        // The old rewarded holder is kept so the test can show that the config call builds a new
        // one rather than reusing it.
        Object oldHolder = GameScreen.getInstance().rewardedAdController;

        CocosNativeCallAndroid.adConfig_twenty48an("{}");
        GameHost.idle();

        // An empty config object is enough to drop the banner controller and its view, discard the
        // preloaded interstitial, and build a new rewarded holder that is already ready for the
        // default key.
        assertNull(GameScreen.getInstance().bannerController);
        assertNull(main.getFrameLayout().findViewById(R.id.ad_banner_view));
        assertNotNull(GameScreen.getInstance().rewardedAdController);
        assertTrue(oldHolder != GameScreen.getInstance().rewardedAdController);
        assertTrue(GameScreen.getInstance().rewardedAdController.isReady(AdConfig.defaultKey));
        assertFalse(CocosNativeCallAndroid.isPreLoadInterstitialAdSuccess_twenty48an("level"));

        CocosNativeCallAndroid.adLimitConfig_twenty48an("{\"video\":{\"a\":1},\"inter\":{}}");
        // Both sections are kept, the empty "inter" object included, so the count is 2.
        assertEquals(2, AdConfigStore.configs.size());
        assertNotNull(AdConfigStore.configs.get("video"));
        CocosNativeCallAndroid.adLimitConfig_twenty48an("{\"video\":{},\"broken\":3}");
        // The second call replaces the earlier map rather than adding to it. Empty objects count,
        // as the first call showed, so the entry that is left out is the non-object "broken"
        // value; only "video" remains, giving 1.
        assertEquals(1, AdConfigStore.configs.size());
    }

    /**
     * Looks only at fields declared on the target's own class, not inherited ones, and lifts Java
     * access checks so private fields can be read.
     */
    private static Object field(Object target, String name) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
