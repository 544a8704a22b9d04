/*
 * Shows the terms screen by loading the bundled asset ppandtu.html into the layout's WebView when
 * the activity is created, so changing the terms text means editing that asset.
 */
package com.daltaren.videocall.activities;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.daltaren.videocall.R;

/**
 * The app's terms, from the bundled privacy and terms page.
 */
public class TermsAndConditionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_condition);
        WebView webView = findViewById(R.id.termsWebView);
        webView.loadUrl("file:///android_asset/ppandtu.html");
    }
}
