/*
 * Stand-in for the ad service's listener (com.google.android.gms.ads): the ad service is not
 * rebuilt here. The stand-in InterstitialAd never fills an ad, so none of these is called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }
}
