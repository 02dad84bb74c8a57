// Stand-in for Domob's DvxVideoActivity: present so the Domob check finds it.
package com.pad.android_independent_video_sdk.view;

public class DvxVideoActivity {
}
