/*
 * Runs the screen where the user starts looking for a video call partner, blocks the most recent
 * partner, or leaves. onCreate loads banners, stores itself in App.searchActivity, sets the
 * SEARCH_CLOSED preference to false, fills Constants.emojiList from assets, and registers the user
 * in the background so Constants.registerModel is available later for blocking. A tap on the start
 * layout first shows a one-time confirmation, then a 500 ms spinner, then
 * requestBluetoothPermission and connect. Those check the ban state and the camera and microphone
 * permissions before opening LocalVideoActivity, possibly through an ad. Back sets SEARCH_CLOSED
 * to true, which stops any pending search, and leaves for the login screen or StartActivity.
 */
package com.daltaren.videocall.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.daltaren.videocall.App;
import com.daltaren.videocall.R;
import com.daltaren.videocall.retromodel.RegisterModel;
import com.daltaren.videocall.retromodel.VideoCallUserModel;
import com.daltaren.videocall.utils.Constants;
import com.wang.avi.AVLoadingIndicatorView;

import ads.BannerAdHelper;
import ads.InterstitialAdHelper;
import ads.NativeAdHelper;

import adloaders.BannerAdLoader;

import api.ApiClient;
import api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import manager.SearchManager;

import pub.devrel.easypermissions.AfterPermissionGranted;

import prefs.PrefsManager;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.IOException;
import java.util.ArrayList;

public class SearchActivity extends AppCompatActivity {

    /**
     * Set true in onCreate so other code can tell whether this screen has been created.
     */
    public static boolean isActive;
    public LinearLayout startCallLayout;
    public TextView loadingText;
    public AVLoadingIndicatorView loadingIndicator;
    /**
     * Taken from the "isRunForCall" extra on create and on every new intent. A non-null extras
     * bundle without that key yields false, and a null bundle leaves the current value unchanged.
     */
    private boolean isRunForCall;
    LinearLayout bannerContainer;
    BannerAdLoader bannerAdLoader;
    int startCount = 0;
    /**
     * Counts resumes so the second banner reloads only on every third one. The count includes the
     * first onResume after onCreate, which has already loaded it.
     */
    private int resumeCount = 0;
    SearchManager searchManager;

    /**
     * prepareData and prepareUi are both empty, so in effect this only runs openLoginScreen.
     * onBackPressed calls it when App.adStatus is "true".
     */
    private void initialize() {
        prepareData();
        prepareUi();

        openLoginScreen();
    }

    /**
     * Uses the same ad fallback order as connect, but passes true to each helper. On both
     * plain-start branches this activity finishes, so the search screen leaves the back stack.
     */
    private void openLoginScreen() {
        Intent intent = new Intent(this, LoginActivity.class);

        if (App.isAdEnabled()) {
            if (InterstitialAdHelper.isAdReady()) {
                InterstitialAdHelper.showAdAndStart(this, intent, true);
            } else {
                if (App.isAdReady()) {
                    App.showAdAndStart(this, intent, true);
                } else if (NativeAdHelper.isAdReady(this)) {
                    NativeAdHelper.showAdAndStart(this, intent, true);
                } else {
                    startActivity(intent);
                    finish();
                }
            }
        } else {
            startActivity(intent);
            finish();
        }
    }

    private void prepareUi() {
    }

    private void prepareData() {
    }

    /**
     * EasyPermissions calls connect again once request code 111 comes back with every permission
     * granted. That only happens because onRequestPermissionsResult forwards results to it.
     */
    @AfterPermissionGranted(111)
    private void connect() {

        // The ban dialog shows only when readyFlag is set and blockMessage is non-null and not
        // "user_block". It then returns before any permission check, and Exit finishes the
        // activity.
        if (Constants.readyFlag) {
            String blockMessage = Constants.blockMessage;
            if (blockMessage != null) {
                if (!blockMessage.equals("user_block")) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    builder.setTitle("Banned");
                    builder.setMessage(Constants.blockMessage);
                    builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    builder.show();
                    return;
                }
            }
        }

