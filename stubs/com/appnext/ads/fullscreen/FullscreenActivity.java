// Stand-in for Appnext's FullscreenActivity: present so SdkJarChecker counts Appnext as present.
package com.appnext.ads.fullscreen;

public class FullscreenActivity {
}
