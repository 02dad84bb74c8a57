// Stand-in for AdColony's AdColonyZone: the zone handed to a not-filled report.
package com.adcolony.sdk;

public class AdColonyZone {
}
