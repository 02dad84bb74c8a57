// Stand-in for YouAPPi's AdActivity: present so the YouAPPi check finds it.
package com.youappi.ai.sdk;

public class AdActivity {
}
