// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads).
package com.google.android.gms.ads;

import android.content.Context;

/**
 * There is no ad server to reach here: a request never loads and the listener is never called.
 */
public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Nothing is loaded, so nothing shows. */
    public void show() {
    }
}
