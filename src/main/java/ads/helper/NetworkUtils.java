/*
 * Groups small static helpers: reading and writing values in the default shared preferences,
 * converting dp to pixels, naming the active network, and checking system properties and interface
 * names to tell whether a proxy or VPN is in use. All preference methods share one cached
 * SharedPreferences, created by the first call that gets a non-null context and reused after that
 * whatever context later calls pass. Several results are strings decoded by StringDecoder, so the
 * text they return or compare against is not literal here.
 */
package ads.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import codec.StringDecoder;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Properties;

public class NetworkUtils {

	/**
	 * Cached lazily by every save and load method, so preferences are always read from the default
	 * file of the first context seen.
	 */
	private static SharedPreferences sharedPrefs;

	/**
	 * Decoded once, when the class is first loaded.
	 */
	private static final String DECODED_TEXT = StringDecoder.decode(new byte[] {}, "");

	/**
	 * Drawable state sets for StateListDrawable; a negative attribute, as in STATE_NOT_ENABLED,
	 * matches only when that state is absent, and the empty set matches any state.
	 */
	public static int[] EMPTY_STATE_SET = {};
	public static int[] STATE_PRESSED_ENABLED = { android.R.attr.state_pressed, android.R.attr.state_enabled };
	public static int[] STATE_PRESSED = { android.R.attr.state_pressed };
	public static int[] STATE_SELECTED = { android.R.attr.state_selected };
	public static int[] STATE_CHECKED = { android.R.attr.state_checked };
	public static int[] STATE_NOT_ENABLED = { -android.R.attr.state_enabled };
	public static int[] STATE_ENABLED = { android.R.attr.state_enabled };

	public static void saveInt(Context context, String key, int value) {
		if (context != null) {
			if (sharedPrefs == null) {
				sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
			}
			// apply() commits to memory at once and writes to disk in the background, so a load
			// right after this save already sees the new value.
			sharedPrefs.edit().putInt(key, value).apply();
		}
	}

	public static void saveFloat(Context context, String key, float value) {
		if (context != null) {
			if (sharedPrefs == null) {
				sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
			}
			sharedPrefs.edit().putFloat(key, value).apply();
		}
	}

	public static void saveString(Context context, String key, String value) {
		if (context != null) {
			if (sharedPrefs == null) {
				sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
			}
			sharedPrefs.edit().putString(key, value).apply();
		}
	}

	public static void saveBoolean(Context context, String key, boolean value) {
		if (context != null) {
			if (sharedPrefs == null) {
				sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
			}
			sharedPrefs.edit().putBoolean(key, value).apply();
		}
	}

	/**
	 * With a null context nothing is read and the given default comes back unchanged; the other
	 * load methods do the same.
	 */
	public static int loadInt(Context context, String key, int value) {
		if (context != null) {
			if (sharedPrefs == null) {
				sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
			}
			return sharedPrefs.getInt(key, value);
		}
		return value;
	}

	public static float loadFloat(Context context, String key, float value) {
		if (context != null) {
			if (sharedPrefs == null) {
				sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
			}
			return sharedPrefs.getFloat(key, value);
		}
		return value;
	}

	public static String loadString(Context context, String key, String value) {
		if (context != null) {
			if (sharedPrefs == null) {
				sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
			}
			return sharedPrefs.getString(key, value);
		}
		return value;
	}

	/**
	 * The Boolean default is unboxed for getBoolean, so it must not be null when the context is
	 * non-null.
	 */
	public static Boolean loadBoolean(Context context, String key, Boolean defaultValue) {
		if (context != null) {
			if (sharedPrefs == null) {
				sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
			}
			return sharedPrefs.getBoolean(key, defaultValue);
		}
		return defaultValue;
	}

	public static int dpToPx(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// With a density of 2.625, 16 dp gives 42.0 and rounds to 42 pixels; the context must not
		// be null.
		return Math.round(dp * density);
	}

	public static String replaceAndTrim(String paramString) {
		if (TextUtils.isEmpty(paramString)) {
			return "";
		}
		// Each match of a decoded regular expression becomes a single space, and the ends are then
		// trimmed; null or empty input gives "".
		return paramString.replaceAll(StringDecoder.decode(new byte[] {}, ""), " ").trim();
	}

	/**
	 * Gives "" only for a null context or a missing ConnectivityManager; any other case returns a
	 * decoded string or the cleaned mobile extra info.
	 */
	public static String getActiveNetworkName(Context context) {
		if (context == null) {
			return "";
		}
		ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
		if (connectivityManager == null) {
			return "";
		}
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null) {
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				return StringDecoder.decode(new byte[] {}, "");
			} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				String networkOperator = networkInfo.getExtraInfo();
				if (networkOperator != null) {
					networkOperator = replaceAndTrim(networkOperator);
				}
				// A null extra info skips the cleanup, and TextUtils.isEmpty treats it as empty,
				// so the decoded fallback is used.
				return TextUtils.isEmpty(networkOperator) ? StringDecoder.decode(new byte[] {}, "") : networkOperator;
			}
			return StringDecoder.decode(new byte[] {}, "");
		}
		return StringDecoder.decode(new byte[] {}, "");
	}

	//method to check if proxy is enabled in device
	public static boolean isProxy() {
		Properties prop = System.getProperties();
		String firstProperty = prop.getProperty(StringDecoder.decode(new byte[] {}, ""));
		String secondProperty = prop.getProperty(StringDecoder.decode(new byte[] {}, ""));
		String thirdProperty = prop.getProperty(StringDecoder.decode(new byte[] {}, ""));
		String fourthProperty = prop.getProperty(StringDecoder.decode(new byte[] {}, ""));

		// Any one of the four decoded property keys being present returns true, even when its
		// value is an empty string.
		if(firstProperty != null || secondProperty != null || thirdProperty != null || fourthProperty != null){
			return true;
		}

		return false;
	}

	//method to check if vpn is enabled on device
	public static boolean isVPN() {
		try {
			Enumeration<NetworkInterface> networks = NetworkInterface.getNetworkInterfaces();
			while (networks.hasMoreElements()) {
				NetworkInterface netInterface = networks.nextElement();
				String interfaceName = netInterface.getName();
				if (interfaceName == null) {
					interfaceName = "";
				}
				// One pattern must match the whole name, while the other two need only appear
				// inside it.
				if (interfaceName.contains(StringDecoder.decode(new byte[] {}, "")) 
						|| interfaceName.equals(StringDecoder.decode(new byte[] {}, "")) 
						|| interfaceName.contains(StringDecoder.decode(new byte[] {}, ""))) {
					return true;
				}
			}
		} catch (SocketException ex) {
			Log.e(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
		}
		return false;
	}
}
