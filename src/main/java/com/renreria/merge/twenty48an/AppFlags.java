package com.renreria.merge.twenty48an;

public class AppFlags {
    public static String stringValue1 = "";
    public static String stringValue2 = "";

    // Boolean flags
    public static boolean enabledFlag1 = true;
    public static boolean enabledFlag2 = true;
    public static boolean enabledFlag3 = true;
    public static boolean flag4 = false;

    public static boolean networkAvailable = false;
}
