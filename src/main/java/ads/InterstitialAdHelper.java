/*
 * Keeps at most one loaded Google interstitial in a static slot: loadAd() fills it on success and
 * clears it on failure, and showAdAndStart() uses it to decide how to move to the next screen.
 * Showing never loads, so callers must call loadAd() earlier; with the slot empty, navigation
 * happens at once through App.startNext.
 */
package ads;

import android.app.Activity;
import android.content.Intent;

import com.daltaren.videocall.App;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The Google interstitial under App.interstitialId.
 */
public class InterstitialAdHelper {

    /**
     * Static, so an ad loaded while one screen is open can be shown from another.
     */
    private static InterstitialAd interstitialAd;

    public static void loadAd(Activity activity) {
        InterstitialAd.load(activity, App.interstitialId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                interstitialAd = null;
            }
        });
    }

    public static boolean isAdReady() {
        return interstitialAd != null;
    }

    /**
     * Shows the ad and opens the next screen when it is closed, or at once when no ad is ready.
     */
    public static void showAdAndStart(final Activity activity, final Intent intent, final boolean finish) {
        // No ad held: navigate at once instead of waiting.
        if (interstitialAd == null) {
            App.startNext(activity, intent, finish);
            return;
        }
        // Both the dismiss and the show-failure paths navigate, so a failed show still moves the
        // user on.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                App.startNext(activity, intent, finish);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                App.startNext(activity, intent, finish);
            }
        });
        interstitialAd.show(activity);
        // Cleared right after show so each loaded ad is shown once; later calls navigate at once
        // until loadAd() succeeds again. The callback set above keeps the activity and intent, so
        // navigation still waits for dismissal.
        interstitialAd = null;
    }
}
