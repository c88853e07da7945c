/*
 * Stand-in for the mobile ads service's banner: a requested banner loads at once, on the main
 * thread, as a plain grey bar across the width with the word "Ad" at the banner's height.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView {
    private AdSize adSize = AdSize.SMART_BANNER;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        post(new Runnable() {
            @Override
            public void run() {
                setBackgroundColor(Color.GRAY);
                setTextColor(Color.WHITE);
                setText("Ad");
                getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                getLayoutParams().height = (int) (adSize.heightDp * getResources().getDisplayMetrics().density);
                requestLayout();
            }
        });
    }
}
