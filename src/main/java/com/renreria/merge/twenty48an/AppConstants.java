/*
 * Builds app-wide constants once, when the class is first loaded. Each String field is the result
 * of a StringDecoder.decode call over a byte array and a second string argument. That means every
 * read afterwards gets an already decoded value and never calls the decoder again. The four int
 * arrays at the end group ad-type codes by format: rewarded, interstitial, banner and native.
 * Nothing in this class changes after static initialization, apart from what callers may write
 * into the arrays.
 */
package com.renreria.merge.twenty48an;

import codec.StringDecoder;

public class AppConstants {
    // Encoded data
    public static final String pushTokenKey = StringDecoder.decode(new byte[]{}, "");
    public static final String advertisingIdKey = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedString3 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedString4 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedString5 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedString6 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedString7 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedString8 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedString9 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedString10 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedString11 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedString12 = StringDecoder.decode(new byte[]{}, "");
    public static final String appExitEvent = StringDecoder.decode(new byte[]{}, "");
    public static final String deviceModelEvent = StringDecoder.decode(new byte[]{}, "");

    public static final String pushReceiveEvent = StringDecoder.decode(new byte[]{}, "");
    public static final String pushClickEvent = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedString17 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedString18 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedString19 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedString20 = StringDecoder.decode(new byte[]{}, "");

    public static final String encodedString21 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedString22 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedString23 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedString24 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedString25 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedString26 = StringDecoder.decode(new byte[]{}, "");

    public static final String encodedString27 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedString28 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedString29 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedString30 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedString31 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedString32 = StringDecoder.decode(new byte[]{}, "");
    public static final String encodedString33 = StringDecoder.decode(new byte[]{}, "");
    /**
     * Each array holds one element, 5. The final modifier fixes only the array reference, so an
     * element written by any caller changes what every other reader of that array sees.
     */
    public final static int[] rewardedAdTypes = {
            5,
    };
    public final static int[] interstitialAdTypes = {
            5,
    };
    public final static int[] bannerAdTypes = {
            5,
    };
    public final static int[] nativeAdTypes = {
            5,
    };
}
