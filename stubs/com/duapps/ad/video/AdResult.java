// Stand-in for DAP's AdResult: how a played video ended.
package com.duapps.ad.video;

public class AdResult {
    private final boolean successfulView;
    private final boolean callToActionClicked;

    AdResult(boolean successfulView, boolean callToActionClicked) {
        this.successfulView = successfulView;
        this.callToActionClicked = callToActionClicked;
    }

    public boolean isSuccessfulView() {
        return successfulView;
    }

    public boolean isCallToActionClicked() {
        return callToActionClicked;
    }
}
