/*
 * Drives the app's host-side lifecycle through one shared instance: start stores the MainActivity
 * and callback, then sets up the mediation SDK, views, ad config, a rewarded ad controller and a
 * network broadcast receiver before logging launch events. The activity forwards resume, pause,
 * destroy and back presses here, which notify the SDKs and the AdCallback. Loading and mask views
 * are added to and removed from the activity's frame layout on request, and resetAds tears down
 * and rebuilds the ad controllers. start has to run first, since most methods use the static
 * activity and gameCallback it sets.
 */
package ads.reward;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import ads.callback.AdCallback;
import ads.helper.AnalyticsHelper;
import ads.helper.Logger;
import ads.helper.MarketHelper;
import ads.helper.NetworkUtils;

import app.adconfig.AdConfig;
import app.adconfig.AppConstants;

import codec.StringDecoder;

import com.appsflyer.MediationSdk;
import com.appsflyer.PublishSdk;
import com.renreria.merge.twenty48an.AppFlags;
import com.renreria.merge.twenty48an.MainActivity;
import com.renreria.merge.twenty48an.R;

import interstitial.InterstitialAdManager;

import banner.BannerManager;

public class GameScreen {
	public static MainActivity activity;
	private static GameScreen instance = new GameScreen();
	private RelativeLayout mFrameLayout = null;
	public BannerController bannerController = null;

	public RewardedAdController rewardedAdController;
	/**
	 * Boxed so that null means the stored flag has not been read yet; isFirstRun fills it once and
	 * then returns the cached value.
	 */
	private Boolean firstRun = null;
	public View loadingView;
	public View maskView;

	public EventRouter eventRouter;

	public NetworkReceiver networkReceiver;
	/**
	 * Static so the inner NetworkReceiver can reach it through the class; it is null until start
	 * runs.
	 */
	public static AdCallback gameCallback = null;
	/**
	 * Set when the instance is created and set again in initView, so after start it holds the time
	 * views were built.
	 */
	public long startTime = System.currentTimeMillis();

	private GameScreen() {
	}

	public static GameScreen getInstance() {
		return instance;
	}

	public void start(MainActivity mainActivity, AdCallback callback) {
		activity = mainActivity;
		// Keeps the display on for as long as this activity's window is shown.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		gameCallback = callback;
		onCreate();
	}

	/**
	 * Launch events are logged last, after the SDK, views, ad config and receiver are set up.
	 */
	private void onCreate() {
		initSdk();
		initView();
		logFirstRunEvent();
	}

	public void onResume() {
		AppFlags.inForeground = true;
		PublishSdk.onResume(activity);
		MediationSdk.onResume(activity);
		// The banner is forwarded only when its own flag shows it has already been resumed; after
		// resetAds bannerController is null and this is skipped.
		if (bannerController != null && bannerController.isResumed()) {
			bannerController.onResume();
		}
		gameCallback.onResume();
		gameCallback.afterShare();
		AnalyticsHelper.onEvent(activity, AppConstants.resumeEvent);
		String firstResumeKey = StringDecoder.decode(new byte[] {}, "");
		// The stored flag defaults to true when absent, so the first-resume event fires on the
		// very first resume, then false is saved and later resumes skip it.
		if (NetworkUtils.loadBoolean(activity, firstResumeKey, true)) {
			AnalyticsHelper.onEvent(activity, AppConstants.firstResumeEvent);
			NetworkUtils.saveBoolean(activity, firstResumeKey, false);
		}
	}

	public void onPause() {
		AppFlags.inForeground = false;
		PublishSdk.onPause(activity);
		MediationSdk.onPause(activity);
		gameCallback.onPause();
	}

	public void onDestroy() {
		if (networkReceiver != null) {
			activity.unregisterReceiver(networkReceiver);
		}
	}

	public void onBackPressed() {
		gameCallback.onBackPressed();
	}

	private void initView() {
		// The host layout for the mask and loading views; showLoading and removeMask use it later.
		mFrameLayout = activity.getFrameLayout();
		startTime = System.currentTimeMillis();
		loadingView = LayoutInflater.from(activity).inflate(
				R.layout.main_loading_view, null);

		maskView = LayoutInflater.from(activity)
				.inflate(R.layout.main_mask, null);
		// The mask covers the whole frame layout until removeMask takes it off.
		mFrameLayout.addView(maskView, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		AdConfig.init(activity);

		// Created here without load; resetAds builds a replacement and loads it at once.
		rewardedAdController = new RewardedAdController(activity, AdConfig.defaultKey);

		networkReceiver = new NetworkReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(StringDecoder.decode(new byte[] {}, ""));
		// Broadcasts for the one registered action reach NetworkReceiver until onDestroy
		// unregisters it.
		activity.registerReceiver(networkReceiver, intentFilter);
	}

	private void logFirstRunEvent() {
		AnalyticsHelper.onEvent(activity, AppConstants.launchEvent);
		if (isFirstRun()) {
			AnalyticsHelper.onEvent(activity, AppConstants.firstLaunchEvent);
		}
	}

	private void initSdk() {
		MediationSdk.initSdk(activity);
	}

	class NetworkReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Connectivity is read fresh on each broadcast, logged, stored in
			// AppFlags.networkAvailable and passed to the callback.
			boolean connected = MarketHelper.isNetworkAvailable(context);
			System.out.println(StringDecoder.decode(new byte[] {},
					"") + connected);
			Logger.verbose(StringDecoder.decode(new byte[] {}, "") + connected);
			AppFlags.networkAvailable = connected;
			GameScreen.gameCallback.networkStatusChanged(connected);
		}
	}

	public void removeMask() {
		if (maskView != null) {
			if (maskView.getParent() != null) {
				((ViewGroup) maskView.getParent()).removeView(maskView);
			}
		}
	}

	public void showLoading() {
		// Removing first means the loading view never gets added while it still has a parent, so
		// calling this twice leaves one copy on screen.
		removeLoading();
		if (loadingView != null) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			mFrameLayout.addView(loadingView, layoutParams);
		}
	}

	public void removeLoading() {
		if (loadingView != null) {
			if (loadingView.getParent() != null) {
				((ViewGroup) loadingView.getParent()).removeView(loadingView);
			}
		}
	}

	/**
	 * Destroys the banner and empties BannerManager, recycles the rewarded controller, then always
	 * builds and loads a new one for the default key and clears interstitials; bannerController
	 * stays null afterwards.
	 */
	public void resetAds() {
		if (bannerController != null) {
			bannerController.onDestroy();
			bannerController = null;
			BannerManager.getInstance().removeAll();

		}
		if (rewardedAdController != null) {
			rewardedAdController.recycle();
			rewardedAdController = null;
		}

		rewardedAdController = new RewardedAdController(activity, AdConfig.defaultKey);
		rewardedAdController.load(AdConfig.defaultKey);

		InterstitialAdManager.clearAll();


	}

	public void initEventRouter() {
		eventRouter = new EventRouter(activity);
	}

	/**
	 * Example: on a fresh install the flag is absent, so loadBoolean returns the default true,
	 * firstRun becomes true and false is saved; a later process reads false. Within one process
	 * each call returns the same cached result.
	 */
	public boolean isFirstRun() {
		if (firstRun == null) {
			String firstRunKey = StringDecoder.decode(new byte[] {}, "");
			firstRun = NetworkUtils.loadBoolean(activity, firstRunKey, true);
			if (firstRun) {
				NetworkUtils.saveBoolean(activity, firstRunKey, false);
			}
			Logger.error(StringDecoder.decode(new byte[] {}, ""),
					String.valueOf(firstRun));
		}
		return firstRun;
	}
}
