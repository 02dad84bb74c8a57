// Stand-in for GDT's AbstractBannerADListener: load results and clicks of a BannerView.
package com.qq.e.ads.banner;

import com.qq.e.comm.util.AdError;

public abstract class AbstractBannerADListener {
    public abstract void onNoAD(AdError adError);

    public abstract void onADReceiv();

    public void onADClicked() {
    }
}
