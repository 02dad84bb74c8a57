// Stand-in for maio's MaioAdsListener: init, availability, play and failure events by zone.
package jp.maio.sdk.android;

public interface MaioAdsListener {
    void onInitialized();

    void onChangedCanShow(String zoneId, boolean newValue);

    void onStartedAd(String zoneId);

    void onFinishedAd(int operationCode, boolean byUser, int skipCount, String zoneId);

    void onOpenAd(String zoneId);

    void onClosedAd(String zoneId);

    void onClickedAd(String zoneId);

    void onFailed(FailNotificationReason reason, String zoneId);
}
