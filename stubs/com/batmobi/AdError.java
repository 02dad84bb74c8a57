// Stand-in for Batmobi's AdError: the reason a load failed.
package com.batmobi;

public class AdError {
    private final String msg;

    AdError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
