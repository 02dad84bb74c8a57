// Stand-in for Unity Ads' AdUnitActivity: present so the Unity Ads check finds it.
package com.unity3d.ads.adunit;

public class AdUnitActivity {
}
