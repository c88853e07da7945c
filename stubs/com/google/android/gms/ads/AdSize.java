/*
 * Stand-in for the mobile ads service's banner sizes: the banner's height in dp.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(50);
    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
