// Stand-in for Tapjoy's mraid Browser: present so the Tapjoy check finds it.
package com.tapjoy.mraid.view;

public class Browser {
}
