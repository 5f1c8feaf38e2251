/*
 * Maps an event string to an action: one event is deliberately ignored, two others open one of two
 * offerwall screens, and any other string falls through with no effect. Both offerwalls are built
 * once in the constructor from the same Activity.
 */
package ads.reward;

import android.app.Activity;

import codec.StringDecoder;

import offerwall.IronSourceOfferwall;
import offerwall.TapjoyOfferwall;

public class EventRouter {
	private Activity activity;
	private IronSourceOfferwall ironSourceOfferwall;
	private TapjoyOfferwall tapjoyOfferwall;

	public EventRouter(Activity activity) {
		this.activity = activity;
		ironSourceOfferwall = new IronSourceOfferwall(activity);
		tapjoyOfferwall = new TapjoyOfferwall(activity);
	}

	/**
	 * Keys are compared in order, so if two keys are equal the earlier branch wins; a null event
	 * throws, because equals is called on it.
	 */
	public void handleEvent(String event) {
		if (event.equals(StringDecoder.decode(new byte[] {},
				""))) {
			// this event needs no action
		} else if (event.equals(StringDecoder.decode(new byte[] {}, ""))) {
			if (ironSourceOfferwall != null)
				ironSourceOfferwall.showOfferwall();
		} else if (event.equals(StringDecoder.decode(new byte[] {}, ""))) {
			if (tapjoyOfferwall != null)
				tapjoyOfferwall.showOfferwall();
		}
	}

}
