// Stand-in for Vungle's VideoFullScreenAdActivity: present so the Vungle check finds it.
package com.vungle.publisher;

public class VideoFullScreenAdActivity {
}
