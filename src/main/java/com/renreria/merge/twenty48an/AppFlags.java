/*
 * Process-wide mutable state kept in public static fields. Any class can read or write them
 * without synchronization, starting from the defaults given here.
 */
package com.renreria.merge.twenty48an;

public class AppFlags {
    public static String userId = "";
    public static String stringValue2 = "";

    // Boolean flags
    public static boolean enabledFlag1 = true;
    public static boolean enabledFlag2 = true;
    public static boolean inForeground = true;
    public static boolean cocosReady = false;

    public static boolean networkAvailable = false;
}
