/*
 * Application subclass that stores itself statically for getInstance() and getContext(), holds the
 * remote ad and update settings as public static strings, and wraps the IronSource interstitial.
 * showAdAndStart() and startNext() form the navigation gate that this class and the interstitial
 * and native helpers share: either show an ad and navigate when it closes or fails, or navigate at
 * once. The statics return to their initial values only when a new process starts, and flags count
 * as on only when they equal "true".
 */
package com.daltaren.videocall;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.daltaren.videocall.activities.SearchActivity;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Holds the remote config that SplashActivity fetches, and the app's own interstitial (IronSource).
 * The string flags start as "false" or empty so the screens can compare them before any config came.
 */
public class App extends Application {

    private static App instance;

    public static String appOpenId = "";
    public static String bannerId = "";
    public static String interstitialId = "";
    public static String nativeId = "";
    public static String rewardedId = "";
    public static String secondBannerId = "";
    public static String secondInterstitialId = "";
    public static String secondNativeId = "";
    public static String adNetwork = "";
    public static String adInterval = "";
    public static String nativeStatus = "false";
    public static String adStatus = "false";
    public static String bannerStatus = "false";
    public static String interstitialStatus = "false";
    public static String updateUrl = "";
    public static String versionCheck = "false";
    public static String forceUpdate = "false";
    /**
     * Starts as "0" rather than empty, so it is a numeric string even before any config is
     * written.
     */
    public static String latestVersionCode = "0";
    public static String appOpenStatus = "false";
    public static String rewardedStatus = "false";
    public static String secondBannerStatus = "false";
    public static String secondInterstitialStatus = "false";
    public static String secondNativeStatus = "false";

    public static boolean masInitialized = false;

    public SearchActivity searchActivity;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getInstance() and getContext() return null; MessageUtil's toasts depend
        // on it.
        instance = this;
    }

    public static boolean isAdEnabled() {
        // The constant comes first, so a null adStatus counts as disabled instead of throwing.
        return "true".equals(adStatus);
    }

    public static boolean isAdReady() {
        // Only asks IronSource whether an interstitial is loaded; this class never loads one
        // itself.
        return IronSource.isInterstitialReady();
    }

    /**
     * Shows the IronSource interstitial and opens the next screen once it closes, or at once when
     * none is ready.
     */
    public static void showAdAndStart(final Activity activity, final Intent intent, final boolean finish) {
        if (!isAdReady()) {
            startNext(activity, intent, finish);
            return;
        }
        // A new listener is set on every show, so the close and show-failure callbacks use this
        // call's activity, intent and finish flag; a failed show still moves on.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
            }

            @Override
            public void onInterstitialAdOpened() {
            }

            @Override
            public void onInterstitialAdClosed() {
                startNext(activity, intent, finish);
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                startNext(activity, intent, finish);
            }

            @Override
            public void onInterstitialAdClicked() {
            }
        });
        IronSource.showInterstitial();
    }

    /**
     * Opens the screen an ad stood before, and finishes the caller when asked to.
     */
    public static void startNext(Activity activity, Intent intent, boolean finish) {
        // The start comes before the finish so the new screen launches from a live activity; with
        // finish false, the caller stays on the back stack.
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    public void showAlert(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
