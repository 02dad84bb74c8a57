// Stand-in for AdMob's AdMobAdapter: the class that network extras of a request are keyed by.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
