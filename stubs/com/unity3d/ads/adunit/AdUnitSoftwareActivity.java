// Stand-in for Unity Ads' AdUnitSoftwareActivity: present so the Unity Ads check finds it.
package com.unity3d.ads.adunit;

public class AdUnitSoftwareActivity {
}
