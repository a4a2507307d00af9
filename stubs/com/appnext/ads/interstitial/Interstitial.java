// Stand-in for Appnext ads (Interstitial); no network work. loadAd only marks the ad loaded and
// showAd shows nothing.
package com.appnext.ads.interstitial;

import android.content.Context;

public class Interstitial {
    private boolean loaded;

    public Interstitial(Context context, String placementId) {
    }

    public void loadAd() {
        loaded = true;
    }

    public void showAd() {
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}
