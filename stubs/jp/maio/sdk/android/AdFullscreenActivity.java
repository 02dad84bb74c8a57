// Stand-in for maio's AdFullscreenActivity: present so the maio check finds it.
package jp.maio.sdk.android;

public class AdFullscreenActivity {
}
