// Stand-in for DAP's DuAdNetwork: base SDK initialisation.
package com.duapps.ad.base;

import android.content.Context;

public class DuAdNetwork {
    public static void init(Context context, String config) {
    }
}
