// Stand-in for Tapjoy's TJContentActivity: present so the Tapjoy check finds it.
package com.tapjoy;

public class TJContentActivity {
}
