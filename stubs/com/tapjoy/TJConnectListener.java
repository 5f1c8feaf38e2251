// Stand-in for the Tapjoy SDK interface of this name: no network; connecting succeeds at once.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
