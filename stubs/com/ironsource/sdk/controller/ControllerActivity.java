// Stand-in for ironSource's ControllerActivity: present so the ironSource check finds it.
package com.ironsource.sdk.controller;

public class ControllerActivity {
}
