// Stand-in for the Android support library's LocalBroadcastManager: present so the Vungle check finds it.
package android.support.v4.content;

/**
 * Has no members, unlike the support library's class, which offers getInstance, registerReceiver
 * and sendBroadcast.
 */
public class LocalBroadcastManager {
}
