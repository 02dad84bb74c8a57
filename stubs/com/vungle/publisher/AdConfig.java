// Stand-in for Vungle's AdConfig: play options; holds the incentivized user id.
package com.vungle.publisher;

public class AdConfig {
    private String incentivizedUserId;

    public void setIncentivizedUserId(String userId) {
        incentivizedUserId = userId;
    }
}
