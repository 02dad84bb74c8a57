// Stand-in for Tapjoy's TJConnectListener: the result of connect.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
