// Stand-in for the Tapjoy SDK class of this name: no network; carries nothing.
package com.tapjoy;

public class TJError {
}
