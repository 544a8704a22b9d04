// Stand-in for the Google Mobile Ads SDK class of the same name: callbacks for full-screen ads, never called here since no ad is ever shown.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
