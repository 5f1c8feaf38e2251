/*
 * Holds decoded string constants and event names, each filled by StringDecoder when the class is
 * first initialized, in declaration order. The first five are final, while every field after them
 * is a plain public static and can be reassigned at runtime by any code, which then changes the
 * value seen by all later readers.
 */
package app.adconfig;

import codec.StringDecoder;

public class AppConstants {

	/**
	 * Fixed for the life of the process because it is final.
	 */
	public static final String appString01 = StringDecoder.decode(new byte[] {}, "");

	public static final String appString02 = StringDecoder.decode(new byte[] {}, "");

	public static final String appString03 = StringDecoder.decode(new byte[] {}, "");

	public static final String appString04 = StringDecoder.decode(new byte[] {}, "");

	public static final String appString05 = StringDecoder.decode(new byte[] {}, "");

	/**
	 * Mutable from here on, so a reader sees whichever value was last assigned, not necessarily
	 * the decoded one.
	 */
	public static String appString06 = StringDecoder.decode(new byte[] {}, "");

	public static String appString07 = StringDecoder.decode(new byte[] {}, "");

	public static String appString08 = StringDecoder.decode(new byte[] {}, "");

	public static String appString09 = StringDecoder.decode(new byte[] {}, "");

	public static String appString10 = StringDecoder.decode(new byte[] {}, "");

	public static String appString11 = StringDecoder.decode(new byte[] {}, "");

	public static String appString12 = StringDecoder.decode(new byte[] {}, "");

	public static String appString13 = StringDecoder.decode(new byte[] {}, "");

	public static String appString14 = StringDecoder.decode(new byte[] {}, "");

	/**
	 * The lifecycle and ad event names from here through adShownEvent are decoded strings too, not
	 * the field names themselves.
	 */
	public static String directorInitEvent = StringDecoder.decode(new byte[] {}, "");

	public static String resumeEvent = StringDecoder.decode(new byte[] {}, "");

	public static String firstResumeEvent = StringDecoder.decode(new byte[] {}, "");

	public static String launchEvent = StringDecoder.decode(new byte[] {}, "");

	public static String firstLaunchEvent = StringDecoder.decode(new byte[] {}, "");

	public static String adLoadedEvent = StringDecoder.decode(new byte[] {}, "");

	public static String adRewardedEvent = StringDecoder.decode(new byte[] {}, "");

	public static String adClosedEvent = StringDecoder.decode(new byte[] {}, "");

	public static String adShownEvent = StringDecoder.decode(new byte[] {}, "");

	public static String appString24 = StringDecoder.decode(new byte[] {}, "");

	public static String appString25 = StringDecoder.decode(new byte[] {}, "");

	public static String appString26 = StringDecoder.decode(new byte[] {}, "");

	public static String appString27 = StringDecoder.decode(new byte[] {}, "");

	public static String appString28 = StringDecoder.decode(new byte[] {}, "");

	public static String appString29 = StringDecoder.decode(new byte[] {}, "");

	public static String appString30 = StringDecoder.decode(new byte[] {}, "");

	public static String appString31 = StringDecoder.decode(new byte[] {}, "");

	public static String appString32 = StringDecoder.decode(new byte[] {}, "");

}
