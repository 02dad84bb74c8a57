// Stand-in for Centrixlink's AdConfig: play options.
package com.centrixlink.SDK;

public class AdConfig {
    public void setCentrixlinkOrientations(String orientation) {
    }

    public void setCentrixlinkIECAutoClose(boolean autoClose) {
    }
}
