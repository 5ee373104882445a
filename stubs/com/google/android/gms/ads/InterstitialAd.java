/*
 * Stand-in for Google Mobile Ads' interstitial, an ad service that can't be had here.
 * No ad ever loads: isLoaded() is false, show() does nothing, and loadAd posts
 * onAdFailedToLoad to the listener on the main thread, as the real one does without a network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    /** The code the real service gives when it can't reach the network. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
