/*
 * Maps a numeric ad type to an interstitial adapter: type 11 yields this package's
 * IronSource-backed adapter, type 5 the app.ads one, and any other type yields null.
 */
package adapters;

import android.content.Context;

import core.AdFactory;
import interstitial.AdInfo;

public class AdapterFactory extends AdFactory {

	@Override
	public AdInfo createAdapter(Context context, int type, String unitId) {
		AdInfo adapter = null;
		switch (type) {
			case 11:
				adapter = new InterstitialAdapter(context, unitId);
				break;
			case 5:
				adapter = new app.ads.InterstitialAdapter(context, unitId);
				break;
			default:
				break;
		}
		return adapter;
	}

}
