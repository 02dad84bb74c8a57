// Stand-in for Tapjoy's mraid ActionHandler: present so the Tapjoy check finds it.
package com.tapjoy.mraid.view;

public class ActionHandler {
}
