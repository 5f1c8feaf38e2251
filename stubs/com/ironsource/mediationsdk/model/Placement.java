// Stand-in for the IronSource SDK class of this name: no network; carries nothing.
package com.ironsource.mediationsdk.model;

public class Placement {
}
