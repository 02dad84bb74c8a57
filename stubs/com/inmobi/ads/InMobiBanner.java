// Stand-in for InMobi's InMobiBanner: load() fills when the placement id is not 0 and
// standin.AdFill is on, and reports at once through the listener; a tap on the loaded banner is
// reported as leaving the app.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Map;

import standin.AdFill;

public class InMobiBanner extends RelativeLayout {
    private final long placementId;
    private BannerAdListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setAnimationType(AnimationType animationType) {
    }

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener == null) {
            return;
        }
        if (AdFill.enabled && placementId != 0) {
            listener.onAdLoadSucceeded(this);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onUserLeftApplication(InMobiBanner.this);
                }
            });
        } else {
            listener.onAdLoadFailed(this, new InMobiAdRequestStatus("no fill"));
        }
    }

    public enum AnimationType {
        ROTATE_HORIZONTAL_AXIS
    }

    public interface BannerAdListener {
        void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status);

        void onAdLoadSucceeded(InMobiBanner banner);

        void onAdInteraction(InMobiBanner banner, Map<Object, Object> params);

        void onAdDisplayed(InMobiBanner banner);

        void onAdDismissed(InMobiBanner banner);

        void onUserLeftApplication(InMobiBanner banner);

        void onAdRewardActionCompleted(InMobiBanner banner, Map<Object, Object> rewards);
    }
}
