// Stand-in for maio's FailNotificationReason: why a zone failed.
package jp.maio.sdk.android;

public enum FailNotificationReason {
    AD_STOCK_OUT
}
