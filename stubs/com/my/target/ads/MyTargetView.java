// Stand-in for myTarget's (VK) MyTargetView: a banner view that fills from its slot id; a tap on the loaded banner reports a click.
package com.my.target.ads;

import android.content.Context;
import android.view.View;

import standin.AdFill;

public class MyTargetView extends View {
    private int slotId;
    private MyTargetViewListener listener;

    public MyTargetView(Context context) {
        super(context);
    }

    public void init(int slotId, int adSize) {
        this.slotId = slotId;
    }

    public void setListener(MyTargetViewListener listener) {
        this.listener = listener;
    }

    /**
     * Fills when the slot id is non-zero and AdFill is on; otherwise reports "no ad".
     */
    public void load() {
        if (slotId != 0 && AdFill.enabled) {
            listener.onLoad(this);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(MyTargetView.this);
                }
            });
        } else {
            listener.onNoAd("no ad", this);
        }
    }

    public void start() {
    }

    public void destroy() {
    }

    public interface MyTargetViewListener {
        void onLoad(MyTargetView view);

        void onNoAd(String reason, MyTargetView view);

        void onClick(MyTargetView view);
    }
}
