// Stand-in for Oneway's OnewayAdCloseType: how a shown ad was closed.
package mobi.oneway.sdk;

public enum OnewayAdCloseType {
    COMPLETED
}
