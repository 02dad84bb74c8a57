// Stand-in for Oneway's AdShowActivity: present so the Oneway check finds it.
package mobi.oneway.sdk;

public class AdShowActivity {
}
