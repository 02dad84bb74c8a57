// Stand-in for Facebook Audience Network's AdSize: the view sizes the banner adapter picks from.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();
    public static final AdSize INTERSTITIAL = new AdSize();

    private AdSize() {
    }
}
