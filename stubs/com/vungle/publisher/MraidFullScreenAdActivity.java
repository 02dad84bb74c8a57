// Stand-in for Vungle's MraidFullScreenAdActivity: present so the Vungle check finds it.
package com.vungle.publisher;

public class MraidFullScreenAdActivity {
}
