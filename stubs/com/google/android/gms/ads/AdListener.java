// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads).
package com.google.android.gms.ads;

public abstract class AdListener {
    /** onAdLoaded() */
    public void a() {
    }

    public void b() {
    }

    /** onAdClosed() */
    public void c() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
