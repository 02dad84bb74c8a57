// Stand-in for Tapjoy's TJAdUnitActivity: present so the Tapjoy check finds it.
package com.tapjoy;

public class TJAdUnitActivity {
}
