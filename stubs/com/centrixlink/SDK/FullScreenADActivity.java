// Stand-in for Centrixlink's FullScreenADActivity: present so SdkJarChecker counts Centrixlink as present.
package com.centrixlink.SDK;

public class FullScreenADActivity {
}
