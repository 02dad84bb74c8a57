// Stand-in for ironSource's OpenUrlActivity: present so the ironSource check finds it.
package com.ironsource.sdk.controller;

public class OpenUrlActivity {
}
