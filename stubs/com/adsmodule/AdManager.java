/*
 * The close callback runs synchronously, before showInterstitialAd returns.
 */
package com.adsmodule;

import android.content.Context;

/**
 * Stand-in for the ad service, which is not rebuilt here: it loads no ads, and an interstitial
 * closes at once, so the caller goes on as after a closed ad.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void showInterstitialAd(Context context, OnAdClosedListener listener) {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    public interface OnAdClosedListener {
        void onAdClosed();
    }
}
