/*
 * Stand-in for Google Mobile Ads' banner view, an ad service that can't be had here.
 * It is a plain empty View: loadAd shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
