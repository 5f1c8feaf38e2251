// Stand-in for the Tapjoy SDK interface of this name: no network; carries nothing.
package com.tapjoy;

public interface TJActionRequest {
}
