// Stand-in for Chartboost's CBImpressionActivity: present so SdkJarChecker counts Chartboost as present.
package com.chartboost.sdk;

public class CBImpressionActivity {
}
