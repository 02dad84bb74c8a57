// Stand-in for ironSource's InterstitialActivity: present so the ironSource check finds it.
package com.ironsource.sdk.controller;

public class InterstitialActivity {
}
