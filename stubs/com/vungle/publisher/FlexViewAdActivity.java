// Stand-in for Vungle's FlexViewAdActivity: present so the Vungle check finds it.
package com.vungle.publisher;

public class FlexViewAdActivity {
}
