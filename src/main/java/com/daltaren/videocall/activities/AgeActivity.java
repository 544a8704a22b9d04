/*
 * Shows the age-confirmation screen with banner ads. Confirming moves on to LoginActivity, and a
 * back press returns to StartActivity. Both moves go through the same ad chain: an interstitial
 * from InterstitialAdHelper if one is ready, otherwise App's ad, otherwise a native ad, otherwise
 * a plain startActivity. In the ad branches the intent is handed to the helper together with true
 * as its last argument.
 */
package com.daltaren.videocall.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.daltaren.videocall.App;
import com.daltaren.videocall.R;

import ads.BannerAdHelper;
import ads.InterstitialAdHelper;

import ads.NativeAdHelper;

import adloaders.BannerAdLoader;

public class AgeActivity extends AppCompatActivity {

    private BannerAdLoader adLoader;
    LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age);

        adContainer = findViewById(R.id.bannerContainer);
        // BannerAdLoader is given the bannerContainer layout to fill, while BannerAdHelper is
        // built from the activity alone and loaded separately.
        adLoader = new BannerAdLoader(this,adContainer,null);
        adLoader.loadAd();
        new BannerAdHelper(this).loadAd();
        findViewById(R.id.ageConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(AgeActivity.this, LoginActivity.class);
                // The readiness checks run in a fixed order, so a ready interstitial is always
                // chosen over App's ad and the native ad.
                if (App.isAdEnabled()) {
                    if(InterstitialAdHelper.isAdReady()){
                        InterstitialAdHelper.showAdAndStart(AgeActivity.this, intent,true);
                    }else if(App.isAdReady()){
                        App.showAdAndStart(AgeActivity.this, intent,true);
                    }else if(NativeAdHelper.isAdReady(AgeActivity.this)) {
                        NativeAdHelper.showAdAndStart(AgeActivity.this,intent,true);
                    }else {
                        startActivity(intent);
                    }
                } else {
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Unlike the confirm path, this path calls finish() on the no-ad branches, so going back
        // removes this screen from the stack when no ad is shown.
        Intent intent = new Intent(AgeActivity.this, StartActivity.class);
        if (App.isAdEnabled()) {
            if(InterstitialAdHelper.isAdReady()){
                InterstitialAdHelper.showAdAndStart(AgeActivity.this, intent,true);
            }else if(App.isAdReady()){
                App.showAdAndStart(AgeActivity.this, intent,true);
            }else if(NativeAdHelper.isAdReady(AgeActivity.this)) {
                NativeAdHelper.showAdAndStart(AgeActivity.this,intent,true);
            }else {
                startActivity(intent);
                finish();
            }
        } else {
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
