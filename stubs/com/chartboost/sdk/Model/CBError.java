// Stand-in for Chartboost's CBError: the impression error a failed load reports.
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError {
        NO_AD_FOUND
    }
}
