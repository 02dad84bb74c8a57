// Stand-in for the outside AvidDecode library: initWithContext only; it decodes nothing.
package com.sm.avid.decode;

import android.content.Context;

public class AvidDecode {
    public static void initWithContext(Context context) {
    }
}
