/*
 * Holds app-wide static state and helpers for interstitial ads and toasts. initInterstitialAd
 * builds the shared ad and starts a new load whenever one fails or the ad is closed, so a fresh ad
 * is kept loading in the background. showInterstitialAd shows that shared ad if it is ready;
 * otherwise loadAndShowAd requests a separate ad and shows it the moment it loads, with a progress
 * dialog while the device is online. The static progressDialog links the dialog opened by one call
 * to the listener callbacks that dismiss it.
 */
package com.ralvovo.gallery;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ralvovo.gallery.activity.Loger;
import com.ralvovo.quickpicture.photogallery.R;

public class Appdata {

    public static int interstitialShowInterval = 0;
    public static int admobInterstitialShowCount = 0;
    public static InterstitialAd interstitial;
    public static String storagePath = "/storage/emulated/0/";
    public static String audioPath = "/sdcard/media/audio";
    public static int maxOtherInterstitialCount = 0;
    public static int otherInterstitialThresholdCount = 0;
    public static boolean primaryFlag = false;
    public static boolean secondaryFlag = false;
    public static boolean adLoaded;
    public static ProgressDialog progressDialog;

    /**
     * Replaces the shared interstitial on every call, so each reload below swaps in a new instance
     * instead of reusing the old one.
     */
    public static void initInterstitialAd(final Context context) {
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(context.getResources().getString(R.string.inter_ad));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(context.getResources().getString(R.string.testDeviceID))
                .build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public final void b() {
                super.b();
            }

            @Override
            public final void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public final void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Starts a fresh load after every failure, with no delay between attempts.
                initInterstitialAd(context);
            }


            @Override
            public final void onAdClosed() {
                super.onAdClosed();
                // A shown interstitial cannot be shown again, so a new one is requested as soon as
                // the user closes it.
                initInterstitialAd(context);
            }
        });
    }

    public static void showInterstitialAd(Context context) {
        Loger.log("ShowAdmobLoadedAd is called");
        // The field stays null until initInterstitialAd has run at least once.
        if (interstitial != null) {
            if (interstitial.isLoaded()) {
                interstitial.show();
            } else {
                Loger.log("not loaded");
                loadAndShowAd(context);
            }
        } else {
            Loger.log("is null");
            loadAndShowAd(context);
        }
    }

    private static void loadAndShowAd(final Context context) {

        if (isNetworkAvailable(context)) {
            Loger.log("is net available");
            // A new dialog opens only if none is visible, so repeated calls reuse the one on
            // screen; when offline no dialog opens but the load is still attempted.
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = ProgressDialog.show(context, "", "Showing ads...", true);
                progressDialog.setCancelable(true);
            }
        }

        // This ad is local and never stored in the shared field; only the listener below refers to
        // it.
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.inter_ad));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(context.getResources().getString(R.string.testDeviceID))
                .build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public final void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Dismisses whatever dialog is open, also one opened before the connection dropped.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public final void onAdLoaded() {
                super.onAdLoaded();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Shown immediately on load, unlike the shared ad, which waits for a later
                // showInterstitialAd call.
                interstitialAd.show();
            }
        });
    }


    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network yields null, and each null check makes the method return false.
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void showToast(String msg, Context c) {
        Toast.makeText(c, msg, Toast.LENGTH_SHORT).show();
    }

}
