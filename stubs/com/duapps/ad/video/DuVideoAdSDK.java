// Stand-in for DAP's DuVideoAdSDK: video SDK initialisation.
package com.duapps.ad.video;

import android.content.Context;

public class DuVideoAdSDK {
    public static void init(Context context, String config) {
    }
}
