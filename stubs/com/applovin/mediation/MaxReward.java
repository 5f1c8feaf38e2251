// Stand-in for the AppLovin MAX SDK class of this name: no network; carries nothing.
package com.applovin.mediation;

public class MaxReward {
}
