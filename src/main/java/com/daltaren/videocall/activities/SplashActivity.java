/*
 * Starts the app: shows the splash, starts ad SDK setup, fetches remote ad and update settings,
 * then opens PrivacyMainActivity. onCreate sets AppOpenManager.isSplashShowing, starts Yodo1 MAS
 * initialisation and, if online, calls startFetching, which arms a 15 s timeout and posts the
 * package name to the config service. A successful response copies each entry's ad ids and flags
 * into App's static fields, then loads an interstitial and an app-open ad. Config failure, ad load
 * or show failure, ad dismissal and the timeout all call navigateNext. There, isSplashShowing lets
 * only the first call that finds a network leave the splash. Being offline shows a retry dialog
 * that restarts fetching.
 */
package com.daltaren.videocall.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.daltaren.videocall.App;
import com.daltaren.videocall.AppOpenManager;
import com.daltaren.videocall.R;
import com.daltaren.videocall.utils.Constants;
import com.yodo1.mas.Yodo1Mas;
import com.yodo1.mas.error.Yodo1MasError;

import okhttp3.MultipartBody;

import ads.AppSettings;
import ads.ConfigApiClient;
import ads.InterstitialAdHelper;
import ads.NativeAdHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    /**
     * Created in startFetching and created again on each retry. Every path that moves on clears
     * its pending messages first, so the 15 s timeout does not navigate a second time.
     */
    Handler timeoutHandler;
    SplashActivity currentActivity;
    private InterstitialAd interstitialAd;
    private AppOpenAd appOpenAd = null;
    Context activityContext;
    /**
     * The body is a multipart form with a single app_package field set to this app's package name.
     */
    private void fetchAppConfig() {
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("app_package", getPackageName())
                .build();

        ConfigApiClient.getInstance().getService().fetchSettings(body).enqueue(new Callback<List<AppSettings>>() {
            @Override
            public void onResponse(Call<List<AppSettings>> call, Response<List<AppSettings>> response) {
                List<AppSettings> list = response.body();
                if (response.isSuccessful()) {
                    // Each entry overwrites the same App fields, so with several entries the last
                    // one wins: two entries leave the values from index 1. An empty list sets
                    // nothing, and the ads below then load with whatever ids App already holds.
                    for (int i = 0; i < list.size(); i++) {
                        String result = response.body().get(i).getAppName();
                        App.appOpenId = response.body().get(i).getAppOpenId();
                        App.bannerId = response.body().get(i).getBannerId();
                        App.interstitialId = response.body().get(i).getInterstitialId();
                        App.nativeId = response.body().get(i).getNativeId();
                        App.rewardedId = response.body().get(i).getRewardedId();
                        App.secondBannerId = response.body().get(i).getSecondBannerId();
                        App.secondInterstitialId = response.body().get(i).getSecondInterstitialId();
                        App.secondNativeId = response.body().get(i).getSecondNativeId();
                        App.adNetwork = response.body().get(i).getAdNetwork();
                        App.adInterval = response.body().get(i).getAdInterval();
                        App.nativeStatus = response.body().get(i).getNativeStatus();
                        App.adStatus = response.body().get(i).getAdStatus();
                        App.bannerStatus = response.body().get(i).getBannerStatus();
                        App.interstitialStatus = response.body().get(i).getInterstitialStatus();
                        App.updateUrl = response.body().get(i).getUpdateUrl();
                        App.versionCheck = response.body().get(i).getVersionCheck();
                        App.forceUpdate = response.body().get(i).getForceUpdate();
                        App.latestVersionCode = response.body().get(i).getLatestVersionCode();
                        App.appOpenStatus = response.body().get(i).getAppOpenStatus();
                        App.rewardedStatus = response.body().get(i).getRewardedStatus();
                        App.secondBannerStatus = response.body().get(i).getSecondBannerStatus();
                        App.secondInterstitialStatus = response.body().get(i).getSecondInterstitialStatus();
                        App.secondNativeStatus = response.body().get(i).getSecondNativeStatus();

                        Log.e("autolog", result);
                    }

                    // After a successful config, navigation waits for the app-open ad's callbacks
                    // or the timeout, not for the interstitial.
                    InterstitialAdHelper.loadAd(SplashActivity.this);
                    loadAppOpenAd();
                } else {
                    // On a non-2xx response the timeout is cancelled and the app moves on with the
                    // settings App held before.
                    timeoutHandler.removeCallbacksAndMessages(null);
                    navigateNext();
                }
            }

            @Override
            public void onFailure(Call<List<AppSettings>> call, Throwable error) {
                timeoutHandler.removeCallbacksAndMessages(null);
                navigateNext();
                error.printStackTrace();
            }
        });
    }

    /**
     * Returns true only when there is an active network that reports itself as connected. No
     * active network, or any exception while checking, gives false.
     */
    public static boolean isNetworkAvailable(final Context context) {
        try {
            final NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void startFetching() {
        // The timeout is posted before the request, so the splash still moves on after 15000 ms if
        // the request never answers.
        timeoutHandler = new Handler();
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateNext();
            }
        }, 15000);
        fetchAppConfig();
    }

    /**
     * The offline branch returns before the timeout is cleared. Once the splash has moved on, a
     * late config or ad answer does nothing.
     */
    private void navigateNext() {
        if (!AppOpenManager.isSplashShowing) return;
        if (!isNetworkAvailable(getApplicationContext())) {
            showNoInternetDialog();
            return;
        }

        // Clearing isSplashShowing here makes every later navigateNext call and a late onAdLoaded
        // return at once. Removing callbacks cancels the pending timeout.
        appOpenAd = null;
        AppOpenManager.isSplashShowing = false;
        timeoutHandler.removeCallbacksAndMessages(null);
        interstitialAd = null;

        // If MAS has not reported success yet, the privacy screen opens after 5000 ms whether or
        // not initialisation finishes in the meantime.
        if (!App.masInitialized) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openPrivacyScreen();
                }
            }, 5000);
        }else{
            openPrivacyScreen();
        }

    }

    /**
     * Not cancelable, and Retry is its only button: still offline shows the dialog again, online
     * calls startFetching and arms a fresh timeout.
     */
    private void showNoInternetDialog() {
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);

        dialog.setTitle("Alert!!!");
        dialog.setMessage("Please check your internet connection !!!")
                .setCancelable(false)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isNetworkAvailable(getApplicationContext())) {
                            showNoInternetDialog();
                        }else{
                            startFetching();
                        }
                    }
                });
        dialog.create().show();
    }

    private void openPrivacyScreen() {
        // Open privacy screen here
        startActivity(new Intent(SplashActivity.this, PrivacyMainActivity.class));
        // Finishing removes the splash from the back stack, so Back from the privacy screen does
        // not return to it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flags are set before setContentView, as the window
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Set before any fetch or ad callback can run, because navigateNext and onAdLoaded both
        // return at once while it is false.
        AppOpenManager.isSplashShowing = true;
        currentActivity = this;
        activityContext = this;

        // The privacy flags are set before initMas so the SDK starts with them in place.
        Yodo1Mas.getInstance().setCOPPA(false);
        Yodo1Mas.getInstance().setCCPA(false);
        Yodo1Mas.getInstance().setGDPR(true);
        // Initialisation is asynchronous. Its result only sets App.masInitialized, which
        // navigateNext reads, and on success it also starts loading a native ad.
        Yodo1Mas.getInstance().initMas(this, getResources().getString(R.string.yodo1_key), new Yodo1Mas.InitListener() {
            @Override
            public void onMasInitSuccessful() {
                NativeAdHelper.loadAd(SplashActivity.this);
                App.masInitialized = true;
            }

            @Override
            public void onMasInitFailed(Yodo1MasError error) {
                App.masInitialized = false;

            }

        });

        if (!Constants.isNetworkAvailable(getApplicationContext())) {
            showNoInternetDialog();
            return;
        }

        startFetching();

    }

    /**
     * Handles only request code 1. If all four results are granted, nothing happens; any other
     * outcome requests the five listed permissions again under code 1. Other codes go to super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length == 4 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                // all permissions granted, nothing more to do
            } else {
                this.requestPermissions(new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.MODIFY_AUDIO_SETTINGS,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, 1);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
    }

    /**
     * Loads a portrait app-open ad for App.appOpenId, which the config response has just set, and
     * shows it as soon as it loads.
     */
    public void loadAppOpenAd() {
        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull final AppOpenAd ad) {
                // Skips the ad if the splash has already moved on, for example after the timeout,
                // so it never appears over the next screen.
                if (!AppOpenManager.isSplashShowing) return;
                appOpenAd = ad;
                FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        appOpenAd = null;
                        timeoutHandler.removeCallbacksAndMessages(null);
                        navigateNext();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        appOpenAd = null;
                        timeoutHandler.removeCallbacksAndMessages(null);
                        navigateNext();
                    }

                    // Showing only cancels the timeout, so the 15 s limit does not cut into an ad
                    // on screen. Navigation then waits for dismissal or a show failure.
                    @Override
                    public void onAdShowedFullScreenContent() {
                        timeoutHandler.removeCallbacksAndMessages(null);
                    }
                };
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                if (appOpenAd != null) {
                    appOpenAd.show(SplashActivity.this);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load cancels the timeout and moves on immediately instead of waiting
                // the full 15 s.
                appOpenAd = null;
                timeoutHandler.removeCallbacksAndMessages(null);
                navigateNext();
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                this, App.appOpenId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

}
