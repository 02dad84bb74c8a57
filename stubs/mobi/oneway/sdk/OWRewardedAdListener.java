// Stand-in for Oneway's OWRewardedAdListener: ready, show, click, close and error events.
package mobi.oneway.sdk;

public interface OWRewardedAdListener {
    void onAdReady();

    void onAdShow(String placementId);

    void onAdClick(String placementId);

    void onAdClose(String placementId, OnewayAdCloseType closeType);

    void onSdkError(OnewaySdkError error, String placementId);
}
