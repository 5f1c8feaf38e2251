/*
 * Wraps the IronSource SDK's single interstitial as an AdInfo, turning SDK callbacks into the base
 * class's lifecycle hooks. loadAd reports an already-ready ad at once; otherwise it registers a
 * listener and starts an SDK load. show plays the ad when ready, and otherwise starts a load and
 * returns false. Each callback that reports an event is posted to mainHandler, so onAdReady,
 * onAdFailed, onAdOpened, onAdClosed and onClicked run on that handler's thread. Closing an ad
 * immediately requests the next one.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.util.Map;

import app.adconfig.AdSetup;
import codec.StringDecoder;
import interstitial.AdInfo;
import ads.helper.Logger;

public class InterstitialAdapter extends AdInfo {
	private static String TAG = StringDecoder.decode(new byte[]{}, "");
	private InterstitialListener interstitialListener = new InterstitialListener() {
		@Override
		public void onInterstitialAdReady() {
			Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					onAdReady();
				}
			});
		}

		@Override
		public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
			Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					onAdFailed();
				}
			});
		}

		@Override
		public void onInterstitialAdOpened() {
			Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
			mainHandler.post(new Runnable() {
				@Override public void run() {
					onAdOpened();
				}
			});
		}

		@Override
		public void onInterstitialAdClosed() {
			Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));

			mainHandler.post(new Runnable() {
				@Override public void run() {
					onAdClosed();
					IronSource.loadInterstitial();
					onLoadStarted();
				}
			});
		}

		@Override
		public void onInterstitialAdShowSucceeded() {

		}

		@Override
		public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
			Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
			mainHandler.post(new Runnable() {
				@Override public void run() {
					onAdFailed();
				}
			});

		}

		@Override
		public void onInterstitialAdClicked() {
			Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
			mainHandler.post(new Runnable() {
				@Override public void run() {
					onClicked();
				}
			});
		}
	};

	/**
	 * tag goes to AdInfo unchanged; AdapterFactory passes its unitId in this position.
	 */
	public InterstitialAdapter( Context context, String tag) {
		super(context, tag);
	}

	@Override
	protected void clearData() {

	}

	@Override
	public String getName() {
		return StringDecoder.decode(new byte[]{}, "");
	}

	@Override public void recycle() {
		super.recycle();
	}


	/**
	 * Returns true only when the SDK has a ready interstitial and the show call is issued;
	 * otherwise it leaves a load in flight and returns false.
	 */
	@Override protected boolean show() {
		if (IronSource.isInterstitialReady()) {
			IronSource.showInterstitial(StringDecoder.decode(new byte[]{}, ""));
			return true;
		}
		IronSource.loadInterstitial();
		onLoadStarted();
		return false;
	}

	/**
	 * Returns the static AdSetup.nameMap reference itself, so any change made through it is seen
	 * by every user of that map.
	 */
	@Override
	protected Map<String, String> getKeyMap() {
		return AdSetup.nameMap;
	}

	/**
	 * Readiness is read from the SDK's global interstitial state, so every instance of this
	 * adapter gets the same answer.
	 */
	@Override protected boolean isAdReady() {
		return IronSource.isInterstitialReady();
	}

	@Override
	public void loadAd() {
		// An ad that is already loaded is reported straight away, and super.loadAd is skipped, so
		// no new request is made.
		if (isAdReady()) {
			onAdReady();
			return;
		}
		// The base loadAd runs before the unit-id check, so its bookkeeping happens even when no
		// SDK load follows.
		super.loadAd();
		// TextUtils.isEmpty is true for both null and zero-length ids; in either case no listener
		// is set and no load starts.
		if (TextUtils.isEmpty(adUnitId)) {
			return;
		}
		// Every call installs a new listener instance on the SDK, replacing the one set by the
		// previous loadAd.
		IronSource.setInterstitialListener(new InterstitialListener() {
			@Override
			public void onInterstitialAdReady() {
				Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						onAdReady();
					}
				});
			}

			@Override
			public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
				Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// Load failures and show failures both end in onAdFailed; the
						// IronSourceError is never read.
						onAdFailed();
					}
				});
			}

			@Override
			public void onInterstitialAdOpened() {
				Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						onAdOpened();
					}
				});
			}

			@Override
			public void onInterstitialAdClosed() {
				Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// The close is reported before the reload, so the base class sees the ad
						// finish before onLoadStarted marks the new request.
						onAdClosed();
						IronSource.loadInterstitial();
						onLoadStarted();
					}
				});
			}

			@Override
			public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
				Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						onAdFailed();
					}
				});
			}

			@Override
			public void onInterstitialAdClicked() {
				Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						onClicked();
					}
				});
			}

			@Override
			public void onInterstitialAdShowSucceeded() {

			}
		});
		// onLoadStarted follows the SDK call, so the base class records a load only after it has
		// been requested.
		IronSource.loadInterstitial();
		onLoadStarted();
	}

}
