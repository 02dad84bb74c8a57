// Stand-in for DAP's DuVideoAdListener: load and play events of a video ad.
package com.duapps.ad.video;

import com.duapps.ad.AdError;

public interface DuVideoAdListener {
    void onAdPlayable();

    void onAdError(AdError error);

    void onAdStart();

    void onAdEnd(AdResult result);
}
