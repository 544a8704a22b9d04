/*
 * Shows the start screen. It loads banner ads, wires share, rate, privacy-policy and start
 * buttons, and asks for confirmation before exiting on back. The start button builds one intent
 * for AgeActivity. It hands that intent to the first ad source that reports ready, or starts it
 * directly. On every resume an IronSource interstitial is requested if none is ready, so a later
 * tap on start can find one.
 */
package com.daltaren.videocall.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;
import com.daltaren.videocall.App;
import com.daltaren.videocall.R;
import com.daltaren.videocall.utils.Constants;

import ads.BannerAdHelper;
import ads.InterstitialAdHelper;
import ads.NativeAdHelper;

import adloaders.BannerAdLoader;

public class StartActivity extends AppCompatActivity {

    private BannerAdLoader bannerAds;
    LinearLayout bannerContainer;


    ProgressDialog progressDialog;


    @Override
    public void onBackPressed() {
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it. Only "Yes"
        // finishes the activity, and the null "No" listener just closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        StartActivity.this.finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        bannerContainer = findViewById(R.id.linearAdsNative);
        // The loader is given the layout container it fills; the result of loadAd arrives later,
        // not in this call.
        bannerAds = new BannerAdLoader(this, bannerContainer, null);
        bannerAds.loadAd();

        // A second banner request goes through BannerAdHelper and is not tied to bannerContainer
        // here.
        new BannerAdHelper(this).loadAd();


        findViewById(R.id.ic_share).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Pieces are joined with a space only after sharetext1, so sharetext2 must carry
                // its own spacing. The store listing address ends with this app's package name.
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.sharetext1) + " " + getString(R.string.app_name) + getString(R.string.sharetext2) + "https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.setType("text/plain");
                // Starting an ACTION_SEND intent with no matching activity throws, so this check
                // picks between starting it and showing the toast.
                if (Constants.canHandleIntent(StartActivity.this, shareIntent)) {
                    startActivity(shareIntent);
                    return;
                }
                Toast.makeText(StartActivity.this, getString(R.string.noapp_available), Toast.LENGTH_SHORT ).show();

            }
        });
        findViewById(R.id.ic_rateus).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only connectivity is checked before opening the store page with ACTION_VIEW.
                if (Constants.isInternetConnected(StartActivity.this)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                } else {
                    Toast.makeText(StartActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.ic_privacypolicy).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (Constants.isInternetConnected(StartActivity.this)) {
                    Constants.showPrivacyPolicy(StartActivity.this);
                } else {
                    Toast.makeText(StartActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.ic_start).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The intent is built once so that every branch below ends at the same screen,
                // with or without an ad in front.
                Intent intent = new Intent(StartActivity.this, AgeActivity.class);
                // Try each ad source in turn before opening the next screen
                if (App.isAdEnabled()) {

                    // Each source is asked whether an ad is ready, and the first ready one both
                    // shows the ad and starts the intent. If none is ready, or ads are off, the
                    // intent starts at once, so the button never leaves the user on this screen.
                    if (InterstitialAdHelper.isAdReady()) {
                        InterstitialAdHelper.showAdAndStart(StartActivity.this, intent, true);

                    } else if (App.isAdReady()) {
                        App.showAdAndStart(StartActivity.this, intent, true);

                    } else if (NativeAdHelper.isAdReady(StartActivity.this)) {

                        NativeAdHelper.showAdAndStart(StartActivity.this, intent, true);

                    } else {

                        startActivity(intent);

                    }
                } else {

                    startActivity(intent);
                }



            }
        });
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed leaks its window, so it is
        // dismissed before super.onDestroy.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requesting only when nothing is ready avoids stacking loads each time the screen
        // returns, for example after coming back from AgeActivity.
        if (!IronSource.isInterstitialReady())
            IronSource.loadInterstitial();
    }




}
