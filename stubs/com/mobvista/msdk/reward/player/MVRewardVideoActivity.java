// Stand-in for Mobvista's MVRewardVideoActivity: present so the Mobvista check finds it.
package com.mobvista.msdk.reward.player;

public class MVRewardVideoActivity {
}
