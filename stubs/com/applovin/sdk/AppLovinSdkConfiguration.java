// Stand-in for the AppLovin MAX SDK class of this name: no network; carries nothing.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
