// Stand-in for myTarget's (VK) MyTargetActivity: present so SdkJarChecker counts VK as present.
package com.my.target.ads;

public class MyTargetActivity {
}
