/*
 * Shows the privacy and terms page from a bundled HTML asset and only lets the user continue to
 * StartActivity once all three consent checkboxes are ticked. When ads are on, that move may go
 * through one of several ad helpers. It reads the static settings held in App, which the splash
 * screen fills from remote config. During onCreate it may also show a non-cancelable update
 * dialog: once when App.versionCheck is "true" and the installed version code is below
 * App.latestVersionCode, and again when App.forceUpdate is "true". Both dialogs open
 * App.updateUrl, or a store listing built from the package name when that URL is empty.
 */
package com.daltaren.videocall.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.daltaren.videocall.App;
import com.daltaren.videocall.R;

import ads.BannerAdHelper;
import ads.InterstitialAdHelper;
import ads.NativeAdHelper;

public class PrivacyMainActivity extends AppCompatActivity {

    WebView webView;
    CheckBox cameraCheckBox, audioCheckBox, phoneStateCheckBox;
    AppCompatButton agreeButton;

    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    /**
     * Armed by the first back press and cleared by a Handler callback 2000 ms later, so only a
     * second press inside that window reaches super.onBackPressed().
     */
    boolean exitPending = false;

    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE
    };

    private int permissionRequestCode = 114;

    /**
     * Tries the ad paths in a fixed order when ads are enabled: the interstitial helper first,
     * then App's own ad, then the native ad helper, and finally a plain start. Every helper gets
     * false as its third argument, and this method never calls finish(), so this activity stays on
     * the back stack on the plain-start paths.
     */
    private void openStartScreen() {
        Intent intent = new Intent(this, StartActivity.class);

        // For Launch Start Screen
        if (App.isAdEnabled()) {
            if (InterstitialAdHelper.isAdReady()) {
                InterstitialAdHelper.showAdAndStart(this, intent, false);
            } else {
                if (App.isAdReady()) {
                    App.showAdAndStart(this, intent, false);
                } else if (NativeAdHelper.isAdReady(this)) {
                    NativeAdHelper.showAdAndStart(this, intent, false);
                } else {
                    startActivity(intent);
                }
            }
        } else {
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {

        // The first press only arms exitPending. A second press within 2000 ms exits through
        // super. When the delay ends, the flag is cleared and the next press arms it again.
        if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(PrivacyMainActivity.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, because a window feature cannot
        // be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_privacy_main);

        new BannerAdHelper(this).loadAd();

        // initialize all view
        webView = findViewById(R.id.webView_id);
        agreeButton = findViewById(R.id.agree_btn);

        cameraCheckBox = findViewById(R.id.camera_checkbox);
        audioCheckBox = findViewById(R.id.audio_checkbox);
        phoneStateCheckBox = findViewById(R.id.phone_state_checkbox);

        // getPreferences stores to a file named after this activity class.
        preferences = this.getPreferences(MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        loadPrivacyPage();

        // Continue only when every checkbox is ticked
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Camera, audio and phone-state boxes must all be checked. If any is left clear,
                // the user only sees a long toast and stays on this screen.
                if (cameraCheckBox.isChecked() && audioCheckBox.isChecked() && phoneStateCheckBox.isChecked()) {
                    proceedToStart();
                } else {
                    Toast.makeText(getApplicationContext(), "Please Select Checkbox", Toast.LENGTH_LONG).show();
                }
            }
        });


        // The version check runs only for the exact string "true". For example, installed
        // versionCode 5 and App.latestVersionCode "7" make 7 > 5 true, so the update dialog and a
        // toast appear. A non-numeric latest code throws inside the outer try, and the check is
        // then skipped without any message.
        if (App.versionCheck.equals("true")) {
            try {
                int verCode = 0;
                String verName = "";
                PackageInfo pInfo = null;
                try {
                    pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                verCode = pInfo.versionCode;
                verName = pInfo.versionName;

                Log.i("updated version code", String.valueOf(verCode) + "  " + verName);
                if (Integer.parseInt(App.latestVersionCode) > verCode) {
                    new UpdateDialog().show(PrivacyMainActivity.this, getApplicationContext().getPackageName());
                    Toast.makeText(getApplicationContext(), "please updated", Toast.LENGTH_LONG).show();

                }
            } catch (Exception e) {
                e.getStackTrace();
            }

        }


        // Checked independently of the version comparison above, so the dialog appears even when
        // the installed version is current. If both conditions hold, two dialogs open.
        if (App.forceUpdate.equals("true")) {
            showUpdateDialog();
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


    /**
     * Loads a local asset with JavaScript enabled. The NullPointerException catch covers a layout
     * that has no webView_id view, in which case the page is simply not shown.
     */
    public void loadPrivacyPage() {
        try {
            WebSettings settings = webView.getSettings();
            settings.setLoadsImagesAutomatically (true);
            settings.setJavaScriptEnabled(true);
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            webView.loadUrl("file:///android_asset/ppandtu.html");

        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    // Proceed to Start after completing all checks
    public void proceedToStart(){
        // With ads on, the route goes through openStartScreen, which may show an ad and leaves
        // this activity open. Otherwise StartActivity opens directly and this activity finishes,
        // so Back no longer returns to the consent screen.
        if (App.adStatus.equals("true")) {
            openStartScreen();
        } else {
            startActivity(new Intent(PrivacyMainActivity.this, StartActivity.class));
            finish();
        }
    }

    /**
     * An inner (non-static) class, so startActivity and getPackageName in its click handler
     * resolve to the enclosing activity. The packageName argument is only written to the log.
     */
    public class UpdateDialog {
        Context context;
        Dialog d;
        ActivityManager mgr;

        public void show(Activity c, String packageName) {
            context = c;
            d = new Dialog(context);
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog cannot be cancelled, and the Yes button opens a link without dismissing
            // it. It therefore stays in front of the screen after the user returns.
            d.setCancelable(false);
            d.setContentView(R.layout.update_data);

            mgr = (ActivityManager) c.getSystemService(ACTIVITY_SERVICE);

            Button button = d.findViewById(R.id.btnYes);
            Log.i("package name", packageName);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // An empty App.updateUrl falls back to a store-details URL built from this
                    // app's package name. Any other value is parsed and opened as given with
                    // ACTION_VIEW.
                    if (!App.updateUrl.equals("")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(App.updateUrl));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                        startActivity(intent);
                    }

                }
            });

            d.show();

        }
    }

    /**
     * Builds the same non-cancelable update_data dialog, with the same link rules as
     * UpdateDialog.show, but bound directly to this activity. onCreate uses it for the
     * force-update case.
     */
    public void showUpdateDialog() {
        Dialog d = new Dialog(this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCancelable(false);
        d.setContentView(R.layout.update_data);
        Button button = d.findViewById(R.id.btnYes);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!App.updateUrl.equals("")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(App.updateUrl));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(intent);
                }

            }
        });

        d.show();
    }


}
