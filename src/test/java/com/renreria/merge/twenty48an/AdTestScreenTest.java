/*
 * Opens the ad test screen and presses its buttons. Registered listeners must hear the video
 * reward, the video close and the interstitial show, in that order. The banner buttons must then
 * add a banner view and remove it again. freshAds runs first so listeners and adapters left in
 * statics by earlier tests add no events.
 */
package com.renreria.merge.twenty48an;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import interstitial.AdEventListener;
import interstitial.InterstitialAdManager;
import rewarded.AdInfo;
import rewarded.RewardedAd;
import rewarded.RewardedAdListener;

@RunWith(RobolectricTestRunner.class)
public class AdTestScreenTest {

    @Test
    public void buttonsShowTheVideoTheInterstitialAndTheBanner() {
        GameHost.freshAds();
        final List<String> heard = new ArrayList<String>();
        RewardedAd.addListener(new RewardedAdListener() {
            public void onAdLoaded(AdInfo ad) { }
            public void onAdStarted(AdInfo ad) { }
            public void onAdLoadFailed(AdInfo ad, int errorCode, String message) { }
            public void onAdRewarded(AdInfo ad) { heard.add("video rewarded"); }
            public void onAdClosed(AdInfo ad) { heard.add("video closed"); }
            public void onAdImpression(AdInfo ad) { }
            public void onAdClicked(AdInfo ad) { }
        });
        InterstitialAdManager.register(new AdEventListener() {
            public void onAdLoaded(interstitial.AdInfo ad) { }
            public void onAdFailed(interstitial.AdInfo ad) { }
            public void onAdShown(interstitial.AdInfo ad) { heard.add("interstitial shown"); }
            public void onAdClicked(interstitial.AdInfo ad) { }
            public void onAdDismissed(interstitial.AdInfo ad) { }
            public void onAdCompleted(interstitial.AdInfo ad) { }
        });
        // setup drives the activity through create, start and resume; idling afterwards lets the
        // work it posted finish before any button is pressed.
        Twenty48anApplovinMaxTest screen = Robolectric.buildActivity(Twenty48anApplovinMaxTest.class).setup().get();
        GameHost.idle();

        screen.findViewById(R.id.btnVideo).performClick();
        // Idling between clicks lets the video's rewarded and closed callbacks be recorded before
        // the interstitial shows, which fixes the expected order.
        GameHost.idle();
        screen.findViewById(R.id.btnInter).performClick();
        assertEquals("[video rewarded, video closed, interstitial shown]", heard.toString());

        ViewGroup banner = screen.findViewById(R.id.flBanner);
        screen.findViewById(R.id.btnShowBanner).performClick();
        // The shown banner sits under ad_banner_view inside flBanner and adds exactly one child
        // there.
        ViewGroup slot = banner.findViewById(R.id.ad_banner_view);
        assertEquals(1, slot.getChildCount());
        screen.findViewById(R.id.btnHideBanner).performClick();
        // After hiding, flBanner itself has no children, so hiding removes the whole slot and not
        // just its content.
        assertEquals(0, banner.getChildCount());
    }
}