        // The call screen needs only camera and microphone access, not the phone-state or
        // Bluetooth permissions handled elsewhere.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // go to live video call screen
            Intent intent = new Intent(this, LocalVideoActivity.class);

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

        } else {
            // Uses code 111 so that, once granted, the @AfterPermissionGranted(111) annotation
            // reruns connect automatically.
            EasyPermissions.requestPermissions(this, "Need some permissions", 111, perms);
        }
    }

    /**
     * Returns early when SEARCH_CLOSED is true, which is also the default when the key is unset,
     * or when isInternetConnected fails. onCreate sets the flag false and onBackPressed sets it true.
     */
    private void requestBluetoothPermission() {
        boolean searchClosed = PrefsManager.getBoolean(PrefsManager.SEARCH_CLOSED, true, SearchActivity.this);
        if (searchClosed) {
            return;
        }
        if (!Constants.isInternetConnected(this)) {
            return;
        }

        // Below Android S, BLUETOOTH_CONNECT is not a platform permission and reports as denied.
        // That is why the denied branch still checks the SDK level and goes straight to connect on
        // older versions.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Request code 2 has no @AfterPermissionGranted method in this class. Granting it
                // does not continue to connect by itself; the next tap on start runs the check
                // again.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 2);
                Toast.makeText(this, "Allow BLUETOOTH CONNECT Permission", Toast.LENGTH_SHORT).show();
            } else {
                connect();
            }
        } else {
            connect();
        }
    }

    private void readRunForCallExtra() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isRunForCall = extras.getBoolean("isRunForCall");
        }
    }

    private void bindViews() {
        startCallLayout = findViewById(R.id.startCallLayout);
        loadingIndicator = findViewById(R.id.loadingIndicator);
        loadingText = findViewById(R.id.loadingText);

        // On first launch the confirmation dialog appears first, and only its positive button
        // clears the flag and starts loading. Every later tap goes straight to startLoading.
        startCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Constants.isFirstLaunch(SearchActivity.this)) {
                    showConfirmDialog();
                } else {
                    startLoading();
                }
            }
        });

        TextView termsMsgTv = findViewById(R.id.termsMsgTv);
        // The text is set in code, so the layout's own text for this view is replaced. Tapping it
        // opens TermsAndConditionActivity.
        termsMsgTv.setText("By using this video chat you agree with our rules. Rules violators will be banned. Try to keep your face visible in camera frame.");

        termsMsgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SearchActivity.this, TermsAndConditionActivity.class));
            }
        });

    }

    /**
     * The first step of blocking: "Yes" opens the reason dialog from showBlockedDialog, and "No"
     * only dismisses.
     */
    void confirmBlockUser() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SearchActivity.this);
        builder.setTitle("Block User");
        builder.setMessage("Are you sure want to banned recent user?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                showBlockedDialog();

            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * Offers four report reasons. Each button dismisses the dialog and calls blockRecentUser in
     * the same way, so the chosen reason is not sent with the request. Because
     * setCancelable(false) is set, Back does not close the dialog; one of these buttons must be
     * pressed.
     */
    public void showBlockedDialog() {

        final Dialog dialog = new Dialog(SearchActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_report);
        dialog.setCancelable(false);
        dialog.show();

        Button orientationReport = dialog.findViewById(R.id.orientationReport);
        Button audioReport = dialog.findViewById(R.id.audioReport);
        Button IPReport = dialog.findViewById(R.id.IPReport);
        Button CamReport = dialog.findViewById(R.id.CamReport);


        orientationReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                blockRecentUser();
            }
        });

        audioReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                blockRecentUser();
            }
        });

        IPReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                blockRecentUser();
            }
        });

        CamReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                blockRecentUser();
            }
        });
}

    /**
     * Not cancelable and has only a positive button, so the first-launch flag is cleared only by
     * accepting. Accepting also starts loading right away.
     */
    public void showConfirmDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.permission_message));
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.settings), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Constants.setFirstLaunch(SearchActivity.this, false);
                startLoading();
            }
        });
        builder.show();

    }

    /**
     * Does not call super. The activity leaves either through initialize and the login screen, or
     * through StartActivity and finish. Setting SEARCH_CLOSED to true makes a search still waiting
     * in startLoading's 500 ms delay stop inside requestBluetoothPermission.
     */
    @Override
    public void onBackPressed() {
        App.getInstance().searchActivity = null;
        PrefsManager.putBoolean(PrefsManager.SEARCH_CLOSED, true, this);
        if (App.adStatus.equals("true")) {
            initialize();
        } else {
            startActivity(new Intent(SearchActivity.this, StartActivity.class));
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The keep-screen-on flag is added before super.onCreate and applies for as long as this
        // window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        new BannerAdHelper(this).loadAd();

        bannerContainer = findViewById(R.id.rl_ad);
        // A second banner goes into rl_ad, loaded separately from the BannerAdHelper banner above;
        // onResume reloads only this one.
        bannerAdLoader = new BannerAdLoader(this, bannerContainer, null);
        bannerAdLoader.loadAd();

        isActive = true;

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        // App keeps this reference until onBackPressed clears it.
        App.getInstance().searchActivity = this;
        readRunForCallExtra();
        bindViews();
        searchManager = new SearchManager(getApplicationContext());
        // Must be false before any search starts, because requestBluetoothPermission reads a
        // missing or true value as "closed" and returns.
        PrefsManager.putBoolean(PrefsManager.SEARCH_CLOSED, false, this);


        // If listing the assets throws, the exception is only printed and Constants.emojiList
        // keeps whatever value it had before.
        try {
            loadEmojis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Asynchronous, so blocking a user fails with a toast until the response has set
        // Constants.registerModel.
        registerUser();

        findViewById(R.id.blockUserBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmBlockUser();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing results to EasyPermissions is what triggers the @AfterPermissionGranted(111)
        // method once camera and microphone are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null)
            isRunForCall = intent.getExtras().getBoolean("isRunForCall");
    }

    @Override
    protected void onPause() {
        Log.d("logout", "onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        // For example, resumes one and two do nothing; the third reloads the banner and resets the
        // count to 0, so the cycle repeats.
        if (resumeCount >= 3) {
            resumeCount = 0;
            bannerAdLoader.loadAd();
        }
        Log.d("logout", "onResume");

    }

    /**
     * Reads Constants.registerModel, which this activity sets only in registerUser's response
     * callback; until then the block fails.
     */
    void blockRecentUser() {
        if (Constants.registerModel == null) {
            Toast.makeText(SearchActivity.this, "Blocked Recent user onFailure", Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends this device's registered id together with Constants.recentUserId. Any non-2xx
        // response or network error ends in the same failure toast.
        ApiClient.getClient()
                .create(ApiService.class)
                .blockUser(Constants.registerModel.getId(), Constants.recentUserId)
                .enqueue(new Callback<VideoCallUserModel>() {
                    @Override
                    public void onResponse(Call<VideoCallUserModel> call, Response<VideoCallUserModel> response) {
                        Toast.makeText(SearchActivity.this, response.isSuccessful() ? "Blocked Recent user Successfully" : "Blocked Recent user onFailure", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<VideoCallUserModel> call, Throwable t) {
                        Toast.makeText(SearchActivity.this, "Blocked Recent user onFailure", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Hides the start layout for 500 ms, so it cannot be tapped again while the spinner shows. The
     * UI is restored right after requestBluetoothPermission returns, whatever that call decided.
     */
    public void startLoading() {
        loadingText.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.VISIBLE);
        startCallLayout.setVisibility(View.INVISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestBluetoothPermission();
                loadingText.setVisibility(View.INVISIBLE);
                loadingIndicator.setVisibility(View.INVISIBLE);
                startCallLayout.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    void registerUser() {
        // Registers with the stored user name and the Android id.
        ApiClient.getClient().create(ApiService.class).register(Constants.getUserName(this), Constants.getAndroidId()).enqueue(new Callback<RegisterModel>() {
            @Override
            public void onResponse(Call<RegisterModel> call, Response<RegisterModel> response) {
                // For a non-2xx response, Retrofit's body() is null, so registerModel becomes null
                // and blockRecentUser reports failure. A network failure leaves the previous value
                // as it is.
                Constants.registerModel = response.body();

            }

            @Override
            public void onFailure(Call<RegisterModel> call, Throwable t) {
            }
        });
    }

    /**
     * Builds a fresh list of the file names (not full paths) under the "emojis" asset folder,
     * replacing Constants.emojiList on each call, and returns that same list.
     */
    public ArrayList<String> loadEmojis() throws IOException {
        String[] emojiArray = getAssets().list("emojis");
        Constants.emojiList = new ArrayList<String>();
        for (int i = 0; i < emojiArray.length; i++) {
            Constants.emojiList.add(emojiArray[i]);
        }
        return Constants.emojiList;
    }
}
