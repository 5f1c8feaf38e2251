package ads.reward;

import android.app.Activity;

import codec.StringDecoder;

import offerwall.IronSourceOfferwall;
import offerwall.TapjoyOfferwall;

public class EventRouter {
	private Activity activity;
	private IronSourceOfferwall interstitialHelper;
	private TapjoyOfferwall rewardHelper;

	public EventRouter(Activity activity) {
		this.activity = activity;
		interstitialHelper = new IronSourceOfferwall(activity);
		rewardHelper = new TapjoyOfferwall(activity);
	}

	public void handleEvent(String event) {
		if (event.equals(StringDecoder.decode(new byte[] {},
				""))) {
			// this event needs no action
		} else if (event.equals(StringDecoder.decode(new byte[] {}, ""))) {
			if (interstitialHelper != null)
				interstitialHelper.showOfferwall();
		} else if (event.equals(StringDecoder.decode(new byte[] {}, ""))) {
			if (rewardHelper != null)
				rewardHelper.showOfferwall();
		}
	}

}
